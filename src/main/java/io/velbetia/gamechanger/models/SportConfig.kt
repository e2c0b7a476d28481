/*
 * Holds one sport's settings as read from JSON by Gson, with each property bound to its key by
 * @SerializedName. SportConfigWrapper reaches it through sportConfig, which picks the first sport
 * that is not null. Only currentSeason is non-nullable, and every other field may be absent.
 */
package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName

import io.velbetia.gamechanger.models.notifications.NotificationTopicCategory
import io.velbetia.gamechanger.versions.gamechanger.stadium_finder.StadiumFinder

/**
 * A missing key leaves topicCategories, deprecatedTopics and both maps null rather than empty, so
 * callers need a fallback before iterating.
 */
data class SportConfig(
    @SerializedName("seasonID") val seasonID: String?,
    @SerializedName("stadiumFinder") val stadiumFinder: StadiumFinder?,
    @SerializedName("ecalLink") val ecalLink: String?,
    @SerializedName("notificationsTitle") val notificationsTitle: String?,
    @SerializedName("notificationsDescription") val notificationsDescription: String?,
    @SerializedName("matchCentreAwayBackgroundKey") val matchCentreAwayBackgroundKey: String?,
    @SerializedName("matchCentreHomeBackgroundKey") val matchCentreHomeBackgroundKey: String?,
    @SerializedName("hideBuyTickets") val hideBuyTickets: Boolean?,
    @SerializedName("topicCategories") val topicCategories: List<NotificationTopicCategory>?,
    @SerializedName("deprecatedTopics") val deprecatedTopics: List<String>?,
    @SerializedName("matchCentreTicketingURLs") val matchCentreTicketingURLs: Map<String, MatchCentreTicketingUrl>?,
    @SerializedName("teamNewsCategories") val teamNewsCategories: Map<String, String>?,
    @SerializedName("currentSeason") val currentSeason: Int
)
