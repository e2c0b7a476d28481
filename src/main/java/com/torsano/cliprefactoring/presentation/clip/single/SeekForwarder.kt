/*
 * Passes position, duration and direction to the wrapped seek callback unchanged and in the same
 * order.
 */
package com.torsano.cliprefactoring.presentation.clip.single

/** Forwards seeks to the parent callback. */
class SeekForwarder(
    private val onSeek: (Long, Long, String) -> Unit,
) : (Long, Long, String) -> Unit {
    override fun invoke(
        positionMs: Long,
        durationMs: Long,
        direction: String,
    ) = onSeek(positionMs, durationMs, direction)
}
