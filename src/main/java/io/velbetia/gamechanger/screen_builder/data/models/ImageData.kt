/*
 * Serializable holder for an image key, which may be null.
 */
package io.velbetia.gamechanger.screen_builder.data.models

import java.io.Serializable

data class ImageData(val key: String?): Serializable
