/*
 * Wires MainActivity's bottom navigation bar, a non-draggable bottom sheet menu and the Navigation
 * component's controller together. MainActivity supplies its fragment manager, back handling and
 * transition launcher as lambdas. ownerOnCreate must run first: it fills the sheet from a raw JSON
 * menu, merges the main and flavor navigation graphs, and then installs this class's selection and
 * reselection listeners in place of the ones setupWithNavController adds. Tab taps, sheet taps,
 * fragment callbacks and the goTo helpers all funnel into navigateSafe, which drops repeats and
 * throttles navigation through the shared navBusy and lastNavAtMs state. An optional icon-only
 * mode enlarges the selected tab's icon and tracks it in bottomNavSelectedId, while
 * currentSelectedNavigationId remembers the tab to restore after sheet actions.
 */
package io.velbetia.gamechanger

import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.color.MaterialColors
import com.google.android.material.navigation.NavigationBarView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.constants.FragmentMap
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.models.MenuOption
import io.velbetia.gamechanger.ticketing.TicketingBottomNavBarListeners
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment
import io.velbetia.gamechanger.versions.gamechanger.general.BottomSheetAdapter
import io.velbetia.gamechanger.versions.gamechanger.latest.NavigationReselectedListener
import io.velbetia.gamechanger.versions.gamechanger.matches.MatchesFragment
import io.velbetia.gamechanger.versions.gamechanger.teams.TeamTabsFragment
import io.velbetia.gamechanger.versions.shared.general.PageActivity
import io.velbetia.gamechanger.versions.shared.utils.FragmentGetter
import io.velbetia.gamechanger.utils.NetworkUtil
import io.velbetia.gamechanger.videos2.Videos2Manager
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the fragment callback interface so fragments can ask it to open detail destinations
 * or go back; every view it touches is reached through owner.binding, so it can only be used once
 * the activity's binding exists.
 */
