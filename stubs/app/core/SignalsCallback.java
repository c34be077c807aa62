// Stand-in for an ads SDK internal with no public name (not served): the signals callback interface.
package app.core;

public interface SignalsCallback {
}
