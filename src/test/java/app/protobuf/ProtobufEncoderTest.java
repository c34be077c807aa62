/*
 * Checks the protobuf encoder's bytes by encoding one value as field 1 of a Holder message and
 * comparing the result as lowercase hex. Each call to encode wires a Holder object encoder and a
 * Name value encoder into a fresh ProtobufEncoder, with UnsupportedTypeEncoder as the fallback, so
 * every test sees only these registrations. The expected strings follow the protobuf wire format:
 * the first byte is the field number shifted left by three, ORed with the wire type. So 08 is a
 * varint, 0a a length-delimited, 09 a 64-bit and 0d a 32-bit field 1.
 */
package app.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import model.descriptor.EncodingException;
import model.descriptor.FieldDescriptor;
import model.descriptor.ObjectEncoder;
import model.descriptor.ValueEncoder;

public class ProtobufEncoderTest {
    /**
     * The tag rides in the descriptor's map under the Protobuf class key; a descriptor built by
     * FieldDescriptor.of without this entry makes add throw, as the last test shows.
     */
    static final FieldDescriptor VALUE = new FieldDescriptor("value",
            Collections.<Class<?>, Object>singletonMap(Protobuf.class, new ProtobufTag(1)));
    static final FieldDescriptor COUNT = new FieldDescriptor("count",
            Collections.<Class<?>, Object>singletonMap(Protobuf.class, new ProtobufTag(2)));

    /** A message with one field: VALUE (tag 1), written through add, or through addInt for ints. */
    static final class Holder {
        final Object value;

        Holder(Object value) {
            this.value = value;
        }
    }

    /** Written by a value encoder as a single string. */
    static final class Name {
        final String text;

        Name(String text) {
            this.text = text;
        }
    }

    /**
     * Not a ProtobufEnum, so its ordinal is written: ZERO is left out as a default and ONE becomes
     * 0801.
     */
    enum Plain { ZERO, ONE }

    /**
     * getNumber wins over the ordinal: THREE has ordinal 0 yet encodes as 0803.
     */
    enum Numbered implements ProtobufEnum {
        THREE;

        @Override
        public int getNumber() {
            return 3;
        }
    }

    static String encode(Object value) throws IOException {
        Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
        // Integers take addInt and everything else takes add, so one Holder covers every value
        // type the tests pass in.
        objectEncoders.put(Holder.class, (ObjectEncoder<Holder>) (h, ctx) -> {
            if (h.value instanceof Integer) {
                ctx.addInt(VALUE, (Integer) h.value);
            } else {
                ctx.add(VALUE, h.value);
            }
        });
        Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
        valueEncoders.put(Name.class, (ValueEncoder<Name>) (n, ctx) -> ctx.addString(n.text));
        ProtobufEncoder encoder = new ProtobufEncoder(objectEncoders, valueEncoders, UnsupportedTypeEncoder.INSTANCE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        encoder.encode(new Holder(value), out);
        // %02x on a byte prints its unsigned value, so the 0x96 in the varint of 150 shows as 96,
        // not a sign-extended ffffff96.
        StringBuilder hex = new StringBuilder();
        for (byte b : out.toByteArray()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Test
    public void scalarsUseTheirWireTypes() throws IOException {
        assertEquals("0a026869", encode("hi"));
        assertEquals("0a02c3a9", encode("\u00e9"));
        // 150 is 1001 0110: its low seven bits with the continuation bit set give 96, and the
        // remaining bit gives 01.
        assertEquals("089601", encode(150));
        assertEquals("08ac02", encode(300L));
        // -1 as a long goes out as its 64-bit two's complement, which takes ten varint bytes: nine
        // ff and a final 01.
        assertEquals("08ffffffffffffffffff01", encode(-1L));
        assertEquals("09000000000000f03f", encode(1.0d));
        assertEquals("0d0000803f", encode(1.0f));
        assertEquals("0801", encode(true));
        assertEquals("0a020102", encode(new byte[] {1, 2}));
    }

    @Test
    public void defaultValuesAreLeftOut() throws IOException {
        // A field equal to its type's default is skipped, so the whole message is empty; Holder(0)
        // shows that an empty nested message is skipped too.
        assertEquals("", encode(""));
        assertEquals("", encode(0));
        assertEquals("", encode(0L));
        assertEquals("", encode(0.0d));
        assertEquals("", encode(false));
        assertEquals("", encode(new byte[0]));
        assertEquals("", encode(new Holder(0)));
        assertEquals("", encode(Plain.ZERO));
    }

    @Test
    public void nestedRepeatedMapsEnumsAndValueEncoders() throws IOException {
        // The nested Holder's three bytes 089601 are prefixed by its length 03 under wire type 2.
        assertEquals("0a03089601", encode(new Holder(150)));
        // A list repeats the field unpacked, one 08 per element, and the 0 element is kept even
        // though a lone 0 is left out.
        assertEquals("080108000802", encode(Arrays.asList(1L, 0L, 2L)));
        // Each map entry is a nested message with the key as field 1 (0a 01 61 for "a") and the
        // value as field 2 (10 0f for 15).
        assertEquals("0a050a0161100f", encode(Collections.singletonMap("a", 15L)));
        assertEquals("0801", encode(Plain.ONE));
        assertEquals("0803", encode(Numbered.THREE));
        // Name goes through its value encoder, so it encodes exactly as the string "Ann" would.
        assertEquals("0a03416e6e", encode(new Name("Ann")));
    }

    @Test
    public void missingEncoderOrConfigThrows() {
        ProtobufEncoder encoder = new ProtobufEncoder(
                new HashMap<>(), new HashMap<>(), UnsupportedTypeEncoder.INSTANCE);
        // With empty maps a top-level String has no object encoder and fails; a bare Object inside
        // Holder reaches UnsupportedTypeEncoder and fails too.
        assertThrows(EncodingException.class, () -> encoder.encode("top", new ByteArrayOutputStream()));
        assertThrows(EncodingException.class, () -> encode(new Object()));
        ProtobufWriter writer = new ProtobufWriter(new ByteArrayOutputStream(),
                new HashMap<>(), new HashMap<>(), UnsupportedTypeEncoder.INSTANCE);
        assertThrows(EncodingException.class, () -> writer.add(FieldDescriptor.of("bare"), "x"));
        // The value context writes to the descriptor set here; a value may be given only once, so
        // a second addString throws.
        writer.valueContext.fieldDescriptor = VALUE;
        assertThrows(EncodingException.class, () -> writer.valueContext.addString("a").addString("b"));
    }
}
