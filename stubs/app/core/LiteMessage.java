// Stand-in for an ads SDK internal with no public name (not served): the base of a generated lite message. The operations are numbered as the
// messages' dynamicMethod(int, Object) reads them (1 + the operation's ordinal): 4 a new mutable instance, 5 a new builder.
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LiteMessage {
    private static final Map<Class<?>, LiteMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    // Registers a message class's default instance.
    public static void registerDefaultInstance(Class<?> type, LiteMessage defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    // Parses a message: a new mutable instance of the default's class. The wire schema is protobuf
    // runtime work, not rebuilt, so the input is not read and the message keeps its defaults.
    public static LiteMessage parseFrom(LiteMessage defaultInstance, LiteMessageInput input, LiteExtensionRegistry registry) {
        return (LiteMessage) defaultInstance.dynamicMethod(4, null);
    }

    public abstract Object dynamicMethod(int method, Object arg);

    // A new builder for this message's class.
    public final LiteMessageBuilder createBuilder() {
        return (LiteMessageBuilder) dynamicMethod(5, null);
    }
}
