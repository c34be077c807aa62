/*
 * Each run adds one to the fragment's elapsed counter, then posts an ElapsedTimeUpdater so the
 * label is redrawn on the UI thread.
 */
package app.camera;

import java.util.TimerTask;

public final class ElapsedTimerTask extends TimerTask {
    public final CameraFragment fragment;

    public ElapsedTimerTask(CameraFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final void run() {
        fragment.elapsedTime += 1;
        fragment.prepareActivity.runOnUiThread(new ElapsedTimeUpdater(fragment));
    }
}
