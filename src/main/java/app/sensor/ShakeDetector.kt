/*
 * Detects shakes: each sensor reading is scaled to g, and when the total magnitude exceeds 2.3 the
 * registered listener is called. Events arriving before a listener is set are ignored.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class ShakeDetector : SensorEventListener {

    private var listener: OnShakeListener? = null

    interface OnShakeListener {
        fun onShake()
    }

    fun setListener(listener: OnShakeListener?) {
        this.listener = listener
    }

    override fun onSensorChanged(event: SensorEvent) {
        // With no listener there is nothing to notify, so the event is dropped.
        val listener = listener ?: return
        // Dividing by standard gravity gives about 1.0 at rest; for example, (0, 0, 9.81) yields
        // magnitude 1.
        val x = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
        val y = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
        val z = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()

        // Total acceleration in g above the shake threshold
        if (Math.sqrt(x * x + y * y + z * z) > 2.3) {
            // Called once per qualifying event, so a sustained shake produces several calls.
            listener.onShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    companion object
}
