// Stand-in for an ads SDK internal with no public name (not served): an object built by b31 from its four providers' values, which it keeps.
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class a31 {
    public final rg0 a;
    public final Context b;
    public final Executor c;
    public final nv0 d;

    public a31(rg0 source, Context context, Executor executor, nv0 settings) {
        this.a = source;
        this.b = context;
        this.c = executor;
        this.d = settings;
    }
}
