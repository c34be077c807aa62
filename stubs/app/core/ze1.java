// Stand-in for an ads SDK internal with no public name (not served): a wrapper around a bare loader, which it keeps.
package app.core;

public final class ze1 {
    public final ye1 a;

    public ze1(ye1 loader) {
        this.a = loader;
    }
}
