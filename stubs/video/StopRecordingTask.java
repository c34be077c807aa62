// Stand-in for the GPUImage fork's stop-recording task (not served): on the GL thread it stops the movie writer.
package video;

public final class StopRecordingTask implements Runnable {
    public final MovieWriterFilter writer;

    public StopRecordingTask(MovieWriterFilter writer) {
        this.writer = writer;
    }

    @Override
    public void run() {
        writer.stopRecording();
    }
}
