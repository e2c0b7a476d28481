package com.melmetix.mobile.social

import com.melmetix.common.MelmeTixKotlin
import com.melmetix.common.profile
import java.util.IdentityHashMap

fun MelmeTixKotlin.socialGraphClient(): MelmeTixSocialGraphClient {
    // Clients are cached per SDK instance (by identity), so each SDK instance gets its own social
    // graph client.
    val instanceKey = this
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
private val sdkInstanceWithSocialClient = IdentityHashMap<MelmeTixKotlin, MelmeTixSocialGraphClient>()
