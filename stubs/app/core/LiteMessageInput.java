// Stand-in for an ads SDK internal with no public name (not served): the input bytes a message is parsed from.
package app.core;

public interface LiteMessageInput {
}
