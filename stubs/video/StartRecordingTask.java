// Stand-in for the GPUImage fork's start-recording task (not served): on the GL thread it starts the movie writer.
package video;

public final class StartRecordingTask implements Runnable {
    public final MovieWriterFilter writer;
    public final String outputPath;
    public final int orientation;
    public final int width;
    public final int height;

    public StartRecordingTask(MovieWriterFilter writer, String outputPath, int orientation, int width, int height) {
        this.writer = writer;
        this.outputPath = outputPath;
        this.orientation = orientation;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        writer.startRecording(outputPath, orientation, width, height);
    }
}
