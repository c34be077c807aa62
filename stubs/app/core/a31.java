// Stand-in for an ads SDK internal with no public name (not served): an object built by b31 from its four providers' values, which it keeps.
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class a31 {
    public final rg0 source;
    public final Context context;
    public final Executor executor;
    public final nv0 settings;

    public a31(rg0 source, Context context, Executor executor, nv0 settings) {
        this.source = source;
        this.context = context;
        this.executor = executor;
        this.settings = settings;
    }
}
