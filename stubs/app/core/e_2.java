// Stand-in for an ads SDK internal with no public name (not served): a marker type, only passed to az1's second constructor.
package app.core;

public final class e_2 {
}
