/*
 * Exposes the reaction client operations by forwarding each request to one of two repositories and
 * passing that work to safeCallBack along with the caller's callback. Both repositories are built
 * inside suspendLazy blocks from the configuration-and-profile pair, so their access token and
 * URLs come from that pair rather than from constructor arguments. The listing calls keep the last
 * page response they received and read its next or previous link to serve NEXT and PREVIOUS
 * requests, so a FIRST call is what starts paging.
 */
package com.melmetix.reaction

import com.melmetix.BaseClient
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.chatreaction.ReactionPack
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.engagementsdk.reaction.MelmeTixReactionClient
import com.melmetix.engagementsdk.reaction.models.ReactionSpace
import com.melmetix.network.NetworkApiClient
import com.melmetix.utils.Once
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.suspendLazy
import kotlinx.coroutines.CoroutineScope

class InternalReactionClient(
    configurationOnce: Once<SdkConfiguration>,
    currentProfileOnce: Once<MelmeTixProfile>,
    uiScope: CoroutineScope,
    sdkScope: CoroutineScope,
    private val networkApiClient: NetworkApiClient
) : BaseClient(configurationOnce, currentProfileOnce, sdkScope, uiScope), MelmeTixReactionClient {

    /**
     * Holds only the latest reaction pack page. It is shared by every getReactionPacks call and is
     * replaced only after a fetch returns.
     */
    private var reactionPackResults: PaginationResponse<ReactionPack>? = null

    // Last loaded page per "<reactionSpaceId>_<targetGroupId>", used to resolve NEXT/PREVIOUS
    private var reactionSpaceListResponse: HashMap<String, PaginationResponse<ReactionSpace>> =
        HashMap()

    /**
     * The pair's first element supplies the access token; the second supplies the client id and
     * both reaction space URLs. The network client is the one passed to the constructor.
     */
    private val reactionRepositoryOnce: Once<ReactionRepository> = suspendLazy {
        configurationProfilePairOnce.invoke().let {
            ReactionRepository(
                it.first.accessToken,
                it.second.clientId,
                it.second.reactionSpacesUrl,
                it.second.reactionSpaceDetailUrlTemplate,
                networkApiClient
            )
        }
    }
    /**
     * Built the same way as the reaction repository but without a client id. The detail template
     * argument comes before the list URL here.
     */
    private val reactionPackRepositoryOnce: Once<ReactionPackRepository> = suspendLazy {
        configurationProfilePairOnce.invoke().let {
            ReactionPackRepository(
                it.first.accessToken,
                it.second.reactionPackDetailUrlTemplate,
                it.second.reactionPacksUrl,
                networkApiClient
            )
        }
    }

    override fun createReactionSpace(
        createReactionSpaceRequest: CreateReactionSpaceRequest,
        melmeTixCallback: (ReactionSpace?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            reactionRepositoryOnce().createReactionSpace(
                createReactionSpaceRequest.name,
                createReactionSpaceRequest.targetGroupId,
                createReactionSpaceRequest.reactionsPackIds
            )
        }
    }

    override fun getReactionSpaceDetails(
        id: String,
        melmeTixCallback: (ReactionSpace?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            reactionRepositoryOnce().reactionSpaceDetail(
                id
            )
        }
    }

    override fun deleteReactionSpace(
        id: String,
        melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            reactionRepositoryOnce().deleteReactionSpace(
                id
            )
        }
    }

    override fun updateReactionSpace(
        updateReactionSpaceRequest: UpdateReactionSpaceRequest,
        melmeTixCallback: (ReactionSpace?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            reactionRepositoryOnce().updateReactionSpace(
                updateReactionSpaceRequest.id,
                updateReactionSpaceRequest.reactionsPackIds
            )
        }
    }

    override fun getReactionSpaces(
        request: GetReactionSpaceRequest,
        melmeTixCallback: (List<ReactionSpace>?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            val repository = reactionRepositoryOnce()
            // For example, reactionSpaceId "a" and targetGroupId "g" give the key "a_g", so paging
            // state for different filter pairs is kept apart.
            val cacheKey = "${request.reactionSpaceId}_${request.targetGroupId}"
            // FIRST passes a null URL. NEXT or PREVIOUS also yields null when no page is stored
            // for this key, or when the stored page lacks that link.
            val url = when (request.melmeTixPagination) {
                MelmeTixPagination.FIRST -> null
                MelmeTixPagination.NEXT -> reactionSpaceListResponse[cacheKey]?.next
                MelmeTixPagination.PREVIOUS -> reactionSpaceListResponse[cacheKey]?.previous
            }

            val response = repository.getListOfReactionSpaces(
                url,
                request.targetGroupId,
                request.reactionSpaceId
            )

            // Stored only after the fetch returns. If the call fails, the earlier page stays in
            // place for later NEXT or PREVIOUS calls.
            reactionSpaceListResponse[cacheKey] = response

            // The callback receives only the items; the paging links stay in the map.
            response.results
        }
    }

    override fun getReactionPacks(
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<ReactionPack>?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            val repository = reactionPackRepositoryOnce()
            // Uses the same link resolution as getReactionSpaces, but with one slot for all
            // requests instead of a per-key map.
            val url = when (melmeTixPagination) {
                MelmeTixPagination.FIRST -> null
                MelmeTixPagination.NEXT -> reactionPackResults?.next
                MelmeTixPagination.PREVIOUS -> reactionPackResults?.previous
            }
            val response = repository.getReactionPacks(url)
            reactionPackResults = response
            response.results
        }

    }

    override fun getReactionPackDetails(
        reactionPackId: String,
        melmeTixCallback: (ReactionPack?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            // Detail lookups neither read nor change reactionPackResults.
            reactionPackRepositoryOnce().getReactionPackDetails(reactionPackId)
        }
    }

}
