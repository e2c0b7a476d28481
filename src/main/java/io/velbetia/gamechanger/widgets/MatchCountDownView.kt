/*
 * Counts down to a kickoff timestamp in days, hours, minutes and seconds, then hides itself.
 * setCountdownTimer runs a one-second CountDownTimer whose ticks fill the four fields and text
 * views; onFinish hides the container and calls the optional callback. Detaching cancels a running
 * timer and sets resumeOnAttach, so reattaching restarts it from the stored timestamp.
 */
package io.velbetia.gamechanger.widgets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import io.velbetia.gamechanger.databinding.LayoutCountdownBinding

import java.util.Locale

class MatchCountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout
     * at construction.
     */
    internal val binding: LayoutCountdownBinding =
        LayoutCountdownBinding.inflate(LayoutInflater.from(context), this, true)

    private var countDownTimer: CountDownTimer? = null
    private var callback: MatchCountDownCallback? = null
    private var kickoffTimestamp = 0L
    private var resumeOnAttach = false
    internal var daysUntil = 0L
    internal var hoursUntil = 0L
    internal var minutesUntil = 0L
    internal var secondsUntil = 0L

    fun setDarkText() {
        binding.setDarkText(true)
    }

    fun setLargeText() {
        binding.setLargeText(true)
    }

    /**
     * timestamp is epoch milliseconds, compared with System.currentTimeMillis; each call cancels
     * any earlier timer before starting a new one or hiding the view.
     */
    fun setCountdownTimer(timestamp: Long,
                          callback: MatchCountDownCallback? = null) {

        this.callback = callback
        kickoffTimestamp = timestamp
        resumeOnAttach = false

        val millisUntilKickoff = timestamp - System.currentTimeMillis()
        if (millisUntilKickoff > 0) {
            countDownTimer?.cancel()
            binding.countdownContainer.visibility = VISIBLE
            countDownTimer = object : CountDownTimer(millisUntilKickoff, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    // Calculate the time remaining until the match kicks off
                    var timeRemaining = millisUntilFinished

                    // Example: 90,061,000 ms left gives 1 day, 1 hour, 1 minute and 1 second, so
                    // each of the four views shows 01.
                    daysUntil = timeRemaining / (24 * 60 * 60 * 1000)
                    timeRemaining -= daysUntil * (24 * 60 * 60 * 1000)

                    hoursUntil = timeRemaining / (60 * 60 * 1000)
                    timeRemaining -= hoursUntil * (60 * 60 * 1000)

                    minutesUntil = timeRemaining / (60 * 1000)
                    timeRemaining -= minutesUntil * (60 * 1000)

                    // Leftover milliseconds below a whole second are dropped.
                    secondsUntil = timeRemaining / 1000

                    // Show the values in the timer views
                    binding.countdownTimerDays.text = String.format(Locale.UK, "%02d", daysUntil)
                    binding.countdownTimerHours.text = String.format(Locale.UK, "%02d", hoursUntil)
                    binding.countdownTimerMinutes.text = String.format(Locale.UK, "%02d", minutesUntil)
                    binding.countdownTimerSeconds.text = String.format(Locale.UK, "%02d", secondsUntil)
                }

                override fun onFinish() {
                    // If timer has ended, hide the layout and notify the callback
                    binding.countdownContainer.visibility = GONE
                    // Cleared so a later detach does not set resumeOnAttach for a finished
                    // countdown.
                    countDownTimer = null
                    callback?.onCountdownComplete()
                }

            }.start()
        } else {
            // Kickoff has already passed: the view is hidden with zeroed fields, and the callback
            // is not called.
            countDownTimer?.cancel()
            countDownTimer = null
            daysUntil = 0
            hoursUntil = 0
            minutesUntil = 0
            secondsUntil = 0

            binding.countdownContainer.visibility = GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            // The remaining time is recomputed from the clock, so time spent detached is counted;
            // if kickoff passed meanwhile, the else branch hides the view without calling back.
            setCountdownTimer(kickoffTimestamp, callback)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only a running timer marks the view for resuming.
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
            resumeOnAttach = true
        }
    }

    interface MatchCountDownCallback {
        fun onCountdownComplete()
    }

    companion object {
        private const val TAG = "MatchCountDownWidget"
    }
}
