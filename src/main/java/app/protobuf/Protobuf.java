package app.protobuf;

/**
 * Protobuf config of a field, stored in FieldDescriptor.properties under Protobuf.class.
 */
public interface Protobuf {
}
