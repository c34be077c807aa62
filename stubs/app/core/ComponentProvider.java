// Stand-in for an ads SDK internal with no public name (not served): a provider handed to the SDK's factories.
package app.core;

public interface ComponentProvider {
    Object get();
}
