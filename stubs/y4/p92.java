// Stand-in for an ads SDK internal with no public name (not served): a provider handed to the SDK's factories.
package y4;

public interface p92 {
    Object a();
}
