// Stand-in for an ads SDK internal with no public name (not served): a supplier of a flag's value.
package app.core;

public interface FlagValueSupplier {
    Object getFlagValue();
}
