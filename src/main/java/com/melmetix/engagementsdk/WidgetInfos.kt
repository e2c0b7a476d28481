/*
 * Holds a widget's type, JSON payload, id and optional dismiss callback.
 */
package com.melmetix.engagementsdk

import com.google.gson.JsonObject

data class WidgetInfos(
    val type: String,
    val payload: JsonObject,
    var widgetId: String,
    var onDismiss: (() -> Unit)? = null
)
