/*
 * A ConstraintLayout whose drawable state never includes state_focused, so focus-dependent
 * drawables show their unfocused look while the view itself still holds focus.
 */
package com.torsano.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

internal class NoFocusEffectConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace)
        // All other states, and the extra slots requested through extraSpace, are kept in their
        // order.
        if (isFocused) {
            val newDrawableState = mutableListOf<Int>()
            drawableState.forEach {
                if (it != android.R.attr.state_focused) newDrawableState.add(it)
            }
            return newDrawableState.toIntArray()
        } else {
            return drawableState
        }
    }
}
