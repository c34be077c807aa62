/*
 * Abstract binding base with no views or variables, only a root and an onRebind hook for
 * subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class PlaceholderBaseBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT = 0;

    public PlaceholderBaseBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

    public abstract void onRebind();
}
