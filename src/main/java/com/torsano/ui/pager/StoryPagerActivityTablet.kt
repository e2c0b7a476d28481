package com.torsano.ui.pager

import android.content.res.Configuration

/**
 * Story pager for tablets that passes configuration changes on to its view model.
 */
internal open class StoryPagerActivityTablet : StoryPagerActivity() {

    /* Store the new configuration in the view model state */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        // Omitting the super call makes Android throw SuperNotCalledException.
        super.onConfigurationChanged(newConfig)

        // Overwrites any earlier pending action.
        viewModel.pendingActionState.value = ConfigurationContextWrapper(newConfig)
    }
}
