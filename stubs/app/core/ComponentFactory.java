// Stand-in for an ads SDK internal with no public name (not served): a provider of the SDK's component graph.
package app.core;

public interface ComponentFactory {
    Object get();
}
