package io.velbetia.gamechanger.models

import android.view.View
import com.caverock.androidsvg.SVGImageView
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A squad player as served by the squads API (also used in line-ups and predictors).
 */
data class Player(
    @SerializedName("playerID") var playerID: String? = null,
    @SerializedName("firstName") var firstName: String? = null,
    @SerializedName("surname") var surname: String? = null,
    @SerializedName("knownName") var knownName: String? = null,
    @SerializedName("shirtNumber") var shirtNumber: String? = null,
    @SerializedName("position") var position: String? = null,
    @SerializedName("realPosition") var realPosition: String? = null,
    @SerializedName("dob") var dob: String? = null,
    @SerializedName("joinDate") var joinDate: String? = null,
    @SerializedName("country") var country: String? = null,
    @SerializedName("alpha2Code") var alpha2Code: String? = null,
    @SerializedName("status") var status: String? = null
) : Serializable {

    /** The known name when there is one, else first name and surname. */
    val displayName: String
        get() = knownName?.takeIf { it.isNotBlank() }
            ?: listOfNotNull(firstName, surname).joinToString(" ")

    companion object {
        /**
         * Shows the bundled flag (assets/flags/<code>.svg) for [alpha2Code]; without a code the
         * container is hidden.
         */
        @JvmStatic
        fun setFlagSVG(flagSvg: SVGImageView, flagContainer: View, alpha2Code: String?) {
            if (alpha2Code.isNullOrBlank()) {
                flagContainer.visibility = View.GONE
            } else {
                flagSvg.setImageAsset("flags/${alpha2Code.lowercase()}.svg")
                flagContainer.visibility = View.VISIBLE
            }
        }

    }
}
