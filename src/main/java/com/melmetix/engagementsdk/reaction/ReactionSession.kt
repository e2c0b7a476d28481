/*
 * Resolves one reaction space, either by the given id or as the first space listed for the target
 * group, and serves user-reaction, count and reaction-pack calls against it through callbacks. The
 * first call to the shared reactionSpaceDetailOnce resolves the space, and every later call reuses
 * that result. Three flows feed the two delegate maps through collectors that setPubnubClient
 * starts from init. When no realtime key is configured, add and remove push their own results into
 * the local channels, so delegates still hear about changes. Pagination cursors are kept per query
 * key, and close cancels all three scopes.
 */
package com.melmetix.engagementsdk.reaction

import com.melmetix.common.model.SdkConfiguration
import com.melmetix.common.utils.BaseSession
import com.melmetix.common.utils.safeCallBack
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.chatreaction.ReactionPack
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.ErrorDelegate
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.engagementsdk.reaction.models.ReactionSpace
import com.melmetix.engagementsdk.reaction.models.TargetUserReactionCount
import com.melmetix.engagementsdk.reaction.models.UserReaction
import com.melmetix.network.NetworkApiClient
import com.melmetix.reaction.ReactionPackRepository
import com.melmetix.reaction.ReactionRepository
import com.melmetix.realtime.RealTimeMessagingClient
import com.melmetix.realtime.RealTimeMessagingClientConfig
import com.melmetix.utils.LogLevel
import com.melmetix.utils.Once
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import com.melmetix.utils.suspendLazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * Both reactionSpaceId and targetGroupId are optional, but init needs at least one of them before
 * it sets up realtime delivery and the delegate collectors.
 */
