/*
 * Applies a width-to-height ratio of 9/16 (0.5625) to the given modifier, making a portrait box;
 * when width drives the size, 360 dp wide gives 640 dp tall.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier

object SixteenNineAspectRatio : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier = modifier.aspectRatio(9f / 16f)
}
