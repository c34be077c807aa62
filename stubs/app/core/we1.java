// Stand-in for an ads SDK internal with no public name (not served): a loader run on an executor; it keeps both.
package app.core;

public final class we1 {
    public final Object a;
    public final r60 b;

    public we1(Object loader, r60 executor) {
        this.a = loader;
        this.b = executor;
    }
}
