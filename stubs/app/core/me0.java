// Stand-in for an ads SDK internal with no public name (not served): an object made with an int mode, which it keeps.
package app.core;

public final class me0 {
    public final int a;

    public me0(int mode) {
        this.a = mode;
    }
}
