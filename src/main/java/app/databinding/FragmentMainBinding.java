/*
 * Abstract data binding for the camera screen. It holds final references to every mapped view of
 * fragment_main and to the included landscape CaptureLayoutBinding. A concrete subclass supplies
 * the views in the constructor's parameter order and implements setViewModel. inflate creates the
 * binding through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.evtania.thermalcam.R;
import com.evtania.thermalcam.widgets.RollPitchView;
import com.evtania.thermalcam.widgets.TextViewWithFont;

import app.camera.PrepareViewModel;

/**
 * Base for the camera screen layout (fragment_main), bound by ActivityMainBinding. Slot 0 of the
 * observed fields is the view model's distance and slot 1 the included capture layout.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {

    /**
     * Passed to ViewDataBinding as the number of observed fields the base class tracks for this
     * layout.
     */
    public static final int LOCAL_FIELD_COUNT = 2;
    /**
     * Public and set by the subclass's setViewModel. It stays null until then.
     */
    public PrepareViewModel viewModel;
    /**
     * Its own text and roll/pitch views are separate from the same-named fields on this class, so
     * an update to one set does not reach the other.
     */
    public final CaptureLayoutBinding landscapeLayout;
    public final ImageView ampInButton;
    public final ImageView ampOutButton;
    public final TextView exposureText;
    public final ImageView blackWhiteButton;
    public final LinearLayout previewContainer;
    public final ImageView photoButton;
    public final ImageView colorButton;
    public final TextView mainTimerTxt;
    public final ImageView focusImage;
    /**
     * TextViewWithFont here, while the landscape layout's matching fields are plain TextView.
     */
    public final TextViewWithFont latLngText;
    public final ShapeableImageView thumbnailImage;
    public final ConstraintLayout mainGalleryLyt;
    public final TextView azimuthText;
    public final TextView directionText;
    public final TextViewWithFont weatherText;
    public final RollPitchView pitchView;
    public final TextViewWithFont pitchText;
    public final ImageView mainRecordButton;
    public final RollPitchView rollView;
    public final TextViewWithFont rollText;
    public final ImageView tempScaleImage;
    /**
     * Declared as a plain View because only its visibility or appearance is driven, not a widget
     * type.
     */
    public final View flashOverlay;
    public final TextViewWithFont mainRangePanelTxt;
    public final ImageView zoomInButton;
    public final ImageView zoomOutButton;
    public final TextView zoomText;

    /**
     * Parameter order is fixed, and the subclass passes its array slots in exactly this order.
     */
    public FragmentMainBinding(Object _bindingComponent, View _root, CaptureLayoutBinding landscapeLayout, ImageView ampInButton, ImageView ampOutButton, TextView exposureText, ImageView blackWhiteButton, LinearLayout previewContainer, ImageView photoButton, ImageView colorButton, TextView mainTimerTxt, ImageView focusImage, TextViewWithFont latLngText, ShapeableImageView thumbnailImage, ConstraintLayout mainGalleryLyt, TextView azimuthText, TextView directionText, TextViewWithFont weatherText, RollPitchView pitchView, TextViewWithFont pitchText, ImageView mainRecordButton, RollPitchView rollView, TextViewWithFont rollText, ImageView tempScaleImage, View flashOverlay, TextViewWithFont mainRangePanelTxt, ImageView zoomInButton, ImageView zoomOutButton, TextView zoomText) {
        // A count that does not match what the subclass registers for its observed fields would
        // break observation.
        super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
        this.landscapeLayout = landscapeLayout;
        this.ampInButton = ampInButton;
        this.ampOutButton = ampOutButton;
        this.exposureText = exposureText;
        this.blackWhiteButton = blackWhiteButton;
        this.previewContainer = previewContainer;
        this.photoButton = photoButton;
        this.colorButton = colorButton;
        this.mainTimerTxt = mainTimerTxt;
        this.focusImage = focusImage;
        this.latLngText = latLngText;
        this.thumbnailImage = thumbnailImage;
        this.mainGalleryLyt = mainGalleryLyt;
        this.azimuthText = azimuthText;
        this.directionText = directionText;
        this.weatherText = weatherText;
        this.pitchView = pitchView;
        this.pitchText = pitchText;
        this.mainRecordButton = mainRecordButton;
        this.rollView = rollView;
        this.rollText = rollText;
        this.tempScaleImage = tempScaleImage;
        this.flashOverlay = flashOverlay;
        this.mainRangePanelTxt = mainRangePanelTxt;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.zoomText = zoomText;
    }

    /**
     * The concrete binding stores the view model and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable PrepareViewModel viewModel);

    /**
     * Inflates fragment_main without a parent; the mapper makes an ActivityMainBinding for it.
     */
    public static FragmentMainBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout params from XML are not applied until the view is
        // added to a container. The result is cast to FragmentMainBinding by the generic return.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_main, null, false);
    }
}
