package com.melmetix.common.clients

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.MelmeTixProfile

/**
 * Subclassing TypeToken gives Gson MelmeTixProfile as a runtime type to deserialize into.
 */
internal class CustomDataProfileTypeToken : TypeToken<MelmeTixProfile>()
