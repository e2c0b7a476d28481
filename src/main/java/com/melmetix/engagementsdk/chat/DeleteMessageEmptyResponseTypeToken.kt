/*
 * Gson TypeToken for MelmeTixEmptyResponse, used by deleteMessageProcessResult to parse success
 * bodies.
 */
package com.melmetix.engagementsdk.chat

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse

class DeleteMessageEmptyResponseTypeToken : TypeToken<MelmeTixEmptyResponse>()
