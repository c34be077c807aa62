// Stand-in for an ads SDK internal with no public name (not served): an object built from a context; it keeps the context.
package app.core;

import android.content.Context;

public final class nz0 {
    public final Context context;

    public nz0(Context context) {
        this.context = context;
    }
}
