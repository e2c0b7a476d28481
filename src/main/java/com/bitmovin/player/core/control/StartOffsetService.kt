/*
 * Applies a source's configured start offset once, either by time-shifting a live stream or by
 * seeking a VOD source. Two coroutines on a main scope share the started flag. One reacts to
 * playback-status changes for live sources, and the other waits for the window information of each
 * newly active source. Once started is set, both skip further work. dispose cancels the scope,
 * stopping both collectors and any pending wait.
 */
package com.bitmovin.player.core.control

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceOptions
import com.bitmovin.player.api.source.TimelineReferencePoint
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.playback.PlaybackStateEvent
import com.bitmovin.player.core.state.SourceState
import com.bitmovin.player.core.state.Store
import com.bitmovin.player.core.state.collectActiveSourceId
import com.bitmovin.player.core.time.LiveEdgeProvider
import com.bitmovin.player.core.time.LiveWindowInformation
import com.bitmovin.player.core.time.SeekService
import com.bitmovin.player.core.time.VodWindowInformation
import com.bitmovin.player.core.time.WindowInformation
import com.bitmovin.player.core.util.sec
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class StartOffsetService @Inject constructor(
    private val store: Store,
    private val playerConfig: PlayerConfig,
    private val sourceProvider: SourceProvider,
    scopeProvider: ScopeProvider,
    private val timeShiftService: TimeShiftService,
    private val seekService: SeekService,
    private val liveEdgeProvider: LiveEdgeProvider,
) : Disposable {

    private var started = false
    private val scope = scopeProvider.createMainScope("LocalStartOffsetService")

    init {
        scope.launch {
            // Every playback-status emission rechecks the active source, so a live window that
            // appears later is still handled as long as nothing has started yet.
            store.playbackState.playbackStatus.flow
                .map { store.playbackState.activeSourceId.value }
                .filter { !started }
                .collect { sourceId ->
                    val liveWindowInformation = store.getState(SourceState::class, sourceId)
                        .windowInformation.value as? LiveWindowInformation ?: return@collect
                    applyWindowOffset(sourceId, liveWindowInformation)
                }
        }
        scope.launch {
            observePlaybackState()
        }
    }

    private suspend fun observePlaybackState() {
        var readyJob: Job? = null
        store.playbackState.collectActiveSourceId { sourceId ->
            readyJob?.cancel()
            readyJob = scope.launch {
                awaitWindowInformation(sourceId)
            }
        }
    }

    private suspend fun awaitWindowInformation(sourceId: String) {
        if (started) return

        (store.getState(SourceState::class, sourceId)).await {
            if (!started) {
                // started becomes true only if an offset was actually applied, so a source with no
                // configured offset leaves the other path free to act.
                started = applyOffsetForSource(sourceId, it)
            }
        }
    }

    private fun applyWindowOffset(sourceId: String, windowInformation: LiveWindowInformation) {
        // started is set before the buffering check, so this path runs at most once even when it
        // ends up doing nothing.
        started = true
        val isStillBuffering = store.playbackState.playbackStateEvent.value == PlaybackStateEvent.Buffering
        // The options offset is tried only while still buffering; if it finds nothing to apply,
        // the default position is used instead. For example, a default position 10 before the live
        // edge gives a shift of -10 after .sec, and one past the edge is capped at 0.
        if (isStillBuffering && !applyOffsetForSource(sourceId, windowInformation)) {
            val rawLiveOffset = windowInformation.defaultPosition - windowInformation.liveEdgePosition
            timeShiftService.shiftTimeBy(rawLiveOffset.sec.coerceAtMost(0.0), emitEvent = false)
        }
    }

    private fun applyOffsetForSource(sourceId: String, windowInformation: WindowInformation): Boolean {
        val source = sourceProvider.getSourceOrNull(sourceId) ?: return false

        return when (windowInformation) {
            is LiveWindowInformation -> applyOptionsOffset(source.config.options)
            is VodWindowInformation -> seekWithinWindow(source, windowInformation)
        }
    }

    private fun applyOptionsOffset(sourceConfigOptions: SourceOptions): Boolean {
        val startOffset = sourceConfigOptions.startOffset
        // For live sources the reference defaults to End, and an explicit startOffset takes
        // precedence over the low-latency target latency, which is applied as a negative offset
        // from the live edge.
        val startOffsetTimelineReference = sourceConfigOptions.startOffsetTimelineReference ?: TimelineReferencePoint.End
        val targetLatency = playerConfig.liveConfig.lowLatencyConfig?.targetLatency

        when {
            startOffset != null -> seekToOffset(startOffset, startOffsetTimelineReference)
            targetLatency != null -> seekToOffset(-targetLatency, TimelineReferencePoint.End)
            else -> return false
        }

        return true
    }

    private fun seekToOffset(offset: Double, timelineReferencePoint: TimelineReferencePoint) {
        val comparisonOffset = liveEdgeProvider.maxTimeShift
        val timeShiftOffset = when (timelineReferencePoint) {
            // With maxTimeShift -60, a Start offset of 10 gives -50, and an End offset of -70 is
            // clamped to -60; the clamp needs maxTimeShift to be at most 0.
            TimelineReferencePoint.Start -> comparisonOffset + offset
            TimelineReferencePoint.End -> offset
        }
        val coercedOffset = timeShiftOffset.coerceIn(comparisonOffset, 0.0)
        timeShiftService.shiftTimeBy(coercedOffset, emitEvent = false)
    }

    private fun seekWithinWindow(source: PlayerSource, windowInformation: VodWindowInformation): Boolean {
        val sourceOptions = source.config.options
        val startOffset = sourceOptions.startOffset ?: return false

        var sourceOffset = startOffset
        val sourceDuration = windowInformation.duration.sec
        // Unlike live, VOD offsets default to the Start reference. An End offset is added to the
        // duration, so -10 on a 100-second source seeks to 90, and the result is clamped to the
        // source's duration.
        val timelineReference = sourceOptions.startOffsetTimelineReference ?: TimelineReferencePoint.Start

        when (timelineReference) {
            TimelineReferencePoint.Start -> {
                // A start offset at or before the start of the source needs no seek.
                if (sourceOffset <= 0) return false
            }
            TimelineReferencePoint.End -> sourceOffset += sourceDuration
        }

        val coercedOffset = sourceOffset.coerceIn(0.0, sourceDuration)

        seekService.seek(source, coercedOffset, emitEvent = false)

        return true
    }

    override fun dispose() {
        scope.cancel()
    }
}
