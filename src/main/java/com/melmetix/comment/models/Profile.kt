/*
 * A profile's id and nickname, bound by Gson to same-named JSON keys.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

data class Profile(
    @SerializedName("id")
    val id: String,
    @SerializedName("nickname")
    val nickname: String
)
