/*
 * Gson model for one reaction entry. Each property maps to a snake_case JSON key, and all are
 * nullable with null defaults, so keys missing from the JSON stay null.
 */
package com.melmetix.engagementsdk

import com.google.gson.annotations.SerializedName

data class ReactionsItem(
    @SerializedName("sequence")
    val sequence: Int? = null,

    @SerializedName("file")
    val file: String? = null,

    @SerializedName("react_url")
    val reactUrl: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("count")
    val count: Int? = null,

    @SerializedName("mimetype")
    val mimetype: String? = null,

    @SerializedName("id")
    val id: String? = null
)
