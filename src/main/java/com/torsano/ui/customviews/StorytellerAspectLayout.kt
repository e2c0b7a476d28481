/*
 * A FrameLayout that sizes its content area to aspectRatio (width over height), either covering or
 * fitting inside the available space, then shifts children so that any overflow is centred.
 * onMeasure picks the content size, can run TextScaleAction over nested TextViews that have a
 * percent-size tag, measures the children exactly at that size and stores the offsets. onLayout
 * then subtracts those offsets from each child whose AspectLayoutParams lacks fixedLocation.
 */
package com.torsano.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.torsano.R

internal class StorytellerAspectLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * A non-positive ratio means none is set, and FrameLayout's own measurement is used unchanged.
     */
    var aspectRatio: Float = -1f
        set(value) {
            field = value
            requestLayout()
        }

    var scaleMode: Int = SCALE_MODE_DEFAULT
        set(value) {
            field = value
            requestLayout()
        }

    // auto increase/decrease text size
    var scaleNestedTextViews = true

    var shiftCondition = SHIFT_CONDITION_DEFAULT // center by default

    /**
     * Offsets from the last measure pass, applied in onLayout; a negative value moves children
     * right or down.
     */
    private var offsetX = 0
    private var offsetY = 0

    // to avoid re-layout when scaling TextView
    private var measuring: Boolean = false

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.StorytellerAspectLayout)
            aspectRatio =
                array.getFloat(R.styleable.StorytellerAspectLayout_ratio, -1f)
            scaleMode = array.getInt(
                R.styleable.StorytellerAspectLayout_scaleMode,
                SCALE_MODE_DEFAULT
            )
            // When attributes are given but shiftCondition is absent, this falls back to
            // SHIFT_CONDITION_NONE, not to the property's default.
            shiftCondition = array.getInt(
                R.styleable.StorytellerAspectLayout_shiftCondition,
                SHIFT_CONDITION_NONE
            )
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        children.forEach {
            // Hard cast: children must carry AspectLayoutParams, which the generateLayoutParams
            // overrides supply.
            if ((it.layoutParams as AspectLayoutParams).fixedLocation) return@forEach
            it.layout(
                it.left - offsetX, it.top - offsetY,
                it.right - offsetX, it.bottom - offsetY
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // largest size a MeasureSpec can hold
        val availWidth =
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY || MeasureSpec.getMode(
                    widthMeasureSpec
                )
                == MeasureSpec.AT_MOST
            ) {
                MeasureSpec.getSize(widthMeasureSpec)
            } else {
                0x3FFFFFFF
            }

        val availHeight =
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || MeasureSpec.getMode(
                    heightMeasureSpec
                )
                == MeasureSpec.AT_MOST
            ) {
                MeasureSpec.getSize(heightMeasureSpec)
            } else {
                0x3FFFFFFF
            }

        val widthIsExact = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
        val heightIsExact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY

        // With no available size or no positive ratio, FrameLayout's measurement stands.
        if (availWidth == 0 || availHeight == 0 || aspectRatio <= 0f) return

        // Example: a 1000x1000 space with ratio 0.5 gives 1.0, so FIT picks FILL (1000x2000,
        // overflowing vertically) and AUTO picks BEST_FIT (500x1000, leaving side gaps).
        val baseRatio = availWidth.toFloat() / availHeight
        val mode = when (scaleMode) {
            SCALE_MODE_FIT -> if (baseRatio < aspectRatio) SCALE_MODE_BEST_FIT else SCALE_MODE_FILL
            SCALE_MODE_BEST_FIT, SCALE_MODE_FILL -> scaleMode
            SCALE_MODE_AUTO -> if (baseRatio < aspectRatio) SCALE_MODE_FILL else SCALE_MODE_BEST_FIT
            else -> throw IllegalStateException("Illegal value of scaleMode: $scaleMode")
        }

        val resultWidth: Int
        val resultHeight: Int
        when (mode) {
            SCALE_MODE_FILL -> {
                resultWidth = availWidth
                resultHeight = (availWidth / aspectRatio).toInt()
            }
            SCALE_MODE_BEST_FIT -> {
                resultHeight = availHeight
                resultWidth = (availHeight * aspectRatio).toInt()
            }
            else -> {
                throw IllegalStateException("This should never happen.")
            }
        }

        if (scaleNestedTextViews) {
            val textViews = mutableMapOf<View, Float>()
            collectTextViews(this, textViews)
            // The measuring flag blocks requestLayout while the action runs, so its work here does
            // not schedule another layout pass.
            with(TextScaleAction(textViews, resultHeight)) {
                measuring = true
                invoke()
                measuring = false
            }
        }
        measureChildren(
            MeasureSpec.makeMeasureSpec(resultWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(resultHeight, MeasureSpec.EXACTLY),
        )

        // Continuing the example, FILL gives vShift 1000 and offsetY 500, which lifts the children
        // by half the overflow. BEST_FIT gives hShift -500, which UNLESS_FIT_ROWS clamps to 0 and
        // ALWAYS keeps as -250, moving the children right to centre them.
        val vShift = resultHeight - availHeight
        val hShift = resultWidth - availWidth
        // An unrecognised shiftCondition leaves the offsets from the previous pass in place.
        val (hMargin, vMargin) = when (shiftCondition) {
            SHIFT_CONDITION_ALWAYS -> hShift / 2 to vShift / 2
            SHIFT_CONDITION_UNLESS_FIT_ROWS -> (hShift / 2).coerceAtLeast(0) to (vShift / 2).coerceAtLeast(
                0
            )
            SHIFT_CONDITION_NONE -> 0 to 0
            else -> offsetX to offsetY
        }
        offsetX = hMargin
        offsetY = vMargin
        // An EXACTLY dimension keeps the parent's size; otherwise the view shrinks to the content
        // but never grows past the available space.
        val width: Int =
            if (widthIsExact) availWidth else resultWidth.coerceAtMost(availWidth)
        val height: Int =
            if (heightIsExact) availHeight else resultHeight.coerceAtMost(availHeight)
        setMeasuredDimension(width, height)
    }

    override fun requestLayout() {
        if (measuring.not()) {
            super.requestLayout()
        }
    }

    override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams {
        return AspectLayoutParams()
    }

    override fun generateLayoutParams(attrs: AttributeSet?): FrameLayout.LayoutParams {
        return AspectLayoutParams(context, attrs)
    }

    companion object {
        const val SCALE_MODE_FILL = 0
        const val SCALE_MODE_BEST_FIT = 1
        const val SCALE_MODE_FIT = 2
        const val SCALE_MODE_AUTO = 3
        const val SCALE_MODE_DEFAULT = SCALE_MODE_FILL

        const val SHIFT_CONDITION_NONE = 0
        const val SHIFT_CONDITION_UNLESS_FIT_ROWS = 1
        const val SHIFT_CONDITION_ALWAYS = 2
        const val SHIFT_CONDITION_DEFAULT = SHIFT_CONDITION_UNLESS_FIT_ROWS

        /**
         * Walks the tree depth first, collecting each TextView whose percent-size tag is set. A
         * String tag is parsed with toFloat, which throws on non-numeric text, and is written back
         * as a Float so later passes skip parsing; tags of other types are ignored.
         */
        private fun collectTextViews(parent: ViewGroup, result: MutableMap<View, Float>) {
            parent.children.forEach {
                when (it) {
                    is TextView -> {
                        var size = it.getTag(R.id.storyteller_tag_font_percent_size).let { tag ->
                            when (tag) {
                                is String -> tag.toFloat().also { percent ->
                                    it.setTag(
                                        R.id.storyteller_tag_font_percent_size,
                                        percent
                                    )
                                }
                                is Float -> tag
                                else -> null
                            }
                        }
                        if (size != null) result[it] = size
                    }
                    is ViewGroup -> collectTextViews(it, result)
                }
            }
        }
    }
}
