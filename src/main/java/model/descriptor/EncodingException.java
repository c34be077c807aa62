package model.descriptor;

/**
 * Thrown when a value cannot be encoded: no encoder for its class, a field without config, or a
 * second value written into a single-value context.
 */
public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
