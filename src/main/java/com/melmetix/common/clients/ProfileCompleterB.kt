/*
 * Turns a callback carrying a profile or an error message into completing a CompletableDeferred.
 */
package com.melmetix.common.clients

import com.melmetix.engagementsdk.MelmeTixProfile
import kotlinx.coroutines.CompletableDeferred

internal class ProfileCompleterB(private val deferred: CompletableDeferred<MelmeTixProfile>) :
    (MelmeTixProfile?, String?) -> Unit {
    override fun invoke(profile: MelmeTixProfile?, error: String?) {
        when {
            // Any error completes with an empty profile, ignoring a profile passed alongside it,
            // and two nulls leave the deferred pending.
            error != null -> deferred.complete(MelmeTixProfile.empty())
            profile != null -> deferred.complete(profile)
            else -> Unit
        }
    }
}
