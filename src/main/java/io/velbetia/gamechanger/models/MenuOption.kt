/*
 * Describes one menu entry read from JSON by Gson: where it leads (fragment, tab, activity, link
 * or page slug) and how it is displayed. Every field is a var marked @Expose, so a Gson built to
 * skip unexposed fields still maps all of them. The class is Serializable, so a whole entry can
 * pass through Java serialization.
 */
package io.velbetia.gamechanger.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MenuOption (
        @Expose
        @SerializedName("hero")
        var hero: Boolean?,

        @Expose
        @SerializedName("title")
        var title: String?,

        @Expose
        @SerializedName("icon")
        var icon: String?,

        @Expose
        @SerializedName("fragment")
        var fragment: String?,

        @Expose
        @SerializedName("tab")
        var tab: String?,

        @Expose
        @SerializedName("activity")
        var activity: String?,

        @Expose
        @SerializedName("link")
        var link: String?,

        @Expose
        @SerializedName("linkAutoLogin")
        var linkAutoLogin: Boolean = false,

        @Expose
        @SerializedName("pageSlug")
        var pageSlug: String?,

        @Expose
        @SerializedName("facebookPage")
        var facebookPage: String?,

        @Expose
        @SerializedName("backgroundImage")
        var backgroundImage: String?,

        @Expose
        @SerializedName("backgroundColor")
        var backgroundColor: String?,

        @Expose
        @SerializedName("mini")
        var mini: Boolean?

): Serializable {

    /**
     * The companion val becomes a static field of MenuOption, which Java serialization reads as
     * the stream version; changing it makes previously serialized entries fail to deserialize.
     */
    companion object {
        @JvmStatic
        val serialVersionUID: Long = -7615803936350784951L
    }

}
