package app.protobuf;

/**
 * Protobuf config holding a field's number (its tag on the wire).
 */
public final class ProtobufTag implements Protobuf {
    public final int tag;

    public ProtobufTag(int tag) {
        this.tag = tag;
    }
}
