/*
 * Gives each screen a String key. FragmentMap.fragments uses the same strings as keys for
 * navigation ids, so a value added here resolves there only once the map has the identical string.
 */
package io.velbetia.gamechanger.constants

/**
 * Only some of these values are keys in FragmentMap.fragments. The FFC_, AV_ and GC2_ values, EFC_TvFragment,
 * LIGHTSHOW and RATE_APP are not.
 */
object FragmentTypes {
    /**
     * Values are matched as exact, case-sensitive strings when looked up in the map.
     */
    const val FRAGMENT_LATEST = "LatestFragment"
    const val FRAGMENT_TEAM_TABS = "TeamTabsFragment"
    const val FRAGMENT_NEWS_TV = "NewsTvFragment"
    const val FRAGMENT_TV = "TvFragment"
    const val FRAGMENT_MATCHES = "MatchesFragment"
    const val FRAGMENT_TICKETS = "TicketsFragment"
    const val FRAGMENT_GAMES = "GamesFragment"
    const val FRAGMENT_LIVE = "LiveFragment"
    const val FRAGMENT_SQUADS = "SquadsTabsFragment"
    const val FRAGMENT_ACCOUNT = "AccountFragment"
    /**
     * FRAGMENT_MORE and FRAGMENT_MENU hold the same value, so a comparison against either one
     * matches both.
     */
    const val FRAGMENT_MORE = "GC2_MenuFragment"
    const val FRAGMENT_MENU = "GC2_MenuFragment"
    const val FRAGMENT_CONNECTION_ERROR = "ConnectionErrorFragment"
    const val FRAGMENT_VIDEO_SECTIONS = "VideoSectionsFragment"
    /**
     * VideoSingleSectionFragment also has no key in FragmentMap.fragments, and neither do
     * FortressTicketingMainFragment, InAppTicketingFragment and EFC_MembersAreaFragment.
     */
    const val FRAGMENT_VIDEO_SINGLE_SECTION = "VideoSingleSectionFragment"
    const val FRAGMENT_AGGREGATED_LATEST = "AggregatedLatestFragment"
    const val FRAGMENT_STADIUM_FINDER = "StadiumFinderFragment"
    const val FRAGMENT_SHOP = "ShopFragment"
    const val FRAGMENT_SOCIAL_LINKS = "SocialLinksFragment"
    const val FRAGMENT_FORTRESS_MAIN_TICKETS = "FortressTicketingMainFragment"
    const val FRAGMENT_IN_APP_TICKETING = "InAppTicketingFragment"
    const val FRAGMENT_VIDEOS_2 = "Videos2MainFragment"
    const val FRAGMENT_YOUTUBE_LIST = "YoutubeListFragment"
    // EFC
    const val EFC_FRAGMENT_LATEST = "EFC_LatestFragment"
    const val EFC_FRAGMENT_NEWS = "EFC_NewsFragment"
    const val EFC_FRAGMENT_TV = "EFC_TvFragment"
    const val EFC_FRAGMENT_MATCHES = "EFC_MatchesFragment"
    const val EFC_FRAGMENT_EXPLORE = "EFC_ExploreFragment"
    const val EFC_FRAGMENT_ACCOUNT = "EFC_AccountFragment"
    const val EFC_FRAGMENT_MEMBERS_AREA = "EFC_MembersAreaFragment"
    /**
     * Unlike the other EFC values this one has no EFC_ prefix, so the prefix does not mark every
     * EFC key.
     */
    const val EFC_FRAGMENT_SQUAD = "SquadFragment"
    const val EFC_BRAZE_CONTENT_CARD = "EFC_BrazeContentCardsFragment"

    // FFC
    const val FFC_FRAGMENT_TV = "FFC_NewsTvFragment"
    const val FFC_FRAGMENT_MENU = "FFC_MenuFragment"

    // AV
    const val AV_MAIN = "AV_MainFragment"
    const val AV_NEWS_HOME = "AV_NewsHomeFragment"
    const val AV_TEAM_TABS = "AV_TeamTabsFragment"

    // GC2 GameChanger v2
    const val GC2_TEAM_TABS = "GC2_TeamTabsFragment"

    /**
     * LIGHTSHOW and RATE_APP are upper-case and lack the Fragment suffix that every other value
     * here ends with.
     */
    const val LIGHTSHOW = "LIGHTSHOW"
    const val RATE_APP = "RATE_APP"

}
