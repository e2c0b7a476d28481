/*
 * Publish result decoded by Gson, with each property read from its snake_case JSON key; only
 * programDateTime has a default, which is null.
 */
package com.melmetix.widget

import com.google.gson.annotations.SerializedName

data class PublishWidgetResponse(
    @SerializedName("status")
    var status: String,
    @SerializedName("scheduled_at")
    var scheduledAt: String,
    @SerializedName("published_at")
    var publishedAt: String,
    @SerializedName("publish_delay")
    var publishDelay: String,
    @SerializedName("program_date_time")
    var programDateTime: String? = null
)
