package io.velbetia.gamechanger.models

import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.caverock.androidsvg.SVGImageView
import com.google.gson.annotations.SerializedName
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * A squad player as served by the squads API (also used in line-ups and predictors). Parcelable
 * for bundles and Serializable for the stored predictions that hold it. Java reads
 * playerProfileData and positionStats as fields.
 */
@Parcelize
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
    @SerializedName("status") var status: String? = null,
    @JvmField @SerializedName("playerProfileData") var playerProfileData: PlayerProfileData? = null,
    @SerializedName("playerStats") var playerStats: PlayerStats? = null,
    @JvmField @SerializedName("positionStats") var positionStats: PositionStats? = null
) : Parcelable, Serializable {

    /** The known name when there is one, else first name and surname. */
    val displayName: String
        get() = knownName?.takeIf { it.isNotBlank() }
            ?: listOfNotNull(firstName, surname).joinToString(" ")

    companion object {
        /**
         * Shows the player's squad image, with the placeholder first so that a reused view never
         * keeps another player's image when this one has none.
         */
        @JvmStatic
        @BindingAdapter("setPlayerImage")
        fun setPlayerImage(image: ImageView, player: Player?) {
            Glide.with(image.context).clear(image)
            image.setImageResource(R.drawable.squad_placeholder)
            val key = player?.playerProfileData?.squadImageKey ?: return
            Glide.with(image.context)
                .load(GcApiUrls.IMAGE_HANDLER_URL + key)
                .placeholder(R.drawable.squad_placeholder)
                .into(image)
        }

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
