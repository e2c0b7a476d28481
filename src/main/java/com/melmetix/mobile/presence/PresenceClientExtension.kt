package com.melmetix.mobile.presence

import com.melmetix.common.MelmeTixKotlin
import com.melmetix.common.profile
import java.util.IdentityHashMap

fun MelmeTixKotlin.presenceClient(completion: (success: Boolean) -> Unit): MelmeTixPresenceClient {
    // Clients are cached per SDK instance (by identity), so each SDK instance gets its own
    // presence client.
    val instanceKey = this
    return if (sdkInstanceWithPresenceClient.containsKey(instanceKey)) {
        // A cached client is reported ready immediately. A client whose setup reported false, or
        // that was destroyed, is no longer cached, so a new one is built instead.
        completion(true)
        sdkInstanceWithPresenceClient[instanceKey]!!
    } else {
        MelmeTixPresenceClient.getInstance(
            sdkConfigurationOnce = sdkConfigurationOnce,
            currentProfileOnce = this.profile().currentProfileOnce,
            sdkScope = uiScope,
            completion = { success ->
                if (!success) sdkInstanceWithPresenceClient.remove(instanceKey)
                completion(success)
            },
        ).also {
            sdkInstanceWithPresenceClient[instanceKey] = it
        }
    }
}

/**
 * Entries are removed when their setup fails or when the client is destroyed.
 */
internal val sdkInstanceWithPresenceClient = IdentityHashMap<MelmeTixKotlin, MelmeTixPresenceClient>()
