// Stand-in for an ads SDK internal with no public name (not served): the exit action's target, only handed on.
package app.core;

public final class AdExitTarget {
}
