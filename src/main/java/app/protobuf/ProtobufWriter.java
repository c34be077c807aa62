/*
 * Serializes objects in protobuf wire format. Each field is a varint key (field number << 3 | wire
 * type) followed by its payload. encodeValue dispatches on runtime type: strings and byte arrays
 * are length-delimited, doubles and floats are little-endian fixed width, and other numbers,
 * booleans and enums are varints. Collections become repeated fields, maps become repeated
 * key/value entry messages, and remaining objects go to a registered ObjectEncoder, a ValueEncoder
 * via the shared valueContext, or the fallback. Nested messages are encoded twice, once into a
 * CountingOutputStream to learn their length, so an encoder must emit the same bytes on both runs.
 * Because out is swapped while measuring, one writer must not be used from two threads.
 */
package app.protobuf;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import model.descriptor.EncodingException;
import model.descriptor.FieldDescriptor;
import model.descriptor.ObjectEncoder;
import model.descriptor.ObjectEncoderContext;
import model.descriptor.ValueEncoder;

public final class ProtobufWriter implements ObjectEncoderContext {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public OutputStream out;

    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    /**
     * One context is reused for every ValueEncoder call made by this writer.
     */
    public final FieldValueContext valueContext = new FieldValueContext(this);

    public static final FieldDescriptor KEY_DESCRIPTOR;
    public static final FieldDescriptor VALUE_DESCRIPTOR;
    public static final MapEntryEncoder MAP_ENTRY_ENCODER;

    static {
        // Field numbers 1 for key and 2 for value follow the standard protobuf map-entry layout.
        HashMap keyProperties = new HashMap<>();
        keyProperties.put(Protobuf.class, new ProtobufTag(1));
        KEY_DESCRIPTOR = new FieldDescriptor("key", Collections.unmodifiableMap(new HashMap<>(keyProperties)));
        HashMap valueProperties = new HashMap<>();
        valueProperties.put(Protobuf.class, new ProtobufTag(2));
        VALUE_DESCRIPTOR = new FieldDescriptor("value", Collections.unmodifiableMap(new HashMap<>(valueProperties)));
        MAP_ENTRY_ENCODER = MapEntryEncoder.INSTANCE;
    }

    public ProtobufWriter(
            OutputStream out,
            Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders,
            ObjectEncoder<Object> fallbackEncoder) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public static Protobuf getProtobufConfig(FieldDescriptor field) {
        // Properties are keyed by the Protobuf annotation class; a missing entry throws
        // EncodingException.
        Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return protobuf;
    }

    public static int getFieldNumber(FieldDescriptor field) {
        Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        // The config must be a ProtobufTag, or the cast throws ClassCastException.
        return ((ProtobufTag) protobuf).tag;
    }

    public final ObjectEncoderContext encodeValue(
            FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        // Null writes nothing, whatever skipDefault says.
        if (value == null) {
            return this;
        }
        if (value instanceof CharSequence) {
            CharSequence string = (CharSequence) value;
            if (skipDefault && string.length() == 0) {
                return this;
            }
            // Field 3 holding "hi" writes key (3 << 3) | 2 = 26 (0x1A), length 2, then the bytes.
            // The length counts UTF-8 bytes, not chars.
            writeVarint32((getFieldNumber(field) << 3) | 2);
            final byte[] encoded = string.toString().getBytes(UTF_8);
            writeVarint32(encoded.length);
            this.out.write(encoded);
            return this;
        } else if (value instanceof Collection) {
            for (Object element : (Collection<?>) value) {
                // Each element becomes its own occurrence of the field, unpacked, and zeros or
                // empty strings inside a collection are kept.
                encodeValue(field, element, /*skipDefault*/ false);
            }
            return this;
        } else if (value instanceof Map) {
            Map<Object, Object> map = (Map<Object, Object>) value;
            for (Map.Entry<Object, Object> entry : map.entrySet()) {
                // Each entry becomes a nested message under the same field number.
                encodeObject(MAP_ENTRY_ENCODER, field, entry, /*skipDefault*/ false);
            }
            return this;
        } else if (value instanceof Double) {
            double d = (Double) value;
            // -0.0 == 0 is true, so negative zero is also skipped; NaN is written. For field 1 the
            // key is (1 << 3) | 1 = 9.
            if (!skipDefault || d != 0) {
                // wire type 1: 64-bit fixed
                writeVarint32((getFieldNumber(field) << 3) | 1);
                this.out.write(allocateLittleEndian(8).putDouble(d).array());
            }
            return this;
        } else if (value instanceof Float) {
            float f = (Float) value;
            if (!skipDefault || f != 0) {
                // wire type 5: 32-bit fixed
                writeVarint32((getFieldNumber(field) << 3) | 5);
                this.out.write(allocateLittleEndian(4).putFloat(f).array());
            }
            return this;
        } else if (value instanceof Number) {
            // Double and Float are tested first because they are also Numbers. The remaining
            // integral types go through longValue, so a negative value takes a ten-byte varint.
            return encodeLong(field, ((Number) value).longValue(), skipDefault);
        } else if (value instanceof Boolean) {
            boolean b = (Boolean) value;
            return encodeInt(field, b ? 1 : 0, skipDefault);
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            if (skipDefault && bytes.length == 0) {
                return this;
            }
            writeVarint32((getFieldNumber(field) << 3) | 2);
            writeVarint32(bytes.length);
            this.out.write(bytes);
            return this;
        }
        // Lookups use the exact class, in this order: object encoder, value encoder, enum
        // handling, fallback. A registered encoder for an enum class therefore wins over the
        // ordinal.
        ObjectEncoder objectEncoder = objectEncoders.get(value.getClass());
        if (objectEncoder != null) {
            return encodeObject(objectEncoder, field, value, skipDefault);
        }
        ValueEncoder valueEncoder = valueEncoders.get(value.getClass());
        if (valueEncoder != null) {
            valueContext.encoded = false;
            valueContext.fieldDescriptor = field;
            valueContext.skipDefault = skipDefault;
            valueEncoder.encode(value, valueContext);
            return this;
        }
        if (value instanceof ProtobufEnum) {
            // Enums always skip defaults, so number 0 or the first constant is omitted even inside
            // a collection.
            return encodeInt(field, ((ProtobufEnum) value).getNumber(), /*skipDefault*/ true);
        } else if (value instanceof Enum) {
            return encodeInt(field, ((Enum<?>) value).ordinal(), /*skipDefault*/ true);
        } else {
            // With UnsupportedTypeEncoder as fallback, reaching this branch throws
            // EncodingException.
            return encodeObject(fallbackEncoder, field, value, skipDefault);
        }
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        // Public add methods all omit zero, empty and default values.
        return encodeValue(field, value, /*skipDefault*/ true);
    }

