package model;

/**
 * A message queued by PrepareActivity.postTask and published on its taskInfo. code 1: the stored
 * photos changed (data null); 2: a position fix (data a LatLng), answered with 3: the weather
 * there (data an app.model.WeatherInfo).
 */
public final class EventMessage {
    public final int code;
    public final Object data;

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
