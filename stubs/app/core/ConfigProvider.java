// Stand-in for an ads SDK internal with no public name (not served): a provider of a fixed value.
package app.core;

public final class ConfigProvider implements ComponentProvider {
    public final Object value;

    public ConfigProvider(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object get() {
        return getValue();
    }
}
