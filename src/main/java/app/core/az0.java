/*
 * Factory that builds a new nz0 on every get call, passing it the Context read from the stored
 * provider.
 */
package app.core;

import android.content.Context;

public final class az0 implements ComponentFactory {
    public final ComponentProvider contextProvider;

    public az0(ComponentProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new nz0((Context) this.contextProvider.get());
    }
}
