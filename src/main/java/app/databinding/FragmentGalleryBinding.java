/*
 * Binds the gallery screen: the root, a clickable close layout, the list and the ad view. Mapping
 * finds the list and ad view by id and takes the close layout as slot 1. The first executeBindings
 * attaches a ClickCallback with id 1 to the close layout, and its onClick sets closeEvent on
 * whatever GalleryViewModel is stored at the moment of the tap.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.BR;
import com.evtania.thermalcam.R;
import com.google.android.gms.ads.AdView;

import callback.ClickCallback;
import gallery.GalleryViewModel;

/**
 * Binding of fragment_gallery: the list, the banner and the close layout, whose tap sets the view
 * model's closeEvent.
 */
public final class FragmentGalleryBinding extends ViewDataBinding implements ClickCallback.ClickListener {
    /**
     * Maps view ids to binding slots 2 and 3. Slots 0 and 1 are filled by mapBindings from the
     * layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0 means a new view model and bit 1 means a full pass. The -1 start becomes 2 in the
     * constructor.
     */
    public long mDirtyFlags = -1;
    public GalleryViewModel viewModel;
    public final LinearLayout galleryCloseLyt;
    public final RecyclerView galleryList;
    public final AdView adView;
    public final ClickCallback mCallback1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.galleryList, 2);
        sViewsWithIds.put(R.id.adView, 3);
    }

    public FragmentGalleryBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root and 1 the close layout, 2 and 3 are found by view id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentGalleryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.galleryCloseLyt = (LinearLayout) bindings[1];
        this.galleryList = (RecyclerView) bindings[2];
        this.adView = (AdView) bindings[3];
        // Clearing the layout tag on the root before tagging it with this binding keeps the old
        // tag from being read as a binding marker.
        root.setTag(null);
        this.galleryCloseLyt.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Built once here, so the listener attached in executeBindings is the same object on every
        // pass.
        this.mCallback1 = new ClickCallback(this, 1);
        synchronized (this) {
            // Bit 1 attaches the listener on the first pass; the view model is read at tap time.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * A tap without a view model is ignored; an exception goes to Crashlytics.
     */
    @Override
    public final void onClick(int sourceId) {
        // A single read of the field, so the null check and the setValue act on the same object.
        GalleryViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            try {
                // The screen reacts to this event. It is set on the main thread, where click
                // listeners run.
                viewModel.closeEvent.setValue(true);
            } catch (Exception e) {
                Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setViewModel arriving during
            // the pass sets its bit for a later pass.
            this.mDirtyFlags = 0;
        }

        // A view-model change alone needs no rebinding, since onClick reads the field itself.
        if ((dirtyFlags & 2) != 0) {
            this.galleryCloseLyt.setOnClickListener(this.mCallback1);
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
            // Requests a pass that attaches the close listener again.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, this binding has nothing to react to.
        return false;
    }

    public final void setViewModel(@Nullable GalleryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR keeps bit 1 if the first pass is still pending.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
