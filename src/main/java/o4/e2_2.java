package o4;

import android.app.Activity;

/**
 * The activity's common utility: holds the activity that shows messages for the app's tasks.
 */
public final class e2_2 {
    public final Activity t;

    public e2_2(Activity activity) {
        this.t = activity;
    }
}
