package model.descriptor;

import java.io.IOException;

/**
 * Writes one object as a single value, for types that stand for a plain string or boolean.
 */
public interface ValueEncoder<T> {
    void encode(T value, ValueEncoderContext context) throws IOException;
}
