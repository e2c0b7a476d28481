/*
 * Hosts the main video section as a row of fixed tabs over a non-swipeable pager, rebuilding the
 * tabs, toolbar logo and refresh timer whenever the shared view model emits a config. Schedule
 * emissions drive a live indicator on the live tab, and a timer reloads the schedule every minute
 * while any event is in progress. Local broadcasts for login, logout and live audio state feed a
 * receiver that reloads entitlements, dismisses dialogs, or slides an audio control bar in and
 * out. The goTo and select methods let other screens jump to a tab, reaching child fragments
 * through the adapter built during the most recent tab setup.
 */
package io.velbetia.gamechanger.videos2.ui.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.tabs.TabLayout
import io.velbetia.gamechanger.BespokeLogicLfc
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.Videos2MainFragmentBinding
import io.velbetia.gamechanger.models.retrofitresponses.Team
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.utils.ImageHandler
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.StreamlineLiveVideos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Config
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2MainFragmentStateAdapter
import io.velbetia.gamechanger.videos2.ui.schedule.Videos2ScheduleFragment
import io.velbetia.gamechanger.widgets.CustomTabLayout
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Fragment responsible for showing the main video section for the app.
 * Loads tabs defined and ordered @see [Videos2TabFragments]
 */
class Videos2MainFragment : BaseFragment() {

    /**
     * Holds the view passed to setTopMarginView.
     */
    private var topMarginView: View? = null

    private val TAG = "Videos2MainFragment"

    private lateinit var binding: Videos2MainFragmentBinding

    /**
     * Position of the last selected tab; onTabSelected updates it and each tab rebuild starts from
     * it, so a new config keeps the user on the same tab.
     */
    private var selectedTab = 0

    /**
     * Matched against each tab type's text in setupTabLayout, then cleared there, so it picks the
     * start tab on the first build only.
     */
    private var startingTabName: String? = null
    private var navigationPath: String? = null //Used for displaying other dependent fragments when the main tab is opened

    /**
     * Null until setupTabLayout loads it from assets; tab styling in addCustomTab and the listener
     * reads it.
     */
    internal var tabFont: Typeface? = null

    /**
     * Entitlement refresh interval in seconds, compared in getCustomerEntitlements.
     */
    private val CUSTOMER_ENTITLEMENTS_UPDATE_S = 300L
    /**
     * Wall-clock milliseconds of the last entitlement load; 0 means no load yet, which forces the
     * first one.
     */
    private var customerEntitlementsLastCalled = 0L

    // these are used for the refresh schedule logic
    private var mHandler: Handler? = null
    /**
     * Interval in milliseconds between schedule refresh checks, one minute.
     */
    private val refreshDelay = 60000L
    private val refreshHandler = Handler(Looper.getMainLooper())

    private var audioTitle: String? = null
    /**
     * Set only by the LIVE_AUDIO_PLAYER_IS_LIVE broadcast, which shows the audio bar just when
     * this is true.
     */
    private var audioServiceBound = false

    private var pagerAdapter: Videos2MainFragmentStateAdapter? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    companion object {

        /**
         * Walks the fragment tree depth first and dismisses every DialogFragment at any nesting
         * level; allowing state loss lets this run from a broadcast even after the fragment state
         * was saved.
         */
        fun dismissAllDialogs(manager: FragmentManager) {
            val fragments = manager.fragments
            for (fragment in fragments) {
                if (fragment is DialogFragment) {
                    fragment.dismissAllowingStateLoss()
                }
                dismissAllDialogs(fragment.getChildFragmentManager())
            }
        }
    }

