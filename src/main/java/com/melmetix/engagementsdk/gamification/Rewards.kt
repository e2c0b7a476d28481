/*
 * Sends reward item transfers to a REST endpoint and listens for incoming transfers over a
 * real-time client, turning both into TransferRewardItem objects. Both paths run through
 * safeCallBack, which launches on the SDK scope and reports either a result or an exception
 * message. Incoming messages reach rewardEventsListener only when they parse into a non-null item.
 * No incoming events are delivered until subscribeToRewardEvents runs, and each run replaces
 * rewardClient.
 */
package com.melmetix.engagementsdk.gamification

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.network.NetworkApiClient
import com.melmetix.network.NetworkResult
import com.melmetix.realtime.RealTimeMessagingClient
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class Rewards(
    private val profile: MelmeTixProfile,
    private val sdkConfig: SdkConfiguration,
    private val sdkScope: CoroutineScope,
    private val networkApiClient: NetworkApiClient,
    private val createRewardClient: (pubnubKey: String) -> RealTimeMessagingClient
) {
    /**
     * Read again for each incoming message, so setting or clearing it affects later messages
     * without resubscribing.
     */
    var rewardEventsListener: RewardEventsListener? = null

    /**
     * Null until subscribeToRewardEvents finds a pubnub key; then holds the client built by
     * createRewardClient.
     */
    internal var rewardClient: RealTimeMessagingClient? = null

    /**
     * Runs [block] with the profile and configuration and reports its result or error message
     * to [melmeTixCallback].
     */
    fun <T> safeCallBack(
        melmeTixCallback: (T?, String?) -> Unit,
        block: suspend (Pair<MelmeTixProfile, SdkConfiguration>) -> T
    ) {
        // Returns at once; the callback runs on the coroutine launched in sdkScope. On success the
        // error argument is null; on any Exception the result is null and the exception's message,
        // which may itself be null, is passed.
        sdkScope.launch {
            try {
                melmeTixCallback(block(profile to sdkConfig), null)
            } catch (e: Exception) {
                // If melmeTixCallback throws while handling a success, it is called a second time
                // from here with that error's message.
                melmeTixCallback(null, e.message)
            }
        }
    }

    fun transferAmountToProfileId(
        rewardItemId: String,
        amount: Int,
        recipientProfileId: String,
        melmeTixCallback: (TransferRewardItem?, String?) -> Unit
    ) {
        // The request body serializes to, for example,
        // {"reward_item_id":"r1","amount":5,"recipient_profile_id":"p2"}, posted with the
        // profile's access token.
        safeCallBack(melmeTixCallback) { pair ->
            val body = JsonObject().apply {
                addProperty("reward_item_id", rewardItemId)
                addProperty("amount", amount)
                addProperty("recipient_profile_id", recipientProfileId)
            }
            networkApiClient.post(
                pair.second.rewards?.endpoints?.rewardItemTransferUrl,
                body.toString(),
                pair.first.accessToken
            ).let { networkResult ->
                log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $networkResult" }
                coroutineScope {
                    log(CoroutineScope::class.java, LogLevel.Debug) {
                        "Type: ${TransferRewardItem::class} , network Result: $networkResult "
                    }
                    // Errors are thrown rather than returned so that safeCallBack turns them into
                    // the callback's message. An HTTP error uses its error body or a default text,
                    // while network and unknown errors rethrow their own exception.
                    when (networkResult) {
                        is NetworkResult.Success -> {
                            val data = networkResult.data
                            // an empty response body is parsed as an empty object
                            gson.fromJson<TransferRewardItem>(
                                if (data.isEmpty()) "{}" else data,
                                object : TypeToken<TransferRewardItem>() {}.type
                            )
                        }
                        is NetworkResult.Error -> throw when (networkResult) {
                            is NetworkResult.Error.HttpError ->
                                MelmeTixException(networkResult.errorBody ?: "Some Error has Occurred")
                            is NetworkResult.Error.NetworkError -> networkResult.exception
                            is NetworkResult.Error.UnknownError -> networkResult.exception
                        }
                        else -> throw MelmeTixException("Unknown Error has occurred")
                    }
                }
            }
        }
    }

    internal fun subscribeToRewardEvents() {
        // When pubnubKey is null nothing is subscribed and only an error is logged.
        sdkScope.launch {
            sdkConfig.pubnubKey?.let { pubnubKey ->
                rewardClient = createRewardClient(pubnubKey)
                launch {
                    // collect suspends for as long as the flow runs, which is why it sits in its
                    // own child coroutine.
                    rewardClient!!.messageClientFlow.collect { message ->
                        rewardEventsListener?.let { listener ->
                            safeCallBack({ transferRewardItem: TransferRewardItem?, _: String? ->
                                transferRewardItem?.let {
                                    // The listener runs in a separate coroutine launched from the
                                    // collecting scope.
                                    launch { listener.onReceiveNewRewardItemTransfer(it) }
                                }
                            }) {
                                val event = message.event
                                val payload = message.payload
                                // only reward item transfers are expected on this client
                                if (event != RewardEvent.REWARD_ITEM_TRANSFER_RECEIVED.key) {
                                    throw Exception("Event Type received on different observer:$event,payload:$payload")
                                }
                                // The payload is turned into a string and parsed again as a
                                // TransferRewardItem.
                                gson.fromJson(payload.toString(), TransferRewardItem::class.java)
                            }
                        }
                    }
                }
            } ?: log(Rewards::class.java, LogLevel.Error) { "SDk config pubnubKey is null" }
        }
    }
}
