// Stand-in for an ads SDK internal with no public name (not served): the SDK's flags, each with its value; flags are off (false, 0) unless set.
package app.core;

public final class ap {
    public static final ap G4 = new ap(Boolean.FALSE);
    public static final ap W4 = new ap(0);
    public static final ap F4 = new ap(Boolean.FALSE);

    public volatile Object a;

    public ap(Object value) {
        this.a = value;
    }
}
