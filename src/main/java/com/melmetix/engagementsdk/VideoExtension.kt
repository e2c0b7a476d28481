/*
 * Gives each MelmeTixKotlin instance one lazily created video client. It is cached by the
 * instance's hashCode and built on first use from the configuration, current profile, both scopes
 * and the network client.
 */
package com.melmetix.engagementsdk

import com.melmetix.common.MelmeTixKotlin
import com.melmetix.common.profile
import com.melmetix.engagementsdk.video.MelmeTixVideoClient

private val sdkInstanceWithVideoClient = mutableMapOf<Int, MelmeTixVideoClient>()

fun MelmeTixKotlin.video(): MelmeTixVideoClient {
    return sdkInstanceWithVideoClient.getOrPut(this@video.hashCode()) {
        MelmeTixVideoClient.getInstance(
            sdkConfigurationOnce,
            profile().currentProfileOnce,
            sdkScope,
            uiScope,
            networkClient
        )
    }
}
