/*
 * Binds a gallery cell's root ShapeableImageView to a GalleryItem. setViewModel stores the item
 * and sets bit 0, and the rebind it requests runs executeBindings, which loads the item's path
 * into the image with Glide. The constructor sets bit 1 so the first pass runs before any item
 * arrives.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bumptech.glide.Glide;
import com.evtania.thermalcam.BR;
import com.evtania.thermalcam.R;
import com.google.android.material.imageview.ShapeableImageView;

import java.io.File;

import model.GalleryItem;

/**
 * Binding of gallery_cell: the root image shows its GalleryItem's file through Glide.
 */
public final class GalleryCellBinding extends ShapeImageBinding {
    /**
     * Bit 0 means a new item and bit 1 means a full pass. The -1 start becomes 2 in the
     * constructor.
     */
    public long mDirtyFlags = -1;

    public GalleryCellBinding(DataBindingComponent bindingComponent, View root) {
        // One slot: the root image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private GalleryCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root itself is the image, so the base class is given bindings[0] as its image.
        super(bindingComponent, root, (ShapeableImageView) bindings[0]);
        this.image.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 binds everything on the first pass; bit 0 is a new view model.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GalleryItem viewModel = this.viewModel;

        // Mask 3 runs on either bit. Example: a recycled cell gets setViewModel(item), its flags
        // become 1, and Glide loads item.path. With a null item nothing is loaded, so the image
        // keeps whatever it last showed.
        if ((dirtyFlags & 3) != 0 && viewModel != null) {
            Glide.with(this.image).load(new File(viewModel.path)).into(this.image);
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(@Nullable GalleryItem viewModel) {
        // A new item is always marked dirty, even when it is the same object, so it is reloaded.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // GalleryAdapter calls executePendingBindings right after this, so the load happens during
        // onBindViewHolder.
        super.requestRebind();
    }
}
