// Stand-in for an ads SDK internal with no public name (not served): a generated lite message with no fields the app reads.
package app.core;

public final class c12 extends LiteMessage {
    private static final c12 DEFAULT_INSTANCE = new c12();

    public static c12 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // No generated operations: this stand-in has no schema.
    @Override
    public final Object dynamicMethod(int method, Object arg) {
        return null;
    }
}
