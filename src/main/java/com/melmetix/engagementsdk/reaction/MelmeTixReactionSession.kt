/*
 * Declares the per-session reaction API: adding, removing and listing user reactions on targets,
 * counting reactions for several targets, and fetching reaction packs. Request results come back
 * through result-or-error callbacks. Live changes are exposed both as flows and through delegates
 * registered under string keys.
 */
package com.melmetix.engagementsdk.reaction

import com.melmetix.engagementsdk.chat.chatreaction.ReactionPack
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.engagementsdk.reaction.models.ReactionSpace
import com.melmetix.engagementsdk.reaction.models.TargetUserReactionCount
import com.melmetix.engagementsdk.reaction.models.UserReaction
import kotlinx.coroutines.flow.Flow

interface MelmeTixReactionSession {
    /**
     * The first callback argument is Unit, so only the fact of the call and the error string carry
     * information; the property is nullable and may be left unset.
     */
    var callback: ((isDisconnected: Unit, error: String?) -> Unit)?
    val addUserReactionFlow: Flow<UserReaction>
    val removeUserReactionFlow: Flow<UserReaction>
    val reactionSpaceUpdateFlow: Flow<ReactionSpace>

    /**
     * customData defaults to null, so callers may omit it and still pass the callback as a
     * trailing lambda.
     */
    fun addUserReaction(
        targetId: String,
        reactionId: String,
        customData: String? = null,
        melmeTixCallback: (userReaction: UserReaction?, error: String?) -> Unit
    )

    /**
     * A call with only an id and a callback matches both overloads; Kotlin picks the overload
     * below, because it needs no default value.
     */
    fun removeUserReaction(
        userReactionId: String,
        userReaction: UserReaction? = null,
        melmeTixCallback: (melmeTixEmptyResponse: MelmeTixEmptyResponse?, error: String?) -> Unit
    )

    fun removeUserReaction(
        userReactionId: String,
        melmeTixCallback: (melmeTixEmptyResponse: MelmeTixEmptyResponse?, error: String?) -> Unit
    )

    fun getReactionPacks(
        melmeTixCallback: (reactionPacks: List<ReactionPack>?, error: String?) -> Unit
    )

    /**
     * All three filters default to null, so named arguments are needed to set one filter alone.
     */
    fun getUserReactions(
        melmeTixPagination: MelmeTixPagination,
        targetId: String? = null,
        reactionId: String? = null,
        reactionById: String? = null,
        melmeTixCallback: (reactions: List<UserReaction>?, error: String?) -> Unit
    )

    fun getUserReactionsCount(
        targetIds: List<String>,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (count: List<TargetUserReactionCount>?, error: String?) -> Unit
    )

    /**
     * Each subscribe call takes a key, and the matching unsubscribe call takes only that key, so
     * the key identifies the registration.
     */
    fun subscribeToUserReactionDelegate(
        key: String,
        userReactionDelegate: UserReactionDelegate
    )

    fun subscribeToReactionSpaceDelegate(
        key: String,
        reactionSpaceDelegate: ReactionSpaceDelegate
    )

    fun unSubscribeToUserReactionDelegate(
        key: String
    )

    fun unSubscribeToReactionSpaceDelegate(
        key: String
    )

    fun close()
}
