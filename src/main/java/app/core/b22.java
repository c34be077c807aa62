/*
 * Message with an int field and an optional c22 field; static helpers A and B change a given
 * instance, and one shared default instance backs newBuilder, parseFrom and z.
 */
package app.core;

import java.util.Objects;

public final class b22 extends LiteMessage implements LiteMessageOrBuilder {
    private static final b22 DEFAULT_INSTANCE;
    private int zze;
    private c22 zzf;

    static {
        // The default instance is created and registered once at class load, before any builder or
        // parse call needs it.
        b22 instance = new b22();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefaultInstance(b22.class, instance);
    }

    public static void A(b22 message) {
        message.zze = 0;
    }

    public static void B(b22 message, c22 value) {
        // A null value throws NullPointerException and leaves zzf unchanged.
        Objects.requireNonNull(value);
        message.zzf = value;
    }

    public static a22 newBuilder() {
        return (a22) DEFAULT_INSTANCE.createBuilder();
    }

    public static b22 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static b22 parseFrom(LiteMessageInput input, LiteExtensionRegistry registry) {
        return (b22) LiteMessage.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    // Dispatches the generated-message operation selected by the first argument.
    @Override
    public final Object dynamicMethod(int method, Object arg) {
        // Method 1 returns byte 1, 3 the schema, 4 a new b22, 5 a new a22 and 6 the default
        // instance; method 2 or any other code returns null.
        int ordinal = method - 1;
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new a22(null);
                }
                return new b22();
            }
            return new LiteMessageSchema(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        }
        return (byte) 1;
    }

    public final int t() {
        return this.zze;
    }

    public final c22 z() {
        c22 current = this.zzf;
        // An unset field reads as c22's default instance, so callers never receive null.
        return current == null ? c22.getDefaultInstance() : current;
    }
}
