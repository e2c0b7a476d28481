/*
 * A function object that reports whether the current settings are enabled. It reads them from the
 * settings repository of the clips component's parent.
 */
package com.torsano.ui.pager

import com.torsano.data.settings.SettingsRepositoryImpl
import com.torsano.ui.di.ClipsComponent

internal class SettingsFlagLambda(private val fragment: StoryFragment) : () -> Boolean {
    override fun invoke(): Boolean = run {
        val scopeContainer = fragment.dataSourceLazy.value as ClipsComponent
        val settings = (scopeContainer.parent.settingsProvider.get()
            as SettingsRepositoryImpl).currentSettings()
        // Null settings give false.
        settings?.enabled == true
    }
}
