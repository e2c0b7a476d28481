package io.velbetia.gamechanger.match_centre.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Snapshots the layout's current constraints. The first snapshot seeds both the start and end states;
 * once both are set, later snapshots are sent through the channel instead.
 */
internal class ScoreboardConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // Snapshot of the layout's current container object, taken fresh on every call.
        val raw = RawConstraintSet(scope.containerObject.clone())
        val startSnapshot = start.value
        val endSnapshot = end.value
        // Seed both states until they are set, then hand further snapshots to the channel.
        if (startSnapshot == null || endSnapshot == null) {
            start.value = raw
            // Both states start out holding the very same snapshot.
            end.value = start.value
        } else {
            // trySend never suspends; if the channel is full or closed, this snapshot is silently
            // dropped.
            channel.trySend(raw)
        }
    }
}
