// Stand-in for an ads SDK internal with no public name (not served): a value holder AdsUtil keeps as its current value.
package app.core;

public final class AdsValueHolder {
    public final Object value;

    public AdsValueHolder(Object value) {
        this.value = value;
    }
}
