// Stand-in for androidx.databinding's DataBindingComponent (databinding-runtime, not served): the
// app declares no binding adapters that need instances, so it has no members.
package androidx.databinding;

/**
 * Handed through inflation to every binding; this app's bindings never read from it.
 */
public interface DataBindingComponent {
}
