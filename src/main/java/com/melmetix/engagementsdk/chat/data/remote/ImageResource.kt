/*
 * Pairs an image id with its URL; it has no SerializedName keys.
 */
package com.melmetix.engagementsdk.chat.data.remote

data class ImageResource(
    val id: String,
    val image_url: String
)
