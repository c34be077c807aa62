/*
 * Binds the main camera screen's layout to a PrepareViewModel: nine buttons route taps through
 * numbered ClickCallbacks into onClick, which raises flags on the model, and the distance LiveData
 * feeds the range text. The included capture layout is a child binding that gets the same view
 * model and lifecycle owner and is executed inside this binding's pass. Changes set bits in
 * mDirtyFlags under the instance lock. requestRebind later runs executeBindings, which takes and
 * clears the flags and refreshes only the blocks whose masks match. The view model is read fresh
 * on every tap, so swapping it needs no listener rebinding.
 */
package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.imageview.ShapeableImageView;
import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.BR;
import com.evtania.thermalcam.widgets.RollPitchView;
import com.evtania.thermalcam.widgets.TextViewWithFont;

import callback.ClickCallback;
import app.camera.PrepareViewModel;

import java.util.Objects;

/**
 * Acts as the ClickListener for all nine of its own ClickCallbacks, so every tap on the screen
 * ends in the one switch in onClick.
 */
public final class ActivityMainBinding extends FragmentMainBinding implements ClickCallback.ClickListener {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Each callback carries the id that onClick switches on: 1 ampIn, 2 ampOut, 3 zoomIn, 4
     * zoomOut, 5 blackWhite, 6 color, 7 photo, 8 record, 9 gallery; the order of these fields does
     * not matter.
     */
    public final ClickCallback mCallback6;
    public final ClickCallback mCallback1;
    public final ClickCallback mCallback7;
    public final ClickCallback mCallback4;
    public final ClickCallback mCallback8;
    public final ClickCallback mCallback3;
    public final ClickCallback mCallback9;
    public final ClickCallback mCallback5;
    public final ClickCallback mCallback2;
    // bit 0: distance, bit 1: capture layout, bit 2: view model, bit 3: listeners
    public long mDirtyFlags = -1L;

