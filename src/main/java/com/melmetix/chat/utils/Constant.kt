/*
 * Declares internal string constants for the chat code: human-readable error messages, event name
 * strings, brace-wrapped template tokens and snake_case keys. Because they are internal, they are
 * visible only inside the same module.
 */
package com.melmetix.chat.utils

internal const val ALREADY_CONNECTED_TO_CHATROOM_ERROR =
    "Already Connected to ChatRoom"

internal const val CHATROOM_NOT_FOUND = "ChatRoom Not Found"

internal const val CHATROOM_NOT_TOKEN_GATED = "ChatRoom is not Token Gated."

internal const val WALLET_ADDRESS_EMPTY = "Wallet Address cannot be Empty"

internal const val SESSION_CLOSED = "Session is closed"

internal const val CHAT_ROOM_DETAILS_NULL = "Chat Room Details is Null"

internal const val CHAT_ROOM_ID_EMPTY = "ChatRoom Id cannot be Empty"

internal const val MESSAGE_CANNOT_BE_EMPTY = "Message cannot be empty"

internal const val NO_ACTIVE_CHATROOM = "No Active Chat Room"

internal const val CHAT_SESSION_NOT_IDLE = "Chat Session is not Idle"

internal const val MESSAGE_NOT_FOUND = "Message not found"

internal const val STICKER_PACK_REPOSITORY_NULL = "StickerPack repository is null"

internal const val CHAT_REACTION_REPOSITORY_NULL = "Chat Reaction repository is null"

internal const val CUSTOM_MESSAGE_URL_IS_NULL = "Custom Message Url is Null"

internal const val CHATROOM_MESSAGE_URL_NOT_FOUND = "Chat Room Message Url not found"

/**
 * This text differs from CHATROOM_MESSAGE_URL_NOT_FOUND ("MessageCount" versus "Message"), so the
 * two errors can be told apart by their message.
 */
internal const val CHATRROM_MESSAGE_COUNT_URL_NOTFOUND =
    "Chat Room MessageCount Url not found"

/**
 * CHAT_SESSION_NOT_IDLE and this constant hold different strings ("is not Idle" versus "not
 * Idle"), so any message comparison must use the same constant that raised the error.
 */
internal const val CHATSESSION_NOT_IDLE = "Chat Session not Idle"
internal const val TOKEN_GATING_ACCESS_URL_NOT_FOUND =
    "Token gating access url not found."

/**
 * Event names mix styles: most are hyphenated, the cannot-send one uses underscores and deletion
 * is a single word, so matching must use these exact values.
 */
internal const val EVENT_NEW_MESSAGE = "new-message"
internal const val EVENT_MESSAGE_DELETED = "deletion"
internal const val EVENT_LOADING_STARTED = "loading-started"
internal const val EVENT_LOADING_COMPLETE = "loading-complete"
internal const val EVENT_MESSAGE_CANNOT_SEND = "message_cannot_send"

internal const val NO_REACTION = "No Reaction found"
internal const val NO_REACTIONS_AVAILABLE = "No List of Reactions in Reaction Pack"

internal const val MUTED_STATUS_URL_NOT_FOUND = "Muted Status Url Not found"

/**
 * Exact lower-case value; a capitalised spelling would be a different string.
 */
internal const val CHAT_PROVIDER = "pubnub"

/**
 * Brace-wrapped tokens; a replace must include the braces, e.g. "x/{status}" with status "active"
 * becomes "x/active".
 */
internal const val TEMPLATE_PROFILE_ID = "{profile_id}"
internal const val TEMPLATE_STATUS = "{status}"
internal const val TEMPLATE_INVITED_BY_ID = "{invited_by_id}"
internal const val TEMPLATE_WALLET_ADDRESS = "{wallet_address}"

/**
 * Plain snake_case keys, unlike the braced tokens above.
 */
internal const val PAGE_SIZE = "page_size"
internal const val CHAT_ROOM_ID = "chat_room_id"
internal const val PARENT_MESSAGE_ID = "parent_message_id"

internal const val INTEGRATOR_USED_CHATROOM_DELEGATE_KEY =
    "IntegratorUsedChatRoomDelegate"
