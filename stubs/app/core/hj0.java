// Stand-in for an ads SDK internal with no public name (not served): a provider of a fixed value.
package app.core;

public final class hj0 implements p92 {
    public final Object s;

    public hj0(Object value) {
        this.s = value;
    }

    public final Object b() {
        return this.s;
    }

    @Override
    public final Object a() {
        return b();
    }
}
