package app.tasks;

public interface ProgressListener {

    public void onFinished(h3.p_2 task, int attempts, boolean success);

    /**
     * PendingReleaseTask calls this with attempts 1 for each pending item.
     */
    public void onStarted(h3.p_2 task, int attempts);
}
