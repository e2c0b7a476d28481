package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.data.storage.StorageSettings

class StorageRestorer(
    private val viewModel: ClipViewModel
) {

    suspend fun restore() {
        // The cast needs the use case's storage to be a StorageSettings.
        val isEnabled = (viewModel.subtitleGlobalEnabledUseCase.storage as StorageSettings).isCaptionsEnabled()
        viewModel.setCaptionsEnabled(isEnabled)
    }
}
