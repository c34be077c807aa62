// Stand-in for an ads SDK internal with no public name (not served): the SDK's client settings; c reads a flag's current value.
package y3;

import app.core.ap;

public final class l_2 {
    public static final l_2 d = new l_2();

    public final Flags c = new Flags();

    public static final class Flags {
        public final Object a(ap flag) {
            return flag.a;
        }
    }
}
