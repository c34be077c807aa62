// Stand-in for an ads SDK internal with no public name (not served): the builder of message b22.
package app.core;

public final class a22 extends LiteMessageBuilder implements LiteMessageOrBuilder {
    public a22(Object marker) {
        super(b22.getDefaultInstance());
    }
}
