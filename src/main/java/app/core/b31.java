package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class b31 implements ComponentFactory {
    public final p92 b;
    public final p92 c;
    public final p92 d;
    public final p92 a;

    public b31(p92 sourceProvider, p92 contextProvider, p92 executorProvider, p92 settingsProvider) {
        this.a = sourceProvider;
        this.b = contextProvider;
        this.c = executorProvider;
        this.d = settingsProvider;
    }

    @Override
    public final Object get() {
        return new a31((rg0) this.a.get(), (Context) this.b.get(), (Executor) this.c.get(), (nv0) this.d.get());
    }
}
