/*
 * Holds one league-table row that Gson fills from JSON, with overall, home and away figures kept
 * as nullable fields. Layouts pass the whole row to data-binding adapters on the class. One
 * adapter picks a position-change arrow, and another shows the team's crest either from local
 * drawables or from a remote image. An instance method turns the goal totals into a goal
 * difference string.
 */
package io.velbetia.gamechanger.models.tables

import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.google.gson.annotations.SerializedName
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import java.io.Serializable

/**
 * Model class for a team table standings
 */


data class TeamStanding(
    @SerializedName("homeDrawn")
    val homeDrawn: Int?,
    @SerializedName("homePlayed")
    val homePlayed: Int?,
    @SerializedName("homeFor")
    val homeFor: Int?,
    @SerializedName("awayPlayed")
    val awayPlayed: Int?,
    @SerializedName("awayPosition")
    val awayPosition: Int?,
    @SerializedName("points")
    val points: Int?,
    @SerializedName("startDayPosition")
    val startDayPosition: Int?,
    @SerializedName("awayWon")
    val awayWon: Int?,
    @SerializedName("homeWon")
    val homeWon: Int?,
    @SerializedName("lost")
    val lost: Int?,
    @SerializedName("teamID")
    val teamID: String?,
    @SerializedName("won")
    val won: Int?,
    @SerializedName("awayDrawn")
    val awayDrawn: Int?,
    @SerializedName("awayLost")
    val awayLost: Int?,
    @SerializedName("homeAgainst")
    val homeAgainst: Int?,
    @SerializedName("awayAgainst")
    val awayAgainst: Int?,
    @SerializedName("goalsAgainst")
    val goalsAgainst: Int?,
    @SerializedName("drawn")
    val drawn: Int?,
    @SerializedName("homeLost")
    val homeLost: Int?,
    @SerializedName("awayFor")
    val awayFor: Int?,
    @SerializedName("awayPoints")
    val awayPoints: Int?,
    @SerializedName("homePoints")
    val homePoints: Int?,
    @SerializedName("played")
    val played: Int?,
    @SerializedName("homePosition")
    val homePosition: Int?,
    @SerializedName("goalsFor")
    val goalsFor: Int?,
    @SerializedName("position")
    val position: Int?,
    @SerializedName("teamName")
    val teamName: String?,
    @SerializedName("shortTeamName")
    val shortTeamName: String?,
    @SerializedName("teamNameInitials")
    val teamNameInitials: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("teamCrest")
    val teamCrest: String?,
    @SerializedName("lineAfterData")
    val lineAfterData: Boolean?,
    @SerializedName("form")
    val form: List<String>?
) : Serializable {

    // The adapters sit in the companion and carry @JvmStatic so that data binding can call them as
    // static methods.
    companion object {

        /**
         * Binding adapter to set positionChange ImageView change arrow
         */
        @BindingAdapter(requireAll = false, value = ["positionChange"])
        @JvmStatic
        fun positionChange(view: ImageView, ts: TeamStanding) {

            // A lower position number is a higher place in the table, so a team that starts the
            // day 5th and is now 3rd has moved up.
            val position = ts.position
            val startDayPosition = ts.startDayPosition

            // If either position is null, no drawable is set and the view keeps whatever image it
            // already had.
            if(position != null && startDayPosition != null) {

                // A null played count is not equal to 0 and passes this test. A team with 0 games
                // played takes the else branch and shows the same arrow even when its two
                // positions differ.
                if(startDayPosition != position && ts.played != 0) {

                    //went up positions
                    if(startDayPosition > position) {
                        view.setImageDrawable(
                            AppCompatResources.getDrawable(
                                view.context,
                                R.drawable.ic_table_up
                            )
                        )
                    }

                    //went down positions
                    if(startDayPosition < position) {
                        view.setImageDrawable(
                            AppCompatResources.getDrawable(
                                view.context,
                                R.drawable.ic_table_down
                            )
                        )
                    }

                } else {

                    // This branch covers equal positions as well as teams with no games played.
                    view.setImageDrawable(
                        AppCompatResources.getDrawable(view.context, R.drawable.ic_table_same)
                    )

                }

            }

        }

        /**
         * sets the club crest drawable for the given team, otherwise loads the team crest image
         * @param view The crest image view to set the source
         * @param ts The team standing for team details
         * @param teamID The team id that uses the club crest drawable
         */
        @BindingAdapter(value = ["loadTeamCrest", "teamID"])
        @JvmStatic
        fun loadTeamCrest(
            view: ImageView,
            ts: TeamStanding,
            teamID: String
        ) {

            // Only the row whose teamID matches the bound teamID gets a local crest. A null
            // ts.teamID never equals the non-null parameter, so that row loads the remote image.
            if(ts.teamID == teamID){

                val resources = view.context.resources

                // The table_use_alt_crest flag is read from resources, so its value can differ
                // between resource configurations.
                val useAltCrest = resources.getBoolean(R.bool.table_use_alt_crest)
                // getIdentifier returns 0 when no drawable of that name exists in the package.
                val crestIdentifier = resources.getIdentifier("club_crest_vector", "drawable", view.context.packageName)
                val colourCrestIdentifier = resources.getIdentifier("club_crest_vector_colour", "drawable", view.context.packageName)

                // The colour crest is used only when the flag is set and that drawable exists.
                // Otherwise the plain crest identifier is used.
                if(useAltCrest && colourCrestIdentifier > 0) {
                    view.setImageResource(colourCrestIdentifier)
                }else {
                    view.setImageResource(crestIdentifier)
                }

            } else {
                // Other teams' crests come from the image-handler base URL with the crest path
                // appended, and Glide loads the image into the view.
                Glide.with(view.context)
                    .load(GcApiUrls.IMAGE_HANDLER_URL + ts.teamCrest)
                    .into(view)
            }

        }


    }

    /**
     * The goal difference for the team
     * @return Goal difference as a string
     */
    fun getGoalDifference(): String {

        // Both totals must be present. For example, 30 for and 22 against gives 8.
        val goalDifference = if(goalsAgainst != null && goalsFor != null){
            goalsFor - goalsAgainst
        } else {
            null
        }

        // A negative difference keeps its minus sign, as in "-3", and a positive one has no plus
        // sign. A null difference becomes the string "null".
        return goalDifference.toString()

    }


}
