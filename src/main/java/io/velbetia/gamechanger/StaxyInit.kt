/*
 * Implements the SDK startup hook with an empty application onCreate callback.
 */
package io.velbetia.gamechanger

object StaxyInit : InitialisableSdk {

    override fun onInitSdkInAppOnCreate(application: GamechangerApplication) {
    }

}
