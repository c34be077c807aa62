/*
 * Decides at construction whether the splash can move on. If any of five runtime permissions is
 * missing, it asks the activity for all of them and stops there. If all are granted, it starts a
 * FirstPageTimer that, two seconds later, has the activity show the first page fragment. The held
 * PrepareActivity serves both as the permission context and as the target of that navigation.
 */
package app.splash;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.PrepareActivity;

import app.camera.PrepareViewModel;

public final class SplashViewModel extends androidx.lifecycle.AndroidViewModel {
    public final PrepareActivity context;

    public SplashViewModel(android.app.Application app, PrepareActivity context) {
        super(app);
        this.context = context;
        try {
            // Runs once per view model creation. A configuration change that keeps the stored
            // model therefore neither repeats the check nor restarts the timer.
            checkPermissions();
        } catch (Exception e) {
            Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
        }
    }

    public final void checkPermissions() {
        try {
            // Any of the five permissions not granted sends all five in one request,
            // with request code 101.
            if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this.context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // The result reaches the activity's permission callback under
                // PrepareViewModel.REQUEST_PERMISSIONS.
                ActivityCompat.requestPermissions(this.context, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, PrepareViewModel.REQUEST_PERMISSIONS);
                // Returning here means the timer is not started on this path.
                return;
            }
            try {
                // The timer keeps this view model and reads its context in onFinish to navigate.
                new FirstPageTimer(this).start();
            } catch (Exception e) {
                Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
            }
        } catch (Exception e) {
            Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
        }
    }
}
