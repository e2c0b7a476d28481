package com.melmetix.serialization

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Shared Gson for request bodies and responses; the models name their JSON keys with @SerializedName.
 */
val gson: Gson = GsonBuilder().create()

/**
 * Same as [gson], but writes null fields as JSON nulls instead of leaving them out.
 */
val gsonWithNullSupport: Gson = GsonBuilder().serializeNulls().create()
