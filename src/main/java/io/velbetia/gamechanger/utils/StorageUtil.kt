/*
 * Keeps the app's cached feeds and user settings in one private SharedPreferences file, turning
 * model objects into JSON text with Gson on save and back again on read. The companion getInstance
 * builds the single shared instance, and every save and get then goes through the prefs it holds,
 * with PrefsKey objects supplying the key strings. Most method pairs follow one pattern: open an
 * editor, put a string or boolean, call apply; read the string and parse it, giving null or an
 * empty list when the key is absent. A few getters do more than read: they filter teams, prune and
 * rewrite favourites, or record a vote.
 */
package io.velbetia.gamechanger.utils

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import io.velbetia.gamechanger.fan_engagement.lineup_predictor.LineupPrediction
import io.velbetia.gamechanger.helpers.Log
import io.velbetia.gamechanger.models.ConfigResponse
import io.velbetia.gamechanger.models.NewsCategory
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.PromoOverlay
import io.velbetia.gamechanger.models.SponsorLocation
import io.velbetia.gamechanger.models.adverts.Advert
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.ScorePrediction
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.models.potm.POTMData
import io.velbetia.gamechanger.models.retrofitresponses.Team
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed
import io.velbetia.gamechanger.models.stream_play.StreamPlayFeed
import io.velbetia.gamechanger.rewards.page_model.RewardsScreen

import java.lang.reflect.Type

import org.json.JSONException

/**
 * Wraps one SharedPreferences instance. apply() updates the in-memory map at once and writes to
 * disk in the background, so a get straight after a save already sees the new value.
 */
class StorageUtil(private var prefs: SharedPreferences) {

    /**
     * One Gson instance is reused for every conversion here, except the event filter methods,
     * which create their own.
     */
    private val gson = Gson()