    /**
     * Handles every action registered in registerForBroadcasts; it lives as long as the fragment
     * and is unregistered in onDestroy.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            Log.d(TAG, "onReceive: " + intent.action)
            when (intent.action) {
                "login-successful" -> handleLogin()
                "logout-successful" -> handleLogout()
                "LIVE_AUDIO_PLAYER_STARTED" -> {
                    Log.d(TAG, "onReceive: LIVE_AUDIO_PLAYER_STARTED")
                    audioTitle = intent.getStringExtra("AUDIO_TITLE")
                    showAudioControls()
                }

                "LIVE_AUDIO_PLAYER_PAUSED" -> {
                    // Paused shows the play icon so the button offers to resume.
                    binding.audioControls?.apply {
                        audioControlBarPlayPause.setImageDrawable(
                            AppCompatResources.getDrawable(
                                context,
                                R.drawable.ic_play_arrow
                            )
                        )
                    }
                }
                "LIVE_AUDIO_PLAYER_RESUME",
                "LIVE_AUDIO_PLAYER_PLAY" -> {
                    // Resume and play share a branch: both mean audio is running, so the button
                    // shows pause.
                    binding.audioControls?.apply {
                        audioControlBarPlayPause.setImageDrawable(
                            AppCompatResources.getDrawable(
                                context,
                                R.drawable.ic_pause
                            )
                        )
                    }
                }
                "LIVE_AUDIO_PLAYER_STOP" -> {
                    binding.audioControls?.audioControlBarPlayPause?.setImageDrawable(
                        AppCompatResources.getDrawable(context, R.drawable.ic_play_arrow)
                    )
                }
                "LIVE_AUDIO_PLAYER_CLOSED" -> {
                    liveAudioClosed()
                }
                "LIVE_AUDIO_PLAYER_IS_LIVE" -> {
                    // Bound flag and title are stored before the check, so a later
                    // showAudioControls from LIVE_AUDIO_PLAYER_STARTED still has the title.
                    audioServiceBound = intent.getBooleanExtra("AUDIO_SERVICE_BOUND", false)
                    audioTitle = intent.getStringExtra("AUDIO_TITLE")
                    if (audioServiceBound) showAudioControls()
                }
            }
        }


    }


    /**
     * Scoped to the activity, so fragments in the same activity share this instance; the factory
     * comes from the videos provider, falling back to the default factory when the provider
     * supplies none.
     */
    private val viewModel: Videos2ViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            Videos2Manager.getInstance(GamechangerApplication.getAppContext()).videosProvider.viewModelFactory ?: defaultViewModelProviderFactory
        })

    private fun getLiveTabIndex(): Int {
        return BespokeLogicLfc.getLiveTabIndex()
    }

    override fun setTopMarginView(topMarginView: View?) {
        this.topMarginView = topMarginView
    }

    /**
     * Returns the toolbar container from the binding, so it must not be called before onCreateView
     * has run.
     */
    override fun getTopMarginView(): View {
        return binding.toolbarViews
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container; the framework adds the returned root
        // itself.
        binding = Videos2MainFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Registers before observing, so broadcasts that arrive while the tabs are being built are
        // already handled.
        registerForBroadcasts()

        // get the starting tab
        arguments?.let {
            // Read before observeViewModel, because setupTabLayout uses both values once the
            // config arrives.
            startingTabName = it.getString("STARTING_TAB", null)
            navigationPath = it.getString("NAVIGATION_PATH", null)
        }

        if (resources.getBoolean(R.bool.videos2_main_show_back_button)) {
            binding.toolbarBack.visibility  = View.VISIBLE
            binding.toolbarBack.setOnClickListener { onBackPressed() }
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        Log.d(TAG, "observeViewModel: ")
        viewModel?.apply {
            // Each config emission rebuilds the whole tab UI and then requests the schedule, whose
            // result reaches the scheduleEvents observer below.
            config?.observe(viewLifecycleOwner, {
                initUI(it)
                this@Videos2MainFragment.viewModel?.loadSchedule()
            })
        }
        viewModel?.scheduleEvents?.observe(viewLifecycleOwner, {
            it?.let {
                // The live indicator is shown when at least one scheduled event reports itself
                // live now; a null list leaves the indicator as it was.
                setLiveTabActive(it.any { vd -> vd.isLiveNow(requireContext()) })
            }
        })
    }

    private fun initUI(config: Videos2Config?) {
        Log.d(TAG, "initUI: ")
        // A null config leaves the UI untouched; otherwise tabs are rebuilt starting at the last
        // selected position.
        config?.let {
            setupTabLayout(selectedTab)
            setLogo(config)
        }
    }

    /**
     * Set the logo text or icon depending on what is configured
     */
    private fun setLogo(config: Videos2Config?) {
        // Stays false when there is no config, no logo key or no context, which makes the text
        // title the fallback.
        var iconShown = false
        config?.let {
            // A boolean resource chooses between the dark and light logo keys for this build.
            val logoKey: String? = if (resources.getBoolean(R.bool.videos2_use_logo_dark)) it.logoDarkKey else it.logoLightKey
            val context = context
            if (!logoKey.isNullOrEmpty() && context != null) {
                ImageHandler.loadImage(context, binding.toolbarLogo, logoKey, resources.getDimensionPixelSize(R.dimen.videos2_logo_width), resources.getDimensionPixelSize(R.dimen.videos2_logo_height))
                binding.toolbarLogo.visibility = View.VISIBLE
                binding.toolbarTitle.visibility = View.GONE
                iconShown = true
            }

            // The brand name is written even when the logo is shown; it only becomes visible when
            // no icon was loaded.
            val brandName = it.brandName
            if (!brandName.isNullOrEmpty()) {
                binding.toolbarTitle.text = brandName
            }
        }
        if (!iconShown) {
            binding.toolbarLogo.visibility = View.GONE
            binding.toolbarTitle.visibility = View.VISIBLE
        }
    }

    /**
     * Populate the main tabs with the tabs for each fragment
     * @see Videos2TabFragments
     */
    private fun setupTabLayout(initialTab: Int) {
        Log.d(TAG, "setupTabLayout: " + startingTabName);
        // A config can arrive after the fragment is detached, and the resource and child manager
        // calls below need it attached.
        if (!isAdded) return // Do not set up tabs if fragment is no longer active

        tabFont = Typeface.createFromAsset(resources.assets, resources.getString(R.string.videos2_tab_font))

        binding.let {


            it.tabs.removeAllTabs()
            // Local copy shadows the field; a tab whose text equals startingTabName overrides
            // initialTab, and if several match the last index wins.
            var selectedTab = initialTab

            for (i in Videos2MainFragmentStateAdapter.tabTypes.indices) {
                if (Videos2MainFragmentStateAdapter.tabTypes[i]
                        .text == startingTabName
                ) selectedTab = i

                // One plain tab per tab type; the custom views are attached in the next loop, once
                // every tab exists.
                it.tabs.addTab(it.tabs.newTab())
            }
            // Cleared so later config emissions rebuild on selectedTab rather than jumping back to
            // the requested start tab.
            startingTabName = null
            for (i in 0 until it.tabs.tabCount) {
                addCustomTab(it.tabs, Videos2MainFragmentStateAdapter.tabTypes[i], i)
            }
            val adapter = Videos2MainFragmentStateAdapter(childFragmentManager, lifecycle)
            // The adapter is stored on this instance and replaced whenever the tabs are rebuilt.
            // The goTo methods reach child fragments through it.
            pagerAdapter = adapter
            // Keeps every page alive off screen, so switching tabs does not recreate child
            // fragments and the adapter can hand them to the goTo methods.
            it.viewpager2.offscreenPageLimit = adapter.itemCount
            it.viewpager2.setAdapter(pagerAdapter)
            it.viewpager2.isSaveEnabled = false
            // Swiping is off, so pages change only through tab selection or the select methods.
            it.viewpager2.isUserInputEnabled = false
            it.tabs.setTabMode(TabLayout.MODE_FIXED)


            // The previous listener is removed before a new one is added; without this each
            // rebuild would stack another listener and run every selection several times.
            tabSelectedListener?.let { old -> it.tabs.removeOnTabSelectedListener(old) }
            tabSelectedListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val tabTextView =
                        tab.customView?.findViewById<View>(R.id.tab_text) as AppCompatTextView?
                    tabTextView?.setTypeface(tabFont, Typeface.NORMAL)
                    context?.let { ctx ->
                        tabTextView?.setTextColor(ContextCompat.getColor(ctx, R.color.videos2_main_tab_text_selected))
                    }
                    // Storing the position here is what lets the next rebuild restore this tab.
                    this@Videos2MainFragment.selectedTab = tab.position
                    binding.viewpager2.setCurrentItem(tab.position, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val tabTextView =
                        tab.customView?.findViewById<View>(R.id.tab_text) as AppCompatTextView?
                    tabTextView?.setTypeface(tabFont, Typeface.NORMAL)
                    context?.let { ctx ->
                        tabTextView?.setTextColor(ContextCompat.getColor(ctx, R.color.videos2_main_tab_text_unselected))
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    // Tapping the current tab again is handed to the adapter with that tab's
                    // position.
                    pagerAdapter?.onTabReselected(tab.position)
                }
            }.also { l -> it.tabs.addOnTabSelectedListener(l) }


            // Select the starting tab once the pager has been set up
            val finalCurrentTab = selectedTab

            // Posted with zero delay so selection runs after the current message, once the new
            // tabs and pager adapter are in place.
            Handler().postDelayed({
                if (binding.tabs != null && binding.viewpager2 != null) {
                    // A navigation path replaces the normal tab selection; only "live" is acted
                    // on, any other non-null value selects nothing.
                    if (navigationPath != null) {
                        when (navigationPath) {
                            "live" -> goToLiveEvents()
                        }
                    } else {
                        // An out-of-range index falls back to the first tab: with four tab types,
                        // index 5 becomes 0.
                        val tabPosition = if (finalCurrentTab >= Videos2MainFragmentStateAdapter.tabTypes.size) 0 else finalCurrentTab
                        binding.tabs.getTabAt(tabPosition)?.select()
                    }
                }
            }, 0)
        }

        binding.loadingOverlay.visibility = View.GONE

        // Stopping first removes any pending refresh, so repeated rebuilds keep a single chain of
        // minute-long checks.
        stopRepeatingTask()
        mHandler = Handler()
        startRepeatingTask()
    }

    /**
     * Allows other classes to select a particular tab when the Videos2 section is opened
     */
    fun selectTab(tabName: String?) {
        // Runs after 100 ms, then compares each tab type's toString with the name; with no match
        // or a null name the previous selectedTab is used.
        Handler().postDelayed({
            tabName?.let {
                for (i in Videos2MainFragmentStateAdapter.tabTypes.indices) {
                    if (Videos2MainFragmentStateAdapter.tabTypes[i].toString() == tabName) {
                        selectedTab = i
                    }
                }
            }

            // Moves only the pager; the tab row's selection and colours are not changed here.
            binding.viewpager2.currentItem = selectedTab
        }, 100)

    }

    fun selectLiveTab() {
        Log.d(TAG, "selectLiveTab: ")
        val liveTabIndex = getLiveTabIndex()
        // Jumps the pager without animation, then selects the tab so the tab row styling follows;
        // onTabSelected then sets the same page again.
        binding.viewpager2.setCurrentItem(liveTabIndex, false)
        binding.tabs.selectTab(binding.tabs.getTabAt(liveTabIndex))
    }

    /**
     * Create the tabs
     */
    private fun addCustomTab(tabLayout: CustomTabLayout, tabTitle: Videos2TabFragments, i: Int) {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with no parent because setCustomView attaches it to the tab.
        val customView = layoutInflater.inflate(R.layout.videos2_main_tab, null)
        var text = tabTitle.text
        // The account tab takes its label from a string resource instead of the enum text.
        if(tabTitle === Videos2TabFragments.ACCOUNT)
            text = resources.getString(R.string.videos2_account_title)
        val textView = customView?.findViewById<AppCompatTextView>(R.id.tab_text)
        textView?.setText(text)
        textView?.setAllCaps(resources.getBoolean(R.bool.videos2_main_tabs_all_caps))
        // Tab 0 starts in the selected colour and all others in the unselected colour; both get
        // the same typeface, and the listener recolours them on later changes.
        if (i == 0) {
            textView?.setTypeface(tabFont, Typeface.NORMAL)
            context?.let { ctx ->
                textView?.setTextColor(ContextCompat.getColor(ctx, R.color.videos2_main_tab_text_selected))
            }
        } else {
            textView?.setTypeface(tabFont, Typeface.NORMAL)
            context?.let { ctx ->
                textView?.setTextColor(ContextCompat.getColor(ctx, R.color.videos2_main_tab_text_unselected))
            }
        }
        val tabIconView = customView?.findViewById<AppCompatImageView>(R.id.tab_icon)
        tabIconView?.setImageResource(Videos2TabFragments.getImageResource(tabTitle))

        // Looks the tab up by index in the binding's tab row, so tabs must already have been added
        // for index i.
        binding.tabs.getTabAt(i)?.setCustomView(customView)
    }

    /**
     * Allow navigation to a specific video type tab
     *
     */
    fun goToBrowseTypeTab(tab: String) {
        // Selects the tab whose index matches BROWSE in tabTypes, then asks the browse fragment
        // held by the adapter to open the given video type; nothing is forwarded when the adapter
        // or that fragment is null.
        binding.tabs.selectTab(binding.tabs. getTabAt( Videos2MainFragmentStateAdapter.tabTypes.indexOf(Videos2TabFragments.BROWSE)   ))
        pagerAdapter?.tabbedBrowseFragment?.goToVideoTypeTabs(tab)
    }

    fun goToPlayersWithTeam(selectedTeam: Team) {
        // Same browse tab selection as goToBrowseTypeTab, then forwards the team to the browse
        // fragment's player view.
        binding.tabs.selectTab(binding.tabs. getTabAt( Videos2MainFragmentStateAdapter.tabTypes.indexOf(Videos2TabFragments.BROWSE)   ))
        pagerAdapter?.tabbedBrowseFragment?.goToPlayersWithTeam(selectedTeam)
    }

    fun goToMatchesWithTeam(selectedTeam: Team) {
        // Same browse tab selection, then forwards the team to the browse fragment's match view.
        binding.tabs.selectTab(binding.tabs. getTabAt( Videos2MainFragmentStateAdapter.tabTypes.indexOf(Videos2TabFragments.BROWSE)   ))
        pagerAdapter?.tabbedBrowseFragment?.goToMatchesWithTeam(selectedTeam)
    }

    fun goToLiveEvents(video: Videos2Data? = null) {
        // Always selects the live tab; with a video, the page shown at that index also receives
        // the stream click, but only when it is a Videos2ScheduleFragment.
        binding.tabs.selectTab(binding.tabs.getTabAt(getLiveTabIndex()))

        video?.apply {
            (pagerAdapter?.shownFragment(getLiveTabIndex()) as? Videos2ScheduleFragment)?.handleStreamClick(this)
        }
    }

    private fun setLiveTabActive(streamAvailFound: Boolean) {
        binding.tabs?.let {
            // A negative index means no live tab exists, so there is no indicator to change.
            if(getLiveTabIndex() >= 0){
                (it.getTabAt(getLiveTabIndex())?.let {
                    it?.customView?.findViewById<AppCompatImageView>(R.id.tab_live_indicator)?.apply {
                        if (streamAvailFound) {
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                        }

                    }
                })
            }
        }

    }

    private fun registerForBroadcasts() {
        context?.let { context ->
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver)
            // Each action gets its own filter, all pointing at the one receiver; actions not
            // listed here never reach onReceive.
            LocalBroadcastManager.getInstance(context).registerReceiver(
                mMessageReceiver,
                IntentFilter("login-successful")
            )
            LocalBroadcastManager.getInstance(context).registerReceiver(
                mMessageReceiver,
                IntentFilter("logout-successful")
            )
            LocalBroadcastManager.getInstance(context).registerReceiver(
                mMessageReceiver,
                IntentFilter("LIVE_AUDIO_PLAYER_STARTED")
            )
            LocalBroadcastManager.getInstance(context).registerReceiver(
                mMessageReceiver,
                IntentFilter("LIVE_AUDIO_PLAYER_PAUSED")
            )
            LocalBroadcastManager.getInstance(context).registerReceiver(
                mMessageReceiver,
                IntentFilter("LIVE_AUDIO_PLAYER_PLAY")
            )
            LocalBroadcastManager.getInstance(context).registerReceiver(
                mMessageReceiver,
                IntentFilter("LIVE_AUDIO_PLAYER_STOP")
            )
            LocalBroadcastManager.getInstance(context).registerReceiver(
                mMessageReceiver,
                IntentFilter("LIVE_AUDIO_PLAYER_RESUME")
            )
            LocalBroadcastManager.getInstance(context).registerReceiver(
                mMessageReceiver,
                IntentFilter("LIVE_AUDIO_PLAYER_CLOSED")
            )
            LocalBroadcastManager.getInstance(context).registerReceiver(
                mMessageReceiver,
                IntentFilter("LIVE_AUDIO_PLAYER_IS_LIVE")
            )
        }
    }

    private fun handleLogout() {
        // Logs out at the provider first, then clears the view model's user state.
        Videos2Manager.getInstance(context).videosProvider.logout()
        viewModel?.logout()
    }

    private fun handleLogin() {
        Log.d(TAG, "handleLogin: ")
        // Dismissing dialogs in all child fragments before reloading entitlements clears any
        // dialog still open when login completes.
        dismissAllDialogs(childFragmentManager)

        viewModel?.loadUserEntitlements()
    }

    private fun shouldRefresh(): Boolean {
        val currentTime = Date()
        // Returns false when the schedule is null or empty, so the timer only reloads while an
        // event is in progress.
        viewModel?.scheduleEvents?.value?.let {
            if (it.isEmpty()) return false


            // Only StreamlineLiveVideos2Data entries carry start and finish times; an entry
            // without both dates is skipped. With start 14:00, finish 16:00 and now 15:00 the
            // check returns true; at exactly 16:00 it is false, because both comparisons are
            // strict.
            it.forEach { vd ->
                val attrs = (vd as? StreamlineLiveVideos2Data)?.streamlineVideoData?.attributes
                val startDate = DateUtil.parseDateUTC(attrs?.startAt)
                val endDate = DateUtil.parseDateUTC(attrs?.finishAt)
                if (startDate != null && endDate != null){
                    if (currentTime.after(startDate) && currentTime.before(endDate)) return true
                }
            }
        }


        return false
    }


    /**
     * Each run checks first, then posts itself on refreshHandler, so the check repeats every
     * refreshDelay until stopRepeatingTask removes it.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            if (shouldRefresh()) {
                viewModel?.loadSchedule()
            }

            refreshHandler.postDelayed(this, refreshDelay)
        }
    }

    fun startRepeatingTask() {
        // Runs the first check immediately on the calling thread; later checks follow on the main
        // looper.
        refreshRunnable.run()
    }

    fun stopRepeatingTask() {
        mHandler?.removeCallbacks(refreshRunnable)
        // the refresh runnable is posted on refreshHandler
        refreshHandler.removeCallbacks(refreshRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the refresh chain so refreshHandler no longer posts refreshRunnable after this
        // fragment is destroyed.
        stopRepeatingTask()
        context?.let {
            // Uses the same local broadcast manager the receiver was registered with in
            // registerForBroadcasts.
            LocalBroadcastManager.getInstance(it).unregisterReceiver(mMessageReceiver)
        }
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, but getCustomerEntitlements throttles the actual load.
        getCustomerEntitlements()
    }

    fun getCustomerEntitlements() {
        activity?.let {
            val lastCalledDelta = TimeUnit.MILLISECONDS.toMillis(customerEntitlementsLastCalled - System.currentTimeMillis()) / 1000
            Log.d(TAG, "getCustomerEntitlements: SECS" + lastCalledDelta)
            // The millisecond difference divided by 1000 gives whole seconds: if the last load was
            // 400 s ago, 400 > 300 and entitlements load again; at 200 s nothing happens.
            if ((TimeUnit.MILLISECONDS.toMillis(System.currentTimeMillis() - customerEntitlementsLastCalled) / 1000) > CUSTOMER_ENTITLEMENTS_UPDATE_S
                || customerEntitlementsLastCalled == 0L
            ) { //every five minutes
                Log.d(TAG, "getCustomerEntitlements: GO")
                viewModel?.loadUserEntitlements()
                // The timestamp is taken only when a load is requested, so skipped calls do not
                // push the next load back.
                customerEntitlementsLastCalled = System.currentTimeMillis()
            }
        }
    }

    private fun showAudioControls() {
        Log.d(TAG, "showAudioControls: ")
        binding.audioControls?.apply {
            // Controls are re-enabled and the title set on each show, because the close button
            // disables them.
            enableAudioControls(audioTitle)

            audioControlBar.visibility = View.VISIBLE
            // Slides the bar from its offset position back to its resting place over 300 ms, and
            // shows the pause icon once the slide ends.
            audioControlBar.animate()
                .translationY(0f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        context?.let {
                            audioControlBarPlayPause.setImageDrawable(
                                it.getDrawable(
                                    R.drawable.ic_pause
                                )
                            )
                        }
                    }
                })
        }

    }


    private fun enableAudioControls(title: String?) {
        Log.d(TAG, "enableAudioControls: $title")
        binding.audioControls?.audioControlBarPlayPause?.isEnabled = true
        binding.audioControls?.audioControlBarClose?.isEnabled = true
        binding.audioControls?.audioControlBarTitle?.setText(title)
        // Play/pause sends one request broadcast and does not set the icon; the icon changes when
        // the player answers with its own state broadcast.
        binding.audioControls?.audioControlBarPlayPause?.setOnClickListener {
            context?.let { context ->
                val intent = Intent("LIVE_AUDIO_PLAYER_PLAY_FROM_MATCH_CENTRE")
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
        }
        binding.audioControls?.audioControlBarClose?.setOnClickListener {
            context?.let { context ->
                Log.d(TAG, "audioControlClose")
                val intent = Intent("LIVE_AUDIO_PLAYER_CLOSE_FROM_MATCH_CENTRE")
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                // The bar is hidden straight away rather than waiting for
                // LIVE_AUDIO_PLAYER_CLOSED, and both buttons are disabled until the next
                // showAudioControls.
                liveAudioClosed()
                binding.audioControls?.audioControlBarClose?.isEnabled = false
                binding.audioControls?.audioControlBarPlayPause?.isEnabled = false
            }
        }
    }

    private fun liveAudioClosed() {
        binding.audioControls?.apply {
            // Slides the bar down by its own height over 300 ms, then sets it to GONE so it no
            // longer takes up layout space.
            audioControlBar.animate()
                .translationY(audioControlBar.height.toFloat())
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        audioControlBar.visibility = View.GONE
                    }
                })
        }
    }

}
