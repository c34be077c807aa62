/*
 * Fuses accelerometer and magnetometer readings into azimuth, pitch and roll, smoothing each
 * sensor's values with an exponential low-pass filter before the rotation matrix is built. Azimuth
 * is pushed to the heading text on every sensor event. Pitch and roll are only stored;
 * updateRunnable copies them into text views and dials every 200 ms. Each reading goes to a main
 * and a mirror set of views with identical values. The caller registers this listener with
 * sensorManager, assigns the view fields and handler, and posts updateRunnable. The runnable
 * requires all eight roll and pitch views to be non-null, while each heading view pair is
 * optional.
 */
package app.camera2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.widget.TextView;

import com.evtania.thermalcam.widgets.RollPitchView;

import java.util.Locale;

public final class OrientationSensorListener implements SensorEventListener {
    public SensorManager sensorManager;

    public Sensor magnetometer;
    public Sensor accelerometer;
    /**
     * Filter state starts at zero, so values ramp up. With alpha 0.97 the first accelerometer
     * sample of 9.8 leaves 0.294.
     */
    public float[] accelerometerValues = new float[3];
    public float[] magnetometerValues = new float[3];
    /**
     * Degrees in the range [0, 360).
     */
    public float azimuth = 0.0f;
    public Handler handler;
    public RollPitchView rollView;
    public TextView rollText;
    public RollPitchView pitchView;
    public TextView pitchText;
    public RollPitchView mirrorRollView;
    public TextView mirrorRollText;
    public RollPitchView mirrorPitchView;
    public TextView mirrorPitchText;
    public float roll = 0.0f;
    public float pitch = 0.0f;
    public TextView headingDirectionText;
    public TextView headingText;
    public TextView mirrorHeadingDirectionText;
    public TextView mirrorHeadingText;

    /**
     * Only looks the sensors up; getDefaultSensor returns null when a device has no such sensor,
     * and registration happens elsewhere.
     */
    public OrientationSensorListener(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.magnetometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    /**
     * Azimuth is truncated to an int for both the number and the direction, e.g. 44.9 shows "44"
     * and " NE". Each pair is written only when both of its views are set.
     */
    public final void updateHeadingText() {
        if (!(this.headingText == null || this.headingDirectionText == null)) {
            String direction = Compass.FORMATTER.getDirection((int) this.azimuth);
            this.headingText.setText(String.format(Locale.US, "%d", (int) this.azimuth));
            this.headingDirectionText.setText(String.format(Locale.US, " %s", direction));
        }
        if (!(this.mirrorHeadingText == null || this.mirrorHeadingDirectionText == null)) {
            String direction = Compass.FORMATTER.getDirection((int) this.azimuth);
            this.mirrorHeadingText.setText(String.format(Locale.US, "%d", (int) this.azimuth));
            this.mirrorHeadingDirectionText.setText(String.format(Locale.US, " %s", direction));
        }
    }


    /**
     * Runs on the handler's thread and reposts itself after 200 ms, so it keeps running until
     * removed from the handler. It reads roll and pitch without taking the lock held by
     * onSensorChanged.
     */
    public final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // Text shows the negated angle, e.g. roll -12.34 reads "12.3".
            OrientationSensorListener.this.rollText.setText(String.format(Locale.US, "%.1f", OrientationSensorListener.this.roll * -1.0f));
            OrientationSensorListener.this.pitchText.setText(String.format(Locale.US, "%.1f", OrientationSensorListener.this.pitch * -1.0f));
            OrientationSensorListener.this.mirrorRollText.setText(String.format(Locale.US, "%.1f", OrientationSensorListener.this.roll * -1.0f));
            OrientationSensorListener.this.mirrorPitchText.setText(String.format(Locale.US, "%.1f", OrientationSensorListener.this.pitch * -1.0f));
            // Dials receive the angle offset by 180, e.g. roll -12.34 becomes 167.66.
            OrientationSensorListener.this.rollView.setDegrees(OrientationSensorListener.this.roll + 180.0f);
            OrientationSensorListener.this.pitchView.setDegrees(OrientationSensorListener.this.pitch + 180.0f);
            OrientationSensorListener.this.mirrorRollView.setDegrees(OrientationSensorListener.this.roll + 180.0f);
            OrientationSensorListener.this.mirrorPitchView.setDegrees(OrientationSensorListener.this.pitch + 180.0f);
            OrientationSensorListener.this.handler.postDelayed(this, 200);
        }
    };

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (this) {
            // Low-pass filter on the raw sensor readings
            final float alpha = 0.97f;
            // Each axis becomes 0.97 × previous + 0.03 × new sample.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                this.accelerometerValues[0] = (this.accelerometerValues[0] * alpha) + (event.values[0] * (1 - alpha));
                this.accelerometerValues[1] = (this.accelerometerValues[1] * alpha) + (event.values[1] * (1 - alpha));
                this.accelerometerValues[2] = (this.accelerometerValues[2] * alpha) + (event.values[2] * (1 - alpha));
            }
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                this.magnetometerValues[0] = (this.magnetometerValues[0] * alpha) + (event.values[0] * (1 - alpha));
                this.magnetometerValues[1] = (this.magnetometerValues[1] * alpha) + (event.values[1] * (1 - alpha));
                this.magnetometerValues[2] = (this.magnetometerValues[2] * alpha) + (event.values[2] * (1 - alpha));
            }
            float[] r = new float[9];
            // Returns false on failure, for instance while the filtered gravity vector is still
            // near zero. In that case azimuth, pitch and roll keep their last values. The
            // inclination matrix is discarded.
            if (SensorManager.getRotationMatrix(r, new float[9], this.accelerometerValues, this.magnetometerValues)) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(r, orientation);
                // orientation[0] is in radians from -π to π; adding 360 after conversion maps it
                // to [0, 360), e.g. -0.5 rad → -28.6 → 331.4.
                this.azimuth = (((float) Math.toDegrees(orientation[0])) + 360.0f) % 360.0f;
                // The heading text updates on every event; pitch and roll appear only on the next
                // updateRunnable run.
                updateHeadingText();
                // Pitch and roll are stored in degrees for the next updateRunnable pass.
                this.pitch = (float) Math.toDegrees(orientation[1]);
                this.roll = (float) Math.toDegrees(orientation[2]);
            }
        }
    }
}
