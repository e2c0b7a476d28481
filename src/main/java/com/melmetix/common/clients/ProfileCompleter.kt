/*
 * Turns a profile-or-error callback into completing a CompletableDeferred with a profile.
 */
package com.melmetix.common.clients

import com.melmetix.engagementsdk.MelmeTixProfile
import kotlinx.coroutines.CompletableDeferred

internal class ProfileCompleter(private val deferred: CompletableDeferred<MelmeTixProfile>) :
    (MelmeTixProfile?, String?) -> Unit {
    override fun invoke(profile: MelmeTixProfile?, error: String?) {
        when {
            // An error takes priority even if a profile is also given, and when both are null the
            // deferred stays uncompleted.
            error != null -> deferred.complete(MelmeTixProfile.empty())
            profile != null -> deferred.complete(profile)
            else -> Unit
        }
    }
}
