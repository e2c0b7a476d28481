/*
 * A ConstraintLayout that, after its normal layout, moves one overlay child relative to one fixed
 * child by editing view bounds directly. Children are sorted by their
 * FitOrOverlayConstraintLayoutParams flags into fixed, overlay and flow groups. If the overlay,
 * with its margins and bottom padding, fits in the height left by the fixed child, it is pushed
 * down by half the spare space. Otherwise it is pinned above the fixed child's bottom, and flow
 * children follow it.
 */
package com.torsano.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import kotlin.math.min
import kotlin.math.roundToInt

internal class FitOrOverlayConstraint @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private var overlayChild: View? = null
    private var fixedChild: View? = null
    private val flowChildren: MutableList<View> = mutableListOf()

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        overlayChild = null
        fixedChild = null
        flowChildren.clear()
        // A child flagged both fixed and overlay counts as fixed; with several children of one
        // kind, the last one wins.
        children.forEach {
            when {
                (it.layoutParams as? FitOrOverlayConstraintLayoutParams)?.isFixed == true -> {
                    fixedChild = it
                }
                (it.layoutParams as? FitOrOverlayConstraintLayoutParams)?.isOverlay == true -> {
                    overlayChild = it
                }
                else -> {
                    flowChildren.add(it)
                }
            }
        }

        // Local copies let the null check smart-cast the mutable properties.
        val fixedChild = fixedChild
        val overlayChild = overlayChild
        if (fixedChild == null || overlayChild == null) return

        val alwaysOverlay =
            (overlayChild.layoutParams as? FitOrOverlayConstraintLayoutParams)?.alwaysOverlay ?: false

        val fixedViewHeight = fixedChild.let {
            val mp = it.layoutParams as? MarginLayoutParams
            it.height + mp!!.topMargin + mp.bottomMargin
        }
        val overlayViewHeight = overlayChild.let {
            val mp = it.layoutParams as? MarginLayoutParams
            it.height + mp!!.topMargin + mp.bottomMargin
        }

        val overlayViewBottom = (overlayChild.layoutParams as? FitOrOverlayConstraintLayoutParams)
            ?.flushBottomPadding?.roundToInt() ?: 0
        // Example: height 1000, fixed 600, overlay 200 and padding 40 give 160, so the overlay
        // moves down by 80.
        val freeHeight = height - fixedViewHeight - overlayViewHeight - overlayViewBottom

        if (freeHeight >= 0 && alwaysOverlay.not()) { // it fits - centering with paddings
            val centerIndent = freeHeight / 2
            overlayChild.top += centerIndent
            overlayChild.bottom += centerIndent
        } else {//if it doesn't fit by height - bottom padding
            // Example: height 800, fixed bottom 900, overlay bottom 500 and padding 40 give 260,
            // which puts the overlay's bottom at 760, 40 above the parent's edge.
            val bottomIndent = min(height, fixedChild.bottom) -
                    overlayChild.bottom -
                    ((overlayChild.layoutParams as? FitOrOverlayConstraintLayoutParams)?.flushBottomPadding?.roundToInt()
                        ?: 0)
            overlayChild.bottom += bottomIndent
            overlayChild.top += bottomIndent

            flowChildren.forEach {
                // Hard cast: every flow child must carry FitOrOverlayConstraintLayoutParams, as
                // inflated children do through generateLayoutParams.
                val lp = it.layoutParams as FitOrOverlayConstraintLayoutParams
                if (!lp.keepsPosition && !lp.movesTopOnly) {
                    it.bottom += bottomIndent
                    it.top += bottomIndent
                }

                // A top-only child keeps its bottom, so its height changes by bottomIndent.
                if (lp.movesTopOnly)
                    it.top += bottomIndent
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        // An UNSPECIFIED height, such as inside a vertical ScrollView, throws.
        if (!(modeHeight == MeasureSpec.AT_MOST || modeHeight == MeasureSpec.EXACTLY))
            throw IllegalArgumentException("Works only for constrained measurements")
        val contentHeight = MeasureSpec.getSize(heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return FitOrOverlayConstraintLayoutParams(context, attrs)
    }

    companion object

}
