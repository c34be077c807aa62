// Stand-in for an ads SDK internal with no public name (not served): a factory of the SDK's component graph: builds an object from its providers' values.
package app.core;

public interface ComponentFactory {
    Object get();
}
