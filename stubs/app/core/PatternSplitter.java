// Stand-in for an ads SDK internal with no public name (not served): a splitter; a is its compiled separator pattern.
package app.core;

import java.util.regex.Pattern;

public final class PatternSplitter {
    public final Pattern a;

    public PatternSplitter(Pattern separator) {
        this.a = separator;
    }
}
