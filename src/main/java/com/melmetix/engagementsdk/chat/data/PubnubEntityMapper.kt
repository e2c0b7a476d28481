/*
 * Converts chat messages between the public MelmeTixChatMessage model and the PubNub wire models,
 * in both directions. Outgoing, the metadata map becomes a Gson JsonObject and a quoted message is
 * nested as a quote model that carries no quote fields of its own, so quoting goes only one level
 * deep. Incoming, JSON metadata is parsed back into a map, and the timetoken, reaction map and
 * event type come from the caller. All JSON work goes through the shared gson instance.
 */
package com.melmetix.engagementsdk.chat.data

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.engagementsdk.chat.ChatMessageReaction
import com.melmetix.engagementsdk.chat.data.remote.PubnubChatMessage
import com.melmetix.engagementsdk.chat.data.remote.PubnubQuoteChatMessage
import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage
import com.melmetix.serialization.gson

/**
 * A null sender id or nickname becomes an empty string. The quoted message is nested with a null
 * program date time, and its id is copied separately into quoteMessageId.
 */
internal fun MelmeTixChatMessage.toPubnubChatMessage(programDateTime: String?) = PubnubChatMessage(
    messageId = this.id,
    message = this.message,
    senderId = this.senderId ?: "",
    senderImageUrl = this.profilePic,
    senderNickname = this.nickname ?: "",
    programDateTime = programDateTime,
    imageUrl = this.imageUrl,
    imageWidth = this.imageWidth,
    imageHeight = this.imageHeight,
    customData = this.customData,
    messageMetadata = toJsonObject(this.messageMetadata),
    quoteMessage = this.quoteMessage?.toPubnubQuoteChatMessage(null),
    quoteMessageId = this.quoteMessageID,
    clientMessageId = this.clientMessageId,
    createdAt = this.createdAt,
    chatRoomId = this.chatRoomId,
    contentFilter = this.contentFilter,
    filteredMessage = this.filteredMessage,
    parentMessageId = this.parentMessageId,
    repliesCount = this.repliesCount,
    repliesUrl = this.repliesUrl,
)
/**
 * Maps the same fields as toPubnubChatMessage except the quote fields, which stops quote nesting
 * at one level; toPubnubChatMessage calls it with a null program date time.
 */
internal fun MelmeTixChatMessage.toPubnubQuoteChatMessage(programDateTime: String?) =
    PubnubQuoteChatMessage(
        messageId = this.id,
        message = this.message,
        senderId = this.senderId ?: "",
        senderImageUrl = this.profilePic,
        senderNickname = this.nickname ?: "",
        programDateTime = programDateTime,
        imageUrl = this.imageUrl,
        imageWidth = this.imageWidth,
        imageHeight = this.imageHeight,
        customData = this.customData,
        messageMetadata = toJsonObject(this.messageMetadata),
        clientMessageId = this.clientMessageId,
        createdAt = this.createdAt,
        chatRoomId = this.chatRoomId,
        contentFilter = this.contentFilter,
        filteredMessage = this.filteredMessage,
        parentMessageId = this.parentMessageId,
        repliesCount = this.repliesCount,
        repliesUrl = this.repliesUrl,
    )

/**
 * Only the message text goes through the constructor; the other fields are set in apply. Inside
 * apply, this@toChatMessage is needed to read the wire object, because the new message has
 * properties with the same names.
 */
internal fun PubnubQuoteChatMessage.toChatMessage(
    timetoken: Long,
    emojiCountMap: Map<String, List<ChatMessageReaction>>,
    event: PubnubChatEventType
) = MelmeTixChatMessage(
    message = this.message
).apply {
    messageEvent = event
    customData = this@toChatMessage.customData
    senderId = this@toChatMessage.senderId
    nickname = this@toChatMessage.senderNickname
    profilePic = this@toChatMessage.senderImageUrl
    id = this@toChatMessage.messageId
    filteredMessage = this@toChatMessage.filteredMessage
    contentFilter = this@toChatMessage.contentFilter
    profileReactionListForEmojiMap = emojiCountMap
    imageUrl = this@toChatMessage.imageUrl
    imageWidth = this@toChatMessage.imageWidth
    imageHeight = this@toChatMessage.imageHeight
    // The timetoken parameter shadows the property, so this. is needed to reach the new message's
    // timetoken.
    this.timetoken = timetoken
    createdAt = this@toChatMessage.createdAt
    clientMessageId = this@toChatMessage.clientMessageId
    chatRoomId = this@toChatMessage.chatRoomId
    // A null metadata element gives an empty map rather than null.
    messageMetadata = toMap(this@toChatMessage.messageMetadata)
    parentMessageId = this@toChatMessage.parentMessageId
    repliesUrl = this@toChatMessage.repliesUrl
    repliesCount = this@toChatMessage.repliesCount
}

/**
 * Works like the quote variant but also fills quoteMessage and quoteMessageID; the timetoken,
 * reactions and event come from the caller, not from the payload.
 */
internal fun PubnubChatMessage.toChatMessage(
    timetoken: Long,
    emojiCountMap: Map<String, List<ChatMessageReaction>>,
    event: PubnubChatEventType
) = MelmeTixChatMessage(
    message = this.message
).apply {
    messageEvent = event
    customData = this@toChatMessage.customData
    senderId = this@toChatMessage.senderId
    nickname = this@toChatMessage.senderNickname
    profilePic = this@toChatMessage.senderImageUrl
    id = this@toChatMessage.messageId
    filteredMessage = this@toChatMessage.filteredMessage
    contentFilter = this@toChatMessage.contentFilter
    profileReactionListForEmojiMap = emojiCountMap
    imageUrl = this@toChatMessage.imageUrl
    imageWidth = this@toChatMessage.imageWidth
    imageHeight = this@toChatMessage.imageHeight
    this.timetoken = timetoken
    createdAt = this@toChatMessage.createdAt
    // The quote is rebuilt with timetoken 0, no reactions and MESSAGE_CREATED, whatever the outer
    // message's event is.
    quoteMessage = this@toChatMessage.quoteMessage?.toChatMessage(
        0,
        emptyMap(),
        PubnubChatEventType.MESSAGE_CREATED
    )
    quoteMessageID = this@toChatMessage.quoteMessageId
    clientMessageId = this@toChatMessage.clientMessageId
    chatRoomId = this@toChatMessage.chatRoomId
    messageMetadata = toMap(this@toChatMessage.messageMetadata)
    parentMessageId = this@toChatMessage.parentMessageId
    repliesUrl = this@toChatMessage.repliesUrl
    repliesCount = this@toChatMessage.repliesCount
}

// Converts the metadata map to a JsonObject by serializing it through Gson.
internal fun toJsonObject(messageMetadata: Map<String, Any>?): JsonElement? = messageMetadata?.let {
    // Round-tripping through a JSON string turns any values, including nested maps and lists, into
    // Gson elements.
    gson.fromJson(
        gson.toJson(
            it
        ), JsonObject::class.java
    )
}

/**
 * Parses the element into a HashMap through a TypeToken; Gson returns null for a null element, and
 * the elvis turns that into an empty map, so callers never get null.
 */
internal fun toMap(messageMetadata: JsonElement?): Map<String, Any> {
    return gson.fromJson(
        messageMetadata,
        object : TypeToken<HashMap<String?, Any?>?>() {}.type
    ) ?: emptyMap()
}
