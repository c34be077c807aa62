// Stand-in for an ads SDK internal with no public name (not served): the base of a generated lite message's builder; it keeps the message's default instance.
package app.core;

public abstract class LiteMessageBuilder {
    public final LiteMessage defaultInstance;

    protected LiteMessageBuilder(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
