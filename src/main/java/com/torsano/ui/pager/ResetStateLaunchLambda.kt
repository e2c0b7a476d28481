/*
 * Hides the dialog by clearing its visibility state. It then launches
 * DialogVisibleUpdateSuspendLambda in the story view model's scope, passing that view model and
 * the visibility value it reads back.
 */
package com.torsano.ui.pager

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ResetStateLaunchLambda(private val fragment: StoryPagerFragment, private val dialogVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
        val storyViewModel: STTrackingUiState = fragment.storyViewModel.value
        // This reads back the value written just above, so the launched lambda receives false.
        val completion = dialogVisible.value
        // viewModelScope is cancelled when this view model is cleared, not when the fragment goes
        // away.
        storyViewModel.viewModelScope.launch(block = DialogVisibleUpdateSuspendLambda(storyViewModel, completion))
    }
}
