/*
 * Factory that creates a new a11 on every get call from seven providers (context, session, config,
 * settings, clock, storage and version), passed to a11 in that order.
 */
package app.core;

public final class b11 implements ComponentFactory {
    public final ComponentProvider contextProvider;
    public final ComponentProvider clockProvider;
    public final ComponentProvider configProvider;
    public final ComponentProvider storageProvider;
    public final ComponentProvider settingsProvider;
    public final ComponentProvider sessionProvider;
    public final ComponentProvider versionProvider;

    /**
     * Parameter order differs from field order, and all seven share one type, so a swapped
     * argument still compiles and only fails at a cast in get.
     */
    public b11(ComponentProvider contextProvider, ComponentProvider sessionProvider, ComponentProvider configProvider, ComponentProvider settingsProvider, ComponentProvider clockProvider, ComponentProvider storageProvider, ComponentProvider versionProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.storageProvider = storageProvider;
        this.versionProvider = versionProvider;
    }

    @Override
    public final Object get() {
        // Context, config and settings providers are cast to narrower interfaces and read through
        // getContext or getValue, so any other kind of provider throws ClassCastException here.
        return new a11(((ContextProvider) this.contextProvider).getContext(), (bh1) this.sessionProvider.get(), ((ConfigProvider) this.configProvider).getValue(), ((SettingsProvider) this.settingsProvider).getValue(), (b21) this.clockProvider.get(), (gj1) this.storageProvider.get(), (String) this.versionProvider.get());
    }
}
