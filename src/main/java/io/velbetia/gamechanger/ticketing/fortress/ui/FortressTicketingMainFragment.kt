/*
 * Runs the Fortress ticketing screen. It shows a logged-in or logged-out state, a horizontal strip
 * of season passes and a membership card, a list of match tickets that have not expired, and a
 * drawer of ticketing links. After the view is created, init wires the buttons and drawer, and
 * initialiseScreenData runs once per view. It calls refreshTicketingData, which is throttled to
 * one request every 15 seconds, and that leads to checkLoggedInStatus and viewModel.fetchUserData.
 * The observer then passes the result to displaySeasonPasses, which asks FortressGB for match
 * tickets; those come back as JSON through userMatchTicketsData and are shown by
 * displayUserMatchTickets. Ticketing links are fetched only while none are cached, and they are
 * bound to the drawer again on every resume.
 */
package io.velbetia.gamechanger.ticketing.fortress.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.databinding.TicketingMainFragmentBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.models.TicketingLink
import io.velbetia.gamechanger.ticketing.TicketingMethod
import io.velbetia.gamechanger.ticketing.fortress.FortressGB
import io.velbetia.gamechanger.ticketing.fortress.data.FortressRepository
import io.velbetia.gamechanger.ticketing.fortress.models.AggregatedTicketInfo
import io.velbetia.gamechanger.ticketing.fortress.models.SeasonPasses
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment
import io.velbetia.gamechanger.versions.shared.menus.TicketingMenuAdapter
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * The fragment is its own listener for adapter taps, swipe-to-refresh and the FortressGB
 * callbacks, so every result comes back into the methods below.
 */
