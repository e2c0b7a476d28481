/*
 * Gson-mapped wrapper whose JSON "body" key holds a nullable value of type V.
 */
package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName

data class BodyWrapper<V>(
    @SerializedName("body")
    val body: V?
)
