package app.protobuf;

/**
 * An enum value written as its protobuf number instead of its ordinal.
 */
public interface ProtobufEnum {
    int getNumber();
}
