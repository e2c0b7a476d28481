/*
 * Connects the presence client to PubNub and turns PubNub's presence traffic into the base
 * client's onEvent calls. The constructor starts a coroutine that reads the SDK configuration and
 * the current profile, then builds PubNub and registers a listener. Both steps happen only when a
 * subscribe key is present, and the outcome is reported through completion. Listener callbacks
 * either go straight to onEvent or are broken up by intervalUpdate; hereNow snapshots are
 * reconciled against subscriber caches in processBulkPresenceUpdate. Every method that touches
 * pubnub or clientID needs initialization to have assigned them first. If it has not, reading the
 * lateinit property throws.
 */
package com.melmetix.mobile.presence

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.common.toNewCallback
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.publicapis.MelmeTixCallback
import com.melmetix.mobile.presence.models.PresenceEvent
import com.melmetix.mobile.presence.models.PresenceEventCallback
import com.melmetix.utils.LogLevel
import com.melmetix.utils.Once
import com.melmetix.utils.log
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNOperationType
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.presence.PNHereNowResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal open class PubnubPresenceClient(private val configurationOnce: Once<SdkConfiguration>,
                                     private val currentProfileOnce: Once<MelmeTixProfile>,
                                     private val sdkScope: CoroutineScope,
                                     private val completion: ((Boolean) -> Unit)): BasePresenceClient() {

    /**
     * Assigned inside the coroutine started by initialize. It serves as the channel prefix
     * returned by getPrefix.
     */
    lateinit var clientID: String
    lateinit var pubnub: PubNub
    private val gson = Gson()

    /**
     * initialize is open and is called here, so an override runs before any subclass property
     * initializers have run.
     */
    init {
        initialize()
    }

    open fun initialize() {
        // The work runs asynchronously in sdkScope, so the constructor returns before pubnub
        // exists.
        sdkScope.launch {
            try {
                val config = this@PubnubPresenceClient.configurationOnce()
                val currentProfile = this@PubnubPresenceClient.currentProfileOnce()
                clientID = config.clientId
                val pnConfiguration = PNConfiguration(userId = UserId(currentProfile.id))
                config.pubNubKey?.let { pnConfiguration.subscribeKey = it}
                pnConfiguration.presenceTimeout = config.pubnubPresenceTimeout
                pnConfiguration.heartbeatInterval = config.pubnubHeartbeatInterval
                // With no subscribe key, pubnub is never assigned, yet completion still receives
                // true.
                if (pnConfiguration.subscribeKey.isNotEmpty()) {
                    pubnub = PubNub(pnConfiguration)
                    addPubnubListener()
                    log { "PubNub is being initialized!" }
                } else {
                    log { "                        PubNub is not initialized for this application.\n                        \n                        Should you require Presence as a Service functionality \n                        please contact Example Vendor customer support " }
                }

                completion.invoke(true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                log(LogLevel.Error) { e.message }
                e.printStackTrace()
                completion.invoke(false)
            }
        }
    }

    private fun addPubnubListener() {
        pubnub.addListener(object : SubscribeCallback() {
            override fun status(pubnub: PubNub, pnStatus: PNStatus) {
                // Only subscribe and unsubscribe statuses in the timeout or unexpected-disconnect
                // categories trigger a reconnect; every other status is ignored.
                if (pnStatus.operation == PNOperationType.PNSubscribeOperation || pnStatus.operation == PNOperationType.PNUnsubscribeOperation) {
                    when (pnStatus.category) {
                        PNStatusCategory.PNTimeoutCategory, PNStatusCategory.PNUnexpectedDisconnectCategory ->
                            pubnub.reconnect()
                        else -> {
                        }
                    }
                }
            }

            override fun presence(pubnub: PubNub, pnPresenceEventResult: PNPresenceEventResult) {
                onEvent(pnPresenceEventResult)
            }

        })
    }

    internal fun onEvent(pnEvent: PNPresenceEventResult) {
        // Interval events carry batched lists and are expanded separately. Any other event is
        // forwarded as-is, with a null event name becoming "" and its state converted to a string
        // map.
        if(pnEvent.event == "interval") {
            intervalUpdate(pnEvent)
        } else {
            onEvent(pnEvent.event ?: "", pnEvent.uuid, pnEvent.channel, pnEvent.state.toAttributes())
        }
    }

    // Interval events batch the joins, leaves and timeouts of one channel.
    private fun intervalUpdate(pnPresenceEventResult: PNPresenceEventResult) {
        // A null channel drops the whole interval batch, leaving only a log line.
        pnPresenceEventResult.channel?.let {
            pnPresenceEventResult.join?.let { join ->
                join.forEach { uuid -> onEvent("join", uuid, it, emptyMap()) }
            } ?: log { "interval Update join is null" }

            pnPresenceEventResult.leave?.let { leave ->
                leave.forEach{ uuid -> onEvent("leave", uuid, it, emptyMap()) }
            } ?: log { "interval Update leave is null" }

            pnPresenceEventResult.timeout?.let { timeout ->
                timeout.forEach{ uuid -> onEvent("timeout", uuid, it, emptyMap()) }
            } ?: log { "interval Update timeout is null" }

            // When hereNowRefresh is set, the channel is re-queried with hereNow, and the snapshot
            // is reconciled by processBulkPresenceUpdate.
            if (pnPresenceEventResult.hereNowRefresh == true) {
                pullCurrentUsers(setOf(it))
            }

        } ?: log { "interval presence update with null channel" }
    }


    /**
     * The base class records the change first, then PubNub subscribes using the channel names
     * exactly as given.
     */
    override fun subscribeChannel(channels: List<String>) {
        super.subscribeChannel(channels)
        pubnub.subscribe(channels = channels)
    }

    override fun unsubscribeChannel(channels: List<String>) {
        super.unsubscribeChannel(channels)
        pubnub.unsubscribe(channels = channels)
    }

    override fun unsubscribeAllChannels() {
        super.unsubscribeAllChannels()
        pubnub.unsubscribeAll()
    }

    override fun setAttributes(
        channels: Set<String>,
        attributes: Map<String, String>,
        completion: ((Map<String, String>, String?) -> Unit)?
    ) {
        super.setAttributes(channels, attributes, completion)
        // Channels are prefixed before the state is set. completion receives the state PubNub
        // returns as a string map, or an empty map when there is none, plus any exception message.
        pubnub.setPresenceState(applyPrefix(channels.toList()), state = attributes)
            .async { result, status ->
                completion?.invoke(result?.state.toAttributes(), status.exception?.message) ?: log { "Completion is null" }
            }
    }

    override fun subscribeForPresence(
        channels: Set<String>,
        callback: (PresenceEvent) -> Unit
    ): PresenceEventCallback {
        // Only an InternalPresenceEventCallback triggers an immediate hereNow pull, so a new
        // subscriber receives the channel's current occupants as join events.
        val internalEventCallback = (super.subscribeForPresence(channels, callback))
        if (internalEventCallback is InternalPresenceEventCallback) {
            pullCurrentUsers(internalEventCallback.channels)
        }
        return internalEventCallback
    }

    private fun pullCurrentUsers(channels: Set<String>) {
        pubnub.hereNow(channels.toList(), includeState = true).async { result, status ->
            processBulkPresenceUpdate(result, status)
        }
    }

    fun processBulkPresenceUpdate(
        result: PNHereNowResult?,
        status: PNStatus
    ) {
        // Failed or empty hereNow responses are dropped without notifying anyone.
        if (status.error || result == null) return
        result.channels?.values?.forEach { channelData ->
            val currentUsers = channelData.occupants.map { it.uuid }.toSet()
            val channel = channelData.channelName
            // Only subscriptions that include this channel name are reconciled. A channel with no
            // matching subscription emits only the join events below.
            getActivePresenceSubscriptions().filter { it.channels.contains(channel) }.forEach {
                (it.cache.keys - currentUsers)
                    .forEach { uuid -> onEvent("leave", uuid, channel, null.toAttributes()) }
            }

            channelData.occupants?.forEach { onEvent("join", it.uuid, channel, it.state.toAttributes()) }
        }
    }

    override fun whereNow(userId: String, completion: (List<String>?, String?) -> Unit) {
        // userId is passed unchanged. Each returned channel has its prefix stripped by rmPrefix
        // before reaching completion.
        pubnub.whereNow(uuid = userId).async { result, status ->
            completion(result?.channels?.map { rmPrefix(it) }, status.exception?.message)
        }
    }

    override fun whereNow(userId: String, completion: MelmeTixCallback<List<String>>) {
        whereNow(userId, completion.toNewCallback())
    }

    override fun hereNow(channels: Set<String>, completion: (Map<String, List<String>>?, String?) -> Unit) {
        // On error, completion gets null and the message. Otherwise it gets a map from each
        // unprefixed channel to its occupants' uuids, for example {"lobby": ["u1", "u2"]}.
        pubnub.hereNow(channels = applyPrefix(channels)).async { result, status ->
            if (status.error) {
                completion(null, status.exception?.message)
                return@async
            }
            completion(result?.channels?.map { rmPrefix(it.key) to it.value.occupants.map { occupant -> occupant.uuid } }?.toMap(), null)
        }
    }

    override fun hereNow(channels: Set<String>, completion: MelmeTixCallback<Map<String, List<String>>>) {
        hereNow(channels, completion.toNewCallback())
    }

    override fun getAttributes(
        userId: String,
        channels: Set<String>,
        completion: (Map<String, Map<String, String>>?, String?) -> Unit) {
        // Each key of stateByUUID has its prefix removed, and each value is converted to a string
        // map. The exception message, if any, is passed alongside.
        pubnub.getPresenceState(channels = applyPrefix(channels.toList()), uuid = userId).async { result, status ->
            completion(result?.stateByUUID?.entries?.map { rmPrefix(it.key) to it.value.toAttributes() }?.toMap(), status.exception?.message)
        }
    }

    override fun getAttributes(
        userId: String,
        channels: Set<String>,
        completion: MelmeTixCallback<Map<String, Map<String, String>>>) {
        getAttributes(userId, channels, completion.toNewCallback())
    }

    /**
     * A null element, or one that Gson parses to null, yields an empty map. Anything else is
     * parsed with GSON_ATTRIBUTE_TYPE_DEF.
     */
    fun JsonElement?.toAttributes(): Map<String, String> {
       return this?.let { gson.fromJson(this, GSON_ATTRIBUTE_TYPE_DEF) } ?: emptyMap<String, String>()
    }

    override fun getPrefix(): String {
        return clientID
    }

    /**
     * The base class cleans up first, then PubNub disconnects before being destroyed.
     */
    override fun destroy() {
        super.destroy()
        pubnub.disconnect()
        pubnub.destroy()
    }



}
