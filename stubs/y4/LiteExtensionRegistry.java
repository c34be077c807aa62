// Stand-in for an ads SDK internal with no public name (not served): the extension registry a message is parsed with; it holds no extensions.
package y4;

public final class LiteExtensionRegistry {
}
