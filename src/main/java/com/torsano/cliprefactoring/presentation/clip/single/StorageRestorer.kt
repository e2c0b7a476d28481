package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.data.storage.PreferenceServiceImpl

class StorageRestorer(
    private val viewModel: ClipViewModel
) {

    suspend fun restore() {
        // The cast needs the use case's storage to be a PreferenceServiceImpl.
        val isEnabled = (viewModel.subtitleGlobalEnabledUseCase.storage as PreferenceServiceImpl).isCaptionsEnabled()
        viewModel.setCaptionsEnabled(isEnabled)
    }
}
