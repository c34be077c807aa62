// Stand-in for an ads SDK internal with no public name (not served): the holder of the flag set.
package k5;

public final class p2_2 {
    public static final o2_2 b = new o2_2();

    private p2_2() {
    }
}
