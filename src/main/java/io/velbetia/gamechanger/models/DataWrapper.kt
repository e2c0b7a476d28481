/*
 * Wraps a payload of any type found under a JSON "data" key.
 */
package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName

data class DataWrapper<T>(@SerializedName("data") val data: T)
