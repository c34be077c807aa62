/*
 * Entry point for protobuf encoding. Each encode call builds a fresh ProtobufWriter over the
 * stream and runs the ObjectEncoder registered for the root object's exact runtime class. The
 * root's fields are written bare, with no tag or length prefix. The fallback encoder is passed to
 * the writer for nested values only and never applies to the root.
 */
package app.protobuf;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import model.descriptor.EncodingException;
import model.descriptor.ObjectEncoder;
import model.descriptor.ValueEncoder;

final public class ProtobufEncoder {
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    public ProtobufEncoder(Map<Class<?>, ObjectEncoder<?>> objectEncoders,
                           Map<Class<?>, ValueEncoder<?>> valueEncoders,
                           ObjectEncoder<Object> fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public final void encode(Object toEncode, OutputStream out) throws IOException {
        final ProtobufWriter writer =
                new ProtobufWriter(out, objectEncoders, valueEncoders, fallbackEncoder);
        // Exact-class lookup, so a subclass of a registered type finds no encoder. A null root
        // throws NullPointerException here.
        final ObjectEncoder objectEncoder = objectEncoders.get(toEncode.getClass());
        if (objectEncoder == null) {
            throw new EncodingException("No encoder for " + toEncode.getClass());
        }
        objectEncoder.encode(toEncode, writer);
    }
}
