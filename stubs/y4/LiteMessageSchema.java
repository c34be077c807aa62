// Stand-in for an ads SDK internal with no public name (not served): a generated message's raw schema (default instance, info string, objects).
package y4;

public final class LiteMessageSchema {
    public final LiteMessage a;
    public final String b;
    public final Object[] c;

    public LiteMessageSchema(LiteMessage defaultInstance, String info, Object[] objects) {
        this.a = defaultInstance;
        this.b = info;
        this.c = objects;
    }
}
