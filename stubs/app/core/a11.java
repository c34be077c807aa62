// Stand-in for an ads SDK internal with no public name (not served): an object built by b11 from its seven providers' values, which it keeps.
package app.core;

import android.content.Context;

public final class a11 {
    public final Context a;
    public final bh1 b;
    public final Object c;
    public final Object d;
    public final b21 e;
    public final gj1 f;
    public final String g;

    public a11(Context context, bh1 session, Object config, Object settings, b21 clock, gj1 storage, String version) {
        this.a = context;
        this.b = session;
        this.c = config;
        this.d = settings;
        this.e = clock;
        this.f = storage;
        this.g = version;
    }
}
