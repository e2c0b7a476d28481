package com.melmetix.engagementsdk.chat

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.publicapis.MelmeTixChatMessage

/**
 * Reusable type token that lets gson deserialize into MelmeTixChatMessage.
 */
private class SendCustomChatMessageTypeToken : TypeToken<MelmeTixChatMessage>()
