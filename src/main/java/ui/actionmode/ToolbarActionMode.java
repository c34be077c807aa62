/*
 * An action mode shown in an ActionBarContextView. Title, subtitle and custom view are forwarded
 * to that view. The mode's own MenuBuilder routes item selections and menu-mode changes back to
 * the client callback. invalidate asks the callback to prepare the menu again, and finish tells
 * the callback to destroy the mode once, guarded by the finished flag. The custom view is held
 * only weakly, so getCustomView can return null after the view is collected.
 */
package ui.actionmode;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ToolbarActionMode
extends BaseActionMode
implements MenuBuilder.Callback {
    public BaseActionMode.Callback callback;
    public Context context;
    public ActionBarContextView contextView;
    public WeakReference<View> customViewRef;
    public boolean finished;
    public MenuBuilder menu;

    public ToolbarActionMode(Context context, ActionBarContextView actionBarContextView, BaseActionMode.Callback callback) {
        this.context = context;
        this.contextView = actionBarContextView;
        this.callback = callback;
        MenuBuilder menuBuilder = new MenuBuilder(actionBarContextView.getContext());
        // Items with no explicit show-as-action setting are placed in the bar when there is room.
        menuBuilder.setDefaultShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        this.menu = menuBuilder;
        // Registers this mode so clicks and mode changes on the menu reach onMenuItemSelected and
        // onMenuModeChange.
        menuBuilder.setCallback(this);
    }

    @Override
    public final void setTitleOptional(boolean titleOptional) {
        // Stored in the base field and also pushed to the view, but isTitleOptional reads the
        // value back from the view.
        this.titleOptional = titleOptional;
        this.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        return this.callback.onActionItemClicked(this, menuItem);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        // Re-prepares the menu before opening the overflow, so the overflow shows current items.
        this.invalidate();
        this.contextView.showOverflowMenu();
    }

    @Override
    public final void finish() {
        // Repeated calls return here, so onDestroyActionMode fires at most once.
        if (this.finished) {
            return;
        }
        this.finished = true;
        this.callback.onDestroyActionMode(this);
    }

    @Override
    public final View getCustomView() {
        WeakReference<View> weakReference = this.customViewRef;
        return weakReference != null ? weakReference.get() : null;
    }

    @Override
    public final Menu getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return new ModeMenuInflater(this.contextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.isTitleOptional();
    }

    @Override
    public final void setCustomView(View view) {
        this.contextView.setCustomView(view);
        this.customViewRef = view != null ? new WeakReference<View>(view) : null;
    }

    @Override
    public final void setSubtitle(int resId) {
        // Resource ids are resolved with the stored context, not the context view's context.
        this.contextView.setSubtitle(this.context.getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(int resId) {
        this.contextView.setTitle(this.context.getString(resId));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.contextView.setTitle(charSequence);
    }
}
