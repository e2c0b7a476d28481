/*
 * Builds navigation directions for global destinations, one factory per id, so callers can pass
 * the result straight to a navigation controller. Each factory wraps a generated resource id in
 * ActionOnlyNavDirections, which carries that id and an empty argument bundle, so none of these
 * routes takes parameters. The private constructor leaves the companion object as the only entry
 * point. If the navigation graph lacks one of these ids, navigate fails at runtime, not at compile
 * time.
 */
package io.velbetia.gamechanger

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Private so the class is never instantiated; callers use only the companion functions.
 */
class AllNavigationDirections private constructor() {
    companion object {
        /**
         * A new directions object is built on every call; nothing is cached.
         */
        fun navigationEfcBrazeContentCards(): NavDirections =
            ActionOnlyNavDirections(R.id.navigation_efc_braze_content_cards)

        fun navigationScreenBuilder(): NavDirections =
            ActionOnlyNavDirections(R.id.navigation_screen_builder)

        fun navigationPlayerProfile(): NavDirections =
            ActionOnlyNavDirections(R.id.navigation_player_profile)

        fun navigationMyMatchday(): NavDirections =
            ActionOnlyNavDirections(R.id.navigation_my_matchday)

        fun navigationClubCash(): NavDirections =
            ActionOnlyNavDirections(R.id.navigation_club_cash)

        fun navigationScreenBuilderMore(): NavDirections =
            ActionOnlyNavDirections(R.id.navigation_screen_builder_more)

        fun navigationRankings(): NavDirections =
            ActionOnlyNavDirections(R.id.navigation_rankings)

        fun navigationPlayerListings(): NavDirections =
            ActionOnlyNavDirections(R.id.navigation_player_listings)

        fun navigationPlayerProfilePdc(): NavDirections =
            ActionOnlyNavDirections(R.id.navigation_player_profile_pdc)

        fun navigationEvents(): NavDirections =
            ActionOnlyNavDirections(R.id.navigation_events)

        fun navigationTable(): NavDirections =
            ActionOnlyNavDirections(R.id.navigation_table)

        fun navigationFullScreenTable(): NavDirections =
            ActionOnlyNavDirections(R.id.navigation_full_screen_table)

        fun navigationRugbyMatchCentre(): NavDirections =
            ActionOnlyNavDirections(R.id.navigation_rugby_match_centre)

        fun navigationGames(): NavDirections =
            ActionOnlyNavDirections(R.id.navigation_games)

        fun navigationBottomSheet(): NavDirections =
            ActionOnlyNavDirections(R.id.navigation_bottom_sheet)

        fun navigationInAppTicketing(): NavDirections =
            ActionOnlyNavDirections(R.id.navigation_in_app_ticketing)

        fun navigationSeatGeek(): NavDirections =
            ActionOnlyNavDirections(R.id.navigation_seat_geek)

        /**
         * Like every other factory here, this passes no arguments, so the destination must not
         * require any.
         */
        fun navigationOssLicenses(): NavDirections =
            ActionOnlyNavDirections(R.id.navigation_oss_licenses)
    }
}
