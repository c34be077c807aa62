// Stand-in for an ads SDK internal with no public name (not served): the extension registry a message is parsed with; it holds no extensions.
package app.core;

public final class LiteExtensionRegistry {
}
