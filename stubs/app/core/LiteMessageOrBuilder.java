// Stand-in for an ads SDK internal with no public name (not served): the marker of a generated lite message or builder.
package app.core;

public interface LiteMessageOrBuilder {
}
