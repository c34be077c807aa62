// Stand-in for an ads SDK internal with no public name (not served): a splitter; a is its compiled separator pattern.
package g1;

import java.util.regex.Pattern;

public final class a_2 {
    public final Pattern a;

    public a_2(Pattern separator) {
        this.a = separator;
    }
}
