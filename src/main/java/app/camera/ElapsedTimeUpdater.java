/*
 * Runnable run on the UI thread that writes the fragment's elapsed counter, treated as seconds,
 * into the timer label as hours, minutes and seconds.
 */
package app.camera;

import java.util.Locale;

public final class ElapsedTimeUpdater implements Runnable {
    public final CameraFragment fragment;

    public ElapsedTimeUpdater(CameraFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final void run() {
        // A count of 3725 gives 1 hour, (3725 − 3600) / 60 = 2 minutes and 3725 − 3720 = 5
        // seconds, shown as 01:02:05.
        long hours = fragment.elapsedTime / 3600;
        long minutes = (fragment.elapsedTime - (hours * 3600)) / 60;
        long seconds = fragment.elapsedTime - ((hours * 3600L) + (minutes * 60L));
        String minutes_str = (minutes < 10) ? String.format(Locale.US, "0%d", minutes) :
                String.valueOf(minutes);
        String seconds_str = (seconds < 10) ? String.format(Locale.US, "0%d", seconds) :
                String.valueOf(seconds);

        // Under one hour the hours field is the fixed text 00.
        if (hours == 0)
            fragment.binding.mainTimerTxt.setText(
                    String.format("00:%s:%s", minutes_str, seconds_str));
        else
            fragment.binding.mainTimerTxt.setText(
                    String.format(Locale.US, "%02d:%s:%s",
                            hours, minutes_str, seconds_str));
    }
}
