// Stand-in for an ads SDK internal with no public name (not served): the pair of seek points around a time (both the same when it is exact).
package app.core;

public final class xl2 {
    public final am2 a;
    public final am2 b;

    public xl2(am2 first, am2 second) {
        this.a = first;
        this.b = second;
    }
}