class MainActivityNavigation(
    val owner: MainActivity,
    private val getSupportFragmentManager: () -> FragmentManager,
    private val onBackPressed: () -> Unit,
    private val animateTransitionTo: (Intent) -> Unit
) : BaseFragment.FragmentCallbackListener {

    var reselectNavigationIdOnResume: Int? = null

    /**
     * Assigned in setupNavController; if the nav host fragment is missing it stays unset, and
     * navigateSafe's guarded lookup of the current destination then yields null instead of
     * throwing.
     */
    internal lateinit var navController: NavController

    // make busy flag visible across threads
    @Volatile private var navBusy: Boolean = false
    /**
     * Time of the last navigation that navigateSafe let through, in milliseconds since the epoch;
     * compared against NAV_MIN_INTERVAL_MS.
     */
    private var lastNavAtMs = 0L

    // Throttle window for navigateSafe
    private val NAV_MIN_INTERVAL_MS = 180L

    /**
     * Set in setupBottomSheetMenu before the listeners are attached; the listeners still check it
     * for null before reading or changing its state.
     */
    var sheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    private val TAG = this::class.simpleName

    /**
     * Read from a boolean resource; when true, the selected tab is marked by animating its icon to
     * a larger size, with the icon tint cleared.
     */
    private var bottomNavSelectedIconOnly = false
    /**
     * Id of the tab whose icon is currently enlarged in icon-only mode, or 0 when none has been
     * recorded; changeItemIconSize reads it to shrink the previous icon.
     */
    private var bottomNavSelectedId = 0
    /**
     * Tab the bar is pointed back at after a sheet link or activity is opened; set on every plain
     * tab selection, even offline, and defaulted to the graph's start destination.
     */
    var currentSelectedNavigationId = 0
    private val gson = Gson()

    /**
     * Handles a tap on the already selected tab. The two latest-feed tabs ask the visible fragment
     * to react, and the sheet tab toggles the sheet. Any other tab is navigated to again, which
     * navigateSafe turns into a no-op when it is already the current destination.
     */
    private val bottomNavBarItemReselectedListener: NavigationBarView.OnItemReselectedListener =
        NavigationBarView.OnItemReselectedListener { item ->
            val itemId = item.itemId
            Log.d(TAG, "Item Reselected: " + item.title)

            updateBottomNavLabels(item.itemId)

            when (itemId) {
                R.id.navigation_aggregated_latest -> {
                    Log.i(TAG, "reselected: item id has navigationReselected() function")
                    val showingFragment = getCurrentlyVisibleFragment()
                    if (showingFragment is NavigationReselectedListener) {
                        showingFragment.onNavigationReselected()
                    } else {
                        Log.e(TAG, "item reselected was " + item.itemId + ", but does not implement NavigationReselectedListener! has our code changed?")
                    }
                }

                R.id.navigation_bottom_sheet -> {
                    Log.i(TAG, "reselected: item id IS navigation_bottom_sheet")
                    // Collapsing makes the tab group uncheckable and hides the active pill, so no
                    // tab looks selected while the sheet is shut; expanding restores both.
                    if (sheetBehavior != null && sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                        Log.d(TAG, "Collapsing bottom sheet on reselection")
                        owner.binding.bottomNavLayout.bottomNavBar.menu.setGroupCheckable(0, false, true)
                        disableBottomNavIndicator()
                        if (sheetBehavior != null) {
                            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    } else {
                        Log.d(TAG, "Expanding bottom sheet on reselection")
                        owner.binding.bottomNavLayout.bottomNavBar.menu.setGroupCheckable(0, true, true)
                        enableBottomNavIndicator()
                        if (sheetBehavior != null) {
                            sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                }

                R.id.navigation_latest -> {
                    Log.i(TAG, "reselected: item id has navigationReselected() function")
                    val showingFragment = getCurrentlyVisibleFragment()
                    if (showingFragment is NavigationReselectedListener) {
                        showingFragment.onNavigationReselected()
                    } else {
                        Log.e(TAG, "item reselected was " + item.itemId + ", but does not implement NavigationReselectedListener! has our code changed?")
                    }
                }

                else -> {
                    Log.i(TAG, "reselected: else")
                    navigateSafe(itemId)
                }
            }
        }

    /** SAFE navigate: self/duplicate guard + throttle */
    fun navigateSafe(destId: Int, args: Bundle? = null): Boolean {
        // 0) Early self/duplicate guard
        val current = try { navController.currentDestination?.id } catch (_: Throwable) { null }
        // A repeat of the current destination with no arguments counts as success without
        // navigating; with arguments it goes ahead so the destination receives them.
        if (current == destId && args == null) return true

        // 1) Time-based throttle (debounce)
        val now = System.currentTimeMillis()
        // Example: a navigation allowed at 1000 ms makes a call at 1100 ms return false (100 <
        // 180). A call at 1200 ms passes, once the posted navigation has cleared navBusy.
        if (navBusy || now - lastNavAtMs < NAV_MIN_INTERVAL_MS) {
            Log.d(TAG, "navigateSafe: throttled (busy=$navBusy) for dest=$destId")
            return false
        }
        // Both are set before posting, so a second tap arriving before the post runs is rejected
        // by the busy flag even after the interval has passed.
        navBusy = true
        lastNavAtMs = now

        // 2) Post to the decor view's message queue
        owner.window?.decorView?.post {
            // Runs later on the main thread; failures such as an unknown destination are logged
            // rather than thrown, and the finally block reopens navigation either way.
            try {
                navController.navigate(destId, args)
            } catch (t: Throwable) {
                Log.w(TAG, "navigateSafe failed for $destId: ${t.message}", t)
            } finally {
                navBusy = false
            }
        }

        // True means the navigation was queued, not that it has happened; code reading the current
        // destination right after the call still sees the old one.
        return true
    }

    /**
     * Handles a tap on a different tab. It always returns true, so the bar marks the tapped item
     * as selected. It replaces the Navigation component's listener, so every tab change goes
     * through navigateSafe and the offline check.
     */
    @OptIn(DelicateCoroutinesApi::class)
    private val bottomNavBarItemSelectedListener: NavigationBarView.OnItemSelectedListener =
        NavigationBarView.OnItemSelectedListener { item ->
            if (bottomNavSelectedIconOnly) changeItemIconSize(item.itemId, true)

            Log.d(TAG, "Network Available: Handling item " + item.title)
            // Selecting any tab re-enables the pill and the checkable group that sheet actions
            // switch off.
            enableBottomNavIndicator()
            owner.binding.bottomNavLayout.bottomNavBar.menu.setGroupCheckable(0, true, true)

            // Checked on the main thread before anything is navigated, so that offline the
            // connection-error navigation takes the place of the tab's own and is not throttled.
            val offline = !NetworkUtil.isNetworkAvailable(owner)
            if (offline) Log.d(TAG, "No Network: Handling item " + item.itemId)

            when (item.itemId) {
                // Ticketing picks its own destination, online or offline, through the helper
                // object, which is handed this navigation instance.
                R.id.navigation_in_app_ticketing -> {
                    if (offline) {
                        TicketingBottomNavBarListeners.onSelectedOffline(this@MainActivityNavigation)
                        Log.d(TAG, "No Network: Is Handling navigation_in_app_ticketing")
                    } else {
                        Log.d(TAG, "YES Network: Is Handling navigation_in_app_ticketing")
                        TicketingBottomNavBarListeners.onSelectedOnline(this@MainActivityNavigation)
                    }
                }

                R.id.navigation_bottom_sheet -> {
                    // Offline, the error screen is opened behind the sheet, and the sheet still
                    // expands.
                    if (offline) showNoInternetFragment()
                    // Only a collapsed sheet is expanded and reported as opened; a tap while the
                    // sheet is in any other state changes nothing here.
                    if (sheetBehavior != null && sheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
                        Log.d(TAG, "Expanding bottom sheet")
                        if (sheetBehavior != null) {
                            sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                        AnalyticsManager.sendEvent("Menu_Opened", null)
                    }
                }

                else -> {
                    Log.d(TAG, "Navigating to: " + item.title + " ticketid =  " + item.itemId)
                    // Offline the error screen is shown instead; its Retry opens the id recorded below.
                    if (offline) showNoInternetFragment() else navigateSafe(item.itemId)
                    currentSelectedNavigationId = item.itemId
                    // Any other tab closes the sheet so it does not cover the new destination.
                    if (sheetBehavior != null) {
                        sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    updateBottomNavLabels(item.itemId)
                }
            }
            true
        }

    /**
     * Runs one action per sheet entry, picked in this priority: in-app destination, web link,
     * activity class name, page slug, then social page. An entry with several fields set only
     * takes the first. Afterward the enlarged icon is shrunk and the sheet is collapsed.
     */
    private val bottomSheetClickListener: BottomSheetAdapter.BottomSheetClickListener =
        object : BottomSheetAdapter.BottomSheetClickListener {
            override fun onBottomSheetItemClick(option: MenuOption) {
                val extras: MutableMap<String?, String?> = LinkedHashMap<String?, String?>()
                extras["Menu_Title"] = option.title
                AnalyticsManager.sendEvent("Menu_Item_Selected", extras as Map<String, String>)

                if (option.fragment != null) {
                    // Destinations opened from the sheet are not tabs, so the pill and checked
                    // state are cleared to leave no tab highlighted.
                    disableBottomNavIndicator()
                    owner.binding.bottomNavLayout.bottomNavBar.menu.setGroupCheckable(0, false, true)
                    // The account screen goes through navigateToFragment, so it is treated as a
                    // tab if the bar has it; other names are looked up in FragmentMap and ignored
                    // when unknown.
                    if (option.fragment == "AccountFragment") {
                        goToAccountTab()
                    } else {
                        val idVal = FragmentMap.fragments[option.fragment]
                        if (idVal != null) {
                            navigateSafe(idVal)
                        }
                    }
                } else if (option.link != null) {
                    val urlBuilder = StringBuilder(option.link)
                    Log.d(TAG, "onBottomSheetItemClick: " + urlBuilder + " " + option.linkAutoLogin)
                    // Example: with auto-login on and a user logged in, a link L becomes L
                    // followed by ?token= and the validated token; otherwise L is opened
                    // unchanged.
                    if (option.linkAutoLogin && LoginManager.getAuthMethod(owner).isUserLoggedIn()) {
                        urlBuilder.append("?token=" + LoginManager.getAuthMethod(owner).validatedToken)
                    }
                    // The built URL may carry the token, so only the plain link is logged
                    Log.d(TAG, "onBottomSheetItemClick 2: " + option.link)
                    ChromeTabLauncher.launchChromeTab(owner, Uri.parse(urlBuilder.toString()))

                    // Opening an external link leaves the current screen in place, so the bar is
                    // pointed back at the tab that was recorded before the sheet was tapped.
                    owner.binding.bottomNavLayout.bottomNavBar.selectedItemId = currentSelectedNavigationId
                } else if (option.activity != null) {
                    owner.binding.bottomNavLayout.bottomNavBar.selectedItemId = currentSelectedNavigationId
                    // The start is deferred with a short delay to a later main-thread turn, after
                    // the bar reset above; a class name that cannot be loaded is logged and
                    // nothing opens.
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(1)
                        try {
                            val intent = Intent(
                                owner.applicationContext,
                                Class.forName(option.activity)
                            )
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            animateTransitionTo(intent)
                        } catch (e: Exception) {
                            Log.w(TAG, e)
                        }
                    }
                } else if (option.pageSlug != null) {
                    val pageIntent = Intent(owner, PageActivity::class.java)
                    val pageBundle = Bundle()
                    // The slug travels as the PAGE_SLUG extra of the intent that opens
                    // PageActivity.
                    pageBundle.putSerializable("PAGE_SLUG", option.pageSlug)
                    pageIntent.putExtras(pageBundle)
                    animateTransitionTo(pageIntent)
                } else if (option.facebookPage != null) {
                    val ACTION_VIEW = "android.intent.action.VIEW"
                    val facebookWebUrl = "https://www.facebook.com/" + option.facebookPage
                    try {
                        // Looking up the package throws when the app is not installed, and a
                        // disabled app throws on purpose; both land in the catch, which opens the
                        // plain web address instead.
                        val applicationInfo: ApplicationInfo = owner.getPackageManager().getApplicationInfo("com.facebook.katana", 0)
                        if (!applicationInfo.enabled) {
                            throw Exception("Facebook is disabled")
                        }
                        val facebookUrl: String
                        val facebookAppVersion = owner.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode
                        // The installed app's version code chooses between a URI that wraps the
                        // web address and one that names the page directly.
                        facebookUrl = if (facebookAppVersion >= 3002850) {
                            "fb://facewebmodal/f?href=$facebookWebUrl"
                        } else {
                            "fb://page/" + option.facebookPage
                        }
                        val intent = Intent(ACTION_VIEW, Uri.parse(facebookUrl))
                        owner.startActivity(intent)
                    } catch (_: Exception) {
                        val intent = Intent(ACTION_VIEW, Uri.parse(facebookWebUrl))
                        owner.startActivity(intent)
                    }
                }

                // In icon-only mode the recorded icon returns to its unselected size, and the
                // sheet is then closed, for every kind of entry.
                if (bottomNavSelectedIconOnly) changeItemIconSize(this@MainActivityNavigation.bottomNavSelectedId, false)
                if (sheetBehavior != null) sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

    /**
     * Sheet setup comes first because it assigns sheetBehavior, which the listeners installed by
     * setupNavController read.
     */
    fun ownerOnCreate(savedInstanceState: Bundle?) {
        setupBottomSheetMenu()
        setupNavController(savedInstanceState)
    }

    private fun setupBottomSheetMenu() {
        val videoConfig = Videos2Manager.getInstance(owner).videosProvider.config
        // A non-empty brand name from the video configuration replaces the title of the videos
        // tab, when that tab exists in the menu.
        if (videoConfig != null && videoConfig.brandName != null && videoConfig.brandName != "") {
            val menuItem = owner.binding.bottomNavLayout.bottomNavBar.menu.findItem(R.id.navigation_videos_2)
            if (menuItem != null) menuItem.title = videoConfig.brandName
        }

        bottomNavSelectedIconOnly =
            owner.getResources().getBoolean(io.velbetia.gamechanger.R.bool.bottom_nav_selected_item_icon_only)

        applyBottomNavFont()

        if (bottomNavSelectedIconOnly) {
            // Clearing the tint list lets the icons draw in their own colors, since selection is
            // then shown by size.
            owner.binding.bottomNavLayout.bottomNavBar.itemIconTintList = null
            changeItemIconSize(owner.binding.bottomNavLayout.bottomNavBar.selectedItemId, true)
            // Records the starting tab as enlarged, so the first real selection knows which icon
            // to shrink.
            bottomNavSelectedId = owner.binding.bottomNavLayout.bottomNavBar.selectedItemId
        }

        sheetBehavior = BottomSheetBehavior.from(owner.binding.bottomSheet)
        // Dragging is turned off, so the sheet opens and closes only through the sheet tab and
        // sheet actions.
        if (sheetBehavior != null) sheetBehavior!!.isDraggable = false

        loadBottomSheetMenu()

        val navBar = owner.binding.bottomNavLayout.bottomNavBar
        // Labels are shown on every item, not only the selected one.
        navBar.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
        updateBottomNavLabels(navBar.selectedItemId)
    }

    private fun setupNavController(savedInstanceState: Bundle?) {
        val navHostFragment = getSupportFragmentManager()
            .findFragmentById(io.velbetia.gamechanger.R.id.nav_host_fragment) as? NavHostFragment
        // Without the nav host the method returns before any listener is installed, leaving
        // navController unset and the bar without this class's handlers.
        if (navHostFragment == null) {
            Log.e(TAG, "NavHostFragment not found!")
            return
        }
        navController = navHostFragment.navController

        val mainGraph = navController!!.navInflater.inflate(io.velbetia.gamechanger.R.navigation.nav_graph_main)
        val flavorGraph = navController!!.navInflater
            .inflate(io.velbetia.gamechanger.R.navigation.nav_graph_flavor_features)
        // The flavor graph's destinations are added into the main graph, so both sets are
        // reachable from one controller.
        mainGraph.addAll(flavorGraph)

        val startId = flavorGraph.startDestinationId
        // A flavor graph with a start destination overrides the main graph's start; 0 means none
        // was set.
        if (startId != 0) mainGraph.setStartDestination(startId)

        try {
            // The activity's intent extras become the start destination's arguments; if setting
            // the graph with them throws, the graph is set again with no arguments.
            navController!!.setGraph(mainGraph, owner.getIntent().extras)
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "Navigation restoration failed. Clearing backstack and resetting.", e)
            navController!!.setGraph(mainGraph, null)
        }

        val navBar = owner.binding.bottomNavLayout.bottomNavBar
        // setupWithNavController keeps the checked item in sync with the destination and installs
        // its own listeners; the two calls below replace the selection and reselection listeners
        // with this class's own.
        navBar.setupWithNavController(navController!!)

        if (currentSelectedNavigationId == 0) {
            // Only filled when still 0, so a value recorded before this call survives.
            currentSelectedNavigationId = navController!!.graph.startDestinationId
        }

        owner.binding.bottomNavLayout.bottomNavBar.setOnItemSelectedListener(bottomNavBarItemSelectedListener)
        owner.binding.bottomNavLayout.bottomNavBar.setOnItemReselectedListener(bottomNavBarItemReselectedListener)
    }

    private fun applyBottomNavFont() {
        // The font path comes from a string resource and is loaded from assets. Each item's small
        // and large label views get that font and the same pixel size from the dimension resource.
        val customFont = Typeface.createFromAsset(owner.assets, owner.getString(io.velbetia.gamechanger.R.string.bottom_nav_font))
        // Only BottomNavigationMenuView children hold item views; other children are skipped.
        for (i in 0..<owner.binding.bottomNavLayout.bottomNavBar.childCount) {
            val bottomNavView = owner.binding.bottomNavLayout.bottomNavBar.getChildAt(i)
            if (bottomNavView is BottomNavigationMenuView) {
                for (j in 0..<bottomNavView.childCount) {
                    val menuItemView = bottomNavView.getChildAt(j)

                    // small-label variant
                    val smallLabel: View? = menuItemView.findViewById(com.google.android.material.R.id.navigation_bar_item_small_label_view)
                    if (smallLabel is TextView) {
                        smallLabel.setTypeface(customFont, Typeface.NORMAL)
                        smallLabel.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            owner.getResources().getDimension(io.velbetia.gamechanger.R.dimen.bottom_nav_text_size)
                        )
                    }

                    // large-label variant
                    val largeLabel: View? = menuItemView.findViewById(com.google.android.material.R.id.navigation_bar_item_large_label_view)
                    if (largeLabel is TextView) {
                        largeLabel.setTypeface(customFont, Typeface.NORMAL)
                        largeLabel.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            owner.getResources().getDimension(io.velbetia.gamechanger.R.dimen.bottom_nav_text_size)
                        )
                    }
                }
            }
        }
    }

    private fun loadBottomSheetMenu() {
        try {
            // The whole raw resource is read into one buffer sized by available(), decoded as
            // UTF-8 and parsed by Gson into a list of MenuOption. A null result leaves the sheet
            // empty, and a read failure is only logged.
            val inputStream = owner.getResources().openRawResource(io.velbetia.gamechanger.R.raw.bottom_sheet_menu)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            val jsonString = String(buffer, StandardCharsets.UTF_8)
            val typeToken = object : TypeToken<List<MenuOption>>() {}.type
            val menuItems = gson.fromJson<MutableList<MenuOption?>?>(jsonString, typeToken)
            if (menuItems != null) displayBottomSheetMenu(menuItems)
        } catch (e: IOException) {
            Log.e(TAG, "failed to load bottom sheet menu from json", e)
        }
    }

    /**
     * Returns the first child fragment of the nav host, which is taken to be the visible
     * destination; null when the host fragment is not found.
     */
    fun getCurrentlyVisibleFragment(): Fragment? {
        val navHostFragment = getSupportFragmentManager().findFragmentById(io.velbetia.gamechanger.R.id.nav_host_fragment)
        if (navHostFragment != null) {
            val fragmentManager = navHostFragment.getChildFragmentManager()
            val fragments = fragmentManager.getFragments()
            return if (fragments != null) fragments.get(0) else null
        }
        return null
    }

    /**
     * ColorStateList uses the first state set that matches. Every enabled item gets the pill color
     * from the theme attribute, or from the color resource as fallback; only a disabled item
     * reaches the white entries.
     */
    private fun enableBottomNavIndicator() {
        val states = arrayOf<IntArray>(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed)
        )

        val colors = intArrayOf(
            MaterialColors.getColor(
                owner,
                io.velbetia.gamechanger.R.attr.bottom_nav_pill_color,
                ContextCompat.getColor(owner, io.velbetia.gamechanger.R.color.bottom_nav_pill_color)
            ),
            Color.WHITE,
            Color.WHITE,
            Color.WHITE
        )

        val colorStateList = ColorStateList(states, colors)
        owner.binding.bottomNavLayout.bottomNavBar.itemActiveIndicatorColor = colorStateList
    }

    /**
     * The same state sets all map to transparent, hiding the pill on every item without changing
     * which item is checked.
     */
    fun disableBottomNavIndicator() {
        val states = arrayOf<IntArray>(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed)
        )

        val colors = intArrayOf(
            Color.TRANSPARENT,
            Color.TRANSPARENT,
            Color.TRANSPARENT,
            Color.TRANSPARENT
        )

        val colorStateList = ColorStateList(states, colors)
        owner.binding.bottomNavLayout.bottomNavBar.itemActiveIndicatorColor = colorStateList
    }

    /**
     * Tabs in the bar open with SHOW_BACK_BUTTON false and, in icon-only mode, enlarge their icon;
     * any other destination opens with it true. A null bundle is replaced with an empty one, so
     * every call passes arguments and skips navigateSafe's same-destination shortcut.
     */
    fun navigateToFragment(navID: Int, bParam: Bundle?) {
        Log.d(TAG, "navigateToFragment: ")
        val bundle = bParam ?: Bundle()

        var inBottomNav = false
        // Example: for navigation_account present in the menu, the loop sets SHOW_BACK_BUTTON to
        // false and navigates; for an id found nowhere in the menu, control falls through to the
        // branch below.
        for (i in 0..<owner.binding.bottomNavLayout.bottomNavBar.menu.size()) {
            if (owner.binding.bottomNavLayout.bottomNavBar.menu.getItem(i).itemId == navID) {
                bundle.putBoolean("SHOW_BACK_BUTTON", false)
                inBottomNav = true
                navigateSafe(navID, bundle)
                if (bottomNavSelectedIconOnly) changeItemIconSize(navID, true)
            }
        }

        Log.d(TAG, "navigateToFragment: inBottomNav " + inBottomNav)
        if (!inBottomNav) {
            bundle.putBoolean("SHOW_BACK_BUTTON", true)
            navigateSafe(navID, bundle)
        }
    }

    fun goToAccountTab() {
        navigateToFragment(R.id.navigation_account, null)
    }

    fun goToVideos2Tab(tabName: String) {
        Log.d(TAG, "goToVideos2Tab: " + tabName)
        val bundle = Bundle()
        // The tab name is passed to the videos destination as its STARTING_TAB argument.
        bundle.putString("STARTING_TAB", tabName)
        navigateToFragment(R.id.navigation_videos_2, bundle)
    }

    fun goToTicketingTab() {
        // The ticketing destination id is supplied by the ticketing helper rather than fixed here.
        navigateToFragment(TicketingBottomNavBarListeners.navDestination, null)
    }

    fun goToTeamsTabAtIndex(index: Int, tabType: String) {
        Log.d(TAG, "goToMatchesTabs")
        // The team tabs open through navigateToFragment, so SHOW_BACK_BUTTON depends on whether
        // the bar has that tab.
        navigateToFragment(R.id.navigation_team_tabs, null)
        CoroutineScope(Dispatchers.Main).launch {
            // Waits 10 ms so the navigation can run; nothing is selected if the visible fragment
            // is not a TeamTabsFragment.
            delay(10)
            val fragment = getCurrentlyVisibleFragment()
            (fragment as? TeamTabsFragment)?.selectTabIndex(index, tabType)
        }
    }

    fun showAllNews() {
        navigateToFragment(FragmentGetter.newsTvFragmentID, null)
    }

    fun goToMatchesTabs(index: Int) {
        Log.d(TAG, "goToMatchesTabs")
        // This navigates directly and without arguments. If matches is already showing, no
        // navigation happens, and only the tab index is applied after the same 10 ms wait as the
        // teams variant.
        navigateSafe(R.id.navigation_matches)
        CoroutineScope(Dispatchers.Main).launch {
            delay(10)
            val fragment = getCurrentlyVisibleFragment()
            (fragment as? MatchesFragment)?.selectTabIndex(index)
        }
    }

    fun showNoInternetFragment() {
        // Passes no arguments, so repeated offline taps while the error screen is already current
        // do nothing.
        navigateSafe(R.id.navigation_connection_error)
    }

    // ---- Fragment callbacks ----

    override fun onLoadDetailFragment(fragment: Fragment?, tag: String?) {
        // The tag picks the destination through FragmentMap and the fragment supplies only its
        // arguments; an unknown tag is ignored.
        val idVal = FragmentMap.fragments[tag]
        if (idVal != null) {
            navigateSafe(idVal, fragment?.arguments)
        }
    }

    override fun onFragmentBackPressed() {
        Log.d(TAG, "onFragmentBackPressed: ")
        // Back handling is delegated to the lambda the activity passed in.
        onBackPressed.invoke()
    }

    fun displayLoadingSpinner(showLoading: Boolean) {
        Log.d(TAG, "displayLoadingSpinner " + showLoading)
        val progressBarHolder: RelativeLayout = owner.binding.progressBarHolder
        if (showLoading) {
            progressBarHolder.visibility = View.VISIBLE
        } else {
            progressBarHolder.visibility = View.GONE
        }
    }

    private fun displayBottomSheetMenu(menuItems: MutableList<MenuOption?>) {
        // Column count comes from an integer resource; the adapter receives the list cast to
        // non-null items together with the shared sheet click listener.
        val columnCount = owner.getResources().getInteger(io.velbetia.gamechanger.R.integer.bottom_sheet_item_count)
        owner.binding.bottomSheetRecycler.setLayoutManager(
            GridLayoutManager(
                owner,
                columnCount
            )
        )
        val adapter = BottomSheetAdapter(owner, menuItems as List<MenuOption>, bottomSheetClickListener)
        owner.binding.bottomSheetRecycler.setAdapter(adapter)
    }

    /**
     * In icon-only mode, animates the tapped tab's icon to the selected size and the previously
     * recorded one back to unselected. With selected false it only shrinks the given icon, and ids
     * not in the menu are ignored. Example: going from tab A to tab B animates A down and B up
     * over NAV_MIN_INTERVAL_MS and records B.
     */
    private fun changeItemIconSize(id: Int, selected: Boolean) {
        Log.d(TAG, "changeItemIconSize")
        val navBar = owner.binding.bottomNavLayout.bottomNavBar
        // Takes the bar's first child as its menu view, holding the item views in menu order, so a
        // menu index also indexes the item views.
        val mainView = navBar.getChildAt(0) as BottomNavigationMenuView
        val sizeUnselected = owner.getResources()
            .getDimensionPixelSize(io.velbetia.gamechanger.R.dimen.bottom_nav_icon_size_unselected)
        val sizeSelected = owner.getResources()
            .getDimensionPixelSize(io.velbetia.gamechanger.R.dimen.bottom_nav_icon_size_selected)

        fun findIndex(id: Int): Int? {
            for (i in 0..<navBar.getMenu().size()) {
                if (navBar.getMenu().getItem(i).getItemId() == id) return i
            }
            return null
        }

        fun iconAt(index: Int): View? {
            val itemView = mainView.getChildAt(index) ?: return null
            return itemView.findViewById<View>(com.google.android.material.R.id.navigation_bar_item_icon_view)
        }

        fun animateSize(icon: View, from: Int, to: Int) {
            val anim = ValueAnimator.ofInt(from, to)
            anim.setDuration(NAV_MIN_INTERVAL_MS)
            anim.setInterpolator(FastOutSlowInInterpolator())
            // Each frame writes the animated size to both width and height, keeping the icon
            // square.
            anim.addUpdateListener { animator ->
                val size = animator.getAnimatedValue() as Int
                val lp = icon.layoutParams
                lp.width = size
                lp.height = size
                icon.setLayoutParams(lp)
                icon.requestLayout()
            }
            anim.start()
        }

        val targetIndex = findIndex(id) ?: return
        val targetIcon = iconAt(targetIndex) ?: return
        // An icon without layout params is treated as already unselected-sized.
        val currentSize = if (targetIcon.layoutParams != null) targetIcon.layoutParams.width else sizeUnselected

        if (!selected) {
            // Shrinking leaves bottomNavSelectedId unchanged.
            if (currentSize != sizeUnselected) animateSize(targetIcon, currentSize, sizeUnselected)
            return
        }

        // Reselecting the recorded tab skips this step; a previous icon without layout params is
        // taken as selected-sized and is shrunk.
        if (bottomNavSelectedId != 0 && bottomNavSelectedId != id) {
            val prevIndex = findIndex(bottomNavSelectedId)
            val prevIcon = if (prevIndex != null) iconAt(prevIndex) else null
            val prevSize = if (prevIcon != null && prevIcon.layoutParams != null) prevIcon.layoutParams.width else sizeSelected
            if (prevIcon != null && prevSize != sizeUnselected) animateSize(prevIcon, prevSize, sizeUnselected)
        }

        if (currentSize != sizeSelected) animateSize(targetIcon, currentSize, sizeSelected)
        bottomNavSelectedId = id
    }

    private fun updateBottomNavLabels(selectedId: Int) {
        // With LABEL_VISIBILITY_LABELED (set above), all labels are visible already.
    }
}
