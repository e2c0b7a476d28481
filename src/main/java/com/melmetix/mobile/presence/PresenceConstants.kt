/*
 * String constants for presence event kinds, plus a Gson Type for attribute maps.
 */
package com.melmetix.mobile.presence

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal const val JOIN_EVENT = "join"
internal const val LEAVE_EVENT = "leave"
internal const val STATE_CHANGE_EVENT = "state-change"
internal const val TIMEOUT_EVENT = "timeout"
internal const val INTERVAL_EVENT = "interval"
/**
 * The anonymous TypeToken subclass keeps the generic arguments that erasure would drop.
 */
internal val GSON_ATTRIBUTE_TYPE_DEF: Type = object : TypeToken<Map<String, String>>() {}.type
