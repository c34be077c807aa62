// Stand-in for an ads SDK internal with no public name (not served): a flag group; its flag o is off (false) in this stand-in.
package e5;

public final class ma {
    public static final ma t = new ma();

    public final ma zza() {
        return this;
    }

    public final Object o() {
        return Boolean.FALSE;
    }
}
