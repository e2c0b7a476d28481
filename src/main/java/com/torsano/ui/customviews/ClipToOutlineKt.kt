/*
 * Clips a view to a rounded rectangle the size of its bounds; a null radius falls back to the card
 * corner-radius dimension.
 */
package com.torsano.ui.customviews

import android.view.View
import androidx.appcompat.widget.AppCompatImageView

internal fun AppCompatImageView.roundClip() {
    outlineProvider = CornerRadiusOutlineProvider(cornerRadius = null)
    clipToOutline = true
}

internal fun View.roundClip(
    cornerRadius: Float?,
) {
    outlineProvider = CornerRadiusOutlineProvider(cornerRadius)
    clipToOutline = true
}
