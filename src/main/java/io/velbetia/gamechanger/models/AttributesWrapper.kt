/*
 * Generic Gson-mapped envelope that pairs a string id and type with nullable attributes of any
 * type X.
 */
package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName

data class AttributesWrapper<X>(
    @SerializedName("id")
    var id: String,

    @SerializedName("type")
    var type: String,

    @SerializedName("attributes")
    var attributes: X?,
)
