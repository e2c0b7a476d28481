/*
 * Shows a scrollable feed of video rows built from a shared view model, plus a collapsible header
 * that lists schedule events that are live now. onViewCreated registers local broadcast receivers,
 * sets up the toolbar, recycler and pull-to-refresh, asks the view model to load the feed, then
 * observes schedule events and the feed. Each feed emission replaces the adapter and appends a
 * hero row, an optional CRM banner and one row per recognised widget type, then stops the refresh
 * spinner. Schedule events are kept in calendarEvents so schedule rows get the latest list, and
 * they also drive the expand and collapse animation of the live header. Row clicks go to the
 * videos provider, to new browse or player activities, or to the parent Videos2MainFragment.
 */
package io.velbetia.gamechanger.videos2.ui.fragments

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.crm.CrmManager
import io.velbetia.gamechanger.databinding.Videos2LatestFragmentBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.models.PlayerNew
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.retrofitresponses.Team
import io.velbetia.gamechanger.utils.ImageHandler
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Category
import io.velbetia.gamechanger.videos2.models.Videos2Collection
import io.velbetia.gamechanger.videos2.models.Videos2Content
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Link
import io.velbetia.gamechanger.videos2.ui.activities.Videos2BrowseActivity
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestAdapter
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.LatestLiveEventsAdapter
import kotlin.math.abs
import org.json.JSONObject

/**
 * Acts as its own pull-to-refresh listener and as the adapter's click listener, so every row
 * callback lands in the overrides below.
 */
