// Stand-in for an ads SDK internal with no public name (not served): a provider of a fixed context.
package app.core;

import android.content.Context;

public final class kh1 implements p92 {
    public final Context s;

    public kh1(Context context) {
        this.s = context;
    }

    public final Context b() {
        return this.s;
    }

    @Override
    public final Object a() {
        return b();
    }
}
