package io.velbetia.gamechanger.constants

import io.velbetia.gamechanger.R

/**
 * Keys are the FragmentTypes values. A name with no entry, such as "GC2_MenuFragment", gives null
 * from get. SquadsTabsFragment and SquadFragment both map to
 * navigation_squad, so an id cannot be mapped back to a single name.
 */
object FragmentMap {
    /**
     * Generates a static getter, so Java callers can use FragmentMap.getFragments() without
     * INSTANCE.
     */
    @JvmStatic
    val fragments: Map<String, Int> = mapOf(
        "LatestFragment" to R.id.navigation_latest,
        "TeamTabsFragment" to R.id.navigation_team_tabs,
        "NewsTvFragment" to R.id.navigation_news,
        "MatchesFragment" to R.id.navigation_matches,
        "TicketsFragment" to R.id.navigation_tickets,
        "LiveFragment" to R.id.navigation_live,
        "SquadsTabsFragment" to R.id.navigation_squad,
        "AccountFragment" to R.id.navigation_account,
        "ConnectionErrorFragment" to R.id.navigation_connection_error,
        "VideoSectionsFragment" to R.id.navigation_video_sections,
        "AggregatedLatestFragment" to R.id.navigation_aggregated_latest,
        "SocialLinksFragment" to R.id.navigation_social_links,
        "ShopFragment" to R.id.navigation_shop,
        "Videos2MainFragment" to R.id.navigation_videos_2,
        "YoutubeListFragment" to R.id.navigation_youtube,
        "TvFragment" to R.id.navigation_tv,
        // EFC fragments
        "EFC_LatestFragment" to R.id.navigation_efc_latest,
        "EFC_NewsFragment" to R.id.navigation_efc_news,
        "EFC_MatchesFragment" to R.id.navigation_efc_matches,
        "EFC_ExploreFragment" to R.id.navigation_efc_explore,
        "EFC_AccountFragment" to R.id.navigation_efc_account,
        "SquadFragment" to R.id.navigation_squad,
        "EFC_BrazeContentCardsFragment" to R.id.navigation_efc_braze_content_cards,
        "StadiumFinderFragment" to R.id.navigation_stadium_finder,
        "GamesFragment" to R.id.navigation_games,
    )
}
