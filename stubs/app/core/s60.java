// Stand-in for an ads SDK internal with no public name (not served): the holder of the SDK's shared executor.
package app.core;

public final class s60 {
    public static final r60 a = new r60();

    private s60() {
    }
}
