package app.core;

import android.content.Context;

public final class az0 implements ComponentFactory {
    public final p92 a;

    public az0(p92 contextProvider) {
        this.a = contextProvider;
    }

    @Override
    public final Object get() {
        return new nz0((Context) this.a.get());
    }
}
