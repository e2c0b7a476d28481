/*
 * Applies the same width-over-height ratio of 0.5625, so 720 wide gives 1280 tall.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier

object AspectRatio16x9Modifier : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier {
        return modifier.aspectRatio(0.5625f)
    }
}