internal class ReactionSession(
    configurationOnce: Once<SdkConfiguration>,
    currentProfileOnce: Once<MelmeTixProfile>,
    internal val errorDelegate: ErrorDelegate? = null,
    private val reactionSpaceId: String? = null,
    private val targetGroupId: String? = null,
    private val networkApiClient: NetworkApiClient,
    sessionDispatcher: CoroutineDispatcher,
    uiDispatcher: CoroutineDispatcher
) :
    BaseSession(
        configurationOnce,
        currentProfileOnce,
        sessionDispatcher,
        uiDispatcher,
        errorDelegate
    ),
    MelmeTixReactionSession {

    /**
     * Stays null when the configuration has no pubNubKey. It is assigned inside the init coroutine
     * before setPubnubClient runs, so the value read there is already final.
     */
    internal var reactionMessagingClient: RealTimeMessagingClient? = null
    override var callback: ((Unit, String) -> Unit)? = null
    /**
     * An unbuffered channel, so a send suspends until a collector of addUserReactionFlow takes the
     * item. This is why the senders below launch their sends instead of calling send inline.
     */
    internal val _externalReactionChannel =
        Channel<UserReaction>()
    /**
     * Keyed by a caller-chosen string. Subscribing again with the same key replaces the earlier
     * delegate, and each event goes to every delegate present when it is relayed.
     */
    internal val reactionSpaceDelegateMap: HashMap<String, ReactionSpaceDelegate> = hashMapOf()
    internal val userReactionDelegateMap: HashMap<String, UserReactionDelegate> = hashMapOf()
    /**
     * Each collector starts its own loop over the shared channel. Channel items are consumed once,
     * so with two collectors each reaction reaches only one of them.
     */
    override val addUserReactionFlow: Flow<UserReaction> = callbackFlow {
        val messagingReactionJob = sessionScope.launch {
            for (userReaction in _externalReactionChannel) {
                send(userReaction)
            }
        }
        // Keeps the flow open until the collector is cancelled, then stops the reading loop.
        awaitClose {
            messagingReactionJob.cancel()
            channel.close()
        }
    }

    internal val _externalRemoveReactionChannel =
        Channel<UserReaction>()
    /**
     * Mirrors addUserReactionFlow for removals. It is fed only by the removeUserReaction overload
     * that receives the removed object.
     */
    override val removeUserReactionFlow: Flow<UserReaction> = callbackFlow {
        val messagingReactionJob = sessionScope.launch {
            for (userReaction in _externalRemoveReactionChannel) {
                send(userReaction)
            }
        }
        awaitClose {
            messagingReactionJob.cancel()
            channel.close()
        }
    }

    /**
     * Emits a single item, the resolved reaction space, and then stays open with nothing more to
     * send in this code.
     */
    override val reactionSpaceUpdateFlow: Flow<ReactionSpace> = callbackFlow {
        val messagingReactionJob = sessionScope.launch {
            send(reactionSpaceDetailOnce.invoke().second)
        }
        awaitClose {
            messagingReactionJob.cancel()
        }
    }

    /**
     * Built once from the configuration/profile pair. The pair's first element supplies the access
     * token, and the second supplies the client id and URLs.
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

    /**
     * With no reactionSpaceId (null or empty), this lists spaces filtered by targetGroupId and
     * takes the first. An empty list throws, and every method that awaits this value receives that
     * failure.
     */
    internal val reactionSpaceDetailOnce: Once<Pair<ReactionRepository, ReactionSpace>> =
        suspendLazy {
            val repository = reactionRepositoryOnce.invoke()
            if (reactionSpaceId.isNullOrEmpty()) {
                val reactionSpaceDetail = repository
                    .getListOfReactionSpaces(targetGroupId = targetGroupId)
                if (reactionSpaceDetail.results.isEmpty()) {
                    throw Exception(
                        "No Reaction Space Found for the provided ID"
                    )
                } else {
                    Pair(repository, reactionSpaceDetail.results.first())
                }
            } else {
                Pair(repository, repository.reactionSpaceDetail(reactionSpaceId))
            }
        }

    /**
     * Hold the last page response per query key, so a NEXT or PREVIOUS request can follow that
     * page's links.
     */
    private val userReactionListResponseMap = hashMapOf<String, PaginationResponse<UserReaction>?>()
    private val userReactionCountListResponseMap =
        hashMapOf<String, PaginationResponse<TargetUserReactionCount>?>()

    init {
        // When both identifiers are missing, only the error is reported. No realtime client or
        // collectors are created, so delegates never receive events.
        if (targetGroupId.isNullOrEmpty() && reactionSpaceId.isNullOrEmpty()) {
            errorDelegate?.onError("Please provide value of ReactionSpaceId or TargetGroupId")
        } else {
            sessionScope.safeCallBack {
                configurationProfilePairOnce.invoke().let { pair ->
                    pair.second.pubNubKey?.let { pubNubKey ->
                        reactionMessagingClient =
                            RealTimeMessagingClient.getInstance(
                                RealTimeMessagingClientConfig(
                                    pubNubKey,
                                    pair.first.accessToken,
                                    pair.first.id,
                                    pair.second.pubnubPublishKey,
                                    pair.second.pubnubOrigin,
                                    pair.second.pubnubHeartbeatInterval,
                                    pair.second.pubnubPresenceTimeout
                                ), sessionScope
                            )
                    } ?: log(ReactionSession::class.java, LogLevel.Debug) {
                        "Realtime client not created, pubnub key is missing"
                    }
                }

                // Both branches call setPubnubClient, so the collectors run either way. Without a
                // key, reactionMessagingClient is null and only the local channel sends reach the
                // delegates.
                if (configurationProfilePairOnce.invoke().second.pubNubKey != null)
                    setPubnubClient()
                else {
                    log(ReactionSession::class.java, LogLevel.Debug) {
                        "Realtime updates disabled, pubnub key is missing"
                    }
                    setPubnubClient()
                }
            }
        }
    }

    /**
     * Launches four child coroutines in sessionErrorHandlerScope: one relay per flow plus the
     * channel subscription. The subscription waits until the reaction space is resolved.
     */
    private fun setPubnubClient() {
        sessionErrorHandlerScope.launch {
            val pubnubClient = reactionMessagingClient

            // Relays reaction events to the subscribed delegates
            launch {
                addUserReactionFlow.collect { userReaction ->
                    userReactionDelegateMap.values.forEach { it.onReactionAdded(userReaction) }
                }
            }

            launch {
                removeUserReactionFlow.collect { userReaction ->
                    userReactionDelegateMap.values.forEach { it.onReactionRemoved(userReaction) }
                }
            }

            launch {
                reactionSpaceUpdateFlow.collect { reactionSpace ->
                    reactionSpaceDelegateMap.values.forEach { it.onReactionSpaceUpdated(reactionSpace) }
                }
            }

            launch {
                // Subscribes to the channel named by the reaction space id. The safe call skips
                // this when no realtime client was created.
                pubnubClient?.subscribe(listOf(reactionSpaceDetailOnce.invoke().second.id))
            }
        }
    }

    /**
     * Posts the reaction to the space's user-reactions URL. The created UserReaction is the
     * block's value and is what melmeTixCallback receives.
     */
    override fun addUserReaction(
        targetId: String,
        reactionId: String,
        customData: String?,
        melmeTixCallback: (UserReaction?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            val reactionSpaceDetailPair = reactionSpaceDetailOnce.invoke()
            val userReactionResponse =
                reactionSpaceDetailPair.first
                    .addUserReaction(
                        reactionSpaceDetailPair.second.userReactionsUrl,
                        reactionSpaceDetailPair.second.id, targetId,
                        reactionId, customData
                    )
            val hasPubnubKey = configurationProfilePairOnce.invoke().second.pubNubKey
            // With a null or empty key there is no realtime echo of the change, so the created
            // reaction is fed to addUserReactionFlow locally.
            if (hasPubnubKey.isNullOrEmpty()) {
                // Launched so the rendezvous send, which waits for a collector, does not hold back
                // returning the result to the callback.
                sessionScope.launch {
                    _externalReactionChannel.send(userReactionResponse)
                }
            }
            userReactionResponse
        }
    }

    /**
     * Deletes without any local notification, because there is no UserReaction to send to the
     * removal flow.
     */
    override fun removeUserReaction(
        userReactionId: String,
        melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            val reactionSpaceDetailPair = reactionSpaceDetailOnce.invoke()
            // Fills the detail template with the id. For example, ".../{user_reaction_id}/" with
            // "42" becomes ".../42/".
            val deletedUserReaction = reactionSpaceDetailPair.first
                .deleteUserReaction(
                    reactionSpaceDetailPair.second.userReactionDetailUrlTemplate.replace(
                        "{user_reaction_id}",
                        userReactionId
                    )
                )
            deletedUserReaction
        }
    }

    /**
     * Same deletion as the overload above. It also notifies removal delegates locally when there
     * is no realtime key and userReaction is non-null.
     */
    override fun removeUserReaction(
        userReactionId: String,
        userReaction: UserReaction?,
        melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            val reactionSpaceDetailPair = reactionSpaceDetailOnce.invoke()
            val deletedUserReaction = reactionSpaceDetailPair.first
                .deleteUserReaction(
                    reactionSpaceDetailPair.second.userReactionDetailUrlTemplate.replace(
                        "{user_reaction_id}",
                        userReactionId
                    )
                )
            val hasPubnubKey = configurationProfilePairOnce.invoke().second.pubNubKey
            if (hasPubnubKey.isNullOrEmpty()) {
                sessionScope.launch {
                    userReaction?.let { _externalRemoveReactionChannel.send(it) }
                }
            }
            deletedUserReaction
        }
    }

    override fun getUserReactions(
        melmeTixPagination: MelmeTixPagination,
        targetId: String?,
        reactionId: String?,
        reactionById: String?,
        melmeTixCallback: (list: List<UserReaction>?, error: String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            val reactionSpaceDetailPair = reactionSpaceDetailOnce.invoke()
            val reactionSpaceDetail = reactionSpaceDetailPair.second
            val url = reactionSpaceDetail.userReactionsUrl
            // Null parts appear as the text "null". For example, no space id, group "g1", target
            // "t1" and the other two null give "null_g1_t1_null_null". Each combination of filters
            // keeps its own cursor.
            val id = "${reactionSpaceId}_${targetGroupId}_${targetId}_${reactionId}_$reactionById"
            // FIRST ignores the stored page. NEXT or PREVIOUS with no stored page, or with a null
            // link on the last page, yields null, so the request falls back to the base URL and
            // returns the first page again.
            val nextUrl = when (melmeTixPagination) {
                MelmeTixPagination.FIRST -> null
                MelmeTixPagination.NEXT -> userReactionListResponseMap[id]?.next
                MelmeTixPagination.PREVIOUS -> userReactionListResponseMap[id]?.previous
            }
            val userReactions = reactionSpaceDetailPair.first.getListOfUserReactions(
                nextUrl ?: url,
                reactionSpaceId,
                targetGroupId,
                targetId,
                reactionId,
                reactionById
            )
            // Replaces the stored cursor with this page, so the next NEXT request moves on from
            // it.
            userReactionListResponseMap[id] = userReactions
            userReactions.results
        }
    }

    override fun getUserReactionsCount(
        targetIds: List<String?>,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<TargetUserReactionCount>?, error: String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) {
            val reactionSpaceDetailPair = reactionSpaceDetailOnce.invoke()
            val reactionSpaceDetail = reactionSpaceDetailPair.second
            val url = reactionSpaceDetail.userReactionsCountUrl
            val id = reactionSpaceDetail.id
            // The key depends on order. For example, space "s1", no group and targets ["a", null]
            // give "s1_null_a_null", while ["b", "a"] and ["a", "b"] are cached separately.
            var mapId = "$id" + "_$targetGroupId"
            targetIds.forEach {
                mapId += "_$it"
            }
            val nextUrl = when (melmeTixPagination) {
                MelmeTixPagination.FIRST -> null
                MelmeTixPagination.NEXT -> userReactionCountListResponseMap[mapId]?.next
                MelmeTixPagination.PREVIOUS -> userReactionCountListResponseMap[mapId]?.previous
            }
            // On the first page the counts URL is queried with the space id and target ids. Later
            // pages use the stored link instead.
            val reactionsCounts =
                reactionSpaceDetailPair.first.getReactionsCounts(nextUrl ?: url, id, targetIds)
            userReactionCountListResponseMap[mapId] = reactionsCounts
            reactionsCounts.results
        }
    }

    override fun subscribeToReactionSpaceDelegate(
        key: String,
        reactionSpaceDelegate: ReactionSpaceDelegate
    ) {
        reactionSpaceDelegateMap[key] = reactionSpaceDelegate
    }

    override fun unSubscribeToReactionSpaceDelegate(key: String) {
        reactionSpaceDelegateMap.remove(key)
    }

    override fun subscribeToUserReactionDelegate(
        key: String,
        userReactionDelegate: UserReactionDelegate
    ) {
        userReactionDelegateMap[key] = userReactionDelegate
    }

    override fun unSubscribeToUserReactionDelegate(key: String) {
        userReactionDelegateMap.remove(key)
    }

    /**
     * Fetches one pack detail per id, one after another. A failure on any id fails the whole call,
     * and an empty id list returns an empty list.
     */
    override fun getReactionPacks(melmeTixCallback: (reactionPacks: List<ReactionPack>?, error: String?) -> Unit) {
        safeCallBack(melmeTixCallback) {
            val reactionSpaceDetailPair = reactionSpaceDetailOnce.invoke()
            val reactionSpaceDetail = reactionSpaceDetailPair.second
            val reactionPackId = reactionSpaceDetail.reactionPackIds
            val reactionPackRepository = reactionPackRepositoryOnce.invoke()

            reactionPackId.map {
                reactionPackRepository.getReactionPackDetails(it)
            }
        }
    }

    /**
     * Cancelling the scopes stops the relay collectors and any pending channel sends. Work
     * launched into these scopes after this point does not run.
     */
    override fun close() {
        sessionErrorHandlerScope.cancel()
        sessionScope.cancel()
        uiScope.cancel()
    }
}
