// Stand-in for an ads SDK internal with no public name (not served): an object made with an int mode, which it keeps.
package app.core;

public final class tc0 {
    public final int a;

    public tc0(int mode) {
        this.a = mode;
    }
}