class Videos2LatestFragment : Fragment(),
        SwipeRefreshLayout.OnRefreshListener,
        Videos2LatestAdapter.ClickListener {

    private lateinit var rootView:View
    private lateinit var binding: Videos2LatestFragmentBinding
    private var mAdapter: Videos2LatestAdapter? = null
    private var testContent: Videos2Data? = null
    private val TAG = this::class.java.simpleName
    /**
     * Holds the last non-null schedule list from the view model and starts empty, so schedule rows
     * built before the first emission get an empty list and are refreshed later through
     * updateLiveSchedule.
     */
    private var calendarEvents: List<Videos2Data> = emptyList()

    /**
     * Scoped to the host activity, so fragments of that activity share one feed and one schedule;
     * the provider's factory is used when it has one, otherwise the fragment's default factory.
     */
    private val viewModel: Videos2ViewModel by viewModels<Videos2ViewModel>(
            ownerProducer = { requireActivity() },
            factoryProducer = { Videos2Manager.getInstance(GamechangerApplication.getAppContext()).videosProvider.viewModelFactory ?: defaultViewModelProviderFactory }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is the only route to the views afterwards, so no other method may touch it
        // before this runs.
        binding = Videos2LatestFragmentBinding.inflate(layoutInflater)
        rootView = binding.root
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Receivers are registered before loading so a login state change triggers a reload, and
        // setupUI runs first so the recycler has a layout manager and the spinner shows before any
        // feed arrives.
        registerForBroadcasts()
        setupUI()
        getLatestContent()
        observeViewModel()
    }

    private fun observeViewModel() {

        // If scheduleEvents is itself null, no schedule observer is attached and calendarEvents
        // stays empty.
        viewModel.scheduleEvents?.observe(viewLifecycleOwner, {
            if(it != null) {
                calendarEvents = it
                // mAdapter is still null if the schedule arrives before the first feed; the list
                // then reaches the adapter when the schedule row is added.
                mAdapter?.updateLiveSchedule(calendarEvents)
                updateLiveEventsHeader(calendarEvents)
            }
        })

        // Every non-null feed rebuilds the whole list from scratch in buildContentFeed.
        viewModel.contentFeed.observe(viewLifecycleOwner, { content ->
            if(content != null) {
                Log.d(TAG, "contentFeed: $content")
                buildContentFeed(content)
            }
        })
    }

    private fun getLatestContent() {
        // Shared by the first load, pull-to-refresh and the login-state broadcasts; results arrive
        // only through the contentFeed observer.
        viewModel.loadContentFeed()
    }

    private fun setupUI() {
        // Resource flag decides whether this fragment shows its own toolbar with the provider
        // logo.
        val showToolbar = resources.getBoolean(R.bool.videos2_latest_show_toolbar)

        if(showToolbar) {
            binding.toolbar.visibility = View.VISIBLE
            setLogo()
        } else {
            binding.toolbar.visibility = View.GONE
        }

        //recyclerview
        binding.recycler.layoutManager = LinearLayoutManager(context)

        //swipe to refresh
        binding.swipeRefresh.setOnRefreshListener(this)
        // The spinner is turned off only at the end of buildContentFeed, so it keeps spinning
        // until a non-null feed arrives.
        binding.swipeRefresh.isRefreshing = true

        // Lets the compact live-events toolbar appear only when the app bar is fully scrolled
        // away.
        binding.appbar.addOnOffsetChangedListener(onOffsetChangedListener)
    }

    private fun setLogo() {
        // The logo is loaded only when the provider has a config and the key chosen by the
        // dark-logo flag is non-null; otherwise tvLogo keeps its layout visibility.
        val config = Videos2Manager.getInstance(context).videosProvider.config

        if(config != null) {
            val logoKey = if(resources.getBoolean(R.bool.videos2_use_logo_dark))
                config.logoDarkKey
            else
                config.logoLightKey

            if (logoKey != null) {
                context?.let {
                    ImageHandler.loadImage(it, binding.tvLogo, logoKey, null,
                            resources.getDimensionPixelSize(R.dimen.videos2_logo_height))
                    binding.tvLogo.visibility = View.VISIBLE
                }
            }
        }
    }

    fun onTabReselected() {
        // Public entry point that scrolls the feed back to its first row.
        binding.recycler.smoothScrollToPosition(0)
    }

    override fun onRefresh() {
        getLatestContent()
    }

    private fun buildContentFeed(videos2Content: Videos2Content) {
        // A new adapter per feed drops all rows of the previous feed; if the fragment has no
        // activity, mAdapter keeps the old adapter, which is then set again below.
        activity?.let {
            mAdapter = Videos2LatestAdapter(this, it)
        }
        binding.recycler.adapter = mAdapter

        videos2Content.hero?.let { hero ->
            if(hero.content != null) {

                // A missing hero mode is filled from a string resource, writing into the feed
                // object itself.
                if(hero.content.heroMode == null)
                    hero.content.heroMode = resources.getString(R.string.videos2_hero_mode_default)

                Log.d(TAG, "buildContentFeed: HERO: ${hero.heroType}")

                // The hero type picks which hero row is added; an unknown type adds no hero row,
                // but the banner below can still be added.
                when (hero.heroType) {
                    "singleVideo" -> {
                        mAdapter?.addHeroSingleVideo(hero.content)
                    }
                    "multipurpose" -> {
                        mAdapter?.addHeroMultipurpose(hero.content)
                    }
                    "cinematic" -> {
                        mAdapter?.addHeroCinematic(hero.content)
                    }
                    "WidgetStreamlineBannerTextFriendly" -> {
                        mAdapter?.addHeroTextFriendly(hero.content)
                    }
                    "carousel" -> {
                        mAdapter?.addHeroCarousel(hero.content)
                    }
                    "simple", "generic", "WidgetStreamlineSimpleHero" -> {
                        mAdapter?.addHeroGeneric(hero.content)
                    }
                    "nextLiveMatch" -> {
                        // This hero type also sends a local GET_LIVE_EVENTS broadcast before
                        // adding its row.
                        context?.let { context ->
                            val intent = Intent("GET_LIVE_EVENTS")
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                        }
                        mAdapter?.addNextLiveMatch(hero.content)
                    }
                }

                // The banner for the videos placement goes right after the hero, and only when the
                // hero has content and the CRM returns an id.
                activity?.let { activity ->
                    val crm = CrmManager.getCrmProvider(activity)
                    val bannerId = crm.getBannerIDForPlacement("videos")
                    if(bannerId != null) {
                        mAdapter?.addBanner(bannerId)
                    }
                }

            }
        }

        // Rows are added in feed order; several widget types share one adapter method, listed
        // unsupported types are skipped silently, and unknown types are only logged.
        videos2Content.content?.let { content ->
            content.forEach { contentItem ->
                Log.d(TAG, "adding: ${contentItem.rowID}")
                Log.d(TAG, "adding: ${contentItem.rowData.widgetType}")
                when(contentItem.rowData.widgetType) {
                    "CategoryCarousel", "WidgetStreamlineCollection" -> {
                        mAdapter?.addCategories(contentItem)
                    }
                    "StreamlineCalendar", "WidgetStreamlineScheduleList" -> {
                        // Passes the schedule known at this moment; a later schedule emission
                        // updates it through updateLiveSchedule.
                        mAdapter?.addLiveSchedule(contentItem, calendarEvents)
                    }
                    "VideoCarousel", "WidgetStreamlineCarousel" -> {
                        mAdapter?.addCarousel(contentItem)
                    }
                    "WidgetStreamlineSpotlightSmall", "SpotlightSmall" -> {
                        mAdapter?.addSpotlight(contentItem)
                    }
                    "MatchesCarousel" -> {
                        mAdapter?.addMatchCarousel(contentItem)
                    }
                    "WidgetStreamlinePlayers", "PlayerCarousel" -> {
                        mAdapter?.addPlayerCarousel(contentItem)
                    }
                    "StreamplayList", "VideoMemberships", "VideoFaqs", "StreamlinePackages", "StreamplayFeature", "BrivoLixPasses" -> {
                        //do nothing
                    }
                    "ContentWidget" -> {
                        mAdapter?.addContentWidget(contentItem)
                    }
                    "Promo" -> {
                        mAdapter?.addPromo(contentItem)
                    }
                    else -> {
                        Log.d(TAG, "buildContentFeed: TYPE NOT HANDLED: ${contentItem.rowData.widgetType}")
                    }
                }

            }

        }

        // The spinner stops only after every row has been added.
        binding.swipeRefresh.isRefreshing = false
    }

    private fun registerForBroadcasts() {
        context?.let {
            // Unregistering first keeps the receiver from being registered twice when the view is
            // recreated, since it is removed only in onDestroy.
            LocalBroadcastManager.getInstance(it).unregisterReceiver(mMessageReceiver)
            LocalBroadcastManager.getInstance(it).registerReceiver(mMessageReceiver, IntentFilter("entitlements-successful"))
            LocalBroadcastManager.getInstance(it).registerReceiver(mMessageReceiver, IntentFilter("logout-successful"))
        }
    }

    /**
     * Runs on each schedule emission: it sets the optional header logo, lists the events live now,
     * and expands or collapses collapsingToolbar.
     */
    private fun updateLiveEventsHeader(calendarEvents: List<Videos2Data>?) {

        Log.d(TAG, "updateLiveEventsHeader: START")

        if(resources.getBoolean(R.bool.videos2_live_now_show_logo)) {
            val config = Videos2Manager.getInstance(context).videosProvider.config
            if(config != null) {
                val logoKey = if (resources.getBoolean(R.bool.videos2_use_logo_dark))
                    config.logoDarkKey
                else
                    config.logoLightKey

                // Unlike setLogo, an empty key is also rejected; the image URL is the handler base
                // URL with the key appended, and the logo replaces the title when shown.
                if (!logoKey.isNullOrEmpty()) {
                    context?.let { context ->
                        val creator =
                                Glide.with(context).load(GcApiUrlsJvm.IMAGE_HANDLER_URL + logoKey).fitCenter()
                        creator.into(binding.liveEventsHeader.logo)
                        binding.liveEventsHeader.logo.visibility = View.VISIBLE
                        binding.liveEventsHeader.title.visibility = View.GONE
                    }
                }
            }
        }

        Log.d(TAG, "updateLiveEventsHeader calendarEvents: " + calendarEvents?.size)

        val liveEvents: MutableList<Videos2Data> = mutableListOf()
        // Keeps events whose isLiveNow is true and drops repeats by equality; for events A, B, A
        // where A and B are live, the list becomes A, B.
        calendarEvents?.forEach {
            if (it.isLiveNow(requireContext()) && !liveEvents.contains(it)) {
                liveEvents.add(it)
            }
        }

        Log.d(TAG, "updateLiveEventsHeader: ${liveEvents.size}")

        val adapter = LatestLiveEventsAdapter(requireContext(), liveEvents)
        binding.liveEventsHeader.events.layoutManager = LinearLayoutManager(context)
        binding.liveEventsHeader.events.adapter = adapter
        // suppressLayout stops layout passes and scrolling on this nested list once its adapter is
        // set.
        binding.liveEventsHeader.events.suppressLayout(true)

        //toggle expanded live events header
        if (liveEvents.isEmpty()) {
            // With no live events the header is collapsed on every emission; with events it
            // expands only when not already visible, so repeat emissions don't replay the grow
            // animation.
            toggleLiveEvents(binding.collapsingToolbar, false)
        } else if(binding.collapsingToolbar.visibility != View.VISIBLE) {
            toggleLiveEvents(binding.collapsingToolbar, true)
        }

        // Both header forms open the live events screen without passing a video.
        binding.liveEventsHeader.root.setOnClickListener {
            onLiveCalendarEventsClicked()
        }

        binding.liveEventsHeaderCollapsed.root.setOnClickListener {
            onLiveCalendarEventsClicked()
        }
    }

    /**
     * Provider-backed clicks forward the hosting activity, which is null if the fragment is
     * detached.
     */
    override fun onVideoClicked(videoData: Videos2Data, relatedVids: List<Videos2Data>) {
        Videos2Manager.getInstance(context).videosProvider.onVideoClicked(activity, videoData, relatedVids)
    }

    override fun onCollectionClicked(collection: Videos2Collection) {
        Videos2Manager.getInstance(context).videosProvider.onCollectionClicked(activity, collection)
    }

    override fun onCategoryClicked(category: Videos2Category) {
        Videos2Manager.getInstance(context).videosProvider.onCategoryClicked(activity, category)
    }

    override fun onPlayerClicked(player: PlayerNew) {
        // requireActivity throws if the fragment is detached; the player travels as a serializable
        // extra with the PLAYER video type.
        val intent = Intent(requireActivity(), Videos2BrowseActivity::class.java)

        val bundle = Bundle()
        bundle.putString("VIDEO_TYPE", "PLAYER")
        bundle.putSerializable("player", player)
        intent.putExtras(bundle)
        activity?.startActivity(intent)
        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    override fun goToLiveTab() {
        // These parent-routed actions do nothing unless the parent fragment is a
        // Videos2MainFragment.
        parentFragment.let {
            if(it != null && it is Videos2MainFragment) {
                it.selectLiveTab()
            }
        }
    }

    override fun onMatchClicked(fixture: Fixture) {
        val intent = Intent(activity, Videos2BrowseActivity::class.java)
        val bundle = Bundle()
        bundle.putString("VIDEO_TYPE", "MATCH")
        bundle.putSerializable("fixture", fixture)
        intent.putExtras(bundle)
        activity?.startActivity(intent)
        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    override fun onLinkClicked(link: Videos2Link) {
        // Links without a URL, or clicked while detached, are ignored.
        link.url?.let { url->
            context?.let { context ->
                val uri: Uri = Uri.parse(url)
                ChromeTabLauncher.launchChromeTab(context, uri)
            }
        }
    }

    /**
     * Animates the height by writing each animated int into the layout params and setting them
     * back, which relays the view out; for example, 0 to 120 grows it from nothing to 120 px.
     */
    private fun slideAnimator(v: View, start: Int, end: Int): ValueAnimator {
        val animator = ValueAnimator.ofInt(start, end)
        animator.addUpdateListener { valueAnimator ->
            //Update Height
            val value = valueAnimator.animatedValue as Int
            val layoutParams: ViewGroup.LayoutParams = v.layoutParams
            layoutParams.height = value
            v.layoutParams = layoutParams
        }
        return animator
    }

    /**
     * Both login-state actions reload the feed through onRefresh; any other action is ignored.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if(intent.action != null) {
                when (intent.action) {
                    "entitlements-successful", "logout-successful" -> {
                        Log.d(TAG, "LOGIN STATE CHANGED: ")
                        onRefresh()
                    }
                }
            }
        }
    }

    /**
     * The receiver survives view recreation and is removed only here.
     */
    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(mMessageReceiver);
        }
    }

    override fun onWatchLive(videoData: Videos2Data, id: String, token: String) {
        // Live video opens the provider's player activity with the content id, token and a live
        // flag as serializable extras.
        val intent = Intent(activity, Videos2Manager.getInstance(context).videosProvider.playerActivity)

        val bundle = Bundle()
        bundle.putSerializable("VIDEO_DATA", videoData)
        bundle.putSerializable("CONTENT_ID", id)
        bundle.putSerializable("TOKEN", token)
        bundle.putSerializable("LIVE_PLAYER", true)
        intent.putExtras(bundle)
        startActivity(intent)
        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    override fun onListenLive(audioData: Videos2Data, id: String, token: String) {
        Videos2Manager.getInstance(context).videosProvider.startLiveAudio(activity, audioData, id, token)
    }

    override fun showLogin() {
        Videos2Manager.getInstance(context).videosProvider.showLoginPrompt(activity)
    }

    override fun onLiveError(error: JSONObject?) {
        Videos2Manager.getInstance(context).videosProvider.showErrorPrompt(activity, error)
    }

    override fun onAllMatchesClicked(team: Team) {

        parentFragment.let {
            if(it != null && it is Videos2MainFragment) {
                it.goToMatchesWithTeam(team)
            }
        }
    }

    override fun onAllPlayersClicked(team: Team) {
        parentFragment.let {
            if(it != null && it is Videos2MainFragment) {
                it.goToPlayersWithTeam(team)
            }
        }
    }

    override fun onLiveCalendarEventsClicked(video: Videos2Data?) {
        parentFragment.let {
            if(it != null && it is Videos2MainFragment) {
                it.goToLiveEvents(video)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Each resume logs a screen view and asks the CRM provider for banners for one placement.
        val paramsMap: MutableMap<String, String> = mutableMapOf()
        paramsMap["screen_name"] = "Latest"
        paramsMap["screen_class"] = "Videos2LatestFragment"
        AnalyticsManager.sendEvent("screen_view", paramsMap)

        context?.let {
            CrmManager.getCrmProvider(it).requestBanners(listOf("evertontv-screen"))
        }
    }

    /**
     * Tracks the app bar's last position so the compact toolbar's visibility changes only when the
     * state changes.
     */
    private enum class State { EXPANDED, COLLAPSED, IDLE }
    val onOffsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        // Starts null, so the first offset callback always sets the visibility.
        private var state: State? = null
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            // Offset 0 means fully expanded, and an absolute offset at or past totalScrollRange
            // means fully collapsed; with a range of 300, an offset of -300 counts as collapsed
            // and -150 as idle.
            if (verticalOffset == 0) {
                if (state != State.EXPANDED) binding.liveEventsToolbar.visibility = View.INVISIBLE//expanded
                state = State.EXPANDED
            } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                if (state != State.COLLAPSED) binding.liveEventsToolbar.visibility = View.VISIBLE//collapsed
                state = State.COLLAPSED
            } else {
                if (state != State.IDLE) binding.liveEventsToolbar.visibility = View.INVISIBLE//idle
                state = State.IDLE
            }
        }
    }

    /**
     * Expanding shows the view, measures its natural height and animates from 0 to that height;
     * collapsing animates from the current height to 0 and hides the view only when the animation
     * ends.
     */
    private fun toggleLiveEvents(view: View, expand: Boolean) {
        if (expand) {
            view.visibility = View.VISIBLE
            // Unspecified specs measure the height the view wants regardless of its current layout
            // height, which is 0 after an earlier collapse.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, heightSpec)
            val mAnimator = slideAnimator(view, 0, view.measuredHeight)
            mAnimator.start()
        } else {
            val finalHeight = view.height
            val mAnimator = slideAnimator(view, finalHeight, 0)
            mAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    // Runs after the height reaches 0, so the view shrinks visibly before it
                    // leaves the layout.
                    view.visibility = View.GONE
                    //Height=0, but it set visibility to GONE
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            mAnimator.start()
        }
    }
}
