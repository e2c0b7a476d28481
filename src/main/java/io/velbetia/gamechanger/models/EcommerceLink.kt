/*
 * Maps one JSON link entry together with its image references.
 */
package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so missing keys, including hero, come back as null.
 */
data class EcommerceLink(
    @SerializedName("link") val link: String?,
    @SerializedName("mediaLibraryID") val mediaLibraryID: String?,
    @SerializedName("hero") val hero: Boolean?,
    @SerializedName("category") val category: String?,
    @SerializedName("imageKey") val imageKey: String?
)
