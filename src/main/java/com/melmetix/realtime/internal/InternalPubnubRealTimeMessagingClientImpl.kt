/*
 * Wraps one PubNub instance behind RealTimeMessagingClient. The PubNub configuration is built from
 * the app's config, and the client tracks which channels it has asked PubNub to join. Incoming
 * chat messages and message actions are exposed as two separate shared Flows. Each flow adds its
 * own SubscribeCallback to the shared instance when its first collector arrives and removes it
 * when the last collector leaves. removeMessageAction turns PubNub's async callback into a suspend
 * call.
 */
package com.melmetix.realtime.internal

import com.google.gson.JsonObject
import com.melmetix.realtime.RealTimeClientMessage
import com.melmetix.realtime.RealTimeMessagingClient
import com.melmetix.realtime.RealTimeMessagingClientConfig
import com.melmetix.serialization.extractStringOrEmpty
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNReconnectionPolicy
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn

internal class InternalPubnubRealTimeMessagingClientImpl constructor(
    realTimeMessagingClientConfig: RealTimeMessagingClientConfig,
    scope: CoroutineScope
) : RealTimeMessagingClient {
    /**
     * Channels passed to pubnub.subscribe and not yet unsubscribed, so subscribe can skip channels
     * that are already joined.
     */
    private val subscribedChannels = mutableSetOf<String>()

    /**
     * publishKey and origin are set only when the config supplies them; otherwise PubNub's
     * defaults stay. authKey, subscribeKey, heartbeat and presence timeout are always copied from
     * the config.
     */
    private val pubnubConfiguration: PNConfiguration =
        PNConfiguration(UserId(realTimeMessagingClientConfig.uuid)).apply {
            authKey = realTimeMessagingClientConfig.authKey
            if (realTimeMessagingClientConfig.publishKey != null)
                this.publishKey = realTimeMessagingClientConfig.publishKey
            if (realTimeMessagingClientConfig.origin != null)
                this.origin = realTimeMessagingClientConfig.origin
            reconnectionPolicy = PNReconnectionPolicy.EXPONENTIAL
            subscribeKey = realTimeMessagingClientConfig.subscriberKey
            heartbeatInterval = realTimeMessagingClientConfig.pubnubHeartbeatInterval
            presenceTimeout = realTimeMessagingClientConfig.pubnubPresenceTimeout
        }

    internal var pubnub: PubNub

    /**
     * Property initializers and init blocks run in declaration order, so pubnubConfiguration is
     * already built when PubNub is created here.
     */
    init {
        pubnub = PubNub(pubnubConfiguration)
        log(InternalPubnubRealTimeMessagingClientImpl::class.java, LogLevel.Debug) { "PubNub is being initialized!" }
    }

    /**
     * Example: with {a} already tracked, subscribe([a, b]) sends only [b] to PubNub, and the set
     * becomes {a, b}. A channel repeated in one call is passed on repeatedly, because the set is
     * updated only after the loop.
     */
    override fun subscribe(channels: List<String>) {
        log(InternalPubnubRealTimeMessagingClientImpl::class.java, LogLevel.Debug) { "Real Time Subscribe:${channels.size}" }
        // find the channels which are not already subscribed
        val newChannels = mutableListOf<String>()
        channels.forEach {
            if (!subscribedChannels.contains(it)) {
                newChannels.add(it)
            }
        }

        // The set is updated only after the PubNub call returns. If subscribe throws, the tracked
        // set is left unchanged.
        pubnub.subscribe(newChannels)
        subscribedChannels.addAll(newChannels)
    }

    override fun unsubscribe(channels: List<String>) {
        log(InternalPubnubRealTimeMessagingClientImpl::class.java, LogLevel.Debug) { "Real Time UnSubscribe:${channels.size}" }
        // The full list is forwarded even for channels that were never tracked; removing an
        // untracked name from the set is a no-op.
        pubnub.unsubscribe(channels)
        channels.forEach {
            subscribedChannels.remove(it)
        }
    }

    override fun unsubscribeAll() {
        log(InternalPubnubRealTimeMessagingClientImpl::class.java, LogLevel.Debug) { "Real Time UnSubscribeAll" }
        pubnub.unsubscribeAll()
        subscribedChannels.clear()
    }

    /**
     * Disconnects without clearing subscribedChannels, so the tracked channels still count as
     * subscribed after a later start.
     */
    override fun stop() {
        pubnub.disconnect()
    }

    override fun start() {
        pubnub.reconnect()
    }

    /**
     * Unsubscribing first clears the tracked set and leaves all channels before the instance is
     * torn down.
     */
    override fun destroy() {
        unsubscribeAll()
        pubnub.destroy()
    }

    override suspend fun removeMessageAction(
        channel: String,
        messageTimeToken: Long,
        pubnubActionToken: Long
    ) {
        // The caller stays suspended until PubNub invokes the async callback, which resumes it
        // exactly once. On success it returns Unit. On error it rethrows PubNub's exception, or a
        // generic Exception if the status carries none.
        suspendCoroutine<Unit> { cont ->
            // is deleting your message action
            pubnub.removeMessageAction(channel, messageTimeToken, pubnubActionToken)
                .async { _, status ->
                    if (!status.error) {
                        log(InternalPubnubRealTimeMessagingClientImpl::class.java, LogLevel.Debug) { "own message action removed" }
                        cont.resume(Unit)
                        return@async
                    }
                    status.exception?.printStackTrace()
                    cont.resumeWithException(
                        status.exception ?: Exception("Error Removing Pubnub Action")
                    )
                }
        }
    }

    /**
     * shareIn with SharingStarted.WhileSubscribed() adds this listener when the first collector
     * starts and cancels the callbackFlow when the last one stops. With no collector, no listener
     * is attached, so messages are not seen.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override val messageClientFlow: Flow<RealTimeClientMessage> =
        callbackFlow<RealTimeClientMessage> {
            val listener = object : SubscribeCallback() {
                override fun status(pubnub: PubNub, pnStatus: PNStatus) {
                    log(javaClass, LogLevel.Debug) { "Pubnub Status:$pnStatus" }
                }

                // Gson's asJsonObject throws if the published message is not a JSON object.
                // getAsJsonObject("payload") yields null when the key is absent. A missing "event"
                // becomes an empty string and a null timetoken becomes 0.
                override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
                    super.message(pubnub, pnMessageResult)
                    log(javaClass, LogLevel.Debug) { "Pubnub message:${pnMessageResult.message.asJsonObject}" }
                    // trySendBlocking blocks PubNub's callback thread while the flow's buffer is
                    // full; the outcome is only logged.
                    trySendBlocking(
                        RealTimeClientMessage(
                            pnMessageResult.message.asJsonObject.extractStringOrEmpty(
                                "event"
                            ),
                            pnMessageResult.message.asJsonObject.getAsJsonObject(
                                "payload"
                            ),
                            pnMessageResult.timetoken ?: 0,
                            "chat-message", pnMessageResult.channel
                        )

                    ).onSuccess {
                        log(javaClass, LogLevel.Debug) { "pubnub event flow send" }
                    }.onFailure {
                        log(javaClass, LogLevel.Error) { "pubnub event flow send error: ${it?.message}" }
                    }
                }
            }
            this@InternalPubnubRealTimeMessagingClientImpl.pubnub.addListener(listener)
            log(ProducerScope::class.java, LogLevel.Debug) { "Real Time Add Listener" }

            // Keeps the producer alive until collection is cancelled, then detaches the listener
            // so no callbacks reach the closed channel.
            awaitClose {
                this@InternalPubnubRealTimeMessagingClientImpl.pubnub.removeListener(listener)
                log(ProducerScope::class.java, LogLevel.Debug) { "Real Time Remove Listener" }
            }
        }.shareIn(scope, started = SharingStarted.WhileSubscribed())

    @OptIn(ExperimentalCoroutinesApi::class)
    override val messageActionFlow: Flow<RealTimeClientMessage> = callbackFlow<RealTimeClientMessage> {
        // Separate listener: it only handles message actions, so this flow runs independently of
        // messageClientFlow.
        val listener = object : SubscribeCallback() {
            override fun status(pubnub: PubNub, pnStatus: PNStatus) {
                log(javaClass, LogLevel.Debug) { "Pubnub Status:$pnStatus" }
            }

            override fun messageAction(
                pubnub: PubNub,
                pnMessageActionResult: PNMessageActionResult
            ) {
                super.messageAction(pubnub, pnMessageActionResult)
                log(javaClass, LogLevel.Debug) { "Pubnub messageAction: ${pnMessageActionResult.messageAction}" }
                trySendBlocking(
                    RealTimeClientMessage(
                        event = pnMessageActionResult.event,
                        payload = JsonObject().apply {
                            addProperty(
                                "isOwnReaction",
                                pubnub.configuration.userId == pnMessageActionResult.messageAction.uuid?.let {
                                    UserId(
                                        it
                                    )
                                }
                            )
                            // Both timetokens are copied so a consumer can pass them back to
                            // removeMessageAction as messageTimeToken and pubnubActionToken.
                            addProperty(
                                "actionPubnubToken",
                                pnMessageActionResult.messageAction.actionTimetoken
                            )
                            addProperty(
                                "messagePubnubToken",
                                pnMessageActionResult.messageAction.messageTimetoken
                            )
                            addProperty("emojiId", pnMessageActionResult.messageAction.value)
                            addProperty("userId", pnMessageActionResult.messageAction.uuid)
                        },
                        timeToken = pnMessageActionResult.timetoken ?: 0,
                        "chat-message-reaction",
                        pnMessageActionResult.channel
                    )
                ).onSuccess {
                    log(javaClass, LogLevel.Debug) { "pubnub event flow send" }
                }.onFailure {
                    log(javaClass, LogLevel.Error) { it?.message }
                }
            }
        }
        // Outside the listener, pubnub refers to the class property, the same instance used by
        // messageClientFlow.
        pubnub.addListener(listener)
        awaitClose {
            pubnub.removeListener(listener)
        }
    }.shareIn(scope, started = SharingStarted.WhileSubscribed())
}
