/*
 * Stores the arguments of one ClipListDirection.EmbeddedStateListenerEffects call and replays that
 * call with them whenever it is invoked with a Composer.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.torsano.cliprefactoring.presentation.clip.navigation.ClipBackNavigator
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState

class ClipListContentLambda2(
    val viewModel: ClipListState,
    val clipsState: StorytellerEmbeddedClipsState,
    val navigation: ClipBackNavigator,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        unused: Int,
    ) {
        // The Int argument is ignored; the changed flags come from the value captured at
        // construction, with its lowest bit set before updateChangedFlags is applied.
        ClipListDirection.EmbeddedStateListenerEffects(
            viewModel,
            clipsState,
            navigation,
            composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
