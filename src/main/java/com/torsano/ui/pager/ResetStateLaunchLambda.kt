package com.torsano.ui.pager

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ResetStateLaunchLambda(private val viewModel: StoryPagerFragment, private val dialogVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
        val t: STTrackingUiState = viewModel.storyViewModel.value
        // Read after the reset above, so the launched update is passed false.
        val completion = dialogVisible.value
        // Launched, not awaited; this returns at once.
        t.viewModelScope.launch(block = DialogVisibleUpdateSuspendLambda(t, completion))
    }
}
