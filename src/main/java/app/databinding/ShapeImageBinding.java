/*
 * Abstract binding for a layout holding one ShapeableImageView, with a GalleryItem as its
 * variable; storing the item in setViewModel is left to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import model.GalleryItem;

public abstract class ShapeImageBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT = 0;

    public GalleryItem viewModel;

    public final ShapeableImageView image;

    public ShapeImageBinding(Object _bindingComponent, View _root, ShapeableImageView image) {
        super(_bindingComponent, _root, 0);
        this.image = image;
    }

    public abstract void setViewModel(@Nullable GalleryItem viewModel);
}
