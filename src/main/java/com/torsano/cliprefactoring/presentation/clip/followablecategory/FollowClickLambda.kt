/*
 * Handles a follow tap using the limits holder in the current UI state. When the status for the
 * category's type allows another follow, it launches the repository follow and may notify the
 * delegate with true. When it does not but a limit exists for that type, it raises the limit
 * dialog instead. onDone runs on every path.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import androidx.lifecycle.viewModelScope
import com.torsano.Storyteller
import com.torsano.data.settings.SettingsRepositoryImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class FollowClickLambda(
    private val viewModel: FollowableCategoryViewModel,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val handler = viewModel.uiState.value.followableCategoriesLimitsHolder
        val categoryStatus = handler.categoryStatus(viewModel.category.type)
        // A null status counts as not allowed and falls through to the limit check below.
        if (categoryStatus?.canFollowMoreCategories == true) {
            // launch does not wait, so the delegate call and onDone run without waiting for the
            // follow to finish; a null externalId skips the repository call but not the delegate.
            viewModel.viewModelScope.launch {
                viewModel.category.externalId?.let {
                    viewModel.followUseCase.clipRepository.followCategory(it, viewModel.category.type)
                }
            }
            // The host app is notified unless follows are handled by Storyteller itself
            if ((viewModel.followHandledUseCase.settingsRepository as SettingsRepositoryImpl).settings.source != "storyteller") {
                Storyteller.storytellerDelegate?.categoryFollowActionTaken(
                    viewModel.category,
                    true,
                )
            }
        } else if (handler.followableCategoryLimit(viewModel.category.type) != null) {
            viewModel.stateFlow.update { it.copy(limitDialogIsShowing = true) }
        }
        onDone()
    }
}
