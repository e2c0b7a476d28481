package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName

/**
 * The match-day settings answer: the image keys of the takeover background.
 */
data class MatchDay(
    @SerializedName("matchDaySettings")
    val matchDaySettings: MatchDaySettings
) {
    data class MatchDaySettings(
        @SerializedName("matchdayTabletBackground")
        val matchdayTabletBackground: String?,
        @SerializedName("matchdayMobileBackgroundKey")
        val matchdayMobileBackgroundKey: String?
    )
}
