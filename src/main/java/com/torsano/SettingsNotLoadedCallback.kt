/*
 * Error callback that passes the caller's onFailed handler and the error together to
 * Storyteller.settingsNotLoaded.
 */
package com.torsano

import com.torsano.domain.entities.StorytellerError

internal class SettingsNotLoadedCallback(private val onFailed: (StorytellerError) -> Unit) : (StorytellerError) -> Unit {
    override fun invoke(error: StorytellerError) = Storyteller.settingsNotLoaded(onFailed, error)
}
