// Stand-in for an ads SDK internal with no public name (not served): a function from one object to another.
package app.core;

public interface AdsFunction {
    Object apply(Object obj);
}