    @Override
    public final ObjectEncoderContext addBoolean(FieldDescriptor field, boolean value) throws IOException {
        return encodeInt(field, value ? 1 : 0, /*skipDefault*/ true);
    }

    @Override
    public final ObjectEncoderContext addInt(FieldDescriptor field, int value) throws IOException {
        return encodeInt(field, value, /*skipDefault*/ true);
    }

    @Override
    public final ObjectEncoderContext addLong(FieldDescriptor field, long value) throws IOException {
        return encodeLong(field, value, /*skipDefault*/ true);
    }

    /**
     * Wire type 0 leaves the key as just tag << 3. A negative int goes through writeVarint32, so
     * -1 is written as five bytes FF FF FF FF 0F.
     */
    public final ProtobufWriter encodeInt(FieldDescriptor field, int value, boolean skipDefault)
            throws IOException {
        if (skipDefault && value == 0) {
            return this;
        }
        final Protobuf protobuf = getProtobufConfig(field);
        writeVarint32(((ProtobufTag) protobuf).tag << 3);
        writeVarint32(value);
        return this;
    }

    /**
     * Unlike encodeInt, a negative value here takes ten bytes, since all 64 bits are shifted out.
     */
    public final ProtobufWriter encodeLong(FieldDescriptor field, long value, boolean skipDefault)
            throws IOException {
        if (skipDefault && value == 0) {
            return this;
        }
        final Protobuf protobuf = getProtobufConfig(field);
        writeVarint32(((ProtobufTag) protobuf).tag << 3);
        writeVarint64(value);
        return this;
    }

    /**
     * The encoder runs twice per nested message, so any side effects happen twice, and each
     * nesting level doubles the work for the levels below it. Nested calls during the measuring
     * pass swap out to their own counter and restore the outer one.
     */
    public final <T> ProtobufWriter encodeObject(
            ObjectEncoder<T> encoder, FieldDescriptor field, T value, boolean skipDefault)
            throws IOException {
        long length = 0;
        // First pass only measures the encoded size of the nested message
        try (CountingOutputStream countingOutputStream = new CountingOutputStream()) {
            OutputStream originalWriter = this.out;
            this.out = countingOutputStream;
            try {
                encoder.encode(value, this);
            } finally {
                // Restored even when the encoder throws, so a failed measurement never leaves the
                // writer pointed at the counter.
                this.out = originalWriter;
            }
            length = countingOutputStream.count;
        }
        // An empty nested message writes nothing when skipDefault is set.
        if (skipDefault && length == 0) {
            return this;
        }
        // wire type 2: length-delimited
        writeVarint32((getFieldNumber(field) << 3) | 2);
        // A 3-byte message under field 2 produces 0x12, 0x03, then the three bytes from the second
        // encoder run.
        writeVarint64(length);
        encoder.encode(value, this);
        return this;
    }

    public static ByteBuffer allocateLittleEndian(int size) {
        // Protobuf fixed-width fields are little-endian.
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Seven bits per byte, low group first, with the high bit marking that more bytes follow. For
     * example, 300 becomes 0xAC 0x02. The unsigned shift makes negative values terminate after
     * five bytes.
     */
    public final void writeVarint32(int value) throws IOException {
        while (true) {
            if ((value & ~0x7F) == 0) {
                // Value is below 128 here, so write(int) emits exactly this byte.
                this.out.write(value);
                return;
            } else {
                this.out.write((value & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }

    public final void writeVarint64(long value) throws IOException {
        while (true) {
            if ((value & ~0x7FL) == 0) {
                this.out.write((int) value);
                return;
            } else {
                // Masking the low seven bits after the cast keeps only the current group.
                this.out.write(((int) value & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }
}
