package model.descriptor;

import java.io.IOException;

/**
 * Writes the fields of one object into the context, one add call per field.
 */
public interface ObjectEncoder<T> {
    void encode(T value, ObjectEncoderContext context) throws IOException;
}
