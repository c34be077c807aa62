/*
 * Abstract base for the photo viewer binding: it holds the eight views a subclass passes in and a
 * PhotoViewModel field that setViewModel fills. The view fields are final and set once in the
 * constructor, so they stay fixed for the binding's life. viewModel stays public and mutable and
 * is read at tap time by FragmentPhotoViewBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evtania.thermalcam.widgets.ViewPagerFixed;

import app.viewmodel.photo.PhotoViewModel;

public abstract class PhotoViewBaseBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT = 0;
    public PhotoViewModel viewModel;
    public final ConstraintLayout rootLayout;
    public final LinearLayout backLayout;
    public final RelativeLayout bottomLayout;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final TextView titleText;
    public final RelativeLayout topLayout;
    public final ViewPagerFixed viewPager;

    public PhotoViewBaseBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, LinearLayout backLayout, RelativeLayout bottomLayout, ImageView firstImage, ImageView secondImage, TextView titleText, RelativeLayout topLayout, ViewPagerFixed viewPager) {
        // Zero observable local fields, matching LOCAL_FIELD_COUNT; the subclass registers none.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.backLayout = backLayout;
        this.bottomLayout = bottomLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.topLayout = topLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable PhotoViewModel viewModel);
}
