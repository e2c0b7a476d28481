package io.velbetia.gamechanger.ticketing

import io.velbetia.gamechanger.MainActivityNavigation
import io.velbetia.gamechanger.R

/**
 * Bottom Nav Bar Listeners.
 */
object TicketingBottomNavBarListeners {
    /**
     * TAG is kept for logging even though nothing reads it.
     */
    @Suppress("unused")
    private val TAG = TicketingBottomNavBarListeners::class.simpleName

    val navDestination: Int
        get() = R.id.navigation_in_app_ticketing

    fun onSelectedOffline(nav: MainActivityNavigation) {
        // open the in-app ticketing screen
        nav.navigateSafe(navDestination)
    }

    /**
     * Online and offline selection open the same destination, so both go through navDestination.
     */
    fun onSelectedOnline(nav: MainActivityNavigation) {
        // open the in-app ticketing screen
        nav.navigateSafe(navDestination)
    }
}
