package io.velbetia.gamechanger.videos2.data.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import io.velbetia.gamechanger.models.news.ImageData
import io.velbetia.gamechanger.videos2.streamline.models.ImageHolder
import java.lang.reflect.Type

/**
 * Reads "imageData" into an ImageHolder. Each orientation is an object holding its key as
 * "imageKey" (or "key"); anything other than an object (an empty array, a string) gives null.
 */
class ImageHolderDeserializer : JsonDeserializer<ImageHolder?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ImageHolder? {
        if (json == null || !json.isJsonObject) return null
        val landscape = json.asJsonObject.get("landscape")
        return ImageHolder(landscape = readImage(landscape))
    }

    private fun readImage(element: JsonElement?): ImageData? {
        if (element == null || !element.isJsonObject) return null
        val obj = element.asJsonObject
        val keyElement = obj.get("imageKey") ?: obj.get("key")
        if (keyElement == null || !keyElement.isJsonPrimitive) return null
        val key = keyElement.asString
        if (key.isNullOrEmpty()) return null
        return ImageData(key = key)
    }
}
