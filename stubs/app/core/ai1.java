// Stand-in for an ads SDK internal with no public name (not served): what bi1 creates: the loader (a ph1) and its second part.
package app.core;

public final class ai1 {
    public final Object a;
    public final Object b;

    public ai1(Object loader, Object second) {
        this.a = loader;
        this.b = second;
    }
}
