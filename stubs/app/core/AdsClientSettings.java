// Stand-in for an ads SDK internal with no public name (not served): the SDK's client settings; flags reads a flag's current value.
package app.core;

public final class AdsClientSettings {
    public static final AdsClientSettings INSTANCE = new AdsClientSettings();

    public final Flags flags = new Flags();

    public static final class Flags {
        public final Object getValue(AdFlag flag) {
            return flag.value;
        }
    }
}
