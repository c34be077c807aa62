/*
 * Binds the first page's root ConstraintLayout and its OK button. The constructor builds a
 * ClickCallback with id 1, and the first executeBindings attaches it to the button. A tap then
 * calls onClick, which reads the view model stored by setViewModel at that moment, so the view
 * model can be set before or after the first pass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.firstpage.FirstPageViewModel;

import callback.ClickCallback;

import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.BR;
import com.evtania.thermalcam.R;

/**
 * Binds the first page's OK button, whose tap sets startClicked to true on the FirstPageViewModel.
 */
public final class FragmentFirstPageBinding extends ViewDataBinding implements ClickCallback.ClickListener {
    /**
     * Bit 0 means a new view model and bit 1 means a full pass. The -1 start is replaced by 2 in
     * the constructor.
     */
    public long mDirtyFlags = -1;
    public FirstPageViewModel viewModel;
    public final Button firstPageOkBtn;
    /**
     * ClickCallback forwards a view's click to onClick with source id 1. It is built once and
     * reused on every pass.
     */
    public final ClickCallback mCallback1;

    public FragmentFirstPageBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root and 1 the OK button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private FragmentFirstPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.firstPageOkBtn = (Button) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.firstPageOkBtn.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback1 = new ClickCallback(this, 1);
        synchronized (this) {
            // Bit 1 attaches the listener on the first pass; the view model is read at tap time.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * With no view model the tap does nothing. Any exception is recorded to Crashlytics and not
     * rethrown.
     */
    @Override
    public final void onClick(int sourceId) {
        // Read once into a local, so a concurrent setViewModel cannot switch objects partway
        // through the tap.
        FirstPageViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            try {
                // setValue is expected to run on the main thread, which is where click listeners
                // run.
                viewModel.startClicked.setValue(true);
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
            // Copying and clearing under the lock means flags set during this pass trigger another
            // pass instead of being lost.
            this.mDirtyFlags = 0;
        }

        // Only bit 1 matters. A view-model change alone, bit 0, needs no rebinding because the
        // listener reads the field at tap time.
        if ((dirtyFlags & 2) != 0) {
            this.firstPageOkBtn.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 1, so the listener is attached again on the next pass.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final void setViewModel(@Nullable FirstPageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR keeps bit 1 pending if the first pass has not run yet.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
