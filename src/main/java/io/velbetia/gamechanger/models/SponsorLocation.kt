package io.velbetia.gamechanger.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A place in the app that can carry sponsors (such as "loadingScreen_App"), as served by the
 * sponsors API. A location is shown only while active is 1.
 */
data class SponsorLocation(
    @SerializedName("sectionName")
    val sectionKey: String? = null,
    @SerializedName("sectionTitle")
    val sectionTitle: String? = null,
    @SerializedName("active")
    val active: Int? = null,
    @SerializedName("sponsors")
    val sponsors: List<Sponsor>? = null
) : Serializable {

    /** The sponsor at [index], or null when there is none. */
    fun getSponsor(index: Int): Sponsor? = sponsors?.getOrNull(index)
}
