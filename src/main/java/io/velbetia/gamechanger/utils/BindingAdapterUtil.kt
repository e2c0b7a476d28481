/*
 * Data binding adapters that set a view's bottom constraint, vertical margins or vertical padding
 * from a bound value.
 */
package io.velbetia.gamechanger.utils

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.BindingAdapter

@BindingAdapter("app:dynamicBottomToBottomOf")
fun setDynamicBottomToBottomOf(view: View, targetId: Int) {
    // ConstraintSet addresses views by id, so a view outside a ConstraintLayout, or one without an
    // id, is left untouched.
    val parentLayout = view.parent as? ConstraintLayout ?: return
    val viewId = view.id
    if (viewId == View.NO_ID) return

    val set = ConstraintSet()
    set.clone(parentLayout)
    set.clear(viewId, ConstraintSet.BOTTOM)
    // A real id pins the bottom to that view's bottom, 0 pins it to the parent, and View.NO_ID
    // leaves it cleared.
    if (targetId != View.NO_ID && targetId != 0) {
        set.connect(viewId, ConstraintSet.BOTTOM, targetId, ConstraintSet.BOTTOM, 0)
    } else if (targetId == 0) {
        set.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
    }

    set.applyTo(parentLayout)
}

@BindingAdapter("dynamicMarginVertical")
fun setDynamicMarginVertical(view: View, margin: Float) {
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    // Fractional pixels are truncated, so 12.7 becomes 12.
    params.bottomMargin = margin.toInt()
    params.topMargin = margin.toInt()
    view.layoutParams = params
}

@BindingAdapter("dynamicPaddingVertical")
fun setDynamicPaddingVertical(view: View, padding: Float) {
    view.setPadding(view.paddingLeft, padding.toInt(), view.paddingRight, padding.toInt())
}
