package com.torsano.ui.util.followablelayout

// Applies a new width and snaps the offset to the matching closed or opened position.
internal class SettleOffsetAction(
    private val layoutState: FollowableLayoutController,
    private val targetOffset: Float,
) {
    suspend operator fun invoke() {
        layoutState.widthState.floatValue = targetOffset
        // Bounds are raised before snapTo, which clamps to them; otherwise snapping to a larger
        // width would stop at the old bound.
        layoutState.offsetAnimatable.updateBounds(upperBound = targetOffset)
        if (!layoutState.isSnapping.value) {
            // Snap to the full width without animation
            layoutState.offsetAnimatable.snapTo(targetOffset)
            layoutState.openState.value  = LayoutOpenState.Closed
        } else {
            layoutState.offsetAnimatable.snapTo(0f)
            layoutState.openState.value  = LayoutOpenState.Opened
        }
    }
}
