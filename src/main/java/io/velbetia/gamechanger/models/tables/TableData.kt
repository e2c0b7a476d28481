/*
 * Holds a Gson-parsed league table snapshot for one competition and season and implements
 * Serializable. It also supplies a data-binding adapter that builds a crest URL from the
 * snapshot's icons and loads it into an ImageView with Glide.
 */
package io.velbetia.gamechanger.models.tables

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.google.gson.annotations.SerializedName
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.models.match_centre.CompetitionIcons
import java.io.Serializable

data class TableData(

    @SerializedName("importUTCDateTime") val importUTCDateTime: String?,
    @SerializedName("leagueTable") val leagueTable: LeagueTable?,
    @SerializedName("competitionID") val competitionID: Int?,
    @SerializedName("importUTCTimestamp") val importUTCTimestamp: Float?,
    @SerializedName("competitionCode") val competitionCode: String?,
    @SerializedName("competitionName") val competitionName: String?,
    @SerializedName("competitionimageSrc") val competitionimageSrc: Any?,
    @SerializedName("seasonID") val seasonID: Int?,
    @SerializedName("seasonName") val seasonName: String?,
    @SerializedName("competitionIcons") val competitionIcons: CompetitionIcons?,
    var teamId: String?
):Serializable{

    companion object{

        /**
         * With requireAll false, a layout may bind either attribute alone, and the missing one
         * arrives as null.
         */
        @BindingAdapter(value = ["loadCompetitionLogo", "version"], requireAll = false)
        @JvmStatic
        fun loadCompetitionLogo(
            view: ImageView,
            tableData: TableData?,
            version : String?
        ) {

                // If the data or its icons are null, Glide is not called and the view keeps
                // whatever image it already had.
                if (tableData != null && tableData.competitionIcons != null) {

                    // Only the exact string "white" picks the outline crest; null or "dark", for
                    // example, both give the full-colour crest path.
                    val logoUrl = if (version != null && version == "white") {
                        GcApiUrls.IMAGE_HANDLER_URL + tableData.competitionIcons.crestWhiteOutline
                    } else {
                        GcApiUrls.IMAGE_HANDLER_URL + tableData.competitionIcons.crestFullColour
                    }

                    if (tableData.competitionIcons != null) {
                        Glide
                            .with(view.context)
                            .load(logoUrl) // image url
                            .into(view) // imageview object
                    }
                }

        }  }
}
