/*
 * Builds an outgoing chat message from either an image URL or text, stamps it with the sender
 * profile, room and time, and sends it into the current chat room. The optional interceptor runs
 * first and can stop the send. preMelmeTixCallback then gets the local copy. For images, the bytes
 * are read from a local or remote source and uploaded, and the returned URL replaces the original
 * before queuing. The final callback only goes to addMessageToQueue, and analytics is recorded
 * afterwards from whatever id the message then carries.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.common.model.PubnubChatEventType
import com.melmetix.engagementsdk.chat.data.remote.ImageResource
import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage
import com.melmetix.utils.CoreEpochTime
import com.melmetix.utils.LogLevel
import com.melmetix.utils.log

import java.io.InputStream
import java.util.UUID

/**
 * Builds the outgoing message locally, lets the interceptor veto it, reports it through
 * preMelmeTixCallback, then uploads any image and queues it; callback is only handed on to
 * addMessageToQueue.
 */
@Suppress("LongParameterList")
internal suspend fun ChatSession.internalSendMessageBody(
    imageUrl: String?,
    imageWidth: Int?,
    imageHeight: Int?,
    message: String?,
    timeData: CoreEpochTime,
    parentChatMessage: MelmeTixChatMessage?,
    messageMetadata: Map<String, Any>?,
    parentChatMessageId: String?,
    chatInterceptor: ((MelmeTixChatMessage) -> Boolean)?,
    preMelmeTixCallback: (data: MelmeTixChatMessage?, error: String?) -> Unit,
    callback: (data: MelmeTixChatMessage?, error: String?) -> Unit
) {
    // An image URL takes priority: when it is set, the text in message is dropped and only the
    // image fields are kept.
    val messageToSend = when (imageUrl != null) {
        true -> MelmeTixChatMessage(message = null, imageWidth = imageWidth, imageHeight = imageHeight, imageUrl = imageUrl)
        false -> MelmeTixChatMessage(message = message)
    }.apply {
        messageEvent = if (imageUrl == null) PubnubChatEventType.MESSAGE_CREATED else PubnubChatEventType.IMAGE_CREATED
        customData = ""
        senderId = currentProfileOnce().id
        nickname = currentProfileOnce().nickname
        profilePic = avatarUrl
        fromMe = true
        // timeStamp holds epoch milliseconds as a decimal string; the same timeData is also handed
        // to addMessageToQueue.
        timeStamp = timeData.timeSinceEpochInMs.toString()
        quoteMessage = parentChatMessage
        // A new random id is made on every call, so each attempt is a distinct client message.
        clientMessageId = UUID.randomUUID().toString()
        chatRoomId = currentChatRoomId
        this.messageMetadata = messageMetadata
        filteredMessage = null
        contentFilter = null
        quoteMessageID = parentChatMessage?.id
        parentMessageId = parentChatMessageId
    }

    // A false result from the interceptor stops everything before image loading or network work;
    // only preMelmeTixCallback hears about it.
    if (chatInterceptor != null && chatInterceptor.invoke(messageToSend).not()) {
        preMelmeTixCallback.invoke(null, "Not allowed to send Message using Chat Interceptor")
        return
    }
    preLoadMessageImages(messageToSend)
    // This runs before the room check, so when the room is not connected preMelmeTixCallback is
    // invoked twice: once with the message, then with an error.
    preMelmeTixCallback.invoke(messageToSend, null)
    // Only a room with a message URL counts as connected; a null room or a null URL goes to the
    // error branch.
    val currentRoom = currentChatRoomFlow.value
    if (currentRoom?.chatroomMessageUrl != null) {
        if (imageUrl != null && messageToSend.imageUrl != null) {
            val messageImageUrl = messageToSend.imageUrl!!
            log { "send image, $messageImageUrl" }
            // Is url is image get image size mime and image data
            val inputStream: InputStream? =
                if (isPlatformLocalContentImageUrl(messageImageUrl)) {
                    getInputStreamForImageUrl(messageImageUrl)
                } else {
                    networkApiClient.getInputStreamForDownloadFileFromUrl(messageImageUrl)
                }
            // Without a stream, the failure is only logged: nothing is uploaded or queued, and
            // callback is not called.
            if (inputStream == null) {
                log(level = LogLevel.Error) { "Unable to read the image data" }
            } else {
                inputStream.use {
                    val byteArray = it.readBytes()
                    val sizeOfImage = getSizeOfImage(byteArray)
                    // Caller-supplied sizes win over decoded ones: with imageWidth = 320 and
                    // imageHeight = null, width stays 320 and height comes from getSizeOfImage.
                    messageToSend.imageWidth = imageWidth ?: sizeOfImage.width
                    messageToSend.imageHeight = imageHeight ?: sizeOfImage.height

                    // Upload image
                    val uploadResponse = networkApiClient.multipartFormData(
                        uploadUrl = currentChatRoomFlow.value!!.uploadUrl,
                        keyName = "image",
                        fileName = "image.png",
                        content = byteArray,
                        mediaTypeWithSubType = "image/png",
                        form = null,
                        headersMap = emptyMap()
                    )
                    val uploadedImage = processResult<ImageResource>(uploadResponse)
                    log { "Image Data Size $sizeOfImage  " }
                    // After upload, the message points at the returned image URL and its text
                    // becomes an empty string before queuing.
                    messageToSend.messageEvent = PubnubChatEventType.IMAGE_CREATED
                    messageToSend.imageUrl = uploadedImage.image_url
                    messageToSend.message = ""
                    addMessageToQueue(messageToSend, timeData, callback)
                }
            }
        } else {
            addMessageToQueue(messageToSend, timeData, callback)
        }
    } else {
        preMelmeTixCallback.invoke(null, "Current ChatRoom not connected")
        errorDelegate?.onError("Current ChatRoom not connected")
        return
    }
    // The room is read again after queuing, so analytics uses the room current at this moment.
    val chatRoom = currentChatRoomFlow.value
    val roomId = chatRoom?.id
    if (chatRoom != null && roomId != null) {
        // The id is checked only after addMessageToQueue; if it is still null, tracking is skipped
        // with a debug log.
        val messageId = messageToSend.id
        if (messageId != null) {
            analyticsService.trackMessageSent(
                messageId,
                messageToSend.message,
                imageUrl != null,
                roomId
            )
        } else {
            log(level = LogLevel.Debug) { "Message id is null" }
        }
    } else {
        log(level = LogLevel.Debug) { "Current chat room is not available" }
    }
}
