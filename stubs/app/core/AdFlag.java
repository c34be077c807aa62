// Stand-in for an ads SDK internal with no public name (not served): the SDK's flags, each with its value; flags are off (false, 0) unless set.
package app.core;

public final class AdFlag {
    public static final AdFlag G4 = new AdFlag(Boolean.FALSE);
    public static final AdFlag W4 = new AdFlag(0);
    public static final AdFlag F4 = new AdFlag(Boolean.FALSE);

    public volatile Object value;

    public AdFlag(Object value) {
        this.value = value;
    }
}
