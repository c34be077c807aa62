// Stand-in for an ads SDK internal with no public name (not served): the adapter app-open ad loader; it keeps its parts.
package app.core;

public final class se1 implements hf1 {
    public final ze1 a;
    public final we1 b;
    public final Object c;
    public final Object d;
    public final r60 e;

    public se1(ze1 original, we1 storage, Object second, Object settings, r60 executor) {
        this.a = original;
        this.b = storage;
        this.c = second;
        this.d = settings;
        this.e = executor;
    }
}
