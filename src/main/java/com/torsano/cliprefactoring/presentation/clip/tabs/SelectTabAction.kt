/*
 * Turns a tab index into a ClipKey.Type and stores it as currentTabType in the view model's state.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import kotlinx.coroutines.flow.update

internal class SelectTabAction(private val viewModel: ClipTabsViewModel) : (Int) -> Unit {

    override fun invoke(index: Int) {
        // Index 0 maps to ForYou and 1 to Following, and any other index, negative ones included,
        // maps to Default.
        val selectedType = when (index) {
            0 -> ClipKey.Type.ForYou
            1 -> ClipKey.Type.Following
            else -> ClipKey.Type.Default
        }
        viewModel.mutableState.update { it.copy(currentTabType = selectedType) }
    }
}
