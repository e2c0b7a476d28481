/*
 * Turns link strings into either in-app navigation or an external browser tab. Each Route entry
 * becomes a nav-graph handler, and the extra handlers are appended after them, so there is one
 * ordered list to search. route() parses the link and checks it against that list. Known app links
 * go either to navigate(), which builds the fragment arguments and passes them to MainActivity's
 * navigation handler, or to a handler's own lambda. All other links open in a Chrome tab.
 */
package io.velbetia.gamechanger.screen_builder.ui

import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.FragmentActivity

import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.helpers.ChromeTabLauncher

object ScreenBuilderNavigation {

    /**
     * Log tag shared by all logging in this object.
     */
    val TAG = ScreenBuilderNavigation::class.java.simpleName

    /**
     * Routes defined either via [Route] or [ExtraRouteHandlers]
     */
    private val routes = Route.entries.map { e ->
        RouteHandler.NavGraphRouteHandler(
            host = e.screenName,
            navigationID = e.navigationID
        )
    } + ExtraRouteHandlers.extraRouteHandlers

    /**
     * Returns the same combined list on every call: Route-derived handlers first, then the extra
     * handlers.
     */
    fun getRoutes(): List<RouteHandler> {
        return routes
    }

    /**
     * Compares the host ignoring case and returns the first match in list order, so a Route entry
     * hides an extra handler with the same host. A null screenName matches nothing and gives null.
     */
    fun fromScreenName(screenName: String?): RouteHandler? {
        return routes.firstOrNull {
            it.host.equals(screenName, ignoreCase = true)
        }
    }

    fun isAppRoute(uri: Uri): Boolean {
        if (uri.scheme != "app") return false
        return fromScreenName(uri.host) != null
    }

    /**
     * Route to destinations based on `uri`.
     *
     * Example `uri` string: `app://news/path/here`
     * - `app` is the scheme
     * - `news` is the host
     * - `/path/here` is the path
     *
     * @param activity activity used to open external links or to navigate in-app
     * @param link description string of destination
     */
    fun route(activity: FragmentActivity?, link: String) {

        Log.d(TAG, "navigate: $link")

        val uri = Uri.parse(link)

        // Covers non-app schemes and app links with unknown hosts alike; if activity is null,
        // nothing opens.
        if (!isAppRoute(uri)) {
            Log.d(TAG, "route: external link")
            activity?.let { ChromeTabLauncher.launchChromeTab(activity, uri) }
            return
        }

        // Repeats the lookup with the same host that isAppRoute just matched, then dispatches on
        // the handler's kind.
        when (val handler = fromScreenName(uri.host)) {
            is RouteHandler.NavGraphRouteHandler -> {
                navigate(activity, uri, handler.navigationID)
            }

            is RouteHandler.LambdaRouteHandler -> {
                handler.lambda(uri, activity)
            }

            else -> {
                Log.w(TAG, "unknown route: $link")
            }
        }
    }



    /**
     * Only the URI path is passed on; the query and fragment are not read here.
     */
    fun navigate(activity: FragmentActivity?, uri: Uri, navigationId: Int) {

        val args = Bundle().apply {
            uri.path?.let { path ->
                val cleanPath = path.replace("/", "")
                if (cleanPath.isNotEmpty()) {
                    putString("NAVIGATION_PATH", cleanPath)
                }
            }
            // Both flags are fixed for every in-app route: the header is shown and the back button
            // is hidden.
            putBoolean("SHOW_HEADER", true)
            putBoolean("SHOW_BACK_BUTTON", false)
        }

        Log.d(TAG, "navigateToFragment: navigationId=$navigationId path=${uri.path}")

        // If activity is null or not a MainActivity, the cast yields null and neither the bottom
        // bar nor navigation is touched.
        val main = activity as? MainActivity
        main?.setBottomNavVisible(true)
        main?.navigationHandler?.navigateToFragment(navigationId, args)
    }


    /**
     * Maps each host name to a nav-graph destination id; several names may share one id.
     */
    enum class Route(val screenName: String, val navigationID: Int){

        NEWS(screenName = "news", navigationID = R.id.navigation_news),
        VIDEO(screenName = "video", navigationID = R.id.navigation_videos_2),
        SQUAD(screenName = "squad", navigationID = R.id.navigation_squad),
        MATCHES(screenName = "matches", navigationID = R.id.navigation_matches),
        ACCOUNT(screenName = "account", navigationID = R.id.navigation_account),
        SHOP(screenName = "shop", navigationID = R.id.navigation_shop),
        TICKETS(screenName = "tickets", navigationID = R.id.navigation_tickets),
        PAGE(screenName = "page", navigationID = R.id.navigation_screen_builder),
        TABLES(screenName = "tables", navigationID = R.id.navigation_table),
        PLAYER_PROFILE(screenName = "playerprofile", navigationID = R.id.navigation_player_profile),
        PLAYER_PROFILE_STORYTELLER(screenName = "player-profile", navigationID = R.id.navigation_player_profile), // routes to the same NavGraph destination
        MY_MATCHDAY(screenName = "my-matchday", navigationID = R.id.navigation_my_matchday),
        GAMES(screenName = "games", navigationID = R.id.navigation_games),
        SOCIAL(screenName = "social", navigationID = R.id.navigation_social_links),
        RANKINGS(screenName = "rankings", navigationID = R.id.navigation_rankings),
        NOTIFICATIONS(screenName = "notifications", navigationID = R.id.navigation_notifications),
        PLAYER_PROFILE_PDC(screenName = "pdc_playerprofile", navigationID = R.id.navigation_player_profile_pdc),
        PARTICIPANTS(screenName = "participants", navigationID = R.id.navigation_player_listings),
        FULL_SCREEN_TABLE(screenName = "navigation_full_screen_table", navigationID = R.id.navigation_full_screen_table),
        RUGBY_MATCH_CENTRE(screenName = "navigation_rugby_match_centre", navigationID = R.id.navigation_rugby_match_centre),
        OSS_LICENSES(screenName = "navigation_oss_licenses", navigationID = R.id.navigation_oss_licenses);

        companion object {
            /**
             * Uses the same case-insensitive match as the outer lookup, but searches only enum
             * entries, never the extra handlers.
             */
            fun fromScreenName(screenName: String?): Route? =
                entries.firstOrNull { it.screenName.equals(screenName, ignoreCase = true) }

            fun screenRoute(route: Route, path: String? = null): String {
                return "app://${route.screenName}/${path ?: ""}"
            }
        }

    }

}
