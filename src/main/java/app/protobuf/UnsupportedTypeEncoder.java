/*
 * Fallback ObjectEncoder that rejects every value by throwing EncodingException with the value's
 * canonical class name, which prints as "null" for anonymous or local classes. When it is reached
 * from encodeObject, the exception comes during the measuring pass, before any key bytes reach the
 * real stream.
 */
package app.protobuf;

import model.descriptor.EncodingException;
import model.descriptor.ObjectEncoder;
import model.descriptor.ObjectEncoderContext;

public final class UnsupportedTypeEncoder implements ObjectEncoder<Object> {

    public static final UnsupportedTypeEncoder INSTANCE = new UnsupportedTypeEncoder();

    @Override
    public final void encode(Object o, ObjectEncoderContext objectEncoderContext) {
        throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
    }
}
