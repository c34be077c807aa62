package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtania.thermalcam.BR;
import com.evtania.thermalcam.R;
import com.evtania.thermalcam.widgets.RollPitchView;

import app.camera.PrepareViewModel;

/**
 * Binding of capture_layout, the landscape info panel included in fragment_main: position and
 * weather, heading and direction, pitch and roll. The fragment and the sensor listener write the
 * views; no view reads the view model.
 */
public final class CaptureLayoutBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout infoPanel;
    public final TextView latLngText;
    public final TextView weatherText;
    public final TextView azimuthText;
    public final TextView directionText;
    public final RollPitchView pitchView;
    public final TextView pitchText;
    public final RollPitchView rollView;
    public final TextView rollText;
    public PrepareViewModel viewModel;
    // bit 0: view model, bit 1: invalidate all
    public long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, the panel itself; slots 1 to 8 are found by the view ids below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.captureLatLngTxt, 1);
        sViewsWithIds.put(R.id.captureWeatherTxt, 2);
        sViewsWithIds.put(R.id.captureHeadingTxt, 3);
        sViewsWithIds.put(R.id.captureHeadingUnitTxt, 4);
        sViewsWithIds.put(R.id.capturePitchView, 5);
        sViewsWithIds.put(R.id.capturePitchViewTxt, 6);
        sViewsWithIds.put(R.id.captureRollView, 7);
        sViewsWithIds.put(R.id.captureRollViewTxt, 8);
    }

    public CaptureLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private CaptureLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.infoPanel = (LinearLayout) bindings[0];
        this.latLngText = (TextView) bindings[1];
        this.weatherText = (TextView) bindings[2];
        this.azimuthText = (TextView) bindings[3];
        this.directionText = (TextView) bindings[4];
        this.pitchView = (RollPitchView) bindings[5];
        this.pitchText = (TextView) bindings[6];
        this.rollView = (RollPitchView) bindings[7];
        this.rollText = (TextView) bindings[8];
        this.infoPanel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public void setViewModel(@Nullable PrepareViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    /**
     * Nothing in the layout reads the view model, so clearing the flags is the whole pass.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
