/*
 * Registers itself for accelerometer events between start and stop. On each event it takes the
 * acceleration's magnitude minus standard gravity and compares it with a fixed threshold, logging
 * through ApiClient when it is exceeded. The listener stays registered until stop is called, so
 * start and stop must pair up.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Watches the accelerometer while started; a hard shake is logged. */
public final class ShakeDetector implements SensorEventListener {
    /** Acceleration beyond gravity that counts as a shake, in m/s². */
    private static final float THRESHOLD = 12f;

    private final SensorManager sensorManager;

    public ShakeDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // At rest the magnitude is about 9.81, giving about 0. A reading of (0, 0, 22) gives 22 −
        // 9.81 ≈ 12.19, which is above 12 and logs.
        if (Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH > THRESHOLD)
            ApiClient.log("Shake", "shake detected");
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
