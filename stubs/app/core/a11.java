// Stand-in for an ads SDK internal with no public name (not served): an object built by b11 from its seven providers' values, which it keeps.
package app.core;

import android.content.Context;

public final class a11 {
    public final Context context;
    public final bh1 session;
    public final Object config;
    public final Object settings;
    public final b21 clock;
    public final gj1 storage;
    public final String version;

    public a11(Context context, bh1 session, Object config, Object settings, b21 clock, gj1 storage, String version) {
        this.context = context;
        this.session = session;
        this.config = config;
        this.settings = settings;
        this.clock = clock;
        this.storage = storage;
        this.version = version;
    }
}
