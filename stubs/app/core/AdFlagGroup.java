// Stand-in for an ads SDK internal with no public name (not served): a flag group; its flag o is off (false) in this stand-in.
package app.core;

public final class AdFlagGroup {
    public static final AdFlagGroup INSTANCE = new AdFlagGroup();

    public final AdFlagGroup get() {
        return this;
    }

    public final Object o() {
        return Boolean.FALSE;
    }
}
