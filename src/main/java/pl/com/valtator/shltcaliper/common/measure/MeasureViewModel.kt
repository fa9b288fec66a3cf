/*
 * Turns orientation sensor readings into a calibrated tilt angle and a distance, publishes them
 * through observable fields for data binding, and keeps the user's settings in SharedPreferences.
 * startMeasuring calls subscribeSensor, which opens two streams. The sensor stream writes the
 * rounded pitch into currentDegree. A 400 ms ticker reads it together with degreeCalibrated and
 * height, then sets angle, calculatedDistance and the two text fields on the main thread. A
 * one-shot 9 second timer restarts both streams if no reading has arrived. reset disposes all
 * three subscriptions and clears the readings; it should run before startMeasuring is called
 * again, since the stored disposables are replaced.
 */
package pl.com.valtator.shltcaliper.common.measure

import android.content.Context
import android.content.SharedPreferences
import android.hardware.Sensor
import android.hardware.SensorManager
import android.databinding.ObservableBoolean
import android.databinding.ObservableDouble
import android.databinding.ObservableField
import android.databinding.ObservableInt
import com.github.pwittchen.reactivesensors.library.ReactiveSensorFilter
import com.github.pwittchen.reactivesensors.library.ReactiveSensors
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import pl.com.valtator.shltcaliper.R
import timber.log.Timber

/**
 * Holds the sensor readings and the user settings of the measure screen.
 */
class MeasureViewModel(private val prefs: SharedPreferences) {

    private var sensorSubscription: Disposable? = null
    private var refreshSubscription: Disposable? = null
    private var timeoutSubscription: Disposable? = null

    val viewFinderType = ObservableField(finderTypeOf(prefs.getInt(viewFinderKey, FinderType.DEFAULT.finderId)))

    val angle = ObservableDouble()

    val degreeInfo = ObservableField("")

    val areaType = ObservableField(measureModeOf(prefs.getInt(areaTypeKey,
            MeasureMode.FLAT.ordinal)))

    val areaTypeId = ObservableInt(areaType.get().labelRes)

    // calculated distance to selected tree
    val calculatedDistance = AtomicReference<Double?>(0.0)

    // user height for the height calculations
    val height = ObservableInt(prefs.getInt(heightKey, 145))

    val distanceInfo = ObservableField("")

    // user step length
    val stepLength = ObservableInt(prefs.getInt(stepKey, 85))

    // calibration offset subtracted from the current degree
    val degreeCalibrated = AtomicReference(prefs.getString(calibrateKey, "0.0").toDouble())

    val currentDegree = ObservableDouble()

    /**
     * Set by the first sensor event, and checked by the restart timer.
     */
    val hasReading = ObservableBoolean()

    val sensorError = ObservableBoolean()

    private fun subscribeSensor(context: Context) {
        val tooFarText = context.getString(R.string.too_far)
        sensorSubscription = ReactiveSensors(context)
                .observeSensor(Sensor.TYPE_ORIENTATION, SensorManager.SENSOR_DELAY_UI)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .filter(ReactiveSensorFilter.filterSensorChanged())
                .map { reading ->
                    if (!hasReading.get()) {
                        hasReading.set(true)
                    }
                    // For TYPE_ORIENTATION, values[1] is the pitch, rounded here to one decimal,
                    // so 12.34 becomes 12.3.
                    val r = Math.round(reading.sensorEvent.values[1] * 10.0) / 10.0
                    currentDegree.set(r)
                }
                .subscribe(
                        { },
                        { throwable ->
                            sensorError.set(true)
                            Timber.e("Sensor error: " + throwable.message)
                        }
                )

        // The ticker runs on its own schedule and reads the latest stored degree, not each sensor
        // event.
        refreshSubscription = Flowable.interval(400, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.computation())
                .map {
                    val current = currentDegree.get()
                    val tolerance = 0.0
                    val calibrated = degreeCalibrated.get()

                    // The absolute difference treats tilts on either side of the calibrated zero
                    // alike: current −30.0 with calibration 5.0 gives 35.0.
                    val diff = (Math.abs(current - calibrated) - tolerance)
                    val roundedDiff = Math.round(diff * 10.0) / 10.0
                    angle.set(roundedDiff)
                    // calcTreeDistance returns -99.0 for 90 degrees or more; that marker becomes null
                    // here and the "too far" text below.
                    val distanceToTree = calcTreeDistance(roundedDiff, height.get())
                    calculatedDistance.set(if (distanceToTree == -99.0) null else distanceToTree)
                    val distanceInfo = if (distanceToTree == -99.0) {
                        tooFarText
                    } else {
                        formatLength(distanceToTree)
                    }
                    MeasureResult(degreeInfo = "$roundedDiff\u00b0", distanceInfo = distanceInfo)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            if (result != null) {
                                degreeInfo.set(result.degreeInfo)
                                distanceInfo.set(result.distanceInfo)
                            }
                        },
                        { Timber.e("sensor data refresh error") })
    }

    /**
     * calculatedDistance returns to 0.0 rather than null, and currentDegree and the saved settings
     * are kept.
     */
    fun reset() {
        sensorSubscription?.dispose()
        refreshSubscription?.dispose()
        timeoutSubscription?.dispose()
        hasReading.set(false)
        degreeInfo.set("")
        angle.set(0.0)
        calculatedDistance.set(0.0)
        distanceInfo.set("")
        sensorError.set(false)
    }

    fun startMeasuring(ctx: Context) {
        subscribeSensor(ctx)
        // restart the sensor when no reading came in time
        timeoutSubscription = Completable.timer(9, TimeUnit.SECONDS)
                .subscribe {
                    if (!hasReading.get()) {
                        // The old subscriptions are disposed before their references are replaced,
                        // so they do not keep running.
                        sensorSubscription?.dispose()
                        refreshSubscription?.dispose()
                        subscribeSensor(ctx)
                    }
                }
    }

    /**
     * The observables change at once, while apply writes the preferences asynchronously.
     */
    fun saveSettings(height: Int, steps: Int, finderType: Int) {
        this.height.set(height)
        this.stepLength.set(steps)
        this.viewFinderType.set(finderTypeOf(finderType))
        prefs.edit().putInt(heightKey, height).putInt(stepKey, steps).putInt(viewFinderKey, finderType).apply()
    }

    fun saveAreaType(mode: Int) {
        areaType.set(measureModeOf(mode))
        areaTypeId.set(areaType.get().labelRes)
        prefs.edit().putInt(areaTypeKey, mode).apply()
    }

    /**
     * The current raw degree becomes the new zero that later angles are measured from.
     */
    fun saveCalibration() {
        val degree = currentDegree.get()
        degreeCalibrated.set(degree)
        prefs.edit().putString(calibrateKey, degree.toString()).apply()
    }

    /**
     * Preference keys: renaming one makes its stored value unreachable, and the default is used
     * again.
     */
    companion object {
        val heightKey = "heightKey"
        val stepKey = "stepKey"
        val calibrateKey = "calibrateKey"
        val areaTypeKey = "areaTypeKey"
        val viewFinderKey = "viewFinderKey"
    }
}
