/*
 * Builder seeded with c12's default instance; the marker constructor ignores its argument.
 */
package app.core;

public final class b12 extends LiteMessageBuilder implements LiteMessageOrBuilder {
    public b12() {
        super(c12.getDefaultInstance());
    }

    public b12(gp marker) {
        super(c12.getDefaultInstance());
    }
}
