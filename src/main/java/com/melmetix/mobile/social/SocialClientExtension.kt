package com.melmetix.mobile.social

import com.melmetix.common.MelmeTixKotlin
import com.melmetix.common.profile

fun MelmeTixKotlin.socialGraphClient(): MelmeTixSocialGraphClient {
    // Clients are cached by hashCode, so SDK instances with equal hash codes share one social
    // graph client.
    val instanceKey = this.hashCode()
    return if (sdkInstanceWithSocialClient.containsKey(instanceKey)) {
        // Later calls get the client built on the first call for this key.
        sdkInstanceWithSocialClient[instanceKey]!!
    } else {
        MelmeTixSocialGraphClient.getInstance(
            configurationOnce = sdkConfigurationOnce,
            currentProfileOnce = this.profile().currentProfileOnce,
            uiScope = uiScope,
            networkApiClient = networkClient,
            sdkScope = sdkScope
        ).also {
            sdkInstanceWithSocialClient[instanceKey] = it
        }
    }
}

/**
 * Private to this file, and entries are only ever added, never removed.
 */
private val sdkInstanceWithSocialClient = mutableMapOf<Int, MelmeTixSocialGraphClient>()
