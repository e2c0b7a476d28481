package com.melmetix.chat.utils

private val encodeMap = hashMapOf(
    Pair("&amp;", "&"),
    Pair("&lt;", "<"),
    Pair("&gt;", ">"),
    Pair("&quot;", "\""),
    Pair("&#47;", "/")
)

/**
 * Get decoded string value
 * @return String
 */
fun String.decodeTextMessage(): String {
    // Example: "a &lt; b" becomes "a < b". Entities not in the map stay unchanged.
    var text = this
    encodeMap.forEach { (key, value) ->
        text = text.replace(key, value)
    }
    return text
}
