package ui.actionmode;

import android.content.Context;

import androidx.appcompat.view.SupportMenuInflater;

/**
 * Inflates menu resources into an action mode's menu, including the app namespace's
 * showAsAction and action view attributes.
 */
public final class ModeMenuInflater extends SupportMenuInflater {
    public ModeMenuInflater(Context context) {
        super(context);
    }
}
