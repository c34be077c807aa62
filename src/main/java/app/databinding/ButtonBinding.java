/*
 * Abstract binding for a layout with one Button; it holds the button and a PermissionsViewModel
 * that subclasses store through setViewModel and read when the button is tapped.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.panel.PermissionsViewModel;

public abstract class ButtonBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT = 0;

    public PermissionsViewModel viewModel;

    public final Button button;

    public ButtonBinding(Object _bindingComponent, View _root, Button button) {
        // Zero observable local fields, matching LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.button = button;
    }

    public abstract void setViewModel(@Nullable PermissionsViewModel viewModel);
}
