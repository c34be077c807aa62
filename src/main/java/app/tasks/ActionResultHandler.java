/*
 * Adapts three callback contracts onto one object: a guard critical section that resets client
 * metrics, a cursor function that groups metadata rows by event id into a caller-supplied map, and
 * a LiveData observer. For mode 2 the observer rebuilds the photo store's item list from the app's
 * public Pictures folder. For any other mode it sends the user to the system settings screen for
 * this app. Each observer branch acts only on a true emission, sets a view-model flag back to
 * false, and records caught exceptions to Crashlytics instead of letting them propagate.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.lifecycle.Observer;

import app.camera2.PhotoStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.PrepareActivity;
import com.evtania.thermalcam.R;

import app.databinding.ButtonBinding;

import app.firstpage.FirstPageFragment;
import app.firstpage.FirstPageViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import model.GalleryItem;

import app.core.EventStoreInternals;

import app.viewmodel.panel.EnableDelayTimer;
import app.viewmodel.panel.PermissionsFragment;
import app.viewmodel.panel.PermissionsViewModel;

/**
 * The mode picks the observer. 2 handles initPhotos for a FirstPageFragment, and any other value
 * handles turnOn for a PermissionsFragment. execute() needs a RecordService target and apply(Object) needs a
 * Map target.
 */
public final class ActionResultHandler implements SynchronizationGuard.CriticalSection, EventStoreInternals.CursorFunction, Observer {
    /**
     * Chooses the onChanged branch only; execute() and apply() never read it.
     */
    public final int mode;
    /**
     * Held untyped and cast at each entry point, so a target of the wrong type fails with
     * ClassCastException on the first call that casts it.
     */
    public final Object target;

    public ActionResultHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Clears the service's client metrics through its metrics store and returns null, because this
     * critical section hands no result back through the guard.
     */
    @Override
    public final Object execute() {
        ((RecordService) target).metrics.resetClientMetrics();
        return null;
    }

    @Override
    public final Object apply(Object obj) {
        // The caller's map is filled in place; results are read from that map, since the return
        // value is always null.
        Map table = (Map) target;
        Cursor cursor = (Cursor) obj;
        // Columns are read by position: 0 is the event id, and 1 and 2 are the two strings of a
        // MetadataEntry. An empty cursor leaves the map unchanged.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            // eventId is boxed to Long, so the map must be keyed by Long. An Integer key would never
            // match and a new set would be added each time.
            Object entries = table.get(eventId);
            // The first row for an id creates its set and later rows add to it; for example, rows
            // (5,a,b), (5,c,d), (7,e,f) give 5 → {(a,b),(c,d)} and 7 → {(e,f)}.
            if (entries == null) {
                entries = new HashSet();
                table.put(eventId, entries);
            }
            ((Set) entries).add(new EventStoreInternals.MetadataEntry(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 2:
                FirstPageFragment firstPageFragment = (FirstPageFragment) target;
                Boolean initPhotos = (Boolean) obj;
                // The Kotlin checks throw at once on a null fragment or a null emitted Boolean,
                // before any state is touched.
                Intrinsics.checkNotNullParameter(firstPageFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(initPhotos, "initPhotos");
                // A false emission returns immediately, so the work below runs only on true.
                if (initPhotos.booleanValue()) {
                    FirstPageViewModel viewModel = firstPageFragment.viewModel;
                    // An unset lateinit view model throws UninitializedPropertyAccessException;
                    // the following throw null is never reached.
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    try {
                        // Wrapped on its own so that a failed flag reset is logged and the reload
                        // still goes ahead.
                        viewModel.firstPageReady.setValue(Boolean.FALSE);
                    } catch (Exception e) {
                        Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
                    }
                    PrepareActivity prepareActivity = firstPageFragment.context;
                    if (prepareActivity != null) {
                        PhotoStore photoStore = prepareActivity.getFileManager();
                        try {
                            // Cleared first so the list reflects only what is on disk now; if the
                            // folder is missing or unreadable, the list stays empty.
                            photoStore.items.clear();
                            // The folder is named by a string resource and sits under the shared
                            // public Pictures directory.
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), photoStore.activity.getString(R.string.folder_name));
                            if (!file.exists()) {
                                // A missing folder is created and the method returns with the
                                // empty list; the result of mkdirs is not checked.
                                file.mkdirs();
                                return;
                            }
                            File[] listFiles = file.listFiles();
                            // listFiles returns null on an I/O error or when the path is not a
                            // directory, and in that case the list is left empty.
                            if (listFiles == null) {
                                return;
                            }
                            // Files are ordered by comparing their pathnames as strings.
                            Arrays.sort(listFiles);
                            int length = listFiles.length;
                            int index = 0;
                            // Every entry, subdirectories included, becomes a GalleryItem holding
                            // only its absolute path.
                            while (index < length) {
                                File entry = listFiles[index];
                                index++;
                                GalleryItem galleryItem = new GalleryItem();
                                galleryItem.path = entry.getAbsolutePath();
                                photoStore.items.add(galleryItem);
                            }
                            ArrayList<GalleryItem> items = photoStore.items;
                            Intrinsics.checkNotNullParameter(items, "<this>");
                            // The entries were added in name order, and the names are the capture
                            // times in milliseconds, so reversing puts the newest first.
                            Collections.reverse(items);
                            return;
                        } catch (Exception e2) {
                            // Listing failures are logged through the separately held
                            // firebaseCrashlytics field rather than the holder; if that field is
                            // unset, an exception is thrown instead.
                            FirebaseCrashlytics crashlytics = Application.firebaseCrashlytics;
                            if (crashlytics == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("firebaseCrashlytics");
                                throw null;
                            }
                            crashlytics.recordException(e2);
                            return;
                        }
                    } else {
                        // A null activity is not caught here and escapes onChanged as
                        // UninitializedPropertyAccessException.
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                } else {
                    return;
                }
            default:
                PermissionsFragment permissionsFragment = (PermissionsFragment) target;
                Boolean turnOn = (Boolean) obj;
                Intrinsics.checkNotNullParameter(permissionsFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(turnOn, "turnOn");
                // Only a true emission acts; false returns at once.
                if (turnOn.booleanValue()) {
                    // The view model is checked before the binding, so an unset view model fails
                    // before the button is touched.
                    if (permissionsFragment.viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    ButtonBinding buttonBinding = permissionsFragment.binding;
                    if (buttonBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view = buttonBinding.button;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.permissionTurnOnBtn");
                    try {
                        // Disables the button, then hands it to an EnableDelayTimer and starts the
                        // timer; a failure in either step is logged and the settings screen still
                        // opens.
                        view.setEnabled(false);
                        new EnableDelayTimer(view).start();
                    } catch (Exception e3) {
                        Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e3);
                    }
                    PermissionsViewModel permissionsViewModel = permissionsFragment.viewModel;
                    if (permissionsViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    try {
                        // Failures are recorded without blocking the settings intent below.
                        permissionsViewModel.granted.setValue(Boolean.FALSE);
                    } catch (Exception e4) {
                        Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e4);
                    }
                    try {
                        Intent intent = new Intent();
                        // The app-details settings action, with data package:<this app's package
                        // name>, opens the system details screen for this app.
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Context context = permissionsFragment.context;
                        if (context != null) {
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                            permissionsFragment.startActivity(intent);
                            return;
                        }
                        // Unlike the mode 2 branch, this unset-context throw sits inside the try,
                        // so it is caught and recorded by the handler below.
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    } catch (Exception e5) {
                        Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e5);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
