package com.melmetix.realtime.internal

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.melmetix.network.NetworkApiClient
import com.melmetix.network.NetworkResult
import com.melmetix.realtime.RealTimeClientMessage
import com.melmetix.realtime.RealTimeMessagingClient
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.isoDateTimeFormat
import com.melmetix.utils.log
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class MelmeTixMessagingClient(
    private val melmeTixMessagingClientParam: MelmeTixMessagingClientParam,
    private val networkApiClient: NetworkApiClient,
    private val chatRoomId: StateFlow<String?>,
    scope: CoroutineScope
) : RealTimeMessagingClient {
    /**
     * Polling is driven only by collectors of messageClientFlow, so these lifecycle calls do
     * nothing.
     */
    override fun start() {
        // nothing todo here
    }

    override fun stop() {
        // nothing todo here
    }

    override fun destroy() {
        // nothing todo here
    }

    override fun subscribe(channels: List<String>) {
        // nothing todo here
    }

    override fun unsubscribe(channels: List<String>) {
        // nothing todo here
    }

    override fun unsubscribeAll() {
        // nothing todo here
    }

    override suspend fun removeMessageAction(
        channel: String,
        messageTimeToken: Long,
        pubnubActionToken: Long
    ) {
        // can't remove realtime message action
    }

    /**
     * The cursor is held on the client, so a restarted loop resumes from the last next URL.
     */
    private var nextEventUrl: String? = null

    /**
     * The chat room that nextEventUrl belongs to.
     */
    private var nextEventChatRoom: String? = null

    /**
     * When the last answered request was sent (epoch ms): the "since" of the next request without a
     * cursor, so events posted during that request and the polling delay are asked for.
     */
    private var nextEventSince: Long? = null

    /**
     * One polling loop is shared by all collectors. It runs while at least one subscriber is
     * present and is cancelled when the last one leaves.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override val messageClientFlow: Flow<RealTimeClientMessage> = channelFlow {
        log(ProducerScope::class.java, LogLevel.Debug) { "melmetix messsaing run ,looping:${melmeTixMessagingClientParam.apiPollingInterval}" }
        // The channel closes when the sharing coroutine is cancelled, which ends polling.
        while (!isClosedForSend) {
            // using api polling to get new chat msg in regular interval
            val chatRoom = chatRoomId.value
            if (chatRoom != null) {
                if (chatRoom != nextEventChatRoom) {
                    nextEventUrl = null
                    nextEventSince = null
                    nextEventChatRoom = chatRoom
                }
                val requestedAt = Calendar.getInstance().timeInMillis
                val params = mutableListOf<Pair<String, String>>()
                // With no cursor, the request asks for this chat room's events in UTC since the
                // last answered request was sent, or since the current time on the first one, so
                // only events after polling starts are returned. Requests with a cursor follow the
                // server's next URL with no extra params.
                if (nextEventUrl == null) {
                    params.add("chat_room_id" to chatRoom)
                    val sinceZonedDateTime = ZonedDateTime.ofInstant(
                        Instant.ofEpochMilli(nextEventSince ?: requestedAt),
                        ZoneId.of("UTC")
                    )
                    params.add("since" to sinceZonedDateTime.isoDateTimeFormat())
                }
                val paginationResponse =
                    networkApiClient.get(nextEventUrl ?: melmeTixMessagingClientParam.chatRoomEventsUrl, params = params).let { res ->
                        log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $res" }
                        withContext(Dispatchers.Default) {
                            log(CoroutineScope::class.java, LogLevel.Debug) { "Type: ${PaginationResponse::class} , network Result: $res " }
                            when (res) {
                                is NetworkResult.Success -> {
                                    // An empty body becomes "{}" so gson parses an object rather
                                    // than empty input.
                                    val data = res.data.let { json ->
                                        if (json.isEmpty()) {
                                            "{}"
                                        } else {
                                            json
                                        }
                                    }
                                    val type =
                                        object :
                                            TypeToken<PaginationResponse<JsonObject>>() {}.type
                                    gson.fromJson<PaginationResponse<JsonObject>>(data, type)
                                }
                                is NetworkResult.Error -> {
                                    val e: Exception = when (res) {
                                        is NetworkResult.Error.HttpError -> MelmeTixException(
                                            res.errorBody
                                                ?: "Some Error has Occurred"
                                        )
                                        is NetworkResult.Error.NetworkError -> res.exception
                                        is NetworkResult.Error.UnknownError -> res.exception
                                    }
                                    // Any error ends this run of the loop. It is printed below and
                                    // the loop starts again after one polling interval, resuming
                                    // from the held cursor.
                                    throw e
                                }
                                else -> throw MelmeTixException("Unknown Error has occurred")
                            }
                        }
                    }
                // A null next clears the cursor, so the following poll asks again with a "since"
                // of when this request was sent.
                nextEventUrl = paginationResponse.next
                nextEventSince = requestedAt
                paginationResponse.results.map { event ->
                    val payload = event.getAsJsonObject("payload")
                    // A JSON null or missing pubnub_timetoken becomes 0.
                    RealTimeClientMessage(
                        payload.get("message_event").asString,
                        payload,
                        if (payload.get("pubnub_timetoken") == JsonNull.INSTANCE) 0L else payload.get("pubnub_timetoken")
                            ?.asLong
                            ?: 0L,
                        event.get("category").asString,
                        ""
                    )
                }.forEach { message ->
                    send(message)
                }
            } else {
                log(ProducerScope::class.java, LogLevel.Error) { "Trying to fetch events but no active chatRoom found" }
            }
            // apiPollingInterval is in seconds; for example, 5 waits 5000 ms between polls. The
            // wait also applies when no chat room is set, so the loop retries every interval.
            delay(melmeTixMessagingClientParam.apiPollingInterval * 1000L)
        }
        log(ProducerScope::class.java, LogLevel.Debug) { "melmetix messsaing stops" }
    }.retryWhen { cause, _ ->
        cause.printStackTrace()
        delay(melmeTixMessagingClientParam.apiPollingInterval * 1000L)
        true
    }.catch { it.printStackTrace() }.shareIn(
        scope, started = SharingStarted.WhileSubscribed()
    )

    /**
     * Message actions are never emitted by this client.
     */
    override val messageActionFlow: Flow<RealTimeClientMessage> = flowOf()
}
