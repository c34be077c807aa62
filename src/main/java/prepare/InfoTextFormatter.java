package prepare;

import android.location.Location;

import androidx.lifecycle.Observer;

import com.evtania.thermalcam.PrepareActivity;

import java.util.Locale;

import app.model.WeatherInfo;
import model.EventMessage;

/**
 * Makes the camera screen's info texts from the activity's last position fix and the last weather
 * (code 3) published on its taskInfo.
 */
public final class InfoTextFormatter implements Observer<EventMessage> {
    public final PrepareActivity activity;
    public WeatherInfo weatherInfo;

    public InfoTextFormatter(PrepareActivity activity) {
        this.activity = activity;
        activity.getTaskInfo().observe(activity, this);
    }

    @Override
    public final void onChanged(EventMessage message) {
        if (message.code == 3 && message.data instanceof WeatherInfo) {
            weatherInfo = (WeatherInfo) message.data;
        }
    }

    /**
     * [position, weather]; "N/A" for what is not known yet.
     */
    public final String[] getInfoTexts() {
        Location location = activity.getLastLocation();
        String position = location == null ? "N/A"
                : String.format(Locale.US, "%.5f, %.5f", location.getLatitude(), location.getLongitude());
        WeatherInfo weather = weatherInfo;
        String weatherText = weather == null ? "N/A"
                : String.format(Locale.US, "%s %.1f\u00b0C", weather.description, weather.temperature);
        return new String[] {position, weatherText};
    }
}
