// Stand-in for an ads SDK internal with no public name (not served): a generated message's raw schema (default instance, info string, objects).
package app.core;

public final class LiteMessageSchema {
    public final LiteMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public LiteMessageSchema(LiteMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
