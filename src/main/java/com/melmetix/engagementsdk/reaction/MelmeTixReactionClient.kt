/*
 * Declares the public, callback-based API for managing reaction spaces and reaction packs, plus a
 * factory that builds its implementation. Each operation takes a request object, an id or
 * pagination, and reports back through a two-argument callback holding a result or an error
 * string. Callers get an instance from getInstance, which passes the Once holders for
 * configuration and profile, both coroutine scopes and the network client to
 * InternalReactionClient.
 */
package com.melmetix.engagementsdk.reaction

import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.chatreaction.ReactionPack
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.engagementsdk.reaction.models.ReactionSpace
import com.melmetix.network.NetworkApiClient
import com.melmetix.reaction.CreateReactionSpaceRequest
import com.melmetix.reaction.GetReactionSpaceRequest
import com.melmetix.reaction.InternalReactionClient
import com.melmetix.reaction.UpdateReactionSpaceRequest
import com.melmetix.utils.Once
import kotlinx.coroutines.CoroutineScope

interface MelmeTixReactionClient {

    fun createReactionSpace(
        createReactionSpaceRequest: CreateReactionSpaceRequest,
        melmeTixCallback: (reactionSpace: ReactionSpace?, error: String?) -> Unit
    )

    fun updateReactionSpace(
        updateReactionSpaceRequest: UpdateReactionSpaceRequest,
        melmeTixCallback: (reactionSpace: ReactionSpace?, error: String?) -> Unit
    )

    /**
     * Deletion hands back an empty response body, not the removed reaction space.
     */
    fun deleteReactionSpace(
        id: String,
        melmeTixCallback: (emptyBody: MelmeTixEmptyResponse?, error: String?) -> Unit
    )

    fun getReactionSpaceDetails(
        id: String,
        melmeTixCallback: (reactionSpace: ReactionSpace?, error: String?) -> Unit
    )

    /**
     * Reaction packs are fetched a page at a time, as set by the MelmeTixPagination value.
     */
    fun getReactionPacks(
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (reactionPacks: List<ReactionPack>?, error: String?) -> Unit
    )

    fun getReactionPackDetails(
        reactionPackId: String,
        melmeTixCallback: (reactionPack: ReactionPack?, error: String?) -> Unit
    )

    fun getReactionSpaces(
        request: GetReactionSpaceRequest,
        melmeTixCallback: (reactionSpaces: List<ReactionSpace>?, error: String?) -> Unit
    )

    companion object {
        // Returns a new InternalReactionClient on every call rather than caching a shared one, so
        // callers that want one client must keep the returned reference.
        fun getInstance(
            configurationOnce: Once<SdkConfiguration>,
            currentProfileOnce: Once<MelmeTixProfile>,
            sdkScope: CoroutineScope,
            uiScope: CoroutineScope,
            networkApiClient: NetworkApiClient
        ): MelmeTixReactionClient {
            return InternalReactionClient(configurationOnce, currentProfileOnce, uiScope, sdkScope, networkApiClient)
        }
    }
}
