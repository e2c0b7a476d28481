/*
 * Adds reaction features to a MelmeTixKotlin instance: one shared client per instance, plus new
 * sessions on demand. Both are built from the instance's configuration, current profile and
 * network client.
 */
package com.melmetix.engagementsdk

import com.melmetix.common.MelmeTixKotlin
import com.melmetix.common.profile
import com.melmetix.engagementsdk.publicapis.ErrorDelegate
import com.melmetix.engagementsdk.reaction.MelmeTixReactionClient
import com.melmetix.engagementsdk.reaction.MelmeTixReactionSession
import com.melmetix.engagementsdk.reaction.ReactionSession
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * One client per MelmeTixKotlin instance, keyed by its hashCode. Entries are never removed, so a
 * cached client lives as long as this map.
 */
private val sdkInstanceWithReactionClient = mutableMapOf<Int, MelmeTixReactionClient>()

fun MelmeTixKotlin.reaction(): MelmeTixReactionClient {
    // getOrPut runs the factory only when this hashCode has no entry, so later calls return the
    // first client built.
    return sdkInstanceWithReactionClient.getOrPut(this@reaction.hashCode()) {
        MelmeTixReactionClient.getInstance(
            sdkConfigurationOnce,
            profile().currentProfileOnce,
            sdkScope,
            uiScope,
            networkClient
        )
    }
}

/**
 * Unlike reaction(), every call builds a new session with its own dispatchers and returns it
 * without caching.
 */
fun MelmeTixKotlin.createReactionSession(
    reactionSpaceId: String?,
    targetGroupId: String?,
    errorDelegate: ErrorDelegate? = null,
    sessionDispatcher: CoroutineDispatcher = Dispatchers.Default,
    uiDispatcher: CoroutineDispatcher = Dispatchers.Main
): MelmeTixReactionSession {
    // The also block registers the session with the instance through addSession before it is
    // returned.
    return ReactionSession(
        sdkConfigurationOnce,
        profile().currentProfileOnce,
        errorDelegate,
        reactionSpaceId,
        targetGroupId,
        networkClient,
        sessionDispatcher,
        uiDispatcher
    ).also { reactionSession ->
        addSession(reactionSession)
    }
}
