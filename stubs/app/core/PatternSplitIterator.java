// Stand-in for an ads SDK internal with no public name (not served): the splitting iterator: the pieces of the input between the separator
// pattern's matches, in order (an input without a match is one piece).
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;

public final class PatternSplitIterator implements Iterator<String> {
    private final CharSequence input;
    private final Matcher matcher;
    private int start;

    public PatternSplitIterator(PatternSplitter splitter, CharSequence inputSequence) {
        this.input = inputSequence;
        this.matcher = splitter.separator.matcher(inputSequence);
    }

    @Override
    public final boolean hasNext() {
        return start >= 0;
    }

    @Override
    public final String next() {
        if (start < 0) {
            throw new NoSuchElementException();
        }
        String piece;
        if (matcher.find()) {
            piece = input.subSequence(start, matcher.start()).toString();
            start = matcher.end();
        } else {
            piece = input.subSequence(start, input.length()).toString();
            start = -1;
        }
        return piece;
    }
}
