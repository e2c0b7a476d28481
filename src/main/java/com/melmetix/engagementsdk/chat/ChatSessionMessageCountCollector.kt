/*
 * Collects a stream of booleans, and on each true value asks the server how many messages the
 * current chat room has received between a fixed start time and now. The request runs inside
 * chatSession.safeCallBack, which hands the block a profile and configuration pair. The block
 * builds UTC time bounds, queries with the profile's access token, and parses the count on the
 * Default dispatcher. A false value skips the request and instead reports a null count with an
 * error text through the callback on the UI scope.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.isoDateTimeFormat
import com.melmetix.utils.log

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

internal class ChatSessionMessageCountCollector(
    private val chatSession: ChatSession,
    private val callback: (Int?, String?) -> Unit,
    private val scope: CoroutineScope,
    private val startTimestamp: Long
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Each emitted true triggers a fresh request, so repeated true values send repeated count
        // queries.
        if (value) {
            chatSession.safeCallBack(callback) { pair: Pair<MelmeTixProfile, SdkConfiguration> ->
                val chatRoom = chatSession.currentChatRoomFlow.value
                    ?: throw MelmeTixException(
                        "No Active Chat Room"
                    )
                val url = chatRoom.chatroomMessagesCountUrl
                // Lower bound comes from the constructor's epoch milliseconds in UTC, so 0 maps to
                // the instant 1970-01-01T00:00Z before formatting.
                val since = ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(startTimestamp),
                    ZoneId.of("UTC")
                ).isoDateTimeFormat()
                // Upper bound is read at the moment of each emit, so the window grows with every
                // later true value.
                val calendar = Calendar.getInstance()
                val until = ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(calendar.timeInMillis),
                    ZoneId.of("UTC")
                ).isoDateTimeFormat()
                // Both bounds go as since and until query parameters on the room's message-count
                // URL.
                val result = chatSession.networkApiClient.get(
                    url,
                    accessToken = pair.first.accessToken,
                    queryParams = listOf("since" to since, "until" to until)
                )

                result.log(LogLevel.Debug) { "Process Result: $result" }
                // The parsed count is the last expression in the block, so it becomes the block's
                // result; parse failures throw from here.
                withContext(Dispatchers.Default) {
                    processGetMessageCountResult(result)
                }
            }
        } else {
            scope.log(LogLevel.Error) { "Chat Session not Idle" }
            // The callback always runs on the UI scope, with a null count and the error text.
            chatSession.uiScope.launch {
                callback.invoke(null, "Chat Session not Idle")
            }

        }
    }
}
