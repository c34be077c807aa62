// Stand-in for an ads SDK internal with no public name (not served): the SDK's client settings; c reads a flag's current value.
package app.core;

public final class AdsClientSettings {
    public static final AdsClientSettings d = new AdsClientSettings();

    public final Flags c = new Flags();

    public static final class Flags {
        public final Object a(AdFlag flag) {
            return flag.a;
        }
    }
}
