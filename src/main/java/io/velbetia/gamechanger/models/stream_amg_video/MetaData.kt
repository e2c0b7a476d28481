/*
 * Maps a video's JSON metadata object onto nullable properties through Gson, with each JSON key
 * bound by @SerializedName. Gson fills the properties typed Any? with whatever structure the JSON
 * holds there, such as maps, lists, strings or numbers.
 */
package io.velbetia.gamechanger.models.stream_amg_video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Default values of null here apply only to direct Kotlin calls. Keys missing from the JSON leave
 * their properties null.
 */
data class MetaData (
	@Expose
	@SerializedName("body")
	var body: String?,
	@Expose
	@SerializedName("optacompetition")
	var optacompetition: Any?,
	@Expose
	@SerializedName("dateofpublicationyear")
	var dateofpublicationyear: Any?,
	@Expose
	@SerializedName("optafixture")
	var optafixture: Any?,
	@Expose
	@SerializedName("dateofpublicationday")
	var dateofpublicationday: Any?,
	@Expose
	@SerializedName("personofinterest")
    var personofinterest: List<Any?>? = null,
	@Expose
	@SerializedName("venue")
	var venue: Any?,
	@Expose
	@SerializedName("SysEntryEntitlements")
    var sysEntryEntitlements: List<String>? = null,
	@Expose
	@SerializedName("hometeamplayers")
    var hometeamplayers: List<Any?>? = null,
	@Expose
	@SerializedName("hometeam")
	var hometeam: Any?,
	@Expose
	@SerializedName("awayteamplayers")
    var awayteamplayers: List<Any?>? = null,
	@Expose
	@SerializedName("categories")
	var categories: List<String>?,
	@Expose
	@SerializedName("VideoDuration")
	var videoDuration: Int?,
	@Expose
	@SerializedName("awayteam")
	var awayteam: Any?,
	@Expose
	@SerializedName("title")
	var title: String?,
	@Expose
	@SerializedName("category")
	var category: String?,
	@Expose
	@SerializedName("optaseason")
	var optaseason: Any?,
	@Expose
	@SerializedName("dateofpublicationmonth")
	var dateofpublicationmonth: Any?,
	@Expose
	@SerializedName("tags")
	var tags: List<String>? = null,
	@Expose
	@SerializedName("userprofile")
	var userprofile: String?
) : Serializable {
    /**
     * Fixed version number for Java serialization. Changing it makes data serialized earlier fail
     * to deserialize.
     */
    companion object {
        @JvmStatic
        val serialVersionUID: Long = 6784887853327971100L
    }
}
