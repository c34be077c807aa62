// Stand-in for an ads SDK internal with no public name (not served): the predicate AdsUtil.removeMatchingRange tests elements with.
package app.core;

public interface ListElementPredicate {
    boolean test(Object element);
}
