/*
 * Data binding for the prepare activity's root FrameLayout. setViewModel and invalidateAll set
 * dirty bits and request a rebind. The rebind pass only clears those bits, because nothing is
 * bound from the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtania.thermalcam.BR;
import com.evtania.thermalcam.R;

import app.camera.PrepareViewModel;

/**
 * Binding of activity_prepare, the frame the activity's screens are put into. The view model is
 * kept for the layout; no view reads it.
 */
public final class ActivityPrepareBinding extends ViewDataBinding {
    /**
     * Bit 0 means a new view model and bit 1 means rebind everything. The starting -1 is replaced
     * by 2 in the constructor.
     */
    public long mDirtyFlags = -1;
    private PrepareViewModel mViewModel;

    public ActivityPrepareBinding(DataBindingComponent bindingComponent, View root) {
        // One slot is enough because the root frame is the only view mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ActivityPrepareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange never gets a real event.
        super(bindingComponent, root, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the view
        // later.
        root.setTag(R.id.dataBinding, this);
        // The flags are changed under this object's lock, because hasPendingBindings and the
        // rebind pass may read them from another thread.
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Schedules the first executeBindings, which will clear bit 1.
        requestRebind();
    }

    public PrepareViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(PrepareViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR keeps bit 1 if the first pass has not run yet.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // For any other variable id it returns false, which tells the caller this layout has no
        // such variable.
        if (BR.viewModel == variableId) {
            setViewModel((PrepareViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Nothing in the layout reads the view model, so clearing the flags is the whole pass.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resetting to 2 drops the view-model bit, but bit 1 already covers a full pass.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
