// Stand-in for an ads SDK internal with no public name (not served): a value holder AdsUtil keeps as its current value.
package da;

public final class u_2 {
    public final Object a;

    public u_2(Object value) {
        this.a = value;
    }
}
