/*
 * Turns the device rotation-vector sensor into a smoothed compass heading in degrees, published
 * through a StateFlow. A listener registered by start converts each event into a 0–360 azimuth,
 * blends it with the last stored heading and time held in a ValueHolder, and publishes the result
 * rounded to one decimal; stop unregisters it. Because a single instance is shared as a singleton,
 * the smoothing state carries over across start and stop cycles.
 */
package app.sensor

import logcat.LogPriority as LogLevel
import logcat.LogcatLogger as Logger2
import app.widget.ValueHolder
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import classnames.simpleClassName
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class HeadingSensor @Inject constructor(
    @ApplicationContext context: Context
) {
    private val sensorManager: SensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    private val azimuthState = MutableStateFlow(0f)
    val azimuth: StateFlow<Float> = azimuthState.asStateFlow()

    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)

    private val headingSmoother = ValueHolder()

    private val recentHeadings = FloatArray(10) { 0f }

    /** Registers the rotation-vector listener; the heading flows into [azimuth] until [stop]. */
    fun start() {
        // Does nothing when the device has no rotation-vector sensor, leaving azimuth at its last
        // value, which starts at 0.
        sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)?.let {
            sensorManager.registerListener(listener, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    fun stop() {
        sensorManager.unregisterListener(listener)
    }

    private val listener = object : android.hardware.SensorEventListener {
        override fun onSensorChanged(event: android.hardware.SensorEvent?) {
            if (event?.sensor?.type == Sensor.TYPE_ROTATION_VECTOR) {
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
                SensorManager.getOrientation(rotationMatrix, orientation)

                // orientation[0] is the azimuth in radians, from -π to π. Adding 360 and taking
                // the remainder maps it to 0–360 (e.g. -90° becomes 270°), and it is then rounded
                // to a whole degree.
                var azimuthDegrees = orientation[0] * 180f / Math.PI
                var smoothedAzimuth = ((azimuthDegrees + 360) % 360).roundToInt().toFloat()

                val now = System.currentTimeMillis()
                val previousHeading = headingSmoother.floatValue

                // The first reading is stored as is, with its timestamp, and published unsmoothed.
                if (previousHeading == null) {
                    headingSmoother.floatValue = smoothedAzimuth
                    headingSmoother.longValue = now
                } else {
                    // Held to at least 1 ms so the speed calculation never divides by zero.
                    val deltaTime = (now - headingSmoother.longValue).coerceAtLeast(1L)
                    val deltaSeconds = deltaTime / 1000f

                    var deltaHeading = smoothedAzimuth - previousHeading
                    // Wraps the difference the shorter way round: going from 350° to 10°, the raw
                    // -340 becomes +20.
                    if (deltaHeading > 180f) deltaHeading -= 360f
                    if (deltaHeading < -180f) deltaHeading += 360f

                    val rotationSpeed = abs(deltaHeading / deltaSeconds)

                    // Ignore small jitter; follow fast turns more quickly than slow drift.
                    if (abs(deltaHeading) < 1.5f) {
                        // Small changes keep the old heading and do not refresh the stored time.
                        // The next delta is therefore measured over a longer span and reads as a
                        // slower turn.
                        smoothedAzimuth = previousHeading
                    } else {
                        // Speed is in degrees per second. A 10° change in 200 ms is 50°/s, so from
                        // 100° the heading moves 30 percent of the way, to 103°. The same 10° over
                        // 2 s is 5°/s and moves it only to 100.5°.
                        val smoothingFactor = if (rotationSpeed > 10f) 0.3f else 0.05f
                        smoothedAzimuth = (previousHeading + deltaHeading * smoothingFactor + 360) % 360

                        headingSmoother.floatValue = smoothedAzimuth
                        headingSmoother.longValue = now
                    }
                }

                // Round to one decimal place.
                val factor = 10f.pow(1)
                // For example, 103.27 is published as 103.3.
                azimuthState.value = round(smoothedAzimuth * factor) / factor
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            // The message is built and sent only when a logcat logger is installed and at least
            // one logger accepts DEBUG for this class's tag.
            val level = LogLevel.DEBUG
            if (Logger2.isInstalled) {
                val tag = simpleClassName()
                val loggers = Logger2.loggers.filter { it.isLoggable(level, tag) }
                if (loggers.isNotEmpty()) {
                    val message = "Sensor: $sensor.  Accuracy: $accuracy"
                    for (logger in loggers) {
                        logger.log(level, tag, message)
                    }
                }
            }
        }
    }
}
