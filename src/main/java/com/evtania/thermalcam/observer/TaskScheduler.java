package com.evtania.thermalcam.observer;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.evtania.thermalcam.Application;
import com.evtania.thermalcam.PrepareActivity;
import com.evtania.thermalcam.R;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.model.WeatherInfo;
import model.EventMessage;

/**
 * Works off the messages that PrepareActivity.postTask queues, in order, on one worker thread
 * while the activity is started, and publishes them on the main thread through taskInfoChanged:
 * code 2 (a LatLng) as code 3 with the weather fetched for it, every other code as it is.
 */
public final class TaskScheduler implements LifecycleEventObserver {
    /**
     * Callers lock the list itself while adding.
     */
    public final List<EventMessage> taskQueue = new ArrayList<>();
    public final MutableLiveData<EventMessage> taskInfoChanged = new MutableLiveData<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The weather_url setting: a format taking latitude and longitude.
     */
    private final String weatherUrl;
    private ScheduledExecutorService worker;

    public TaskScheduler(PrepareActivity activity) {
        weatherUrl = activity.getString(R.string.weather_url);
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        try {
            if (event == Lifecycle.Event.ON_START) {
                worker = Executors.newSingleThreadScheduledExecutor();
                worker.scheduleWithFixedDelay(this::drainQueue, 0, 100, TimeUnit.MILLISECONDS);
            } else if (event == Lifecycle.Event.ON_STOP && worker != null) {
                worker.shutdownNow();
                worker = null;
            }
        } catch (Exception e) {
            Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
        }
    }

    /**
     * Takes the queued messages one by one, oldest first; a message that fails is recorded and
     * dropped.
     */
    private void drainQueue() {
        while (true) {
            EventMessage message;
            synchronized (taskQueue) {
                if (taskQueue.isEmpty()) {
                    return;
                }
                message = taskQueue.remove(0);
            }
            try {
                EventMessage result = message.code == 2
                        ? new EventMessage(3, fetchWeather((LatLng) message.data)) : message;
                // One post per message, so none is lost the way postValue would merge them.
                mainHandler.post(() -> taskInfoChanged.setValue(result));
            } catch (Exception e) {
                Application.crashlyticsHolder.getFirebaseCrashlytics().recordException(e);
            }
        }
    }

    /**
     * GETs the weather for the position from the weather_url service and reads its JSON answer:
     * visibility (metres), description and temperature (degrees Celsius).
     */
    private WeatherInfo fetchWeather(LatLng latLng) throws Exception {
        URL url = new URL(String.format(Locale.US, weatherUrl, latLng.latitude, latLng.longitude));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Weather service answered " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONObject json = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
            Integer visibility = json.has("visibility") ? json.getInt("visibility") : null;
            return new WeatherInfo(visibility, json.getString("description"), json.getDouble("temperature"));
        } finally {
            connection.disconnect();
        }
    }
}
