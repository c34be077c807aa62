// Stand-in for an ads SDK internal with no public name (not served): a splitter strategy: the pieces of an input, lazily.
package app.core;

import java.util.Iterator;

public interface SplitStrategy {
    Iterator iterator(PatternSplitter splitter, CharSequence inputSequence);
}
