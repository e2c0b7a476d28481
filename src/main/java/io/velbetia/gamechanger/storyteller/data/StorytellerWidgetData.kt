/*
 * Holds a widget's optional title and query, and is Serializable so it can be passed whole.
 */
package io.velbetia.gamechanger.storyteller.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StorytellerWidgetData(
    val title: String?,
    @SerializedName("query") val query: StorytellerWidgetDataQuery?,
): Serializable
