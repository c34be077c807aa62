// Stand-in for an ads SDK internal with no public name (not served): a task whose state m() reports.
package t9;

public interface f0 {
    boolean m();
}
