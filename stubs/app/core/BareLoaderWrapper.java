// Stand-in for an ads SDK internal with no public name (not served): a wrapper around a bare loader, which it keeps.
package app.core;

public final class BareLoaderWrapper {
    public final BareAppOpenAdLoader loader;

    public BareLoaderWrapper(BareAppOpenAdLoader loader) {
        this.loader = loader;
    }
}
