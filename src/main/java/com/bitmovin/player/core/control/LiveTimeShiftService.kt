/*
 * Turns a requested live time-shift offset into a playback-time target and records it in the store
 * as a TimeShifting playback-state event, rather than seeking directly. shiftTimeBy reads the
 * active source's window from the store. computeShiftTarget then measures the offset from the
 * current live edge, using TimeService and the active source type. The dispatched action carries
 * both the current playhead and that target.
 */
package com.bitmovin.player.core.control

import com.bitmovin.player.core.playback.EmitScope
import com.bitmovin.player.core.playback.PlaybackStateEvent
import com.bitmovin.player.core.state.PlaybackAction
import com.bitmovin.player.core.state.SourceState
import com.bitmovin.player.core.state.Store
import com.bitmovin.player.core.time.LiveWindowInformation
import com.bitmovin.player.core.time.TimeService
import com.bitmovin.player.core.time.getLiveEdgeTime
import com.bitmovin.player.core.time.getTimeShift
import com.bitmovin.player.core.time.toPlaybackTime
import com.bitmovin.player.core.util.sec
import com.bitmovin.player.core.util.toTimestamp
import javax.inject.Inject

internal class LiveTimeShiftService @Inject constructor(
    private val store: Store,
    private val sourceProvider: SourceProvider,
    private val timeService: TimeService,
) : TimeShiftService {
    override fun shiftTimeBy(offset: Double, emitEvent: Boolean) {
        val sourceId: String = store.playbackState.activeSourceId.value as String

        // Only live windows can be time-shifted; for any other window, or none, the call returns
        // without dispatching anything.
        val liveWindowInformation = (
            store.getState(
                SourceState::class,
                sourceId,
            )
            ).windowInformation.value as? LiveWindowInformation ?: return

        val timeShiftTarget = computeShiftTarget(liveWindowInformation, offset)

        val previousPeriod = store.playbackState.playheadTime.value
        val targetPeriod = PlaybackStateEvent.TimeShifting(
            previous = previousPeriod.toDouble(),
            target = timeShiftTarget,
            scope = if (emitEvent) EmitScope.Public else EmitScope.Internal,
        )
        val seekTargetEvent = PlaybackAction.SetPlaybackStateEvent(targetPeriod)
        store.dispatch(seekTargetEvent)
    }

    private fun computeShiftTarget(liveWindowInformation: LiveWindowInformation, timeShiftOffset: Double): Double {
        val currentTime = timeService.currentTime

        // A positive offset has the current time shift subtracted first, so an offset of 5 with a
        // current shift of 2 seconds becomes 3; zero or negative offsets pass through unchanged.
        // Either way the result is never below timeService.maxTimeShift.
        val coercedTimeShiftOffset = if (timeShiftOffset > 0.0) {
            val timeShiftInPeriod =
                getTimeShift(
                    liveWindowInformation,
                    currentTime.toTimestamp(),
                )

            timeShiftOffset - timeShiftInPeriod.sec
        } else {
            timeShiftOffset
        }.coerceAtLeast(timeService.maxTimeShift)

        val globalTimeAtLiveEdge =
            getLiveEdgeTime(
                liveWindowInformation,
                currentTime.toTimestamp(),
            )

        val sourceType = sourceProvider.activeSource.config.type

        // The clamped offset is added to the live edge in seconds and converted back into the
        // playback timeline for this window and source type.
        return toPlaybackTime(
            liveWindowInformation,
            targetTimeline = globalTimeAtLiveEdge.sec + coercedTimeShiftOffset,
            sourceType,
        )
    }
}
