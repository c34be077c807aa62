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
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.r_2;

import com.evtania.thermalcam.PrepareActivity;

import java.util.Locale;

import app.model.WeatherInfo;

public final class PrepareViewModel extends AndroidViewModel {
    /**
     * Request code handed to requestPermissions; the permission result arrives tagged with 101.
     */
    private static final int REQUEST_PERMISSIONS = 101;

    public final r_2<String> distance = new r_2<>();
    public final r_2<Boolean> photoEnabled = new r_2<>();
    public final r_2<Boolean> recordEnabled = new r_2<>();
    public final r_2<Boolean> previewEnabled = new r_2<>();
    public final r_2<Boolean> zoomOutEnabled = new r_2<>();
    public final r_2<Boolean> zoomInEnabled = new r_2<>();
    public final r_2<Boolean> galleryEnabled = new r_2<>();
    public final r_2<Boolean> flashEnabled = new r_2<>();
    public final r_2<Boolean> settingsEnabled = new r_2<>();
    public final r_2<Boolean> autoFocusEnabled = new r_2<>();

    public final PrepareActivity activity;

    public PrepareViewModel(Application app, PrepareActivity _activity) {
        super(app);
        activity = _activity;

        try {
            // Placeholder text shown until showWeather receives a visibility value.
            distance.j("N/A");
        }
        catch (Exception e) {
            try {
                com.evtania.thermalcam.Application.crashlyticsHolder.getReporter().report(e);
            }
            catch (Exception e1) {
                com.evtania.thermalcam.Application.crashlyticsHolder.getReporter().report(e1);
            }
        }
    }

    public final void showWeather(WeatherInfo weatherInfo) {
        try {
            // E.g. 16093 × 0.000621371 ≈ 10.0, formatted without decimals as "10 mil"; a null
            // visibility keeps the previous text.
            Number temper = weatherInfo.visibility;

            // metres to miles
            if (temper != null)
                distance.j(String.format(Locale.US, "%.0f", temper.doubleValue() * 0.000621371) + " mil");
        }
        catch (Exception e) {
            com.evtania.thermalcam.Application.crashlyticsHolder.getReporter().report(e);
        }
    }

    /**
     * Returns true only when all three permissions are held; otherwise requests all three together
     * and returns false. An exception during the check is reported and also yields true.
     */
    public final boolean checkPermissions() {
        try {
            if ((ContextCompat.checkSelfPermission(activity, CAMERA) != PERMISSION_GRANTED)
                    || (ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED)
                    || (ContextCompat.checkSelfPermission(activity, RECORD_AUDIO) != PERMISSION_GRANTED)) {
                String[] permissions = new String[] {
                        CAMERA, RECORD_AUDIO, WRITE_EXTERNAL_STORAGE };

                ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSIONS);

                return false;
            }
        }
        catch (Exception e) {
            com.evtania.thermalcam.Application.crashlyticsHolder.getReporter().report(e);
        }

        return true;
    }

    /**
     * Disables the view for 200 ms so repeated taps are ignored; onFinish re-enables it.
     */
    public final void debounceClick(View view) {
        try {
            view.setEnabled(false);

            // Interval equals the length, so only onFinish does any work.
            new CountDownTimer(200, 200) { // 200 milliseconds wide
                public void onTick(long millisUntilFinished) { }
                public void onFinish() {
                    view.setEnabled(true);
                }
            }.start();
        }
        catch (Exception e) {
            com.evtania.thermalcam.Application.crashlyticsHolder.getReporter().report(e);
        }
    }
}
