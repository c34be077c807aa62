/*
 * Holds the camera screen's UI state as LiveData and runs helpers for the hosting PrepareActivity:
 * weather display, fragment swaps, permission checks and button debouncing. Fragment observers
 * watch the Boolean flags; GalleryObserver and ZoomInObserver act on true and set their flag back
 * to false. The distance text starts as N/A and changes only when a weather report carries a
 * visibility. Every helper catches its own exceptions and records them with Crashlytics instead of
 * throwing.
 */
package app.camera;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.app.Application;
import android.os.CountDownTimer;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.evtania.thermalcam.PrepareActivity;
import com.evtania.thermalcam.R;

import java.util.Locale;

import app.model.WeatherInfo;

public final class PrepareViewModel extends AndroidViewModel {
    /**
     * Request code sent with the permission request so the permission result callback can tell
     * this request apart.
     */
    public static final int REQUEST_PERMISSIONS = 101;

    public final MutableLiveData<String> distance = new MutableLiveData<>();
    public final MutableLiveData<Boolean> photoEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> recordEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> ampInEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> zoomOutEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> zoomInEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> galleryEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> ampOutEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> blackWhiteEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> colorEvent = new MutableLiveData<>();

    /**
     * Activity used for fragment transactions and for permission checks and requests.
     */
    public final PrepareActivity context;

    public PrepareViewModel(Application app, PrepareActivity _activity) {
        super(app);
        context = _activity;

        try {
            // setValue works only on the main thread, so the model must be built there; a failure
            // is recorded, and a failure while recording is recorded once more.
            distance.setValue("N/A");
        }
        catch (Exception e) {
            try {
                com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
            }
            catch (Exception e1) {
                com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e1);
            }
        }
    }

    public final void showWeather(WeatherInfo weatherInfo) {
        try {
            Number visibility = weatherInfo.visibility;

            // metres to miles
            if (visibility != null)
                distance.setValue(String.format(Locale.US, "%.0f", visibility.doubleValue() * 0.000621371) + " mil");
        }
        catch (Exception e) {
            com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
        }
    }

    /**
     * Puts the fragment into the activity layout's container under the tag; with addToBackStack,
     * back brings the replaced screen again.
     */
    public final void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
        try {
            FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentContainer, fragment, tag);
            if (addToBackStack) {
                transaction.addToBackStack(tag);
            }
            // commit schedules the swap for a later pass of the main thread; committing after the
            // activity saved its state throws, and that exception is recorded here.
            transaction.commit();
        }
        catch (Exception e) {
            com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
        }
    }

    /**
     * Returns true only when camera, storage-write and audio permissions are all granted; if any
     * one is missing it requests all three at once and returns false, and the answer comes later
     * through the activity's permission result callback.
     */
    public final boolean checkPermissions() {
        try {
            if ((ContextCompat.checkSelfPermission(context, CAMERA) != PERMISSION_GRANTED)
                    || (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED)
                    || (ContextCompat.checkSelfPermission(context, RECORD_AUDIO) != PERMISSION_GRANTED)) {
                String[] permissions = new String[] {
                        CAMERA, RECORD_AUDIO, WRITE_EXTERNAL_STORAGE };

                ActivityCompat.requestPermissions(context, permissions, REQUEST_PERMISSIONS);

                return false;
            }
        }
        catch (Exception e) {
            com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
        }

        return true;
    }

    public final void debounceClick(View view) {
        try {
            // The view ignores taps until the 200 ms timer below finishes and turns it back on, so
            // a rapid second tap is dropped.
            view.setEnabled(false);

            new CountDownTimer(200, 200) { // 200 milliseconds wide
                public void onTick(long millisUntilFinished) { }
                public void onFinish() {
                    view.setEnabled(true);
                }
            }.start();
        }
        catch (Exception e) {
            com.evtania.thermalcam.Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
        }
    }
}
