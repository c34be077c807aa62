package ui.actionmode;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

/**
 * A contextual mode over the action bar: title, subtitle, custom view and a menu whose events go
 * to a Callback.
 */
public abstract class BaseActionMode {
    public boolean titleOptional;

    /**
     * Hints that the title may be left out when space is short.
     */
    public void setTitleOptional(boolean titleOptional) {
        this.titleOptional = titleOptional;
    }

    public boolean isTitleOptional() {
        return this.titleOptional;
    }

    public abstract void finish();

    public abstract View getCustomView();

    public abstract Menu getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    public abstract void invalidate();

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(int resId);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitle(int resId);

    public abstract void setTitle(CharSequence title);

    /**
     * Receives the mode's menu events: preparing the menu, a clicked item, and the end of the mode.
     */
    public interface Callback {
        boolean onPrepareActionMode(BaseActionMode mode, Menu menu);

        boolean onActionItemClicked(BaseActionMode mode, MenuItem item);

        void onDestroyActionMode(BaseActionMode mode);
    }
}
