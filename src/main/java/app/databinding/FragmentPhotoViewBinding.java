/*
 * Binds the photo viewer layout to a PhotoViewModel so that three tap targets raise request flags
 * on it. Bit 0 of mDirtyFlags marks a new view model and bit 1 a full invalidation.
 * executeBindings tests only bit 1, which attaches the three listeners, because onClick reads the
 * model at tap time. No LiveData or observable field is registered, so onFieldChange never asks
 * for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.BR;
import com.evtania.thermalcam.R;
import com.evtania.thermalcam.widgets.ViewPagerFixed;

import callback.ClickCallback;
import app.viewmodel.photo.PhotoViewModel;

import java.util.Objects;

public final class FragmentPhotoViewBinding extends PhotoViewBaseBinding implements ClickCallback.ClickListener {
    public static final SparseIntArray sViewsWithIds;
    /**
     * The -1 initializer is replaced with 2 in the constructor before the first rebind is
     * requested.
     */
    public long mDirtyFlags = -1;
    public final ClickCallback mCallback3;
    public final ClickCallback mCallback1;
    public final ClickCallback mCallback2;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evtania.thermalcam.R.id.photoViewViewPager, 4);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.photoViewTopLyt, 5);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.photoViewTitle, 6);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.photoViewBottomLyt, 7);
    }

    public FragmentPhotoViewBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 to 3 come from tagged views and 4 to 7 from the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentPhotoViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: bottomLayout comes from
        // slot 7 and viewPager from slot 4.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (LinearLayout) bindings[1], (RelativeLayout) bindings[7], (ImageView) bindings[3], (ImageView) bindings[2], (TextView) bindings[6], (RelativeLayout) bindings[5], (ViewPagerFixed) bindings[4]);
        this.rootLayout.setTag(null);
        this.backLayout.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback3 = new ClickCallback(this, 3);
        this.mCallback1 = new ClickCallback(this, 1);
        this.mCallback2 = new ClickCallback(this, 2);
        synchronized (this) {
            // Bit 1 only, so the first pass attaches the listeners.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {

        // Ids outside 1 to 3 do nothing. A missing model drops the tap, and an exception from
        // setValue is recorded to Crashlytics and not rethrown.
        switch (sourceId) {
            case 1: {
                PhotoViewModel viewModel = this.viewModel;

                if ((viewModel != null)) {
                    Objects.requireNonNull(viewModel);
                    try {
                        // LiveData dispatches on every setValue even when the value is already
                        // true, so repeated taps each reach the observers.
                        viewModel.closeRequest.setValue(true);
                        return;
                    } catch (Exception e) {
                        Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
                        return;
                    }
                }
                return;
            }
            case 2: {
                PhotoViewModel viewModel = this.viewModel;

                if ((viewModel != null)) {
                    Objects.requireNonNull(viewModel);
                    try {
                        viewModel.shareRequest.setValue(true);
                        return;
                    } catch (Exception e) {
                        Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
                        return;
                    }
                }
                return;
            }
            case 3: {
                PhotoViewModel viewModel = this.viewModel;

                if ((viewModel != null)) {
                    Objects.requireNonNull(viewModel);
                    try {
                        viewModel.deleteRequest.setValue(true);
                        return;
                    } catch (Exception e) {
                        Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
                        return;
                    }
                }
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
            // backLayout closes (1), secondImage shares (2) and firstImage deletes (3), matching
            // the ids in onClick.
            this.backLayout.setOnClickListener(this.mCallback1);
            this.firstImage.setOnClickListener(this.mCallback3);
            this.secondImage.setOnClickListener(this.mCallback2);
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
        // Nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    @Override
    public final void setViewModel(@Nullable PhotoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0 is tested by no block in executeBindings, so the pass this schedules changes
            // nothing visible.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
