// Stand-in for an ads SDK internal with no public name (not served): the input bytes a message is parsed from.
package y4;

public interface LiteMessageInput {
}
