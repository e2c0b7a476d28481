/*
 * Supplies a view outline as a rounded rectangle covering the view's full width and height. The
 * radius is fixed at construction, or read from the card corner-radius dimension on each call when
 * it is null.
 */
package com.torsano.ui.customviews

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.torsano.R

internal class CornerRadiusOutlineProvider(
    private val cornerRadius: Float?,
) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = cornerRadius ?: view.resources.getDimension(
            R.dimen.storyteller_storyFragment_cardView_cornerRadius)
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
