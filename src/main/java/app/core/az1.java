/*
 * Builder seeded with bz1's default instance; the marker constructor ignores its argument.
 */
package app.core;

public final class az1 extends LiteMessageBuilder implements LiteMessageOrBuilder {
    public az1() {
        super(bz1.getDefaultInstance());
    }

    public az1(e_2 marker) {
        super(bz1.getDefaultInstance());
    }
}
