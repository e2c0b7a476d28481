/*
 * Holds a nullable match query, a title and two image keys, all Java-serializable.
 */
package io.velbetia.gamechanger.screen_builder.data.models.content_widgets

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MatchWidget(val query: MatchQuery?, @SerializedName("title") private val _title: String?,
                       val backgroundImageKey: String?, val customImageKey: String?): Serializable {
    /**
     * A null or empty JSON title both read back as null.
     */
    val title
        get() = if(_title.isNullOrEmpty()) null else _title
}
