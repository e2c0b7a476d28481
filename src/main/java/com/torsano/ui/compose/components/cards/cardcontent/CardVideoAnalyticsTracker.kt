package com.torsano.ui.compose.components.cards.cardcontent

import com.torsano.domain.entities.VideoStartReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Tracks video playback time for a single card.
 *
 * Once the start is confirmed, elapsed playback time accumulates while the
 * video is playing and a heartbeat scheduler fires onHeartbeat() at every
 * multiple of the configured interval. Each loop reports the completed
 * duration, resets the playback clock and reports VIDEO_STARTED(LOOP).
 */
internal class CardVideoAnalyticsTracker(
	private val scope: CoroutineScope,
	private val nowMillis: () -> Long = { System.currentTimeMillis() },
	private val heartbeatIntervalMillis: Long = HEARTBEAT_INTERVAL_MILLIS,
	private val onStarted: (VideoStartReason) -> Unit,
	private val onHeartbeat: (Float) -> Unit,
	private val onCompleted: (Float) -> Unit
) {
	private var accumulatedMillis: Long = 0L
	private var playbackResumedAt: Long? = null
	private var playing: Boolean = false
	private var startConfirmed: Boolean = false
	private var heartbeatJob: Job? = null
	// Absolute playback position, in milliseconds, at which the next heartbeat
	// is due.
	private var nextHeartbeatMillis: Long = heartbeatIntervalMillis

	private val elapsedPlaybackMillis: Long
		get() = accumulatedMillis + if (playing) {
			playbackResumedAt?.let { nowMillis() - it } ?: 0L
		} else {
			0L
		}

	/**
	 * Starts or pauses the playback clock. Heartbeats are only scheduled while
	 * playing after the start has been confirmed.
	 */
	fun onIsPlayingChanged(isPlaying: Boolean) {
		// Repeated reports of the same state are ignored, so the resume time is not restarted.
		if (isPlaying == playing) return
		if (isPlaying) {
			playing = true
			// Before confirmation the clock stays stopped; with no resume time, elapsed adds
			// nothing.
			if (startConfirmed) {
				playbackResumedAt = nowMillis()
				scheduleHeartbeat()
			}
		} else {
			// Must run before playing is cleared: the getter adds the running span only while
			// playing, so this freezes the total including it.
			accumulatedMillis = elapsedPlaybackMillis
			playing = false
			playbackResumedAt = null
			heartbeatJob?.cancel()
			heartbeatJob = null
		}
	}

	/**
	 * Buffering pauses the playback clock even while the player still reports
	 * playing; otherwise the playing state is applied as usual.
	 */
	fun onBufferingStateChanged(isBuffering: Boolean, isPlaying: Boolean) {
		if (isBuffering) {
			onIsPlayingChanged(false)
			return
		}
		onIsPlayingChanged(isPlaying)
	}

	/**
	 * Reports a natural start once and, if the video is playing, starts the
	 * playback clock and the heartbeat scheduler.
	 */
	fun onNaturalStartConfirmed() {
		if (startConfirmed) return
		onStarted(VideoStartReason.NATURAL)
		startConfirmed = true
		if (playing) {
			playbackResumedAt = nowMillis()
			scheduleHeartbeat()
		}
	}

	/**
	 * Discards all playback state without reporting anything.
	 */
	fun onPlaybackError() {
		reset()
	}

	/**
	 * The card's video has looped back to the start. Reports any due heartbeats
	 * and the completed duration of the play that just ended, resets the
	 * playback clock and, if still playing after a confirmed start, reports a
	 * [VideoStartReason.LOOP] start and restarts the heartbeat scheduler.
	 */
	fun onRepeatBoundaryReached() {
		// Includes the running span. Due heartbeats are sent before completion, e.g. interval
		// 5,000, next due 10,000, tail 12,300: heartbeat 10,000, then completed 12,300.
		val tail = elapsedPlaybackMillis
		if (tail > 0L) {
			flushDueHeartbeats(tail)
			onCompleted(tail.toFloat())
		}
		accumulatedMillis = 0L
		playbackResumedAt = null
		// Heartbeats count again from the start of the new loop.
		nextHeartbeatMillis = heartbeatIntervalMillis

		if (playing && startConfirmed) {
			onStarted(VideoStartReason.LOOP)
			playbackResumedAt = nowMillis()
			scheduleHeartbeat()
		}
	}

	fun reset() {
		heartbeatJob?.cancel()
		heartbeatJob = null
		startConfirmed = false
		playing = false
		playbackResumedAt = null
		accumulatedMillis = 0L
		nextHeartbeatMillis = heartbeatIntervalMillis
	}

	private fun scheduleHeartbeat() {
		heartbeatJob?.cancel()
		heartbeatJob = scope.launch {
			while (isActive && playing) {
				// Zero or negative means a heartbeat is already due, so it is flushed without
				// waiting.
				val remaining = nextHeartbeatMillis - elapsedPlaybackMillis
				if (remaining > 0) {
					delay(remaining)
				}
				// Playback may have stopped during the delay.
				if (!playing) break
				flushDueHeartbeats(elapsedPlaybackMillis)
			}
		}
	}

	private fun flushDueHeartbeats(elapsedMillis: Long) {
		// Fires every missed multiple: elapsed 11,000 with next 5,000 sends 5,000 and 10,000,
		// leaving next at 15,000.
		while (elapsedMillis >= nextHeartbeatMillis) {
			// Reports the scheduled position, not the exact elapsed time.
			onHeartbeat(nextHeartbeatMillis.toFloat())
			nextHeartbeatMillis += heartbeatIntervalMillis
		}
	}

	private companion object {
		const val HEARTBEAT_INTERVAL_MILLIS = 5_000L
	}
}
