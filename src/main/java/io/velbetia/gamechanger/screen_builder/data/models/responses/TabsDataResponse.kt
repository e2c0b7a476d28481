/*
 * Tab group model with a normalized title.
 */
package io.velbetia.gamechanger.screen_builder.data.models.responses

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TabsDataResponse(
    @SerializedName("title")
    private val _title: String?,
    val tabs: List<ContentTabResponse>
) : Serializable {
    /**
     * Maps both null and empty _title to null, so callers check only one case.
     */
    val title: String?
        get() = if (_title.isNullOrEmpty()) null else _title
}
