/*
 * Factory that returns a new a31 on every get call, built from an rg0, a Context, an Executor and
 * an nv0, each taken from its provider.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class b31 implements ComponentFactory {
    public final ComponentProvider contextProvider;
    public final ComponentProvider executorProvider;
    public final ComponentProvider settingsProvider;
    public final ComponentProvider sourceProvider;

    /**
     * The source provider comes first here but last among the fields; all four share one type, so
     * a swapped argument compiles and fails only at a cast in get.
     */
    public b31(ComponentProvider sourceProvider, ComponentProvider contextProvider, ComponentProvider executorProvider, ComponentProvider settingsProvider) {
        this.sourceProvider = sourceProvider;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        return new a31((rg0) this.sourceProvider.get(), (Context) this.contextProvider.get(), (Executor) this.executorProvider.get(), (nv0) this.settingsProvider.get());
    }
}
