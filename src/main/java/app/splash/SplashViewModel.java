package app.splash;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.PrepareActivity;

public final class SplashViewModel extends androidx.lifecycle.AndroidViewModel {
    public final PrepareActivity context;

    public SplashViewModel(android.app.Application app, PrepareActivity context) {
        super(app);
        this.context = context;
        try {
            // Permissions are checked once, when the view model is built. The timer starts only if
            // every permission is already granted.
            checkPermissions();
        } catch (Exception e) {
            Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
        }
    }

    public final void checkPermissions() {
        try {
            // A non-zero result for any of the five permissions sends all five in one request,
            // with request code 101.
            if (ContextCompat.checkSelfPermission(this.context, "android.permission.CAMERA") != 0
                    || ContextCompat.checkSelfPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0
                    || ContextCompat.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO") != 0
                    || ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") != 0
                    || ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                ActivityCompat.requestPermissions(this.context, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION"}, 101);
                // No timer starts after a request, and nothing in this class starts one later.
                return;
            }
            try {
                new FirstPageTimer(this).start();
            } catch (Exception e) {
                Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
            }
        } catch (Exception e) {
            Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
        }
    }
}
