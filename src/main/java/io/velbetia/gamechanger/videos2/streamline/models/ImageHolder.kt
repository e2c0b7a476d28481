package io.velbetia.gamechanger.videos2.streamline.models

import io.velbetia.gamechanger.models.news.ImageData
import java.io.Serializable

/**
 * The images of one video by orientation, filled by ImageHolderDeserializer from "imageData".
 */
data class ImageHolder(
    var landscape: ImageData? = null
) : Serializable
