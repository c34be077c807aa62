// Stand-in for an ads SDK internal with no public name (not served): a task whose state m() reports.
package app.core;

public interface AdsTask {
    boolean m();
}
