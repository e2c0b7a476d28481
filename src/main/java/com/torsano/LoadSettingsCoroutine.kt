/*
 * Suspend action that fetches settings and passes onLoaded and onError straight to fetchSettings.
 * The cast requires settingsService to be a SettingsRepositoryImpl; any other type throws
 * ClassCastException.
 */
package com.torsano

import com.torsano.data.settings.SettingsRepositoryImpl
import com.torsano.domain.entities.StorytellerError
import kotlinx.coroutines.CoroutineScope

internal class LoadSettingsCoroutine(
    private val onLoaded: () -> Unit,
    private val onError: (StorytellerError) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val settingsService = Storyteller.settingsService as SettingsRepositoryImpl
        settingsService.fetchSettings(
            onLoaded,
            onError,
        )
    }
}
