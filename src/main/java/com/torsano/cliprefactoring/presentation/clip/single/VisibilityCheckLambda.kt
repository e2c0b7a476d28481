/*
 * Launches a storage restore in viewModelScope only when the screen was visible and no ad is
 * showing. It then always rechecks disabled features without waiting for the restore.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class VisibilityCheckLambda(
    private val wasVisible: Boolean,
    private val isAdShowing: Boolean,
    private val viewModel: ClipViewModel
) {
    fun invoke() {
        if (wasVisible && !isAdShowing) {
            viewModel.viewModelScope.launch(block = { StorageRestorer(viewModel).restore() })
        }
        viewModel.checkDisabledFeatures()
    }
}
