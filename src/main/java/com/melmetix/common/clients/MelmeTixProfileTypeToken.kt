package com.melmetix.common.clients

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.MelmeTixProfile

/**
 * Subclass form lets Gson read MelmeTixProfile from the superclass type signature.
 */
class MelmeTixProfileTypeToken : TypeToken<MelmeTixProfile>()
