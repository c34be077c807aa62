// Stand-in for an ads SDK internal with no public name (not served): a splitter; separator is its compiled pattern.
package app.core;

import java.util.regex.Pattern;

public final class PatternSplitter {
    public final Pattern separator;

    public PatternSplitter(Pattern separator) {
        this.separator = separator;
    }
}
