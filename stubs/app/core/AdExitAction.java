// Stand-in for an ads SDK internal with no public name (not served): an exit action: its target and mode.
package app.core;

public final class AdExitAction {
    public final Object target;
    public final int mode;

    public AdExitAction(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }
}