class FortressTicketingMainFragment : BaseFragment(),
    FortressMyTicketsAdapter.ClickListener,
    FortressSeasonPassAdapter.ClickListener,
    TicketingMenuAdapter.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    TicketingMethod.SeasonTicketsCallback,
    TicketingMethod.TicketingLinksCallback,
    TicketingMethod.UserMatchTicketsCallback {

    private val TAG = this::class.simpleName
    /**
     * Holds the application context rather than the hosting activity, so calls that need an
     * activity (dialogs, pending transitions, login UI) use requireActivity() instead.
     */
    private var mContext: Context = GamechangerApplication.appContext
    private var myTicketsAdapter: FortressMyTicketsAdapter? = null
    private var myTicketsLayoutManager: LinearLayoutManager? = null
    /**
     * Non-null only between onCreateView and onDestroyView; every access is null-safe, so
     * callbacks that arrive after the view is gone change nothing.
     */
    var binding: TicketingMainFragmentBinding? = null
    private var seasonPasses: SeasonPasses? = null
    private var drawerMenuAdapter: TicketingMenuAdapter? = null
    private var seasonPassAdapter: FortressSeasonPassAdapter? = null
    private var mGridLayoutManager: GridLayoutManager? = null
    private var ticketingLinks: List<TicketingLink>? = null
    private var customerNumber: String? = null
    private var gson: Gson? = null
    private var aggregatedTicketInfoList: List<AggregatedTicketInfo>? = null
    /**
     * Filled in checkLoggedInStatus with the customer number and sent again with the match-ticket
     * request in displaySeasonPasses.
     */
    private var details: MutableMap<String, String> = LinkedHashMap()
    private var inViewPager: Boolean = false
    /**
     * Guards initialiseScreenData so the observer and refresh listener are registered once per
     * view; onDestroyView resets it so a recreated view registers them again.
     */
    private var dataLoaded: Boolean = false
    private var lastTranslate = 0.0f

    /**
     * The window is 15,000 ms; because lastRefreshed starts at 0, the first refresh always passes.
     */
    private val REFRESH_COOLDOWN = 1000 * 15L //15 seconds
    private var lastRefreshed = 0L

    /**
     * Scoped to the activity, so the season pass data outlives this fragment's view and is shared
     * with any other fragment of the same activity that asks for it.
     */
    private val viewModel: FortressMainViewModel by viewModels(ownerProducer = { requireActivity() }) {
        FortressMainViewModel.Factory(FortressRepository())
    }

    override fun onRefresh() {
        refreshTicketingData()
    }

    /**
     * With lastRefreshed at 100,000, a swipe at 110,000 gives a gap of 10,000, which is not over
     * 15,000, so only the spinner is stopped; a swipe at 116,000 gives 16,000 and reloads. A gap
     * of exactly 15,000 is rejected.
     */
    private fun refreshTicketingData() {
        val now = System.currentTimeMillis()
        if (now - lastRefreshed > REFRESH_COOLDOWN) {
            checkLoggedInStatus()
            lastRefreshed = now
        } else {
            binding?.swipeRefresh?.isRefreshing = false
        }

        // Runs whatever the cooldown says, whenever links are null or empty, and the result
        // arrives in ticketingLinksData.
        if (ticketingLinks?.isEmpty() == true || ticketingLinks == null) {
            //Only get these if they aren't available
            Log.d(TAG, "ticketingLinks fetch")
            FortressGB.getTicketingLinks(requireContext(), this)
        }
    }

    // Used for view pager
    fun onScreenSelected() {
        // Must run while the view exists, since observeViewModel uses viewLifecycleOwner; once
        // dataLoaded is set it does nothing.
        Log.d(TAG, "onScreenSelected: ")
        initialiseScreenData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            TicketingMainFragmentBinding.inflate(inflater, container, false)

        return binding?.root
    }

    /**
     * Clearing dataLoaded here makes the next onViewCreated load the data and re-register the
     * observer for the new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        dataLoaded = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTopMarginView(view.findViewById(R.id.toolbar_views))

        // If a match-ticket response arrived before this point, gson would be null, the parsed
        // list would be null, and the no-tickets state would show.
        gson = Gson()

        init()

        arguments?.let {
            inViewPager = it.getBoolean("IN_VIEW_PAGER", false)
        }
        if (!dataLoaded) {
            initialiseScreenData()
        }
    }

    /**
     * The refresh starts the fetch before the observer is attached; LiveData also sends a new
     * observer the latest value, so season passes already held by the activity-scoped view model
     * can show before the new fetch finishes.
     */
    private fun initialiseScreenData() {
        Log.d(TAG, "initialiseScreenData: ")
        if (dataLoaded) {
            return
        }
        refreshTicketingData() // gets current data
        observeViewModel()
        binding?.swipeRefresh?.setOnRefreshListener(this)
        dataLoaded = true
    }


    private fun observeViewModel() {
        // The observer is registered once per view, and results are shown only while the user is
        // logged in.
        viewModel.userData.observe(viewLifecycleOwner) { passes ->
            if (LoginManager.getAuthMethod(mContext).isUserLoggedIn) {
                displaySeasonPasses(passes)
            }
        }
    }

    /**
     * Sets up the click handlers, the drawer listener and the optional back button; it runs on
     * every onViewCreated, before the arguments are read.
     */
    private fun init() {
        binding?.myTicketInfoButton?.setOnClickListener {
            showInfoDialog(false)
        }

        binding?.inAppTicketingManageButton?.setOnClickListener(manageButtonListener)
        binding?.inAppTicketingBuyButton?.setOnClickListener(buyButtonListener)
        binding?.inAppTicketingSwapButton?.setOnClickListener(swapButtonListener)
        binding?.inAppTicketingSwapButton?.visibility = View.GONE

        binding?.ticketingLoginButton?.setOnClickListener(loginButtonListener)

        binding?.drawerLayout?.setScrimColor(resources.getColor(android.R.color.transparent))
        binding?.drawerLayout?.drawerElevation = 0f

        //Setting drawer
        val mDrawerToggle: ActionBarDrawerToggle = object : ActionBarDrawerToggle(
            activity, binding?.drawerLayout, null,
            0, 0
        ) {
            // The manage button's text follows the drawer's state, while manageButtonListener asks
            // the drawer itself whether it is open.
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                binding?.inAppTicketingManageButton?.text =
                    requireContext().getString(R.string.close)
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                binding?.inAppTicketingManageButton?.text =
                    requireContext().getString(R.string.manage)
            }

            // Moves the ticketing container by the drawer's visible width; with a drawer 300 px
            // wide and slideOffset 0.5, the container shifts 150 px.
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                val translate: Float = if (binding?.navigationDrawer != null) {
                    binding?.navigationDrawer!!.width * slideOffset
                } else {
                    0.0f
                }
                binding?.inAppTicketingContainer?.translationX = translate
            }
        }

        binding?.drawerLayout?.addDrawerListener(mDrawerToggle)
        binding?.drawerLayout?.setScrimColor(0)

        // The back button appears only when the "showBackButton" argument is true.
        arguments?.let {
            if (it.getBoolean("showBackButton", false)) {
                binding?.backButton?.visibility = View.VISIBLE
                binding?.backButton?.setOnClickListener { _ -> onBackPressed() }
            }
        }
    }

    /**
     * There are three outcomes: logged in with a customer number requests season passes through
     * the view model, logged in without one shows the no-tickets state, and logged out swaps to
     * the logged-out container and stops the spinner.
     */
    private fun checkLoggedInStatus() {
        if (LoginManager.getAuthMethod(mContext)
                .isUserLoggedIn
        ) {
            binding?.ticketsLoggedInContainer?.visibility = View.VISIBLE
            binding?.ticketsLoggedOutContainer?.visibility = View.GONE
            customerNumber = LoginManager.getAuthMethod(mContext).getCustomerNumber(mContext)
            Log.d(TAG, "checkLoggedInStatus: customerNumber: $customerNumber")
            if (customerNumber != null) {
                // A new map replaces the old one each time, so an earlier customer number is never
                // sent again.
                details = HashMap()
                details["Customer Number"] = customerNumber!!
                //get season tickets
                viewModel.fetchUserData(details)
                return
            }
            seasonPasses = null
            userMatchTicketsError()
        } else {
            Log.d(TAG, "checkLoggedInStatus: LOGGED OUT")
            binding?.ticketsLoggedInContainer?.visibility = View.GONE
            binding?.ticketsLoggedOutContainer?.visibility = View.VISIBLE
            binding?.swipeRefresh?.isRefreshing = false
        }
    }

    /**
     * Reached from the view model observer and from seasonTicketsError with null; each call builds
     * a new adapter, so items from earlier calls are not kept.
     */
    private fun displaySeasonPasses(seasonPasses: SeasonPasses?) {
        // A null or empty result leaves the season pass views as they were.
        if (seasonPasses != null && seasonPasses.passes != null && seasonPasses.passes.isNotEmpty()) {
            // filterSeasonPasses removes entries from the same passes list and returns the same
            // object, so the loop below also goes over the filtered passes.
            this.seasonPasses = filterSeasonPasses(seasonPasses)

            Log.d(TAG, "displaySeasonPasses: ${this.seasonPasses?.passes?.size}")
            binding?.seasonTicketContainer?.visibility = View.VISIBLE
            seasonPassAdapter = FortressSeasonPassAdapter(mContext, this, false)
            binding?.seasonTicketScroller?.adapter = seasonPassAdapter
            val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            binding?.seasonTicketScroller?.layoutManager = layoutManager
            binding?.seasonTicketScroller?.let {
                binding?.indicator?.attachToRecyclerView(it)
            }

            // The membership card goes in first and does not depend on the hide flag, so the strip
            // is empty only when there is no customer number and every pass is hidden or filtered
            // out.
            if (LoginManager.getAuthMethod(mContext).getCustomerNumber(mContext) != null) {
                Log.d(TAG, "displaySeasonPasses: addMembershipCard")
                seasonPassAdapter?.addMembershipCard()
            }
            val hideSeasonTickets =
                mContext.resources.getBoolean(R.bool.fortress_hide_season_tickets)
            if (!hideSeasonTickets) {
                for (pass in seasonPasses.passes) {
                    seasonPassAdapter?.addSeasonPass(pass)
                }
            }
            if (seasonPassAdapter?.itemCount == 0) {
                hideSeasonTicketsArea()
            }

        }
        // Match tickets are requested once the season pass result arrives, using the details map
        // built in checkLoggedInStatus when it found a customer number.
        customerNumber?.let { FortressGB.getUserMatchTickets(mContext, this, details) }
        binding?.swipeRefresh?.isRefreshing = false
    }

    /**
     * Exclusion runs first and inclusion second, and an empty array skips its step. With exclude
     * ["A:x"], include ["B:y"] and passes A, B and D, removing A leaves B and D, and keeping only
     * included codes leaves B.
     */
    private fun filterSeasonPasses(seasonPasses: SeasonPasses?): SeasonPasses? {
        val passesToExclude: Array<String> =
            mContext.resources.getStringArray(R.array.fortress_season_pass_exclude_array)
        val passesToInclude: Array<String> =
            mContext.resources.getStringArray(R.array.fortress_season_pass_include_array)

        val seasonPassesToExclude = getProductCodeListFromArray(passesToExclude)
        val seasonPassesToInclude = getProductCodeListFromArray(passesToInclude)

        if (seasonPasses?.passes != null) {
            if (seasonPassesToExclude.isNotEmpty()) {
                seasonPasses.passes.removeIf {
                    seasonPassesToExclude.contains(
                        it.productCode
                    )
                }
            }
            if (seasonPassesToInclude.isNotEmpty()) {
                seasonPasses.passes.removeIf {
                    !seasonPassesToInclude.contains(
                        it.productCode
                    )
                }
            }
        }
        return seasonPasses
    }

    /**
     * Keeps the part of each entry before the first colon, so "ST01:Adult" becomes "ST01", "ST01:"
     * also becomes "ST01", and an entry with no colon is kept whole.
     */
    private fun getProductCodeListFromArray(productCodeArray: Array<String>): ArrayList<String> {
        val list = ArrayList<String>()

        // we need the first value in the original array to apply the filter on seasonPasses.passes
        for (i in productCodeArray.indices) {
            list.add(productCodeArray[i].split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0])
        }
        return list
    }

    /**
     * A null list adds nothing, which leads to the no-tickets state below; tickets with no matched
     * product or no expiry date are left out.
     */
    private fun displayUserMatchTickets(aggregatedTicketInfoList: List<AggregatedTicketInfo>?) {
        Log.d(TAG, "displayUserMatchTickets: ${aggregatedTicketInfoList?.size}")
        myTicketsAdapter = FortressMyTicketsAdapter(mContext, this, false)
        myTicketsLayoutManager = LinearLayoutManager(mContext)
        aggregatedTicketInfoList?.forEach { ticketInfo ->
            // Only tickets with a known, unexpired expiry date are shown
            if (ticketInfo.matchedProduct != null && ticketInfo.matchedProduct?.prDExpiryDate != null) {
                if (!DateUtil.dateIsExpired(ticketInfo.matchedProduct?.prDExpiryDate)) {
                    myTicketsAdapter?.addTicket(ticketInfo)
                }
            }
        }

        binding?.myTicketRecycler?.setItemViewCacheSize(0)
        binding?.myTicketRecycler?.adapter = myTicketsAdapter
        binding?.myTicketRecycler?.layoutManager = myTicketsLayoutManager

        binding?.myTicketRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only set the visible item count when not scrolling
                if (dy == 0) {
                    val numVisibleItems = myTicketsLayoutManager?.childCount ?: 0
                    myTicketsAdapter?.setVisibleItemCount(numVisibleItems)
                }
            }
        })

        // The tickets area or the no-tickets state is shown depending on the result.
        if (myTicketsAdapter?.itemCount == 0) {
            binding?.myTicketsArea?.visibility = View.GONE
            binding?.ticketingNoTicketsAvailableContainer?.visibility = View.VISIBLE
        } else {
            binding?.myTicketsArea?.visibility = View.VISIBLE
            binding?.ticketingNoTicketsAvailableContainer?.visibility = View.GONE
        }
        binding?.swipeRefresh?.isRefreshing = false
    }

    /**
     * When autoView is true, the dialog shows only if it has never been shown; a manual tap always
     * shows it. Both paths set the flag, so after any showing the automatic one is skipped.
     */
    private fun showInfoDialog(autoView: Boolean) {
        val prefs =
            mContext.getSharedPreferences("TICKETING_PREFS", Context.MODE_PRIVATE)
        val shownWarning = prefs.getBoolean("INFO_PREF", false)
        if (autoView && shownWarning) {
            return
        }

        val fm = requireActivity().supportFragmentManager

        FortressInfoFragment.newInstance("Some Title").show(fm, "FortressInfoFragment")

        val editor = prefs.edit()
        editor.putBoolean("INFO_PREF", true).apply()
    }

    /**
     * Sends the current filtered seasonPasses, which stay null until displaySeasonPasses has
     * stored a result, with the start position fixed at 0.
     */
    override fun MembershipCardClicked() {
        val intent = Intent(mContext, FortressSeasonTicketActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("SEASON_PASSES", seasonPasses)
        bundle.putInt("STARTING_POSITION", 0)
        intent.putExtras(bundle)
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    override fun SeasonPassClicked(position: Int) {
        val intent = Intent(mContext, FortressSeasonTicketActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("SEASON_PASSES", seasonPasses)
        bundle.putInt("STARTING_POSITION", position)
        intent.putExtras(bundle)
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    /**
     * The customer number goes along with the ticket; it can be null if the user had none.
     */
    override fun TicketClicked(ticketInfo: AggregatedTicketInfo) {
        val intent = Intent(mContext, FortressMatchTicketActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("TICKET_INFO", ticketInfo)
        bundle.putString("CUSTOMER_NUMBER", customerNumber)
        intent.putExtras(bundle)
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    /**
     * Caches the links, so refreshTicketingData stops fetching them and onResume can rebind them.
     */
    override fun ticketingLinksData(ticketingLinks: List<TicketingLink>) {
        this.ticketingLinks = ticketingLinks
        addDataToAdapter(ticketingLinks)
    }

    override fun ticketingLinksError(t: Throwable) {
        Log.e(TAG, "Ticketing error: $t", t)
    }

    override fun seasonTicketsData(seasonPasses: SeasonPasses) {
        this.displaySeasonPasses(seasonPasses)
    }

    /**
     * The response is a JSON array of AggregatedTicketInfo; TypeToken keeps the generic list type
     * that Gson needs to build the elements.
     */
    override fun userMatchTicketsData(response: String) {
        aggregatedTicketInfoList = gson?.fromJson<List<AggregatedTicketInfo>>(
            response,
            object : TypeToken<List<AggregatedTicketInfo>>() {}.type
        )
        displayUserMatchTickets(aggregatedTicketInfoList)
    }

    /**
     * Passing null skips the season pass views but still requests match tickets when a customer
     * number is known, and stops the spinner.
     */
    override fun seasonTicketsError() {
        Log.d(TAG, "seasonTicketsError: ")
        displaySeasonPasses(null)
    }

    private fun hideSeasonTicketsArea() {
        Log.d(TAG, "hideSeasonTicketsArea: ")
        binding?.seasonTicketContainer?.visibility = View.GONE
    }

    /**
     * Also called directly by checkLoggedInStatus when a logged-in user has no customer number.
     */
    override fun userMatchTicketsError() {
        Log.d(TAG, "userMatchTicketsError")
        binding?.myTicketsArea?.visibility = View.GONE
        binding?.ticketingNoTicketsAvailableContainer?.visibility = View.VISIBLE
        binding?.swipeRefresh?.isRefreshing = false
    }

    /**
     * A null category or link is ignored; otherwise an analytics event is sent and the link is
     * opened in a Chrome tab.
     */
    override fun onCategorySelected(category: TicketingLink?) {
        if (category != null && category.link != null) {
            //Analytics
            val analyticsEventParams: MutableMap<String, String?> = HashMap()
            analyticsEventParams["Ticketing_Tile"] = category.category
            analyticsEventParams["Ticketing_Url"] = category.link
            AnalyticsManager.sendEvent(
                "Ticketing_Tile_Selected", analyticsEventParams
            )

            //Redirect the user to the token auth URL if user logged in
            val tokenAuthUrl = mContext.getString(R.string.auth_token_redirect_url)
            val usrUrl: String? = if (tokenAuthUrl.isNotEmpty()
                && (LoginManager.getAuthMethod(mContext).isUserLoggedIn
                        && LoginManager.getAuthMethod(mContext).getRefreshToken() != null)
            ) {
                // Both values are percent-encoded, so a token "a b" becomes "a%20b" and a link
                // "p?q=1" becomes "p%3Fq%3D1"; that way the return link's own query cannot split
                // the outer one.
                val finalUrl = tokenAuthUrl + "?" + "token=" +
                        Uri.encode(LoginManager.getAuthMethod(mContext).getRefreshToken()) +
                        "&" +
                        "returnUrl" + "=" +
                        Uri.encode(category.link)
                finalUrl
            } else {
                null
            }
            ChromeTabLauncher.launchChromeTab(
                mContext,
                Uri.parse(usrUrl ?: category.link)
            )
        }
    }

    /**
     * notifyDataSetChanged makes the items bind again, so the scheduled layout animation plays on
     * them.
     */
    private fun runLayoutAnimation(recyclerView: RecyclerView) {
        val context = recyclerView.context
        val controller: LayoutAnimationController =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_left)

        recyclerView.setLayoutAnimation(controller)
        if (recyclerView.adapter != null) {
            recyclerView.adapter!!.notifyDataSetChanged()
        }
        recyclerView.scheduleLayoutAnimation()
    }

    /**
     * The row animation runs only on opening; closing just shuts the drawer.
     */
    private val manageButtonListener =
        View.OnClickListener {
            if (binding?.drawerLayout?.isDrawerOpen(Gravity.LEFT) == true) {
                binding?.drawerLayout?.closeDrawer(Gravity.LEFT)
            } else {
                binding?.drawerLayout?.openDrawer(Gravity.LEFT)
                binding?.navigationDrawer?.let { runLayoutAnimation(it) }
            }
        }

    private val buyButtonListener =
        View.OnClickListener {
            val url: String = mContext.getString(R.string.buy_tickets_url)
            ChromeTabLauncher.launchChromeTab(
                mContext,
                Uri.parse(url)
            )
        }

    private val swapButtonListener =
        View.OnClickListener {
            FortressGB.openPortalUrl(activity, null)
        }

    /**
     * The button stays disabled after the login UI launches, so it cannot be tapped twice, and
     * onResume enables it again.
     */
    private val loginButtonListener =
        View.OnClickListener {
            LoginManager.getAuthMethod(mContext)
                .showLoginUI(requireActivity(), 1099)
            binding?.ticketingLoginButton?.isEnabled = false
        }

    /**
     * Each call makes a new adapter, so rebinding on every resume does not duplicate rows. The
     * last layout manager set wins: a one-column GridLayoutManager.
     */
    private fun addDataToAdapter(ticketingLinks: List<TicketingLink>) {
        Log.d(TAG, "addDataToAdapter: ${ticketingLinks.size}")
        binding?.navigationDrawer?.layoutManager = LinearLayoutManager(mContext)
        drawerMenuAdapter = TicketingMenuAdapter(mContext, this)
        binding?.navigationDrawer?.layoutManager = LinearLayoutManager(mContext)
        binding?.navigationDrawer?.adapter = drawerMenuAdapter
        mGridLayoutManager = GridLayoutManager(mContext, 1)
        binding?.navigationDrawer?.layoutManager = mGridLayoutManager

        for (link in ticketingLinks) {
            drawerMenuAdapter?.addHamburgerItem(link)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = GamechangerApplication.appContext
    }

    /**
     * In a pager, data still unloaded at this point is loaded now. Each resume also rebinds the
     * cached links, shows the info dialog once for a logged-in user, enables the login button
     * again and logs a screen view.
     */
    override fun onResume() {
        Log.d(TAG, "onResume: ")
        super.onResume()
        // When hosted in a pager, load the data here if it hasn't been loaded yet
        if (inViewPager && !dataLoaded) {
            initialiseScreenData()
        }
        ticketingLinks?.let {
            addDataToAdapter(it)
        }

        // Show the info dialog automatically once the user is logged in
        if (LoginManager.getAuthMethod(mContext).isUserLoggedIn) {
            showInfoDialog(true)
        }

        binding?.ticketingLoginButton?.isEnabled = true

        AnalyticsManager.sendEvent("Tickets_Screen_Views", null)
    }
}
