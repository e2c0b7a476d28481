package com.melmetix.common.clients

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse

/**
 * Gives Gson the MelmeTixEmptyResponse type when decoding unblock success bodies.
 */
class MelmeTixEmptyResponseTypeToken : TypeToken<MelmeTixEmptyResponse>()
