package app.tasks;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import app.camera.CameraFragment;
import app.camera.ElapsedTimerTask;
import app.camera.PrepareViewModel;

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

import o4.e2_2;

import video.MovieWriterFilter;
import video.StartRecordingTask;

/**
 * The owner is cast per entry point. execute() needs an EventStore, a(Bundle) needs a c7.b_2 and onChanged
 * needs a CameraFragment.
 */
public final class RecordResultHandler implements SynchronizationGuard.CriticalSection, e7.a_2, Observer {
    public final Object owner;

    public RecordResultHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public final Object execute() {
        return ((EventStore) owner).cleanUp();
    }

    @Override
    public final void a(Bundle bundle) {
        ((c7.b_2) owner).a.a(bundle);
    }

    @Override
    public final void onChanged(Object obj) {
        CameraFragment this$0 = (CameraFragment) owner;
        Boolean it = (Boolean) obj;
        int i = CameraFragment.ZERO;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "record");
        // The record button toggles. True either stops a running recording or starts one, and
        // false is ignored.
        if (it.booleanValue()) {
            PrepareViewModel prepareViewModel = this$0.viewModel;
            // These checks are outside any try and throw out of onChanged when unset.
            if (prepareViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            FragmentMainBinding fragmentMainBinding = this$0.binding;
            if (fragmentMainBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ImageView imageView = fragmentMainBinding.mainRecordButton;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.mainRecordBtn");
            prepareViewModel.debounceClick(imageView);
            PrepareViewModel prepareViewModel2 = this$0.viewModel;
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
            // A second record event while recording stops it, without the permission and camera
            // checks below.
            if (this$0.isRecording) {
                this$0.stopRecording();
                return;
            }
            try {
                PrepareViewModel prepareViewModel3 = this$0.viewModel;
                if (prepareViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                } else if (prepareViewModel3.checkPermissions() && !this$0.isRecording && this$0.getCamera() != null) {
                    FragmentMainBinding fragmentMainBinding2 = this$0.binding;
                    if (fragmentMainBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fragmentMainBinding2.mainRecordButton.setSelected(true);
                    File createRecordFile = this$0.createRecordFile();
                    // Stored even when null, so a failed create does not leave an earlier file
                    // path in recordFile.
                    this$0.recordFile = createRecordFile;
                    // Without a file, a long toast (duration 1) is shown and the method returns
                    // before isRecording is set, so the fragment stays not recording.
                    if (createRecordFile == null) {
                        AppCompatActivity activityContext = this$0.prepareActivity;
                        if (activityContext == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("contextPrepare");
                            throw null;
                        }
                        String string = activityContext.getResources().getString(R.string.unable_to_start);
                        Intrinsics.checkNotNullExpressionValue(string, "contextPrepare.resources…R.string.unable_to_start)");
                        PrepareActivity prepareActivity = this$0.prepareActivity;
                        if (prepareActivity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("contextPrepare");
                            throw null;
                        }
                        e2_2 utility = prepareActivity.navigator;
                        if (utility == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("commonUtility");
                            throw null;
                        }
                        try {
                            Toast.makeText((PrepareActivity) utility.t, string, 1).show();
                        } catch (Exception e4) {
                            Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e4);
                        }
                        return;
                    }
                    // Set before the start task is queued, so a record event arriving meanwhile
                    // goes to stopRecording.
                    this$0.isRecording = true;
                    MovieWriterFilter movieWriterFilter = this$0.movieWriter;
                    if (movieWriterFilter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMovieWriter");
                        throw null;
                    }
                    // Path, orientation and screen size are captured now. Later rotation does not
                    // change this recording.
                    movieWriterFilter.enqueue(new StartRecordingTask(movieWriterFilter, createRecordFile.getAbsolutePath(), this$0.orientationDegrees, this$0.screenWidth, this$0.screenHeight));
                    FragmentMainBinding fragmentMainBinding3 = this$0.binding;
                    if (fragmentMainBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Photo and the two filter buttons stay disabled while recording.
                    fragmentMainBinding3.photoButton.setEnabled(false);
                    FragmentMainBinding fragmentMainBinding4 = this$0.binding;
                    if (fragmentMainBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fragmentMainBinding4.blackWhiteButton.setEnabled(false);
                    FragmentMainBinding fragmentMainBinding5 = this$0.binding;
                    if (fragmentMainBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fragmentMainBinding5.colorButton.setEnabled(false);
                    try {
                        // Cancels any earlier elapsed task so only one ticks. The new one first
                        // runs after 1 s, then every 1 s.
                        TimerTask timerTask = this$0.elapsedTask;
                        if (timerTask != null) {
                            timerTask.cancel();
                        }
                        ElapsedTimerTask elapsedTimerTask = new ElapsedTimerTask(this$0);
                        this$0.elapsedTask = elapsedTimerTask;
                        Timer timer = this$0.clockTimer;
                        if (timer != null) {
                            timer.schedule(elapsedTimerTask, 1000L, 1000L);
                        } else {
                            // An unset timer is caught below and recorded. Recording continues
                            // without the elapsed task being scheduled.
                            Intrinsics.throwUninitializedPropertyAccessException("timer");
                            throw null;
                        }
                    } catch (Exception e2) {
                        Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e2);
                    }
                }
            } catch (Exception e3) {
                // Catches anything else thrown while starting, including unset fields, and records
                // it.
                Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e3);
            }
        }
    }
}
