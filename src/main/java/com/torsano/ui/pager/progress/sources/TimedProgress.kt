package com.torsano.ui.pager.progress.sources

/**
 * Base class for a progress value that's tracking an elapsed amount of time so far, and an
 * absolute duration.
 */
internal abstract class TimedProgress {
  var callback: (() -> Unit)? = null

  var elapsed = 0L
  var duration = 0L

  /**
   * Stays 0 for a negative elapsed or a non-positive duration, and exceeds 1 once elapsed passes
   * duration.
   */
  val progress: Float
    get() = if (elapsed < 0L || duration <= 0L) 0f else elapsed.toFloat() / duration

  /**
   * Back to the start; the duration is kept.
   */
  fun reset() {
    elapsed = 0L
  }
}
