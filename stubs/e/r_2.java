// Stand-in for an ads SDK internal with no public name (not served): an exit action: its target and mode.
package e;

public final class r_2 {
    public final Object a;
    public final int b;

    public r_2(Object target, int mode) {
        this.a = target;
        this.b = mode;
    }
}
