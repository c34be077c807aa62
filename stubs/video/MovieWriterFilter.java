// Stand-in for the GPUImage fork's movie writer filter (not served): a GPUImageFilter that runs start and stop on the GL thread; encoding frames is renderer work and not rebuilt, so start creates the output file and stop closes it.
package video;

import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class MovieWriterFilter extends GPUImageFilter {
    /** The open output file while recording, null otherwise. */
    public FileOutputStream output;

    /** Runs the task on the GL thread before the next frame is drawn. */
    public void enqueue(Runnable task) {
        runOnDraw(task);
    }

    /** The orientation and frame size are the encoder's; only the file is made here. */
    public void startRecording(String outputPath, int orientation, int width, int height) {
        try {
            output = new FileOutputStream(outputPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopRecording() {
        if (output == null) {
            return;
        }
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        output = null;
    }
}
