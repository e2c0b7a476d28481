package com.torsano.domain.ads.ports

import androidx.lifecycle.LifecycleOwner
import com.torsano.data.platform.LogcatLogger

/**
 * The SDK's ads port: it holds the ad context of the player screen that is showing (set when the
 * screen resumes, cleared when it goes away), for the ad requests made while it shows.
 */
internal class AdLoader(private val logger: LogcatLogger) : AdsPort {
    @Volatile
    private var adContext: AdContext? = null

    @Volatile
    private var owner: LifecycleOwner? = null

    override fun setAdContext(adContext: AdContext?, owner: LifecycleOwner?) {
        this.adContext = adContext
        this.owner = owner
        logger.info("Ad context ${if (adContext == null) "cleared" else "set by $owner"}", "AdLoader")
    }

    override fun loadAdContext(): AdContext? = adContext

    /**
     * Drops the ad context. With an [owner] given, only that screen's context is dropped, so a
     * screen going away does not clear the one that replaced it.
     */
    fun release(adContext: AdContext?, owner: LifecycleOwner?) {
        if (owner == null || owner === this.owner) {
            setAdContext(null, null)
        }
    }
}
