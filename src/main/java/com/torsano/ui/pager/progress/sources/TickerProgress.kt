package com.torsano.ui.pager.progress.sources

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import kotlin.math.roundToLong

/**
 * A progress value that advances by a fixed interval on every tick while it is running.
 */
internal class TickerProgress(coroutineScope: CoroutineScope) : TimedProgress() {
  val interval = 20L

  val ticker = ticker(interval, interval, coroutineScope.coroutineContext, TickerMode.FIXED_PERIOD)

  /**
   * Conflated, so several resume signals sent while paused wake the loop only once.
   */
  val resumeSignals = Channel<Boolean>(Channel.CONFLATED)

  val job = coroutineScope.launch {
    while (true) {
      // While paused, wait for a resume signal; otherwise advance on each tick.
      if (!running) {
        resumeSignals.receive()
      } else {
        ticker.receive()
        ensureActive()
        // Checked again because running may have been cleared while waiting for the tick.
        if (running) {
          elapsed += interval
          callback?.invoke()
        }
      }
    }
  }

  var running = false

  fun setRemaining(remaining: Long) {
    val currentProgress = progress
    // At progress 1 or more, dividing by 1 - progress would give infinity or a negative total, so
    // the values are left unchanged.
    if (currentProgress < 1f) {
      // This keeps the current fraction. For example, progress 0.25 with 3000 remaining gives a
      // total of 4000, elapsed 1000 and duration 4000.
      val totalTime = remaining.toFloat() / (1 - currentProgress)
      elapsed = (totalTime - remaining).roundToLong()
      duration = totalTime.roundToLong()
    }
  }
}
