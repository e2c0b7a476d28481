package com.torsano.domain.ads.ports

/**
 * Holds the ad modules registered through Storyteller.modules, for the ad requests of the SDK.
 */
internal class AdModulesHolder {
    @Volatile
    var modules: List<StorytellerModule> = emptyList()
}
