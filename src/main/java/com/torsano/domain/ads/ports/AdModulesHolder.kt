package com.torsano.domain.ads.ports

/**
 * Holds the ad modules registered through Storyteller.modules, for the ad requests of the SDK.
 */
internal class AdModulesHolder : AdsGateway {
    @Volatile
    @JvmField
    var modules: List<StorytellerModule> = emptyList()

    override fun getModules(): List<StorytellerModule> = modules

    /** Ads are asked from the first module; its class name identifies it in the ad analytics. */
    override fun currentModuleId(): String? = modules.firstOrNull()?.javaClass?.name
}