    /**
     * Typed key table: string is the stored preference name and type is what getValueForKey hands
     * to Gson. The parameter T ties each key to the value type that saveValueForKey accepts for
     * it.
     */
    sealed class PrefsKey<T>(
        val string: String,
        val type: Type
    ) {
        object PDC_FILTERS : PrefsKey<String>("PDC_FILTERS", String::class.java)
        object POTM_VOTES : PrefsKey<Boolean>("POTM_VOTES", Boolean::class.java)

        object SEASON_ENDED : PrefsKey<ConfigResponse>("SEASON_ENDED", ConfigResponse::class.java)

        object ONBOARDING_COMPLETE : PrefsKey<ConfigResponse>(
            "ONBOARDING_COMPLETE",
            ConfigResponse::class.java
        )

        object SHOW_SEASON_SUMMARY : PrefsKey<ConfigResponse>(
            "SHOW_SEASON_SUMMARY",
            ConfigResponse::class.java
        )

        object STREAM_PLAY_FEED : PrefsKey<StreamPlayFeed>(
            "STREAM_PLAY_FEED",
            StreamPlayFeed::class.java
        )

        object APP_SETUP : PrefsKey<ConfigResponse>("APP_SETUP", ConfigResponse::class.java)

        object CONFIG_V2 : PrefsKey<ConfigResponse>("CONFIG_V2", ConfigResponse::class.java)

        object TEAMS_LIST_V2 : PrefsKey<List<Team>>("TEAMS_LIST_V2",
            object : TypeToken<List<Team>>() {}.type)
        object FAVOURITE_PLAYERS : PrefsKey<List<Player>>("FAVOURITE_PLAYERS",
            object : TypeToken<List<Player>>() {}.type)
        object SQUAD_LIST_ : PrefsKey<List<Player>>("SQUAD_LIST_",
            object : TypeToken<List<Player>>() {}.type)
        object PROMO_OVERLAYS : PrefsKey<List<PromoOverlay>>("PROMO_OVERLAYS",
            object : TypeToken<List<PromoOverlay>>() {}.type)

        object VIEWED_PROMO_OVERLAY_IDS : PrefsKey<Set<String>>("VIEWED_PROMO_OVERLAY_IDS",
            object : TypeToken<Set<String>>() {}.type)
        object AD_SLOTS : PrefsKey<String>("AD_SLOTS", String::class.java)

        object SPONSOR_LOCATIONS_V2 : PrefsKey<List<SponsorLocation>>("SPONSOR_LOCATIONS_V2",
            object : TypeToken<List<SponsorLocation>>() {}.type)

        object NEWS_CATEGORIES : PrefsKey<List<NewsCategory>>("NEWS_CATEGORIES",
            object : TypeToken<List<NewsCategory>>() {}.type)

        object VIDEO_SECTIONS : PrefsKey<VideoFeed>("VIDEO_SECTIONS", VideoFeed::class.java)
        object VIDEO_FEED : PrefsKey<VideoFeed>("VIDEO_FEED", VideoFeed::class.java)

        object FIXTURE_LIST : PrefsKey<List<Fixture>>("FIXTURE_LIST",
            object : TypeToken<List<Fixture>>() {}.type)

        object AGGREGATED_FIXTURES_ : PrefsKey<List<Fixture>>(
            "AGGREGATED_FIXTURES_",
            object : TypeToken<List<Fixture>>() {}.type
        )

        object NEW_LIST : PrefsKey<List<News>>("NEW_LIST", object : TypeToken<List<News>>() {}.type)
        object FEATURED_NEW_LIST : PrefsKey<List<News>>(
            "FEATURED_NEW_LIST",
            object : TypeToken<List<News>>() {}.type
        )
        object REWARDS_SCREEN : PrefsKey<RewardsScreen>("REWARDS_SCREEN", RewardsScreen::class.java)
        object SCORE_PREDICTIONS : PrefsKey<ConfigResponse>("SCORE_PREDICTIONS", ConfigResponse::class.java)
        object LINEUP_PREDICTIONS : PrefsKey<ConfigResponse>("LINEUP_PREDICTIONS", ConfigResponse::class.java)
        object FEATURED_MATCH : PrefsKey<Fixture>("FEATURED_MATCH", Fixture::class.java)

        // The stored name ends in _V2 though the object name does not. Data on disk is found by
        // the string, so changing it would leave earlier saved values unread.
        object HOMEPAGE_SPONSORS : PrefsKey<ConfigResponse>("HOMEPAGE_SPONSORS_V2", ConfigResponse::class.java)

        object TRACKING_OPTION : PrefsKey<ConfigResponse>("TRACKING_OPTION", ConfigResponse::class.java)
        object MELMETIX_ACCESS_TOKEN : PrefsKey<String>("melmetix_access_token", String::class.java)
        object PUSH_TOKEN : PrefsKey<String>("PUSH_TOKEN", String::class.java)

        object THEME_MODE : PrefsKey<String>("THEME_MODE", String::class.java)
        // Stored under THEME_CONFIG, not PROPERTY_CONFIG; only the string decides which entry is
        // read and written.
        object PROPERTY_CONFIG : PrefsKey<ConfigResponse>(
            "THEME_CONFIG",
            ConfigResponse::class.java
        )

        object ACTIVE_PROPERTY : PrefsKey<String>("ACTIVE_PROPERTY", String::class.java)

        // Every method builds preference names through toString(), so this returns the stored
        // name. Suffixed keys such as SQUAD_LIST_ get an id appended by their callers.
        override fun toString() = string
    }

    fun saveViewedPromoIDs(set: Set<String>) {
        val prefsEditor = prefs.edit()
        // Stored as a native string set, not JSON, so it must be read back with getStringSet, as
        // getViewedPromoIDs does.
        prefsEditor.putStringSet(PrefsKey.VIEWED_PROMO_OVERLAY_IDS.toString(), set)
        prefsEditor.apply()
    }

    fun getViewedPromoIDs(): MutableSet<String>? {
        // Returns an empty HashSet when nothing is stored. The SharedPreferences contract says the
        // returned set must not be modified in place, so copy it, add ids, and pass the copy to
        // saveViewedPromoIDs.
        return prefs.getStringSet(PrefsKey.VIEWED_PROMO_OVERLAY_IDS.toString(), HashSet())
    }

    /**
     * Generic read: fetches the raw string for the key and lets Gson parse it into key.type. An
     * absent key gives null; malformed JSON is logged and also gives null, while other exceptions
     * are not caught here.
     */
    fun <T> getValueForKey(key: PrefsKey<T>): T? {
        var result: T? = null
        val json: String? = getString(prefs, key)
        if (json != null) {
            try {
                result = gson.fromJson(json, key.type)
            } catch (e: JSONException) {
                Log.e(
                    TAG,
                    "error while parsing JSON data from sharedPrefs for $key! data: '$json'",
                    e
                )
            } catch (e: JsonSyntaxException) {
                Log.e(
                    TAG,
                    "error while parsing JSON data from sharedPrefs for $key! data: '$json'",
                    e
                )
            }
        }
        return result
    }

