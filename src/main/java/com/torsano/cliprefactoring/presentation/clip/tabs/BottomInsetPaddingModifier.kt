/*
 * Turns a modifier into one padded only at the bottom, by the embedded clips state's current
 * bottom inset.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState

internal class BottomInsetPaddingModifier(
    private val state: StorytellerEmbeddedClipsState?,
) : Function1<Modifier, Modifier > {
    override fun invoke(base: Modifier): Modifier {
        return base.padding(
            start = 0.dp,
            top = 0.dp,
            end = 0.dp,
            bottom = state!!.bottomInsetState.intValue.dp
        )
    }
}
