/*
 * Names the prediction widget, its WidgetType and its correct option for a follow-up; only
 * sponsorIds has an explicit snake_case JSON key.
 */
package com.melmetix.widget

import com.google.gson.annotations.SerializedName
import com.melmetix.engagementsdk.widget.WidgetType

@Suppress("ConstructorParameterNaming")
data class CreatePredictionFollowUpWidgetRequest(
    val widgetId: String,
    val widgetType: WidgetType,
    val correctOptionId: String,
    @SerializedName("sponsor_ids")
    val sponsorIds: List<String>? = null
)