    /**
     * A null value writes nothing and leaves any older entry in place, so this cannot clear a key.
     * Booleans and Strings are stored natively, and every other type as Gson JSON.
     */
    fun <T> saveValueForKey(key: PrefsKey<T>, value: T?) {
        val editor = prefs.edit()
        value?.let {
            when (value) {
                is Boolean -> {
                    // Stored as a real boolean, so it must be read with getBoolean.
                    // SharedPreferences.getString throws ClassCastException on a boolean entry,
                    // and getValueForKey does not catch that.
                    putBoolean(editor, key, value)
                }
                is String -> {
                    // Strings go in as raw text, without JSON quoting.
                    putString(editor, key, value)
                }
                else -> {
                    val json = gson.toJson(value)
                    putString(editor, key, json)
                }
            }
            // Sits inside the let, so null input never opens a write.
            editor.apply()
        }
    }

    /**
     * Private helpers take the prefs or editor as a parameter and turn the key into its string.
     * Defaults are null for strings and false for booleans unless a caller passes one.
     */
    private fun <T> getString(
        preferences: SharedPreferences,
        prefsKey: PrefsKey<T>,
        defaultValue: String? = null
    ): String? {
        return preferences.getString(prefsKey.toString(), defaultValue)
    }

    private fun <T> getBoolean(
        preferences: SharedPreferences,
        prefsKey: PrefsKey<T>,
        defaultValue: Boolean = false
    ): Boolean {
        return preferences.getBoolean(prefsKey.toString(), defaultValue)
    }

    /**
     * Returns the editor so callers can chain apply(), as saveHomePageSponsors does.
     */
    private fun <T> putString(
        editor: SharedPreferences.Editor,
        prefsKey: PrefsKey<T>,
        value: String
    ): SharedPreferences.Editor {
        return editor.putString(prefsKey.toString(), value)
    }

    private fun <T> putBoolean(
        editor: SharedPreferences.Editor,
        prefsKey: PrefsKey<T>,
        value: Boolean
    ): SharedPreferences.Editor {
        return editor.putBoolean(prefsKey.toString(), value)
    }

    fun saveThemePreference(themeMode: String) {
        val editor = prefs.edit()
        putString(editor, PrefsKey.THEME_MODE, themeMode)
        editor.apply()
    }

    fun getThemePreference(): String? {
        // Returns "System" when no theme has been saved yet.
        return getString(prefs, PrefsKey.THEME_MODE, "System")
    }

    fun saveActiveProperty(propertyID: String) {
        Log.d(TAG, "saveActiveProperty: $propertyID")
        val editor = prefs.edit()
        putString(editor, PrefsKey.ACTIVE_PROPERTY, propertyID)
        editor.apply()
    }

    fun getActiveProperty(): String? {
        // Stays null until saveActiveProperty has run once.
        val activeProperty: String? = getString(prefs, PrefsKey.ACTIVE_PROPERTY, null)
        Log.d(TAG, "activeProperty: $activeProperty")
        return activeProperty
    }

    // config

    fun getConfig(): ConfigResponse? {
        // An absent key gives null. Unlike getValueForKey, a JsonSyntaxException from bad JSON is
        // not caught here and reaches the caller.
        var result: ConfigResponse? = null
        val json: String? = getString(prefs, PrefsKey.CONFIG_V2)
        json?.let {
            result = gson.fromJson(it, object : TypeToken<ConfigResponse>() {}.type)
        }
        return result
    }

    fun getPropertyConfig(): ConfigResponse? {
        var result: ConfigResponse? = null
        // Same read as getConfig, but from the THEME_CONFIG entry that PROPERTY_CONFIG names.
        val json: String? = getString(prefs, PrefsKey.PROPERTY_CONFIG)
        json?.let {
            result = gson.fromJson(it, object : TypeToken<ConfigResponse>() {}.type)
        }
        return result
    }

    fun saveShowSeasonSummary(showSeasonSummary: Boolean) {
        val editor = prefs.edit()
        putBoolean(editor, PrefsKey.SHOW_SEASON_SUMMARY, showSeasonSummary)
        editor.apply()
    }

    fun getShowSeasonSummary(): Boolean {
        // Defaults to true, so the summary shows until saveShowSeasonSummary(false) is called.
        return getBoolean(prefs, PrefsKey.SHOW_SEASON_SUMMARY, true)
    }

