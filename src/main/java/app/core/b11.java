package app.core;

public final class b11 implements ComponentFactory {
    public final p92 a;
    public final p92 e;
    public final p92 c;
    public final p92 f;
    public final p92 d;
    public final p92 b;
    public final p92 g;

    public b11(p92 contextProvider, p92 sessionProvider, p92 configProvider, p92 settingsProvider, p92 clockProvider, p92 storageProvider, p92 versionProvider) {
        this.a = contextProvider;
        this.b = sessionProvider;
        this.c = configProvider;
        this.d = settingsProvider;
        this.e = clockProvider;
        this.f = storageProvider;
        this.g = versionProvider;
    }

    @Override
    public final Object get() {
        return new a11(((ContextProvider) this.a).getContext(), (bh1) this.b.get(), ((ConfigProvider) this.c).getValue(), ((SettingsProvider) this.d).getValue(), (b21) this.e.get(), (gj1) this.f.get(), (String) this.g.get());
    }
}
