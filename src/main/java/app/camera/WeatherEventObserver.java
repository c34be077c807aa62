/*
 * Routes event messages to the view model: only code 3 carrying a WeatherInfo updates the distance
 * text through showWeather. Other codes and payloads are ignored, and exceptions inside are
 * recorded with Crashlytics.
 */
package app.camera;

import androidx.lifecycle.Observer;

import com.evtania.thermalcam.Application;

import model.EventMessage;
import app.model.WeatherInfo;

public final class WeatherEventObserver implements Observer {

    public final CameraFragment fragment;

    public WeatherEventObserver(CameraFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The cast sits outside the try, so a value that is not an EventMessage throws to the
        // caller.
        EventMessage msg = (EventMessage)value;

        try {
            switch (msg.code) {
                case 3:
                    Object data = msg.data;

                    if (data instanceof WeatherInfo)
                        fragment.viewModel.showWeather((WeatherInfo)data);

                    break;
                default:
                    break;
            }
        }
        catch (Exception e) {
            Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
        }
    }
}
