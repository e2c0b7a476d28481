package io.velbetia.gamechanger.fan_engagement

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity

/**
 * Base for the score and line-up predictors: gives a short haptic pulse while values are picked
 * and a longer one when a prediction is saved. Pulses go to [vib]; while it is null none is given.
 */
open class PredictorActivity : BaseActivity() {

    protected var vib: Vibrator? = null

    /** The device's default vibrator. */
    protected val vibrator: Vibrator
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

    /** Vibrates [vib] for [milliseconds]. */
    protected fun performHaptic(milliseconds: Long) {
        val v = vib ?: return
        if (!v.hasVibrator()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            v.vibrate(milliseconds)
        }
    }

    companion object {
        /** One step of a number picker. */
        const val PERFORM_SCROLL_MS = 10L

        /** Submitting a prediction. */
        const val PERFORM_SAVE_MS = 50L
    }
}
