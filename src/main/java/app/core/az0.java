package app.core;

import android.content.Context;

public final class az0 implements h92 {
    public final p92 a;

    public az0(p92 contextProvider) {
        this.a = contextProvider;
    }

    @Override
    public final Object a() {
        return new nz0((Context) this.a.a());
    }
}
