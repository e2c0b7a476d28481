/*
 * Gives each MelmeTixKotlin instance one lazily created rewards client. It is cached by the
 * instance's hashCode and built on first use from the configuration, current profile, both scopes
 * and the network client.
 */
package com.melmetix.engagementsdk

import com.melmetix.common.MelmeTixKotlin
import com.melmetix.common.profile
import com.melmetix.engagementsdk.gamification.IRewardsClient

private val sdkInstanceWithRewardsClient = mutableMapOf<Int, IRewardsClient>()

fun MelmeTixKotlin.rewards(): IRewardsClient {
    return sdkInstanceWithRewardsClient.getOrPut(this@rewards.hashCode()) {
        IRewardsClient.getInstance(
            sdkConfigurationOnce,
            profile().currentProfileOnce,
            uiScope,
            sdkScope,
            networkClient
        )
    }
}
