/*
 * Adapts three entry points onto one owner. execute() cleans up an EventStore, onEvent forwards a
 * bundle to the receiver held by a holder, and onChanged toggles video recording on a
 * CameraFragment. On a true emission, the toggle debounces the record button and resets
 * recordEnabled. It then either stops the current recording, or, when permissions pass and a
 * camera exists, creates an output file, marks the fragment as recording and queues a start task
 * on the movie writer. It also disables the photo and filter buttons and starts a once-a-second
 * elapsed timer. Caught exceptions are recorded to Crashlytics.
 */
package app.tasks;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import app.camera.CameraFragment;
import app.camera.ElapsedTimerTask;
import app.camera.PrepareViewModel;
import app.core.AnalyticsEventReceiver;
import app.core.AnalyticsEventReceiverHolder;

import com.evtania.thermalcam.Application;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.evtania.thermalcam.PrepareActivity;
import com.evtania.thermalcam.R;

import app.databinding.FragmentMainBinding;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

import prepare.CommonUtility;

import video.MovieWriterFilter;
import video.StartRecordingTask;

/**
 * The owner is cast per entry point. execute() needs an EventStore, onEvent(Bundle) needs an AnalyticsEventReceiverHolder and onChanged
 * needs a CameraFragment.
 */
public final class RecordResultHandler implements SynchronizationGuard.CriticalSection, AnalyticsEventReceiver, Observer {
    public final Object owner;

    public RecordResultHandler(Object owner) {
        this.owner = owner;
    }

    /**
     * Returns whatever cleanUp returns, which the guard passes back to its caller.
     */
    @Override
    public final Object execute() {
        return ((EventStore) owner).cleanUp();
    }

    /**
     * The bundle is forwarded unchanged, and the holder's receiver is read on every call, so
     * replacing it takes effect from the next event.
     */
    @Override
    public final void onEvent(Bundle bundle) {
        ((AnalyticsEventReceiverHolder) owner).receiver.onEvent(bundle);
    }

    @Override
    public final void onChanged(Object obj) {
        CameraFragment fragment = (CameraFragment) owner;
        Boolean record = (Boolean) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(record, "record");
        // A false emission does nothing.
        if (record.booleanValue()) {
            PrepareViewModel prepareViewModel = fragment.viewModel;
            if (prepareViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            FragmentMainBinding fragmentMainBinding = fragment.binding;
            if (fragmentMainBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ImageView imageView = fragmentMainBinding.mainRecordButton;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.mainRecordBtn");
            // Debounces the record button before the flag reset and the start or stop decision.
            prepareViewModel.debounceClick(imageView);
            PrepareViewModel prepareViewModel2 = fragment.viewModel;
            if (prepareViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            try {
                // A failed record reset is recorded and does not block the toggle.
                prepareViewModel2.recordEnabled.setValue(Boolean.FALSE);
            } catch (Exception e) {
                Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
            }
            // While recording, a true emission stops the recording and returns, so the start path
            // below is skipped.
            if (fragment.isRecording) {
                fragment.stopRecording();
                return;
            }
            try {
                PrepareViewModel prepareViewModel3 = fragment.viewModel;
                if (prepareViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                } else if (prepareViewModel3.checkPermissions() && !fragment.isRecording && fragment.getCamera() != null) {
                    FragmentMainBinding fragmentMainBinding2 = fragment.binding;
                    if (fragmentMainBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fragmentMainBinding2.mainRecordButton.setSelected(true);
                    File recordFile = fragment.createRecordFile();
                    // Stored on the fragment before the null check, so the field is set even when
                    // no file could be created.
                    fragment.recordFile = recordFile;
                    // Without a file, a long toast is shown and the method returns
                    // before isRecording is set, so the fragment stays not recording.
                    if (recordFile == null) {
                        AppCompatActivity activityContext = fragment.prepareActivity;
                        if (activityContext == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("contextPrepare");
                            throw null;
                        }
                        // The text comes from a string resource, and the toast is shown on the
                        // activity held by the common utility.
                        String message = activityContext.getResources().getString(R.string.unable_to_start);
                        Intrinsics.checkNotNullExpressionValue(message, "contextPrepare.resources…R.string.unable_to_start)");
                        PrepareActivity prepareActivity = fragment.prepareActivity;
                        if (prepareActivity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("contextPrepare");
                            throw null;
                        }
                        CommonUtility commonUtility = prepareActivity.commonUtility;
                        if (commonUtility == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("commonUtility");
                            throw null;
                        }
                        try {
                            Toast.makeText(commonUtility.activity, message, Toast.LENGTH_LONG).show();
                        } catch (Exception e4) {
                            Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e4);
                        }
                        return;
                    }
                    // Set before the start task is queued, so the next true emission takes the
                    // stop path at the isRecording check above.
                    fragment.isRecording = true;
                    MovieWriterFilter movieWriterFilter = fragment.movieWriter;
                    if (movieWriterFilter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMovieWriter");
                        throw null;
                    }
                    // The start task captures the absolute path, orientation and screen size as
                    // they are at this moment.
                    movieWriterFilter.enqueue(new StartRecordingTask(movieWriterFilter, recordFile.getAbsolutePath(), fragment.orientationDegrees, fragment.screenWidth, fragment.screenHeight));
                    FragmentMainBinding fragmentMainBinding3 = fragment.binding;
                    if (fragmentMainBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Photo and the two filter buttons stay disabled while recording.
                    fragmentMainBinding3.photoButton.setEnabled(false);
                    FragmentMainBinding fragmentMainBinding4 = fragment.binding;
                    if (fragmentMainBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fragmentMainBinding4.blackWhiteButton.setEnabled(false);
                    FragmentMainBinding fragmentMainBinding5 = fragment.binding;
                    if (fragmentMainBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fragmentMainBinding5.colorButton.setEnabled(false);
                    try {
                        // The previous elapsed task is cancelled so that only one ticks. The new
                        // one first runs after 1000 ms and then every 1000 ms.
                        TimerTask timerTask = fragment.elapsedTask;
                        if (timerTask != null) {
                            timerTask.cancel();
                        }
                        ElapsedTimerTask elapsedTimerTask = new ElapsedTimerTask(fragment);
                        fragment.elapsedTask = elapsedTimerTask;
                        Timer timer = fragment.clockTimer;
                        if (timer != null) {
                            timer.schedule(elapsedTimerTask, 1000L, 1000L);
                        } else {
                            // A missing timer is caught by the inner handler, so recording that
                            // has already started continues without elapsed updates.
                            Intrinsics.throwUninitializedPropertyAccessException("timer");
                            throw null;
                        }
                    } catch (Exception e2) {
                        Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e2);
                    }
                }
            } catch (Exception e3) {
                // Any other failure on the start path, such as an unset binding or writer, is
                // recorded here, and onChanged returns normally.
                Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e3);
            }
        }
    }
}