    fun saveSeasonEnded(seasonEnded: Boolean) {
        val editor = prefs.edit()
        // Stored as a plain boolean, though the key object is typed ConfigResponse; read it back
        // only through getSeasonEnded.
        putBoolean(editor, PrefsKey.SEASON_ENDED, seasonEnded)
        editor.apply()
    }

    fun saveConfig(config: ConfigResponse) {
        val editor: SharedPreferences.Editor = prefs.edit()
        // The whole config is serialized as one JSON string; getConfig and
        // getNewsCategoryFromGlobals read it back.
        editor.putString(PrefsKey.CONFIG_V2.toString(), gson.toJson(config))
        editor.apply()
    }

    fun savePropertyConfig(config: ConfigResponse) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString(PrefsKey.PROPERTY_CONFIG.toString(), gson.toJson(config))
        editor.apply()
    }

    fun getSeasonEnded(): Boolean {
        return getBoolean(prefs, PrefsKey.SEASON_ENDED, false)
    }

    fun saveTeamsListDataV2(teams: List<Team>) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString(PrefsKey.TEAMS_LIST_V2.toString(), gson.toJson(teams))
        editor.apply()
    }

    fun getSavedTeamsListDataV2(): List<Team> {
        val json = prefs.getString(PrefsKey.TEAMS_LIST_V2.toString(), null)
        Log.d(TAG, "restoredTeams: $json")
        // Each call parses the stored JSON again, so the Team objects returned are fresh copies
        // and edits to them are not saved.
        return if (json != null) {
            val teamsList = gson.fromJson<List<Team>>(json, object : TypeToken<List<Team>>() {}.type)
            val filteredTeams = mutableListOf<Team>()
            teamsList.forEach {
                // Only teams whose showInApp is exactly true are kept; null or false drops them.
                // Example: stored flags true, null, true give a two-item list.
                if(it.attributes.showInApp == true) {
                    if(it.attributes.newsCategory == null) {
                        // A missing category is filled from the config's map keyed by team id.
                        // This changes only the returned copy, never the stored JSON.
                        it.attributes.newsCategory = getNewsCategoryFromGlobals(it.id)
                    }
                    filteredTeams.add(it)
                }
            }
            filteredTeams
        } else {
            return emptyList()
        }
    }

    // extract newsCategory from the config's sport teamNewsCategories
    private fun getNewsCategoryFromGlobals(teamID: String?): String? {
        // Parses the whole config on every call, which means once per shown team lacking a
        // category. A null config, a null id, or a missing sport, sportConfig or
        // teamNewsCategories all give null.
        val config = getConfig()
        if (config != null) {
            if (teamID != null) {
                return config.sport?.sportConfig?.teamNewsCategories?.get(teamID)
            }
        }
        return null
    }

    fun saveSquadList(body: List<Player>, teamID: String) {
        val editor: SharedPreferences.Editor = prefs.edit()
        val json = gson.toJson(body)
        // Each team gets its own entry, keyed SQUAD_LIST_ followed by the team id, e.g.
        // SQUAD_LIST_42 for id 42.
        editor.putString(PrefsKey.SQUAD_LIST_.toString() + teamID, json)
        editor.apply()
    }

    fun getSquadList(teamID: String?): List<Player> {
        val squadList: List<Player>
        // A null teamID is concatenated as the text null, giving the key SQUAD_LIST_null; with no
        // entry stored there, the result is an empty list.
        val json = prefs.getString(PrefsKey.SQUAD_LIST_.toString() + teamID, null)
        if (json != null) {
            squadList =
            gson.fromJson<List<Player>>(json, object : TypeToken<List<Player>>() {}.type)
        } else {
            squadList = emptyList()
        }
        return squadList
    }

    fun saveFirstTimeSetup(setupComplete: Boolean) {
        val editor = prefs.edit()
        // APP_SETUP holds a boolean; getFirstTimeSetup reads it with a default of false.
        putBoolean(editor, PrefsKey.APP_SETUP, setupComplete)
        editor.apply()
    }

    fun getFirstTimeSetup(): Boolean {
        return getBoolean(prefs, PrefsKey.APP_SETUP, false)
    }

    fun saveVideoSections(videoSections: VideoFeed) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString(PrefsKey.VIDEO_SECTIONS.toString(), gson.toJson(videoSections))
        editor.apply()
    }

    fun getVideoSections(): VideoFeed? {
        var result: VideoFeed? = null
        val json: String? = getString(prefs, PrefsKey.VIDEO_SECTIONS)
        json?.let {
            // Parsed with the class directly, since VideoFeed needs no TypeToken.
            result = gson.fromJson(it, VideoFeed::class.java)
        }
        return result
    }

    fun saveVideoFeed(videoFeed: VideoFeed) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString(PrefsKey.VIDEO_FEED.toString(), gson.toJson(videoFeed))
        editor.apply()
    }

    fun getVideoFeed(): VideoFeed? {
        var result: VideoFeed? = null
        val json: String? = getString(prefs, PrefsKey.VIDEO_FEED)
        json?.let {
            result = gson.fromJson(it, VideoFeed::class.java)
        }
        return result
    }

    fun saveNewsCategories(newsCategories: List<NewsCategory>) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString(PrefsKey.NEWS_CATEGORIES.toString(), gson.toJson(newsCategories))
        editor.apply()
    }

    fun getSavedNewsCategories(): List<NewsCategory> {
        val newsCategories: List<NewsCategory>
        val json: String? = getString(prefs, PrefsKey.NEWS_CATEGORIES)
        if (json != null) {
            newsCategories =
                gson.fromJson<List<NewsCategory>>(json, object : TypeToken<List<NewsCategory>>() {}.type)
        } else {
            newsCategories = emptyList()
        }
        return newsCategories
    }

    fun saveFeaturedMatch(fixture: Fixture) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString(PrefsKey.FEATURED_MATCH.toString(), gson.toJson(fixture))
        editor.apply()
    }

    fun getFeaturedMatch(): Fixture? {
        var featuredMatch: Fixture? = null
        val json: String? = getString(prefs, PrefsKey.FEATURED_MATCH)
        json?.let {
            featuredMatch = gson.fromJson(it, Fixture::class.java)
        }
        return featuredMatch
    }

    fun removeFeaturedMatch() {
        // Deletes the entry, so getFeaturedMatch returns null afterwards.
        prefs.edit().remove(PrefsKey.FEATURED_MATCH.toString()).apply()
    }

    fun saveFixtureList(fixtures: List<Fixture>) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString(PrefsKey.FIXTURE_LIST.toString(), gson.toJson(fixtures))
        editor.apply()
    }

    fun getFixtureList(): List<Fixture> {
        val fixtureList: List<Fixture>
        val json: String? = getString(prefs, PrefsKey.FIXTURE_LIST)

        if (json != null) {
            fixtureList =
                gson.fromJson(json, object : TypeToken<List<Fixture>>() {}.type)
        } else {
            fixtureList = emptyList()
        }
        return fixtureList
    }

    fun saveNewsList(newsList: List<News>) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString(PrefsKey.NEW_LIST.toString(), gson.toJson(newsList))
        editor.apply()
    }

    fun getNewsList(): List<News> {
        val list: List<News>
        val json: String? = getString(prefs, PrefsKey.NEW_LIST)
        list = if (json != null) {
            gson.fromJson<List<News>>(json, object : TypeToken<List<News>>() {}.type)
        } else {
            emptyList()
        }
        return list
    }

    fun isOnboardingComplete(): Boolean {
        // Defaults to false until setOnboardingComplete(true) has been called.
        return getBoolean(prefs, PrefsKey.ONBOARDING_COMPLETE, false)
    }

    fun setOnboardingComplete(setupComplete: Boolean) {
        val editor = prefs.edit()
        putBoolean(editor, PrefsKey.ONBOARDING_COMPLETE, setupComplete)
        editor.apply()
    }

    fun saveFeaturedNewsList(featuredNewsList: List<News>) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString(PrefsKey.FEATURED_NEW_LIST.toString(), gson.toJson(featuredNewsList))
        editor.apply()
    }

    fun getFeaturedNewsList(): List<News> {
        val featuredNewsList: List<News>
        val json: String? = getString(prefs, PrefsKey.FEATURED_NEW_LIST)
        if (json != null) {
            featuredNewsList =
            gson.fromJson<List<News>>(json, object : TypeToken<List<News>>() {}.type)
        } else {
            featuredNewsList = emptyList()
        }
        return featuredNewsList
    }

    fun saveFavouritePlayers(selectedPlayers: List<Player>) {
        val editor = prefs.edit()
        editor.putString(PrefsKey.FAVOURITE_PLAYERS.toString(), gson.toJson(selectedPlayers))
        editor.apply()
    }

    fun getFavouritePlayers(): List<Player> {
        val json = getString(prefs, PrefsKey.FAVOURITE_PLAYERS)
        // Nothing stored yet gives an empty list without touching storage.
        if (json == null) {
            return emptyList()
        } else {
            val data = mutableListOf<Player>()
            // Reading favourites also prunes them: only players whose playerID appears in the
            // squads of the first two shown teams survive, and the pruned list is written back
            // before returning.
            val list: List<Player> =
                gson.fromJson(json, object : TypeToken<List<Player>>() {}.type)
            // filter out players not in current squads
            var squadAID: String? = null
            var squadBID: String? = null
            // Each call here parses and filters the team list again. With fewer than two shown
            // teams both ids stay null, both squad lookups come back empty, so every favourite is
            // dropped and an empty list is saved.
            if (getSavedTeamsListDataV2() != null && getSavedTeamsListDataV2().size >= 2) {
                squadAID = getSavedTeamsListDataV2()[0].id
                squadBID = getSavedTeamsListDataV2()[1].id
            }
            val squadAList = getSquadList(squadAID)
            val squadBList = getSquadList(squadBID)

            // check favourites are in current squads
            val squads = mutableListOf<Player>()
            if (squadAList != null) {
                squads.addAll(squadAList)
            }
            if (squadBList != null) {
                squads.addAll(squadBList)
            }
            // Output order follows squad order, not the saved favourites order. Example:
            // favourites [p7, p1], squad A holds p1 and squad B holds p7, giving [p1, p7].
            squads.forEach { currentPlayer ->
                list.forEach { favPlayer ->
                    if (favPlayer.playerID == currentPlayer.playerID
                    ) {
                        data.add(favPlayer)
                    }
                }
            }
            // save filtered list
            saveFavouritePlayers(data)
            // saveFavouritePlayers has already applied, so the stored list now matches this
            // result.
            return data
        }
    }

    fun saveStreamPlayFeed(streamPlayFeed: StreamPlayFeed) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString(PrefsKey.STREAM_PLAY_FEED.toString(), gson.toJson(streamPlayFeed))
        editor.apply()
    }

    fun getStreamPlayFeed(): StreamPlayFeed? {
        var result: StreamPlayFeed? = null
        val json: String? = getString(prefs, PrefsKey.STREAM_PLAY_FEED)
        json?.let {
            result = gson.fromJson(it, StreamPlayFeed::class.java)
        }
        return result
    }

    /**
     * Takes raw JSON text rather than a list; getSponsorLocations parses it as a list of
     * SponsorLocation.
     */
    fun saveSponsorLocations(data: String) {
        Log.d(TAG, "saveSponsorLocations: ")
        val editor = prefs.edit()
        putString(editor, PrefsKey.SPONSOR_LOCATIONS_V2, data)
        editor.apply()
    }

    fun getSponsorLocations(): List<SponsorLocation> {
        var sponsorLocations: List<SponsorLocation>? = null
        try {
            // Bad JSON is logged and yields an empty list, the same result as an absent key.
            val json: String? = getString(prefs, PrefsKey.SPONSOR_LOCATIONS_V2)
            json?.let {
                sponsorLocations =
                    gson.fromJson(it, object : TypeToken<List<SponsorLocation>>() {}.type)
            }
        } catch (e: JsonSyntaxException) {
            Log.e(TAG, "error parsing sponsor location: ", e)
        }
        return if (sponsorLocations != null) {
            sponsorLocations!!
        } else {
            emptyList()
        }
    }

    fun savePromoOverlays(overlays: List<PromoOverlay>) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString(PrefsKey.PROMO_OVERLAYS.toString(), gson.toJson(overlays))
        editor.apply()
    }

    fun getPromoOverlays(): List<PromoOverlay> {
        val overlays: List<PromoOverlay>
        val json: String? = getString(prefs, PrefsKey.PROMO_OVERLAYS)
        if (json != null) {
            overlays =
                gson.fromJson<List<PromoOverlay>>(
                    json,
                    object : TypeToken<List<PromoOverlay>>() {}.type
                )
        } else {
            overlays = emptyList()
        }
        return overlays
    }

    fun saveRewardsScreen(rewardsScreen: RewardsScreen) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString(PrefsKey.REWARDS_SCREEN.toString(), gson.toJson(rewardsScreen))
        editor.apply()
    }

    fun getRewardsScreen(): RewardsScreen? {
        var rewardsScreen: RewardsScreen? = null
        val json: String? = getString(prefs, PrefsKey.REWARDS_SCREEN)
        if (json != null) {
            // An absent key gives null; malformed JSON is not caught here.
            rewardsScreen = gson.fromJson(json, RewardsScreen::class.java)
        }
        return rewardsScreen
    }

    /** Returns true if the vote has been cast OR if the user has voted for this match, and false if not. */
    fun POTMVoteSubmitted(potmData: POTMData?, submitVote: Boolean): Boolean {
        // Null data returns false and reads or writes nothing.
        if (potmData != null) {

            // Votes live as one JSON list of POTMData under POTM_VOTES, though the key is typed
            // Boolean. Each cast vote appends one entry.
            val json: String? = getString(prefs, PrefsKey.POTM_VOTES)
            val votesList: MutableList<POTMData>
            if (json != null) {
                votesList = gson.fromJson<MutableList<POTMData>>(
                    json,
                    object : TypeToken<MutableList<POTMData>>() {}.type
                )
                // a vote already exists for the same match, season and squad
                for (vote in votesList) {
                    // A match needs the same matchID, seasonID and squadID together. Any hit
                    // returns true at once, so submitting again adds no second entry.
                    if (vote.matchID == potmData.matchID
                        && vote.seasonID == potmData.seasonID
                        && vote.squadID == potmData.squadID
                    ) {
                        Log.d(TAG, "Vote found")
                        return true
                    }
                }
            } else {
                votesList = mutableListOf()
            }
            // Only reached when no matching vote exists. With submitVote false this is a pure
            // check that falls through to false; with true the vote is appended and the whole list
            // rewritten.
            if (submitVote) {
                votesList.add(potmData)
                val editor: SharedPreferences.Editor = prefs.edit()

                editor.putString(PrefsKey.POTM_VOTES.toString(), gson.toJson(votesList))
                editor.apply()
                Log.d(TAG, "Vote recorded")
                return true
            }
        }
        return false
    }

    fun getTrackingOption(): Boolean {
        // Defaults to true when it has never been set.
        return getBoolean(prefs, PrefsKey.TRACKING_OPTION, true)
    }

    fun setTrackingOption(isChecked: Boolean) {
        val editor = prefs.edit()
        putBoolean(editor, PrefsKey.TRACKING_OPTION, isChecked)
        editor.apply()
    }

    fun saveAggregatedFixtures(teamId: String, fixtures: List<Fixture>) {
        val json = gson.toJson(fixtures)
        // Keyed per team like squads, as AGGREGATED_FIXTURES_ plus the team id;
        // getAggregatedFixtures must get the same id.
        prefs.edit().putString(PrefsKey.AGGREGATED_FIXTURES_.toString() + teamId, json).apply()
    }

    fun getAggregatedFixtures(teamId: String): List<Fixture> {
        val json = prefs.getString(PrefsKey.AGGREGATED_FIXTURES_.toString() + teamId, null)
        return if (json != null) {

            gson.fromJson<List<Fixture>>(
                json,
                object : TypeToken<List<Fixture>>() {}.type
            )
        } else {
            emptyList()
        }
    }

    fun savePushToken(token: String) {
        val editor = prefs.edit()
        putString(editor, PrefsKey.PUSH_TOKEN, token)
        editor.apply()
    }

    fun getPushToken(): String? {
        return getString(prefs, PrefsKey.PUSH_TOKEN)
    }

    fun savePushTokenRegistered(value: Boolean) {
        val editor = prefs.edit()
        // Uses a literal key outside PrefsKey, so getPushTokenRegistered must use exactly the same
        // text.
        editor.putBoolean("PUSH_TOKEN_REGISTERED", value)
        editor.apply()
    }

    fun getPushTokenRegistered(): Boolean {
        return prefs.getBoolean("PUSH_TOKEN_REGISTERED", false)
    }

    fun saveHomePageSponsors(data: String) {
        val editor = prefs.edit()
        // The raw string is stored as given, and getHomepageSponsors returns it unparsed.
        putString(editor, PrefsKey.HOMEPAGE_SPONSORS, data).apply()
    }

    fun getHomepageSponsors(): String? {
        return getString(prefs, PrefsKey.HOMEPAGE_SPONSORS)
    }

    fun saveLineupPredictions(prediction: LineupPrediction) {
        // Read, change, write: loads the whole map, replaces any earlier prediction for the same
        // matchID, and saves the map back. Example: stored {m1}, saving m1 again keeps one entry;
        // saving m2 gives {m1, m2}.
        val predictions = getLineupPredictions() ?: HashMap()
        predictions[prediction.matchID] = prediction
        val editor = prefs.edit()

        editor.putString(PrefsKey.LINEUP_PREDICTIONS.toString(), gson.toJson(predictions))
        editor.apply()
    }

    fun getLineupPredictions(): HashMap<String?, LineupPrediction>? {
        var result: HashMap<String?, LineupPrediction>? = null
        val json: String? = getString(prefs, PrefsKey.LINEUP_PREDICTIONS)
        json?.let {
            result = gson.fromJson(it, object : TypeToken<HashMap<String?, LineupPrediction>>() {}.type)
        }
        return result
    }

    fun getLineupPrediction(matchID: String?): LineupPrediction? {
        // Null when nothing is stored at all, and also when the map holds no prediction for this
        // id.
        val predictions = getLineupPredictions()
        return if (predictions != null) {
            predictions[matchID]
        } else {
            null
        }
    }

    fun saveScorePrediction(prediction: ScorePrediction) {
        // Same read-change-write as lineups: one ScorePrediction per matchID, and a later save for
        // that match replaces the earlier one.
        val predictions = getScorePredictions() ?: HashMap()
        predictions[prediction.matchID] = prediction
        val editor = prefs.edit()
        editor.putString(PrefsKey.SCORE_PREDICTIONS.toString(), gson.toJson(predictions))
        editor.apply()
    }

    fun getScorePredictions(): HashMap<String, ScorePrediction>? {
        var result: HashMap<String, ScorePrediction>? = null
        val json: String? = getString(prefs, PrefsKey.SCORE_PREDICTIONS)
        json?.let {
            result = gson.fromJson(it, object : TypeToken<HashMap<String, ScorePrediction>>() {}.type)
        }
        return result
    }

    fun getScorePrediction(matchID: String?): ScorePrediction? {
        val predictions = getScorePredictions()
        return if (predictions != null) {
            predictions[matchID]
        } else {
            null
        }
    }

    fun saveAdvert(slotID: String, advert: Advert) {
        // Holds one advert per slot id; saving to a slot that already has one replaces it.
        val adverts = getAdverts() ?: HashMap()
        adverts[slotID] = advert
        val editor = prefs.edit()
        editor.putString(PrefsKey.AD_SLOTS.toString(), gson.toJson(adverts))
        editor.apply()
    }

    fun getAdverts(): HashMap<String, Advert>? {
        var result: HashMap<String, Advert>? = null
        val json: String? = getString(prefs, PrefsKey.AD_SLOTS)
        json?.let {
            result = gson.fromJson(it, object : TypeToken<HashMap<String, Advert>>() {}.type)
        }
        return result
    }

    fun saveEventFilters(newFilters: ArrayList<String>?) {
        val editor = prefs.edit()
        // Gson writes a null list as the JSON text null, which getEventFilters turns into an empty
        // list rather than the defaults.
        editor.putString(PrefsKey.PDC_FILTERS.toString(), Gson().toJson(newFilters))
        editor.apply()
    }

    fun getEventFilters(): ArrayList<String> {
        val gson = Gson()
        val result: ArrayList<String>
        val json: String? = getString(prefs, PrefsKey.PDC_FILTERS)

        result = if (json != null) {
            // The elvis operator covers the stored null case. Example: after
            // saveEventFilters(null) the result is []; with nothing ever saved it is [2, 3, 4].
            gson.fromJson<ArrayList<String>?>(json, object : TypeToken<ArrayList<String>>() {}.type)
                ?: arrayListOf()
        } else {
            // The default selection, used until filters are first saved.
            arrayListOf("2", "3", "4")
        }
        return result
    }

    companion object {
        const val TAG = "StorageUtil"
        /**
         * Set on the first getInstance call and returned by every later one.
         */
        var mInstance: StorageUtil? = null
        lateinit var staticPrefs: SharedPreferences
        var APP_SYSTEM_PREFS: String? = null

        /**
         * Synchronized so two threads calling it first at the same time cannot build two instances
         * over one file. Only the first context's package name is used; later contexts are
         * ignored.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(context: Context): StorageUtil {
            return if (mInstance == null) {
                APP_SYSTEM_PREFS = context.packageName.plus(".storage")
                // File name is the package name plus ".storage".
                staticPrefs = context.getSharedPreferences(APP_SYSTEM_PREFS, Context.MODE_PRIVATE)
                mInstance = StorageUtil(staticPrefs)
                mInstance as StorageUtil
            } else {
                mInstance as StorageUtil
            }
        }
    }
}
