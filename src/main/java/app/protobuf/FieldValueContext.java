/*
 * Single-value context handed to a ValueEncoder. It forwards one string or boolean to the owning
 * ProtobufWriter using the field and skipDefault that the writer sets just before each
 * ValueEncoder call. The writer also resets encoded at that point. A second add on the same call
 * throws EncodingException.
 */
package app.protobuf;

import java.io.IOException;

import model.descriptor.EncodingException;
import model.descriptor.FieldDescriptor;
import model.descriptor.ValueEncoderContext;

public final class FieldValueContext implements ValueEncoderContext {
    public final ProtobufWriter writer;
    public boolean encoded = false;
    public FieldDescriptor fieldDescriptor;
    public boolean skipDefault = false;

    public FieldValueContext(ProtobufWriter writer) {
        this.writer = writer;
    }

    @Override
    public final ValueEncoderContext addString(String value) throws IOException {
        if (encoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        encoded = true;
        // Written as a length-delimited field; an empty string is omitted when skipDefault is set.
        writer.encodeValue(fieldDescriptor, value, skipDefault);
        return this;
    }

    @Override
    public final ValueEncoderContext addBoolean(boolean value) throws IOException {
        if (encoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        encoded = true;
        // Booleans become varint 1 or 0, and false is omitted when skipDefault is set.
        writer.encodeInt(fieldDescriptor, value ? 1 : 0, skipDefault);
        return this;
    }
}
