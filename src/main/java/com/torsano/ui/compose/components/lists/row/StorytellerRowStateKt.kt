@file:JvmName("StorytellerRowStateKt")

package com.torsano.ui.compose.components.lists.row

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Create an instance of StorytellerRowState that can be passed into a StorytellerRowState to manage it's scroll state
 * @param[input]: Input that should recreate the state (e.g. when a category is changed)
 */
@Composable
fun rememberStorytellerRowState(input:Any? = null, state: LazyListState = rememberLazyListState()) : StorytellerRowState {
    // A new input value discards the saved state. The passed state is used only on fresh creation;
    // on restore, the Saver builds its own LazyListState.
    return rememberSaveable(input, saver = StorytellerRowState.Saver){
        StorytellerRowState(state)
    }
}
