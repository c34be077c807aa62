// Stand-in for an ads SDK internal with no public name (not served): a generated lite message with no fields the app reads.
package app.core;

public final class bz1 extends LiteMessage {
    private static final bz1 DEFAULT_INSTANCE = new bz1();

    public static bz1 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // No generated operations: this stand-in has no schema.
    @Override
    public final Object dynamicMethod(int method, Object arg) {
        return null;
    }
}
