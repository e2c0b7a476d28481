package com.torsano.domain.ads.ports

/**
 * The modules kept by Storyteller.modules, and the warning to log when Google ad modules were
 * dropped (null when none was).
 */
internal data class GoogleAdModuleSelection(
    val modules: List<StorytellerModule>,
    val warning: String?,
)
