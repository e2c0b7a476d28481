/*
 * Stores an Int itemType, while the companion holds the String labels that name tab kinds for
 * news, video, matches, players and members content. Several labels differ from their constant
 * names, for example TYPE_FIXTURES is Matches.
 */
package io.velbetia.gamechanger.constants

class TabTypes(itemType: Int) {

    val itemType: Int

    companion object {
        const val TYPE_NEWS = "News"
        const val TYPE_VIDEO = "Video"
        const val TYPE_TABLES = "Tables"
        const val TYPE_FORM =  "Form"
        const val TYPE_FIXTURES =  "Matches"
        const val TYPE_FIXTURES_V2 =  "MatchesV2"
        const val TYPE_TODAYS_GAMES =  "Today's Games"
        const val TYPE_MATCH_MIN_BY_MIN =  "Min by min"
        const val TYPE_MATCH_TABLE =  "Table"
        const val TYPE_MATCH_STATS =  "Stats"
        const val TYPE_MATCH_LINEUPS =  "Lineups"
        const val TYPE_LATEST_NEWS =  "Latest News"

        const val TYPE_NEWS_V2 = "NewsV2"
        const val TYPE_VIDEO_V2 = "VideoV2"
        const val TYPE_PLAYERS_V2 = "PlayersV2"

        const val TYPE_PLAYERS = "Players"
        const val TYPE_PLAYER_BIO =  "Bio"
        /**
         * Keeps a leading and a trailing space, so an exact comparison tells it apart from
         * TYPE_MATCH_STATS, which is plain Stats.
         */
        const val TYPE_PLAYER_STATS =  " Stats "
        const val TYPE_WATCH = "Watch"
        const val TYPE_PLAYER_ARTICLES = "Articles"
        const val TYPE_PLAYER_VIDS = "Videos"
        const val TYPE_MEMBERS_NEWS = "MembersNews"
        const val TYPE_MEMBERS_VIDEO = "MembersVideo"
        const val TYPE_PREDICTIONS = "Predictions"
    }

    init {
        this.itemType = itemType
    }
}
