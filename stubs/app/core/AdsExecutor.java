// Stand-in for an ads SDK internal with no public name (not served): the SDK's executor, only handed on.
package app.core;

public final class AdsExecutor {
}
