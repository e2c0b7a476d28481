/*
 * Describes one match as a serializable model that Gson fills through its @Expose fields, and
 * renders it into Android views. The companion's data-binding adapters take a Fixture and push
 * crests, competition logos, names, scores, dates and link clicks into ImageViews and TextViews,
 * with Glide doing the image loading. The instance members read two pieces of state. The `period`
 * string drives the status helpers. Entries 0 and 1 of teamData, treated as home and away,
 * together with homeOrAway, drive the team helpers. shouldEnterLiveState and getStatus also read
 * the device clock through kickOffMillis, so their answers can change between calls without any
 * field changing.
 */
package io.velbetia.gamechanger.models.match_centre

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.fan_engagement.lineup_predictor.LineupPrediction
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.models.news.ImageData
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.utils.ImageUtil
import io.velbetia.gamechanger.utils.StorageUtil
import java.io.Serializable

data class Fixture(
    @Expose var roundNumber: String? = null,
    @Expose var matchID: String? = null,
    @Expose var kickOffUTCTimestamp:Long = 0L,
    @Expose private var kickOffDate_Custom: String? = null,
    @Expose var kickOffTime_Custom: String? = null,
    @Expose var published: Int? = null,
    @Expose var postponedReason: String? = null,
    @Expose var abandonedReason: String? = null,
    @Expose var kickOff: String? = null,
    @Expose var awayTeamID: String? = null,
    @Expose var clientMatch: Int? = null,
    @Expose var homeTeamID: String? = null,
    @Expose var kickOffTZ: String? = null,
    @Expose var period: String? = "",
    @Expose var competitionID: Int? = null,
    @Expose var kickOffUTC: String? = null,
    @Expose var tbc: Int? = null,
    @Expose var gameWinnerTeamID: String? = null,
    @Expose var matchType: String? = null,
    @Expose var teamData: List<TeamDatum>? = null,
    @Expose var homeOrAway: String? = "",
    @Expose var matchDay: String? = null,
    @Expose var leg: String? = null,
    @Expose var seasonID: Int? = null,
    @Expose var matchWinnerTeamID: String? = null,
    @Expose var gameWinnerType: String? = null,
    @Expose var venueID: Int? = null,
    @Expose var roundType: String? = null,
    @Expose var additionalInfo: String? = null,
    @Expose var dataType: String? = null,
    @Expose var importUTCTimestampFilter: Long = 0L,
    @Expose var matchOfficial: List<MatchOfficial>? = null,
    @Expose var assistantMatchOfficials: List<AssistantMatchOfficial>? = null,
    @Expose var matchTimings: List<MatchTiming>? = null,
    @Expose var attendance: String? = null,
    @Expose var importUTCTimestamp: Long = 0L,
    @Expose var weather: String? = null,
    @Expose var seasonName: String? = null,
    @Expose var competitionCode: String? = null,
    @Expose var competitionImage_Custom: ImageData? = null,
    @SerializedName("competitionIcon_Custom") @Expose var competitionIconCustom: String? = null,
    @Expose var competitionIcons: CompetitionIcons? = null,
    @Expose var competitionName: String? = null,
    @Expose var venue: String? = null,
    @Expose var city: String? = null,
    @Expose var country: String? = null,
    @Expose var matchSlug: String? = null,
    @Expose var hideAppMatchCentre:Boolean = false,
    @Expose var forceVideoAudioButtonsToAppear:Boolean? = false,
    @Expose var mediaAssets: MediaAssets? = null,
    @Expose var matchMinute: String? = null,
    @Expose var externalMatchDayCommentaryURL: String? = null,
    @SerializedName("isCustom") @Expose val custom: Boolean = false,

    @Expose val hospitalityUrl: String? = null,
    @Expose var broadcasts: List<Broadcast>? = null,

    // Other properties
    var scorePrediction: ScorePrediction? = null,
    var lineupPrediction: LineupPrediction? = null,
    var showCountDown: Boolean? = true
) : Serializable {

    companion object {
        private const val TAG = "Fixture"
        /**
         * Java serialization checks this value, so changing it makes previously serialized Fixture
         * instances fail to deserialize.
         */
        private const val serialVersionUID = 5043376768865838773L


        /**
         * Picks a logo URL in priority order: competitionIcons first, then the custom image key,
         * then the custom icon name with ".png" appended. If none is present, nothing is loaded
         * and the view keeps its current drawable. Because requireAll is false, version and type
         * may be unbound and arrive as null.
         */
        @JvmStatic
        @BindingAdapter(value = ["loadCompetitionLogo", "version", "type"], requireAll = false)
        fun loadCompetitionLogo(
            view: ImageView,
            loadCompetitionLogo: Fixture?,
            version: String?,
            type: String?
        ) {
            loadCompetitionLogo?.let {
                val icons = loadCompetitionLogo.competitionIcons
                val compImage = loadCompetitionLogo.competitionImage_Custom
                val compIcon = loadCompetitionLogo.competitionIconCustom

                val url = if (icons != null) {

                    // Only the exact strings "white" and "pill" switch variants. For example,
                    // version "white" with type null selects crestWhiteOutline, and both null
                    // select crestFullColour.
                    val isWhite = version == "white"
                    val isPill = type == "pill"

                    when{
                        isWhite && isPill -> GcApiUrlsJvm.IMAGE_HANDLER_URL + icons.pillWhiteColour
                        isWhite && !isPill -> GcApiUrlsJvm.IMAGE_HANDLER_URL+ icons.crestWhiteOutline
                        !isWhite && isPill -> GcApiUrlsJvm.IMAGE_HANDLER_URL + icons.pillFullColour
                        else -> GcApiUrlsJvm.IMAGE_HANDLER_URL + icons.crestFullColour
                    }.also {
                        Log.d(TAG, "loadCompetitionLogo: WHITE VERSION: $it")
                    }
                }else if (compImage != null){
                    GcApiUrlsJvm.IMAGE_HANDLER_URL + compImage.key
                }else if (compIcon != null){
                    GcApiUrlsJvm.IMAGE_HANDLER_URL + compIcon + ".png"
                }else {
                    null
                }

                Log.d(TAG, "loadCompetitionLogo: " + url)

                url?.let {
                    Glide.with(view.context)
                        .load(url)
                        .into(view)
                }

            }
        }

        /**
         * Any homeOrAway other than "Home", including null or "Away", takes the crest from entry
         * 0. The alternate crest is never requested here.
         */
        @JvmStatic
        @BindingAdapter("loadOpponentCrest")
        fun loadOpponentCrest(view: ImageView, loadOpponentCrest: Fixture?) {
            loadOpponentCrest?.let {
                // The opponent sits at index 1 when the fixture is a home match
                val opponentIndex = if (loadOpponentCrest.homeOrAway == "Home") 1 else 0
                val url = ImageUtil.getTeamCrestUri(view.context, loadOpponentCrest, opponentIndex, false).toString()
                Glide.with(view.context)
                    .load(url)
                    .into(view)
            }
        }

        /**
         * With requireAll false, data binding passes Java defaults for unbound attributes. An
         * unbound index becomes 0, and an unbound useAlt becomes false rather than the Kotlin
         * default of true.
         */
        @JvmStatic
        @BindingAdapter(value = ["loadTeamCrest", "index", "useAlt"], requireAll = false)
        fun loadTeamCrest(view: ImageView, loadTeamCrest: Fixture?, index: Int, useAlt: Boolean = true) {

            Log.d(TAG, "loadTeamCrest: " + useAlt)
            loadTeamCrest?.let {
                Glide.with(view.context)
                    .load(ImageUtil.getTeamCrestUri(view.context, loadTeamCrest, index, useAlt))
                    .into(view)
            }
        }

        /**
         * Both attributes must be bound for this adapter to apply. A non-empty custom date string
         * is shown verbatim. Otherwise DateUtil formats kickOffUTC in kickOffTZ using the given
         * pattern.
         */
        @JvmStatic
        @BindingAdapter("fixture", "formatDate")
        fun loadFixtureDate(
            view: TextView,
            fixture: Fixture?,
            format: String?
        ) {
            fixture?.let {

                val customDate = fixture.kickOffDate_Custom

                view.text = if (customDate.isNullOrEmpty()){
                    DateUtil.formatFixtureDate(fixture.kickOffUTC, fixture.kickOffTZ, format)
                }else {
                    customDate
                }
            }
        }

        @JvmStatic
        @BindingAdapter("badgeText")
        fun loadBadgeText(
            view: TextView,
            badgeText: Fixture?
        ) {
            // Anything other than exactly "Home", including null, shows "A".
            badgeText?.let {
                val text = if (badgeText.homeOrAway == "Home") "H" else "A"
                view.text = text
            }
        }

        /**
         * The view's tag decides its emphasis. For example, with homeOrAway "Home", a view tagged
         * "home_team" gets the primary (bold) font, while one tagged "away_team" gets the
         * secondary font. Typefaces are created from assets on every call. Any exception, such as
         * a missing font asset, is logged and leaves the view's text as it was.
         */
        @JvmStatic
        @BindingAdapter("fixture", "index")
        fun loadTeamNames(view: TextView, fixture: Fixture, index: Int) {

            try {
                val boldFont = Typeface.createFromAsset(view.context.assets, view.context.getString(R.string.primary_font))
                val regFont = Typeface.createFromAsset(view.context.assets, view.context.getString(R.string.secondary_font))
                val viewTag = view.tag
                val isHomeTeam = fixture.homeOrAway == "Home"
                val isAwayTeam = fixture.homeOrAway == "Away"

                if (isHomeTeam && viewTag == "home_team") {
                    view.typeface = boldFont
                } else if (isAwayTeam && viewTag == "away_team") {
                    view.typeface = boldFont
                } else {
                    view.typeface = regFont
                }

                // An index outside teamData, or null teamData, yields an empty string. Otherwise
                // the short name is preferred over the full name.
                val teamName = fixture.teamData?.getOrNull(index)?.let { teamName ->
                    teamName.shortTeamName ?: teamName.teamName
                } ?: ""
                view.text = teamName
            }
            catch (ex: Exception){
                Log.w(TAG, ex)
            }
        }

        @JvmStatic
        @BindingAdapter("fixture", "scoreIndex")
        fun loadTeamScores(view: TextView, fixture: Fixture, index: Int) {

            // Uses the same tag-based font choice as loadTeamNames, so the scoring side's score
            // matches the emphasis of its name.
            try {
                val boldFont =
                    Typeface.createFromAsset(view.context.assets, view.context.getString(R.string.primary_font))
                val regFont =
                    Typeface.createFromAsset(view.context.assets, view.context.getString(R.string.secondary_font))

                val viewTag = view.tag
                val isHomeTeam = fixture.homeOrAway == "Home"
                val isAwayTeam = fixture.homeOrAway == "Away"

                if (isHomeTeam && viewTag == "home_team") {
                    view.typeface = boldFont
                }else if (isAwayTeam && viewTag == "away_team") {
                    view.typeface = boldFont
                } else {
                    view.typeface = regFont
                }

                // A missing team or score shows as empty text rather than "0".
                val score = fixture.teamData?.getOrNull(index)?.score ?: ""
                view.text = score
            }
            catch (ex: Exception){
                Log.w(TAG, ex)
            }
        }

        @JvmStatic
        @BindingAdapter("fixture", "formatTime")
        fun loadKickoffTime(
            view: TextView,
            fixture: Fixture?,
            format: String?
        ) {
            // This mirrors loadFixtureDate but prefers the custom time. Without one, the time
            // comes from the same DateUtil call, so only the bound format pattern makes the output
            // a time instead of a date.
            fixture?.let {
                val customTime = fixture.kickOffTime_Custom
                view.text = if (!customTime.isNullOrEmpty()){
                    fixture.kickOffTime_Custom
                }else {
                    DateUtil.formatFixtureDate(
                        fixture.kickOffUTC,
                        fixture.kickOffTZ,
                        format
                    )
                }
            }
        }

        /**
         * This overload is chosen by its (View, String?) signature. The click listener is
         * installed even when linkUrl is null, in which case a click does nothing.
         */
        @JvmStatic
        @BindingAdapter("linkUrl")
        fun loadKickoffTime(view: View, linkUrl: String?) {
            view.setOnClickListener {
                linkUrl?.let {
                    ChromeTabLauncher.launchChromeTab(view.context, Uri.parse(linkUrl))
                }
            }
        }
    }

    val activeTeamID get() : String? {
        // mediaAssets.teamID wins whenever it is set. Custom fixtures without it yield an empty
        // string, not null.
        return mediaAssets?.teamID ?: if(custom.not()){
            val homeTeamID = this.teamData?.getOrNull(0)?.teamID
            val awayTeamID = this.teamData?.getOrNull(1)?.teamID
            // This `return` exits the getter directly. With homeOrAway "Home", the result is entry
            // 0's ID; any other value, including null, gives entry 1's ID.
            return if (homeOrAway == "Home") homeTeamID else awayTeamID
        }else {
            ""
        }
    }


    // A missing team gives "". A team without initials falls back to its short name, then to "".
    fun getTeamInitials(index : Int) : String {
        val team = this.teamData?.getOrNull(index) ?: return ""
        return team.teamNameInitials ?: team.shortTeamName ?: ""
    }

    // Only "Away" selects entry 0 as the opponent. Every other value, including null, selects
    // entry 1.
    val opponentID get() : String? {
         val homeTeamID = this.teamData?.getOrNull(0)?.teamID
         val awayTeamID = this.teamData?.getOrNull(1)?.teamID

        return if (homeOrAway == "Away") homeTeamID else awayTeamID
    }

    /**
     * An empty custom kick-off date is treated as no custom date.
     */
    fun getKickOffDate_Custom(): String? {
        return if (kickOffDate_Custom?.isEmpty() == true) null else kickOffDate_Custom
    }

    fun setKickOffDate_Custom(kickOffDate_Custom: String?) {
        this.kickOffDate_Custom = kickOffDate_Custom
    }

    // The comparisons are exact and case-sensitive, so a null or unrecognised period returns
    // false.
    fun  isFixtureAbandonedOrPostponed() : Boolean{
        return when(period){
            "Abandoned", "Postponed"  -> true
            else -> false
        }
    }

    // With loadInitials, initials are tried before the full name. Without it, the full name is
    // tried before the short name. The result is entry 1 when homeOrAway is "Home", and entry 0
    // for any other value.
    fun getTeamOpponentName(loadInitials: Boolean) : String? {
        val homeTeamName = this.teamData?.getOrNull(0)?.let {
            if (loadInitials) it.teamNameInitials ?: it.teamName else it.teamName ?: it.shortTeamName
        }
        val awayTeamName = this.teamData?.getOrNull(1)?.let {
            if (loadInitials) it.teamNameInitials ?: it.teamName else it.teamName ?: it.shortTeamName
        }


        return if (homeOrAway == "Home") awayTeamName else homeTeamName
    }

    // Only the exact "FullTime" is excluded. "FullTime90", "FullTimePens", "Cancelled" and null
    // all count as featured.
    fun isMatchFeatured(): Boolean{
        return when (period) {
            "Postponed", "Abandoned", "FullTime" -> false
            else -> true
        }
    }

    fun isAFixture(): Boolean{
        return when(period){
            "PreMatch", "Postponed", "Abandoned" -> true
            else -> false
        }
    }

    // This is the exact negation of isAFixture, so Cancelled, finished and unknown periods all
    // count as started.
    fun getHasMatchStarted(): Boolean {
        return when(period){
            "PreMatch", "Postponed", "Abandoned" -> false
            else -> true
        }
    }


    /**
     * Helper that evaluates if Match Centre should be disabled or hidden based on specific MatchData attributes.
     */
    val shouldHideMatchCentre: Boolean get() {
        return hideAppMatchCentre || custom
    }

    val kickOffMillis : Long get() {
            // Zero or negative means no kick-off time is known. Values below 10,000,000,000 are
            // treated as seconds and scaled, so 1,600,000,000 becomes 1,600,000,000,000 ms, while
            // a value already in milliseconds passes through unchanged.
            if (kickOffUTCTimestamp <= 0) return 0L
            return if (kickOffUTCTimestamp < 10000000000L) kickOffUTCTimestamp * 1000L else kickOffUTCTimestamp
        }


    // The finished check runs first, so a finished match is never live here. A PreMatch fixture
    // turns live once the clock reaches kick-off, but only if kickOffMillis is known.
    val shouldEnterLiveState: Boolean get(){
        if(isFinished()) return false
        if(isLive()) return true
        val now = System.currentTimeMillis()
        val ko = kickOffMillis
        return ko > 0L && now >= ko
    }
    /**
     * When a match doesn't explicitly have a result showing due to it being a fixture, or being cancelled, postponed or abandoned.
     */
    fun showResult(): Boolean {
        return when(period){
            "Cancelled", "PreMatch", "Postponed", "Abandoned" -> false
            else -> true
        }
    }

    // "PreMatch" shows "LIVE" once shouldEnterLiveState is true and an empty string before that.
    // Any period not listed, including null, maps to "LIVE".
    fun getStatus(): String {
        return when(period){
            "Cancelled" -> "Cancelled"
            "PreMatch" -> if(shouldEnterLiveState) "LIVE" else ""
            "Postponed" -> "Postponed"
            "HalfTime" -> "HT"
            "Abandoned" -> "Abandoned"
            "FullTime" -> "FT"
            else -> "LIVE"
        }
    }

    /**
     * Whether the match is in progress, i.e. not cancelled, pre-match, postponed, abandoned or finished.
     */
    fun isLive(): Boolean {
        // A null or unrecognised period counts as live. "PreMatch" is neither live nor finished.
        return when(period){
            "Cancelled","PreMatch", "Postponed", "Abandoned", "FullTime90", "FullTimePens", "FullTime" -> false
            else -> true
        }
    }

    // "Cancelled", "Postponed" and "Abandoned" count as finished here, which stops
    // shouldEnterLiveState from switching them to live.
    fun isFinished(): Boolean {
        return when(period){
            "Cancelled","Postponed", "Abandoned", "FullTime90", "FullTimePens", "FullTime" -> true
            else -> false
        }
    }

    /**
     * Evaluates whether the match centre button should be visible: only when a result can be shown
     * and the fixture isn't a custom one.
     */
    fun matchCentreButtonShouldBeVisible(): Boolean {
        return if (showResult() && custom.not()) true else false
    }

    // Takes three tiers in order. The featured image from mediaAssets is loaded first, fitted into
    // 1600x1600 with a cross-fade. Failing that, the sport config's home or away background key is
    // used. Failing that, a bundled mipmap is shown. The gradient view is only made visible for
    // the remote images and is otherwise left as it was.
    fun setFixtureBackground(context : Context, backgroundView : ImageView, gradientView : ImageView?){
        Log.d(TAG, "setFixtureBackground: ")
        val backgroundKey = mediaAssets?.featuredImageData
        backgroundKey?.let {
            Glide.with(backgroundView)
                .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + "fit-in/${1600}x${1600}/" + backgroundKey.key)
                .fitCenter()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(backgroundView)
            gradientView?.visibility = View.VISIBLE

        } ?: run {

            val storageUtil = StorageUtil.getInstance(context)
            val sportConfig = storageUtil.getConfig()?.sport?.sportConfig
            // Any side other than exactly "Home", including null, uses the away background key and
            // drawable.
            if (homeOrAway == "Home") {
                val backgroundKey = sportConfig?.matchCentreHomeBackgroundKey
                if (backgroundKey.isNullOrEmpty()) {
                    backgroundView.setImageDrawable(context.getDrawable(R.mipmap.match_centre_background_home))
                }else {
                    Log.d(TAG, "setFixtureBackground: " + GcApiUrlsJvm.IMAGE_HANDLER_URL + backgroundKey)
                    Glide.with(backgroundView)
                        .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + "fit-in/${1600}x${1600}/" + backgroundKey)
                        .into(backgroundView)
                    gradientView?.visibility = View.VISIBLE
                }
            }else{
                val backgroundKey = sportConfig?.matchCentreAwayBackgroundKey
                if (backgroundKey.isNullOrEmpty()) {
                    backgroundView.setImageDrawable(context.getDrawable(R.mipmap.match_centre_background_away))
                }else {
                    Log.d(TAG, "setFixtureBackground: " + GcApiUrlsJvm.IMAGE_HANDLER_URL + backgroundKey)
                    Glide.with(backgroundView)
                        .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + "fit-in/${1600}x${1600}/" + backgroundKey)
                        .into(backgroundView)
                    gradientView?.visibility = View.VISIBLE
                }
            }

        }
    }

    /**
     * Scores are hidden while the match is in the PreMatch state.
     */
    fun getScoreVisibility(): Int {
        // INVISIBLE keeps the score's layout space reserved, so surrounding views don't shift when
        // the match starts.
        return if (this.period != "PreMatch") View.VISIBLE else View.INVISIBLE
    }

    fun lineupsAvailable(): Boolean{
        val homeTeamPlayers = teamData?.getOrNull(0)?.teamPlayers
        val awayTeamPlayers = teamData?.getOrNull(1)?.teamPlayers
        // Both the first and second teams need at least one player. A single team with players, or
        // a null teamData, gives false.
        return !homeTeamPlayers.isNullOrEmpty() && !awayTeamPlayers.isNullOrEmpty()
    }

    fun showBuyTickets(): Boolean{
        // Only a null ticketUrl hides the button. An empty string still counts as present.
        return period == "PreMatch" && mediaAssets?.ticketUrl != null

    }

    fun showMatchReport(): Boolean{
        // Only the exact "FullTime" period qualifies, so "FullTime90" and "FullTimePens" never
        // show the report.
        return period == "FullTime" && mediaAssets?.matchReportUrl != null
    }

    fun showCustomButton() : Boolean{
        return when {
            // Both the URL and the label must be non-null, and only during PreMatch.
            period == "PreMatch" && mediaAssets?.customUrl != null && mediaAssets?.customLabel != null -> true
            else -> false
        }
    }

}
