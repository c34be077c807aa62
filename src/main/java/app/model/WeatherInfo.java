package app.model;

/**
 * The weather at a position, as the weather service answered it.
 */
public final class WeatherInfo {
    /**
     * Visibility in metres; null when the answer has none.
     */
    public final Integer visibility;
    public final String description;
    /**
     * Air temperature in degrees Celsius.
     */
    public final double temperature;

    public WeatherInfo(Integer visibility, String description, double temperature) {
        this.visibility = visibility;
        this.description = description;
        this.temperature = temperature;
    }
}
