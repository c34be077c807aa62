// Stand-in for an SDK internal with no public name (not served): PrepareActivity creates it with the
// activity and nothing reads it, so it keeps nothing.
package app.core;

import android.content.Context;

public final class o61 {
    public o61(Context context) {
    }
}
