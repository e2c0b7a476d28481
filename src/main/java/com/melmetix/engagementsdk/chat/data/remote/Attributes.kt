/*
 * Gson model for one trait type and its value; both are nullable and default to null.
 */
package com.melmetix.engagementsdk.chat.data.remote

import com.google.gson.annotations.SerializedName

data class Attributes(
    @SerializedName("trait_type")
    val traitType: String? = null,
    @SerializedName("value")
    val value: String? = null
)