    static {
        // 47 is the total number of binding slots. layouts[0] says the view in slot 0, the root,
        // includes capture_layout, whose binding goes into slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(47);
        sIncludes.layouts[0] = new String[]{"capture_layout"};
        sIncludes.indexes[0] = new int[]{11};
        sIncludes.layoutIds[0] = new int[]{com.evtania.thermalcam.R.layout.capture_layout};
        // Views reachable only by id, mapped to slots 12 through 46 after the tagged slots 0 to
        // 11; mapBindings uses this table to fill the rest of the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainCameraLyt, 12);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainTimeLyt, 13);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainGMTTimeLyt, 14);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainGMTTimeTxt, 15);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainGMTTimeVal, 16);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainLocalTimeLyt, 17);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainLocalTimeTxt, 18);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainLocalTimeVal, 19);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainVisibilityLyt, 20);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainVisibilityTxt, 21);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainCenterFocusImg, 22);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainPitchView, 23);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainRollView, 24);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainPitchViewArrow, 25);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainPitchViewTxt, 26);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainRollViewArrow, 27);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainRollViewTxt, 28);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainBottomPanel, 29);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainTempScaleImg, 30);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainAmpLyt, 31);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainAmpTxt, 32);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainAmpVal, 33);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainZoomTxt, 34);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainZoomVal, 35);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainRecordLyt, 36);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainRecordTimeImg, 37);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainDurationTxt, 38);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainHeadingSymbol, 39);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainHeadingTxt, 40);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainHeadingUnitTxt, 41);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainPhotoVideoBckImg, 42);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainGalleryBckImg, 43);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainGalleryImg, 44);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainFocusImg, 45);
        sViewsWithIds.put(com.evtania.thermalcam.R.id.mainViewAnim, 46);
    }

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns a 47-slot array filled from layout
        // tags, the include entry and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast to the types the superclass constructor takes in that exact order, so a
        // mismatch either fails with a ClassCastException at inflation or binds the wrong view.
        super(bindingComponent, root, (CaptureLayoutBinding) bindings[11], (ImageView) bindings[2],
                (ImageView) bindings[3], (TextView) bindings[33], (ImageView) bindings[6],
                (LinearLayout) bindings[12], (ImageView) bindings[8], (ImageView) bindings[7],
                (TextView) bindings[38], (ImageView) bindings[45], (TextViewWithFont) bindings[16],
                (ShapeableImageView) bindings[44], (ConstraintLayout) bindings[10], (TextView) bindings[40],
                (TextView) bindings[41], (TextViewWithFont) bindings[19], (RollPitchView) bindings[23],
                (TextViewWithFont) bindings[26], (ImageView) bindings[9], (RollPitchView) bindings[24],
                (TextViewWithFont) bindings[28], (ImageView) bindings[30], (View) bindings[46],
                (TextViewWithFont) bindings[1], (ImageView) bindings[4], (ImageView) bindings[5],
                (TextView) bindings[35]);
        if (this.landscapeLayout != null) {
            // Links the included binding to this one, so its own rebind requests are handled
            // through this binding.
            setContainedBinding(this.landscapeLayout);
        }
        // Clears the layout tags that mapBindings used to locate these views; they are not needed
        // once the slots are filled.
        this.ampInButton.setTag(null);
        this.ampOutButton.setTag(null);
        this.blackWhiteButton.setTag(null);
        this.photoButton.setTag(null);
        this.colorButton.setTag(null);
        this.mainGalleryLyt.setTag(null);
        this.mainRecordButton.setTag(null);
        this.mainRangePanelTxt.setTag(null);
        this.zoomInButton.setTag(null);
        this.zoomOutButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can find it
        // later.
        root.setTag(com.evtania.thermalcam.R.id.dataBinding, this);
        // The callbacks exist before the first rebind is requested, but no view has a listener
        // until executeBindings attaches them.
        this.mCallback6 = new ClickCallback(this, 6);
        this.mCallback1 = new ClickCallback(this, 1);
        this.mCallback7 = new ClickCallback(this, 7);
        this.mCallback4 = new ClickCallback(this, 4);
        this.mCallback8 = new ClickCallback(this, 8);
        this.mCallback3 = new ClickCallback(this, 3);
        this.mCallback9 = new ClickCallback(this, 9);
        this.mCallback5 = new ClickCallback(this, 5);
        this.mCallback2 = new ClickCallback(this, 2);
        // Replaces the -1 field initializer with bit 3 only; 8 matches both the 13 and 12 masks in
        // executeBindings, so the first pass still reads distance, passes the model down and
        // attaches listeners.
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        // Marks the child dirty too, so its first pass runs when executeBindingsOn is reached.
        this.landscapeLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Dispatches a tap by callback id, and the tap is dropped when there is no view model. Any
     * exception is recorded to Crashlytics and swallowed rather than thrown from the click. Every
     * case except the record button (8) also sends a local "showAd" broadcast.
     */
    @Override
    public final void onClick(int sourceId) {

        // Ids outside 1 to 9 match no case, and the tap does nothing.
        switch (sourceId) {
            case 1: {
                // The model is read at tap time rather than captured in the callback, so a model
                // set after binding is used without reattaching listeners.
                PrepareViewModel viewModel = this.viewModel;

                if ((viewModel != null)) {
                    Objects.requireNonNull(viewModel);
                    try {
                        // LiveData notifies observers on every setValue even when the value is
                        // already TRUE, so each tap is delivered; click dispatch runs on the main
                        // thread that setValue requires.
                        viewModel.ampInEvent.setValue(Boolean.TRUE);
                        // Sent only after setValue succeeds; if setValue throws, the catch runs
                        // and no broadcast goes out.
                        LocalBroadcastManager.getInstance(viewModel.context).sendBroadcast(new Intent("showAd"));
                        return;
                    } catch (Exception ex) {
                        Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(ex);
                        return;
                    }
                }
                return;
            }
            case 2: {
                PrepareViewModel viewModel = this.viewModel;

                if ((viewModel != null)) {
                    Objects.requireNonNull(viewModel);
                    try {
                        viewModel.ampOutEvent.setValue(Boolean.TRUE);
                        LocalBroadcastManager.getInstance(viewModel.context).sendBroadcast(new Intent("showAd"));
                        return;
                    } catch (Exception ex) {
                        Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(ex);
                        return;
                    }
                }
                return;
            }
            case 3: {
                PrepareViewModel viewModel = this.viewModel;

                if ((viewModel != null)) {
                    Objects.requireNonNull(viewModel);
                    try {
                        // Zoom, photo and gallery write to their Enabled fields rather than Event
                        // fields, but the write is the same: TRUE, then the broadcast.
                        viewModel.zoomInEnabled.setValue(Boolean.TRUE);
                        LocalBroadcastManager.getInstance(viewModel.context).sendBroadcast(new Intent("showAd"));
                        return;
                    } catch (Exception ex) {
                        Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(ex);
                        return;
                    }
                }
                return;
            }
            case 4: {
                PrepareViewModel viewModel = this.viewModel;

                if ((viewModel != null)) {
                    Objects.requireNonNull(viewModel);
                    try {
                        viewModel.zoomOutEnabled.setValue(Boolean.TRUE);
                        LocalBroadcastManager.getInstance(viewModel.context).sendBroadcast(new Intent("showAd"));
                        return;
                    } catch (Exception ex) {
                        Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(ex);
                        return;
                    }
                }
                return;
            }
            case 5: {
                PrepareViewModel viewModel = this.viewModel;

                if ((viewModel != null)) {
                    Objects.requireNonNull(viewModel);
                    try {
                        viewModel.blackWhiteEvent.setValue(Boolean.TRUE);
                        LocalBroadcastManager.getInstance(viewModel.context).sendBroadcast(new Intent("showAd"));
                        return;
                    } catch (Exception ex) {
                        Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(ex);
                        return;
                    }
                }
                return;
            }
            case 6: {
                PrepareViewModel viewModel = this.viewModel;

                if ((viewModel != null)) {
                    Objects.requireNonNull(viewModel);
                    try {
                        viewModel.colorEvent.setValue(Boolean.TRUE);
                        LocalBroadcastManager.getInstance(viewModel.context).sendBroadcast(new Intent("showAd"));
                        return;
                    } catch (Exception ex) {
                        Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(ex);
                        return;
                    }
                }
                return;
            }
            case 7: {
                PrepareViewModel viewModel = this.viewModel;

                if ((viewModel != null)) {
                    Objects.requireNonNull(viewModel);
                    try {
                        viewModel.photoEnabled.setValue(Boolean.TRUE);
                        LocalBroadcastManager.getInstance(viewModel.context).sendBroadcast(new Intent("showAd"));
                        return;
                    } catch (Exception ex) {
                        Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(ex);
                        return;
                    }
                }
                return;
            }
            case 8: {
                PrepareViewModel viewModel = this.viewModel;

                if ((viewModel != null)) {
                    Objects.requireNonNull(viewModel);
                    try {
                        // Unlike the other buttons, a record tap sends no "showAd" broadcast.
                        viewModel.recordEnabled.setValue(Boolean.TRUE);
                        return;
                    } catch (Exception ex) {
                        Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(ex);
                        return;
                    }
                }
                return;
            }
            case 9: {
                PrepareViewModel viewModel = this.viewModel;

                if ((viewModel != null)) {
                    Objects.requireNonNull(viewModel);
                    try {
                        viewModel.galleryEnabled.setValue(Boolean.TRUE);
                        LocalBroadcastManager.getInstance(viewModel.context).sendBroadcast(new Intent("showAd"));
                        return;
                    } catch (Exception ex) {
                        Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(ex);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step, so a bit set by another thread after this
        // point survives for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String viewModelDistance = null;
        // One read of the field keeps every block below on the same model even if setViewModel
        // runs meanwhile.
        PrepareViewModel viewModel = this.viewModel;

        // Mask 13 is bits 0, 2 and 3: a distance change, a new model or a full invalidation, but
        // not bit 1 alone. Example: setViewModel leaves 4, and 4 & 13 = 4, so distance is re-read
        // from the new model.
        if ((dirtyFlags & 13) != 0) {
            LiveData<String> viewModelDistanceLiveData = null;

            if (viewModel != null) {
                viewModelDistanceLiveData = viewModel.distance;
            }
            // Moves the observer in local field 0 to the current distance LiveData, or drops it
            // when there is no model; later value changes arrive as onFieldChange(0, ...).
            updateLiveDataRegistration(0, viewModelDistanceLiveData);

            if (viewModelDistanceLiveData != null) {
                // read viewModel.distance
                viewModelDistance = viewModelDistanceLiveData.getValue();
            }
        }
        // Mask 12 is bits 2 and 3, so a distance change alone (1 & 12 = 0) does not push the model
        // to the included layout again.
        if ((dirtyFlags & 12) != 0) {
            this.landscapeLayout.setViewModel(viewModel);
        }
        // Only a full invalidation reattaches listeners; setViewModel's bit gives 4 & 8 = 0, which
        // needs nothing more because onClick reads the model on each tap.
        if ((dirtyFlags & 8) != 0) {
            this.ampInButton.setOnClickListener(this.mCallback1);
            this.ampOutButton.setOnClickListener(this.mCallback2);
            this.blackWhiteButton.setOnClickListener(this.mCallback5);
            this.photoButton.setOnClickListener(this.mCallback7);
            this.colorButton.setOnClickListener(this.mCallback6);
            this.mainGalleryLyt.setOnClickListener(this.mCallback9);
            this.mainRecordButton.setOnClickListener(this.mCallback8);
            this.zoomInButton.setOnClickListener(this.mCallback3);
            this.zoomOutButton.setOnClickListener(this.mCallback4);
        }
        if ((dirtyFlags & 13) != 0) {
            // Uses the value read in the first block; with no model or no value in the LiveData,
            // null is passed to the adapter.
            TextViewBindingAdapter.setText(this.mainRangePanelTxt, viewModelDistance);
        }
        // Runs the child's pending bindings now, in this same pass, whatever bits were set here.
        executeBindingsOn(this.landscapeLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has any dirty bit or the included one has work; the child
            // check runs after this lock is released.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.landscapeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 3 alone is enough, since it matches every mask tested in executeBindings.
            this.mDirtyFlags = 8;
        }
        this.landscapeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the distance LiveData registered in executeBindings and 1 is the
        // capture layout; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDistance(object, fieldId);
            case 1:
                return onChangeCaptureLayout((CaptureLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDistance(Object object, int fieldId) {
        // Only whole-object changes count. Returning true has a rebind scheduled, and bit 0 then
        // refreshes the range text through mask 13.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCaptureLayout(CaptureLayoutBinding captureLayout, int fieldId) {
        // Sets bit 1, which none of the masks in executeBindings test; the pass it schedules still
        // ends by executing the child binding.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The child gets the same owner, since its LiveData bindings are observed only while it
        // has a lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        landscapeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(@Nullable PrepareViewModel viewModel) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        // Notifies any property callbacks registered on this binding for BR.viewModel before the
        // rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
