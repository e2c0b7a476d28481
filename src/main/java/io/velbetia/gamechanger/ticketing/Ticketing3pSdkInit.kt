package io.velbetia.gamechanger.ticketing

import com.instacart.truetime.time.TrueTimeImpl

import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.InitialisableSdk

/**
 * Initialise third-party ticketing SDKs in Application onCreate.
 */
object Ticketing3pSdkInit: InitialisableSdk{
    /**
     * Null until onInitSdkInAppOnCreate runs; only this object can assign it.
     */
    var trueTime: TrueTimeImpl? = null
        private set

    override fun onInitSdkInAppOnCreate(application: GamechangerApplication) {
        // initialise the TrueTime clock and start syncing it
        trueTime = TrueTimeImpl()
        // sync runs right after the instance is created.
        trueTime!!.sync()
    }
}
