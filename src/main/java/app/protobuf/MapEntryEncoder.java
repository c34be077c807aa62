package app.protobuf;

import java.io.IOException;
import java.util.Map;

import model.descriptor.ObjectEncoder;
import model.descriptor.ObjectEncoderContext;

/**
 * Encodes one map entry as a message: the key as field 1 and the value as field 2.
 */
public final class MapEntryEncoder implements ObjectEncoder<Map.Entry<Object, Object>> {

    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void encode(Map.Entry<Object, Object> entry, ObjectEncoderContext context)
            throws IOException {
        context.add(ProtobufWriter.KEY_DESCRIPTOR, entry.getKey());
        context.add(ProtobufWriter.VALUE_DESCRIPTOR, entry.getValue());
    }
}
