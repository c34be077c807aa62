/*
 * Serves as both a guard critical section and a LiveData observer. execute() returns the client
 * metrics loaded from a ClientHealthMetricsStore target. In onChanged, mode 1 reacts to gallery
 * event messages by reloading the view model's items and refreshing the adapter. Any other mode
 * handles a delete request in the photo view: it debounces the delete button, resets the request
 * flag and shows a confirmation dialog whose Yes button runs a DeletePageClickListener. Exceptions
 * in these steps are recorded to Crashlytics.
 */
package app.tasks;

import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.evtania.thermalcam.Application;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.evtania.thermalcam.PrepareActivity;
import com.evtania.thermalcam.R;

import app.databinding.PhotoViewBaseBinding;

import gallery.GalleryFragment;
import gallery.GalleryViewModel;

import kotlin.jvm.internal.Intrinsics;

import model.EventMessage;

import app.viewmodel.photo.DeletePageClickListener;
import app.viewmodel.photo.PhotoViewFragment;
import app.viewmodel.photo.PhotoViewModel;

import enums.EnumUnboxing;

public final class PhotoResultHandler implements SynchronizationGuard.CriticalSection, Observer {
    /**
     * Only onChanged reads this; 1 selects the gallery branch, and every other value selects the
     * photo-view delete branch.
     */
    public final int mode;
    /**
     * Cast to a ClientHealthMetricsStore, GalleryFragment or PhotoViewFragment depending on the
     * entry point, so a mismatch throws ClassCastException.
     */
    public final Object target;

    public PhotoResultHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object execute() {
        // Only valid when target is a ClientHealthMetricsStore. The mode is not consulted here.
        return ((ClientHealthMetricsStore) target).loadClientMetrics();
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 1:
                GalleryFragment galleryFragment = (GalleryFragment) target;
                EventMessage message = (EventMessage) obj;
                Intrinsics.checkNotNullParameter(galleryFragment, "this$0");
                try {
                    // The message code's ordinal is mapped through the fragment's state index
                    // table, and only index 1 triggers a reload. A null message throws inside the
                    // try and is recorded.
                    switch (GalleryFragment.StateMap.stateIndices[EnumUnboxing.ordinal(message.code)]) {
                        case 1:
                            GalleryViewModel galleryViewModel = galleryFragment.viewModel;
                            if (galleryViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            galleryViewModel.loadItems();
                            RecyclerView.Adapter adapter = galleryFragment.adapter;
                            // With no adapter yet, the items are still reloaded, but nothing is
                            // redrawn.
                            if (adapter == null) {
                                return;
                            }
                            adapter.notifyDataSetChanged();
                            return;
                        default:
                            return;
                    }
                } catch (Exception e) {
                    Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
                    return;
                }
            default:
                PhotoViewFragment photoViewFragment = (PhotoViewFragment) target;
                Boolean delete = (Boolean) obj;
                Intrinsics.checkNotNullParameter(photoViewFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(delete, "delete");
                // Only a true emission acts; false falls through to the final return.
                if (delete.booleanValue()) {
                    PhotoViewModel photoViewModel = photoViewFragment.viewModel;
                    if (photoViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    PhotoViewBaseBinding photoViewBaseBinding = photoViewFragment.binding;
                    if (photoViewBaseBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageView imageView = photoViewBaseBinding.firstImage;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.photoViewDeleteBtn");
                    // Debounces the delete button before the request flag is reset and the dialog
                    // is shown.
                    photoViewModel.debounceClick(imageView);
                    PhotoViewModel photoViewModel2 = photoViewFragment.viewModel;
                    if (photoViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    try {
                        // Failures here are recorded, and the dialog is still shown.
                        photoViewModel2.deleteRequest.setValue(Boolean.FALSE);
                    } catch (Exception e2) {
                        Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e2);
                    }
                    try {
                        PrepareActivity prepareActivity = photoViewFragment.contextPrepare;
                        if (prepareActivity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("contextPrepare");
                            throw null;
                        }
                        // The dialog is themed by a style resource and built on the hosting
                        // activity. Cancel has no listener, so it only dismisses the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(prepareActivity, R.style.AlertDialogTheme);
                        builder.setTitle("Delete photo");
                        builder.setMessage("Are you sure you want to delete this photo?");
                        DeletePageClickListener deletePageClickListener = new DeletePageClickListener(photoViewFragment);
                        builder.setPositiveButton("Yes", deletePageClickListener);
                        builder.setNegativeButton("Cancel", null);
                        builder.create().show();
                        return;
                    } catch (Exception e3) {
                        Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e3);
                        return;
                    }
                }
                return;
        }
    }
}
