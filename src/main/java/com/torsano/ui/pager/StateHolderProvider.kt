/*
 * Hands out the data source's settings repository each time the function is called.
 */
package com.torsano.ui.pager

import com.torsano.data.settings.SettingsRepository

class StateHolderProvider(private val component: StoryPagerViewModel) :  () -> SettingsRepository {
    override fun invoke(): SettingsRepository {
        return component.dataSource.settingsRepository
    }
}
