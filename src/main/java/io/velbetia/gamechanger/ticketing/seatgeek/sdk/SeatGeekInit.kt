/*
 * Registers as an InitialisableSdk whose application-start hook does nothing when called.
 */
package io.velbetia.gamechanger.ticketing.seatgeek.sdk

import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.InitialisableSdk

object SeatGeekInit : InitialisableSdk {
    override fun onInitSdkInAppOnCreate(application: GamechangerApplication) {}
}
