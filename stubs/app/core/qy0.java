// Stand-in for an ads SDK internal with no public name (not served): a base built with an int mode, which it keeps.
package app.core;

public class qy0 {
    public final int a;

    public qy0(int i) {
        this.a = i;
    }
}
