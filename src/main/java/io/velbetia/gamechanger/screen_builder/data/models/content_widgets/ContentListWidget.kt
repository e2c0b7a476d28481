/*
 * Holds a nullable query plus a title mapped from JSON key title.
 */
package io.velbetia.gamechanger.screen_builder.data.models.content_widgets

import com.google.gson.annotations.SerializedName

data class ContentListWidget(val query: Query?, @SerializedName("title") private val _title: String?): java.io.Serializable {
    /**
     * An empty string becomes null.
     */
    val title
        get() = if(_title.isNullOrEmpty()) null else _title
}
