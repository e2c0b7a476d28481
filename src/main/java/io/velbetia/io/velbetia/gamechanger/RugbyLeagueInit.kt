package io.velbetia.io.velbetia.gamechanger

import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.InitialisableSdk

/**
 * A single shared object serves as this InitialisableSdk.
 */
object RugbyLeagueInit : InitialisableSdk {
    override fun onInitSdkInAppOnCreate(application: GamechangerApplication) {
        // Nothing to set up at application start
    }
}
