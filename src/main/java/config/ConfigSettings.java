package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtania.thermalcam.R;

/**
 * The camera filter choice, "black_and_white" or "color", kept in the app's preference file.
 */
public final class ConfigSettings {
    private static final String FILTER_KEY = "filter";

    private final SharedPreferences preferences;

    public ConfigSettings(Context context) {
        preferences = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    /**
     * The saved choice, or null when none was made yet.
     */
    public final String getFilter() {
        return preferences.getString(FILTER_KEY, null);
    }

    public final void setFilter(String filter) {
        preferences.edit().putString(FILTER_KEY, filter).apply();
    }
}
