package model.descriptor;

import java.io.IOException;

/**
 * Receives the single value a value encoder writes for its object.
 */
public interface ValueEncoderContext {
    ValueEncoderContext addString(String value) throws IOException;

    ValueEncoderContext addBoolean(boolean value) throws IOException;
}
