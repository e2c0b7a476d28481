package com.torsano.cliprefactoring.presentation.clip.tabs

import android.app.Activity
import com.torsano.cliprefactoring.domain.providers.ClipActionsProvider
import com.torsano.domain.entities.Action

/** Runs a clip's action button through the tabs view model, in the screen's activity. */
internal class ClickActionHandler(
    private val viewModel: ClipActionsProvider,
    private val activity: Activity
) : (Action) -> Unit {
    override fun invoke(action: Action) {
        viewModel.handleAction(activity, action)
    }
}
