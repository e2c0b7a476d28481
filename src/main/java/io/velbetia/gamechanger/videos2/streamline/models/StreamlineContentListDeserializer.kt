/*
 * Lets Gson read a field that may hold either one content object or an array of them, and always
 * produces a list.
 */
package io.velbetia.gamechanger.videos2.streamline.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class StreamlineContentListDeserializer : JsonDeserializer<List<StreamlineContent>> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<StreamlineContent> {
        if (json.isJsonArray) {
            return context.deserialize<Array<StreamlineContent>>(json, Array<StreamlineContent>::class.java).toList()
        } else if (json.isJsonObject) {
            return listOf(context.deserialize<StreamlineContent>(json, StreamlineContent::class.java))
        }
        // Any element that is neither an array nor an object, such as a primitive, yields an empty
        // list.
        return emptyList()
    }
}
