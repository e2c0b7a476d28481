/*
 * Callback that hands onLoaded to Storyteller.settingsLoaded once settings have loaded.
 */
package com.torsano

internal class SettingsLoadedCallback(val onLoaded: () -> Unit) : () -> Unit {
    override fun invoke() {
        Storyteller.settingsLoaded(onLoaded)
    }
}
