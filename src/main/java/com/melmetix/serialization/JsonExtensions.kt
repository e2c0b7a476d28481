package com.melmetix.serialization

import com.google.gson.JsonObject

/**
 * The string value of [key], or "" when the key is absent or JSON null.
 */
fun JsonObject.extractStringOrEmpty(key: String): String {
    val element = get(key)
    return if (element == null || element.isJsonNull) "" else element.asString
}
