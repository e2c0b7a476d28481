/*
 * Extends MelmeTixKotlin with chat. chat() creates one MelmeTixChatClient per instance hashCode on
 * first use and caches it. createChatSession builds a ChatSession wired to that client, the
 * profile service, analytics, the data store and a reaction-session factory, then registers it on
 * the instance. toUTCTime converts a CoreEpochTime to an ISO UTC string, with zero mapped to null.
 */
package com.melmetix.engagementsdk

import com.melmetix.common.MelmeTixKotlin
import com.melmetix.common.profile
import com.melmetix.engagementsdk.chat.ChatSession
import com.melmetix.engagementsdk.chat.ImageSize
import com.melmetix.engagementsdk.chat.MelmeTixChatClient
import com.melmetix.engagementsdk.chat.MelmeTixChatSession
import com.melmetix.engagementsdk.publicapis.ErrorDelegate
import com.melmetix.serialization.isoUTCDateTimeFormatter
import com.melmetix.utils.CoreEpochTime
import java.io.InputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * One chat client per MelmeTixKotlin instance, keyed by hashCode, so every session made by
 * createChatSession on that instance shares it.
 */
private val sdkInstanceWithChatClient: MutableMap<Int, MelmeTixChatClient> = mutableMapOf()

fun MelmeTixKotlin.chat(): MelmeTixChatClient {
    val hashCode = hashCode()
    // The cache is looked up by hashCode, so a client is reused only while the instance's hashCode
    // stays the same.
    return if (sdkInstanceWithChatClient.containsKey(hashCode)) {
        sdkInstanceWithChatClient[hashCode]!!
    } else MelmeTixChatClient.getInstance(
        sdkConfigurationOnce,
        uiScope,
        sdkScope,
        networkClient,
        profile().currentProfileOnce
    ).apply {
        // Storing the new client here makes later chat() calls, including the one inside
        // createChatSession, return it instead of calling getInstance again.
        sdkInstanceWithChatClient[hashCode] = this
    }
}

/**
 * With the defaults, the time code is CoreEpochTime(0), which toUTCTime turns into null; no image
 * URL counts as local, no stream is found, every image is sized 100 by 100 and nothing is
 * preloaded.
 */
fun MelmeTixKotlin.createChatSession(
    timeCodeGetter: () -> CoreEpochTime = { CoreEpochTime(0) },
    errorDelegate: ErrorDelegate? = null,
    includeFilteredChatMessages: Boolean = false,
    quoteChatMessageDeletedMessage: String = "Message deleted.",
    chatMessageDeletedMessage: String = "This message has been removed",
    isPlatformLocalContentImageUrl: (String) -> Boolean = { false },
    getInputStreamForImageUrl: (String) -> InputStream? = { null },
    getSizeOfImage: (bytes: ByteArray) -> ImageSize = { ImageSize(100, 100) },
    preLoadImage: suspend (String) -> Boolean = { false },
    sessionDispatcher: CoroutineDispatcher = Dispatchers.Default,
    mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    synchronizationDispatcher: CoroutineDispatcher = Dispatchers.Default,
    chatEnforceUniqueMessageCallback: Boolean = false
): MelmeTixChatSession {
    // getTimecode wraps timeCodeGetter so the getter is called again each time the session asks,
    // and reaction sessions it creates receive the same errorDelegate.
    val chatSession = ChatSession(
        sdkConfigurationOnce,
        profile().currentProfileOnce,
        false,
        chatEnforceUniqueMessageCallback,
        analyticService = analyticService,
        errorDelegate = errorDelegate,
        chatClient = chat(),
        chatProfileService = profile(),
        remoteURL = networkClient,
        includeFilteredMessages = includeFilteredChatMessages,
        dataStoreDelegate = dataStoreDelegate,
        createReactionSession = {
            createReactionSession(it, null, errorDelegate = errorDelegate)
        },
        quoteChatMessageDeletedMessage = quoteChatMessageDeletedMessage,
        chatMessageDeletedMessage = chatMessageDeletedMessage,
        isPlatformLocalContentImageUrl = isPlatformLocalContentImageUrl,
        getInputStreamForImageUrl = getInputStreamForImageUrl,
        getSizeOfImage = getSizeOfImage,
        preLoadImage = preLoadImage,
        sessionDispatcher = sessionDispatcher,
        mainDispatcher = mainDispatcher,
        synchronizationDispatcher = synchronizationDispatcher,
        getTimecode = { timeCodeGetter() }
    )
    // The session is registered on the instance before the caller receives it.
    addSession(chatSession)
    return chatSession
}

/**
 * A zero timestamp gives null; 1500 ms, for example, becomes the instant 1.5 seconds after the
 * epoch, formatted in UTC with isoUTCDateTimeFormatter.
 */
fun CoreEpochTime.toUTCTime(): String? {
    if (this.timeSinceEpochInMs == 0L) return null
    return ZonedDateTime.ofInstant(
        Instant.ofEpochMilli(this.timeSinceEpochInMs),
        ZoneId.of("UTC")
    ).format(
        isoUTCDateTimeFormatter
    )
}
