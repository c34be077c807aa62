package app.tasks;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * Callbacks for a transport context starting and finishing, with attempt count and outcome.
 */
public interface ProgressListener {

    public void onFinished(TransportContext task, int attempts, boolean success);

    public void onStarted(TransportContext task, int attempts);
}
