// Stand-in for an ads SDK internal with no public name (not served): a provider of a fixed context.
package app.core;

import android.content.Context;

public final class ContextProvider implements ComponentProvider {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public final Object get() {
        return getContext();
    }
}
