/*
 * Binds a layout whose single button, when tapped, sets the granted flag of a PermissionsViewModel
 * to true. The constructor maps three slots: 0 is the root, 1 the tagged button passed to
 * ButtonBinding, and 2 the view found by id, which no field keeps. Only bit 1 of mDirtyFlags, set
 * on full invalidation, makes executeBindings attach the listener. setViewModel's bit 0 drives no
 * update, since onClick reads the model at tap time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import callback.ClickCallback;
import app.viewmodel.panel.PermissionsViewModel;

import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.BR;
import com.evtania.thermalcam.R;

import java.util.Objects;

public final class LayInfoButtonBinding extends ButtonBinding implements ClickCallback.ClickListener {
    public static final SparseIntArray sViewsWithIds;
    /**
     * The -1 initializer is replaced with 2 in the constructor.
     */
    public long mDirtyFlags = -1;
    public final ClickCallback mCallback1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evtania.thermalcam.R.id.layInfo, 2);
    }

    public LayInfoButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayInfoButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.button.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback1 = new ClickCallback(this, 1);
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // sourceId is not checked, since only mCallback1 routes here. Without a model the tap is
        // dropped, and exceptions go to Crashlytics and are not rethrown.
        PermissionsViewModel viewModel = this.viewModel;

        if ((viewModel != null)) {
            Objects.requireNonNull(viewModel);
            try {
                // Setting true again still notifies observers, because LiveData dispatches on
                // every setValue.
                viewModel.granted.setValue(true);
            } catch (Exception ex) {
                Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(ex);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        if ((dirtyFlags & 2) != 0) {
            this.button.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(@Nullable PermissionsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
