package prepare;

import android.app.Activity;

/**
 * The activity's common utility: holds the activity that shows messages for the app's tasks.
 */
public final class CommonUtility {
    public final Activity activity;

    public CommonUtility(Activity activity) {
        this.activity = activity;
    }
}
