/*
 * Builder seeded with c02's default instance; the SafeParcelWriter constructor ignores its
 * argument and matches the no-argument one.
 */
package app.core;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class b02 extends LiteMessageBuilder implements LiteMessageOrBuilder {
    public b02() {
        super(c02.getDefaultInstance());
    }

    public b02(SafeParcelWriter marker) {
        super(c02.getDefaultInstance());
    }
}
