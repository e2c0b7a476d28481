/*
 * Holds one match's media links, images and feature switches as parsed from JSON by Gson. Each
 * property's key is given by @SerializedName, and the class is Serializable, so a parsed instance
 * can be passed around intact.
 */
package io.velbetia.gamechanger.models.match_centre

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.velbetia.gamechanger.models.news.ImageData
import java.io.Serializable

/**
 * Every property is nullable, so a key missing from the JSON leaves it null. enableScorePredictor
 * reads the key "enableScorePredictor_App", not its own name.
 */
data class MediaAssets(
    @Expose
    @SerializedName("highlightsVideoID")
    val highlightsVideoID: String?,

    @Expose
    @SerializedName("highlights")
    val highlights: String?,

    @Expose
    @SerializedName("hospitalityUrl")
    val hospitalityUrl: String?,

    @Expose
    @SerializedName("enableMatchCentre")
    val enableMatchCentre: Boolean?,

    @Expose
    @SerializedName("matchDayInfoUrl")
    val matchDayInfoUrl: String?,

    @Expose
    @SerializedName("enableStream")
    val enableStream: Boolean?,

    @Expose
    @SerializedName("featuredImageID")
    val featuredImageID: String?,

    @Expose
    @SerializedName("customInfo")
    val customInfo: String?,

    @Expose
    @SerializedName("ticketUrl")
    val ticketUrl: String?,

    @Expose
    @SerializedName("voteClosingUTC")
    val voteClosingUTC: String?,

    @Expose
    @SerializedName("matchReportUrl")
    val matchReportUrl: String?,

    @Expose
    @SerializedName("externalMatchCentre")
    val externalMatchCentre: String?,

    @Expose
    @SerializedName("featuredImageData")
    val featuredImageData: ImageData?,

    @Expose
    @SerializedName("hashtag")
    val hashtag: String?,

    @Expose
    @SerializedName("enableScorePredictor_App")
    val enableScorePredictor: Boolean?,

    @Expose
    @SerializedName("streamingLocationAppWatch")
    val streamingLocationAppWatch: ImageData?,

    @Expose
    @SerializedName("streamingLocationAppListen")
    val streamingLocationAppListen: ImageData?,

    @Expose
    @SerializedName("teamID")
    val teamID: String?,

    @Expose
    @SerializedName("seasonID")
    val seasonID: Int?,

    @Expose
    @SerializedName("customLabel")
    val customLabel: String?,

    @Expose
    @SerializedName("customUrl")
    val customUrl: String?,

    @Expose
    @SerializedName("customIcon")
    val customIcon: String?

) : Serializable {

    companion object {
        /**
         * A const in the companion becomes a static field of MediaAssets. Java serialization then
         * uses this fixed id instead of computing one from the class shape.
         */
        const val serialVersionUID: Long = -466485054234143857L
    }

    // Callers get a plain Boolean here rather than handling the nullable field.
    fun getScorePredictorEnabled(): Boolean {
        // A missing or null flag counts as disabled, so null gives false, and true gives true.
        return enableScorePredictor ?: false
    }
}
