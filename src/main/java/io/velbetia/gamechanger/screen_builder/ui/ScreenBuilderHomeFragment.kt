/*
 * Hosts a home screen that embeds a child ScreenBuilderFragment set up with the default screen id,
 * wires the toolbar buttons, and shows a collapsible header of schedule events that are live now.
 * The header is fed by observing scheduleEvents on an activity-scoped Videos2ViewModel. While the
 * fragment is resumed, a main-thread handler reloads the schedule every 60 seconds, and each new
 * list flows through the observer into updateLiveEventsHeader. Scroll callbacks from the content
 * hide or show the activity's bottom navigation and expand the app bar.
 */
package io.velbetia.gamechanger.screen_builder.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.crm.CrmManager
import io.velbetia.gamechanger.databinding.ScreenBuilderHomeFragmentBinding
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.ui.fragments.Videos2TabFragments
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.LatestLiveEventsAdapter

open class ScreenBuilderHomeFragment: BaseFragment(), ScreenBuilderContentFragment.OnScrollToTopListener {

    /**
     * Assigned in onCreateView, so any access before the view is inflated throws.
     */
    private lateinit var binding: ScreenBuilderHomeFragmentBinding

    val TAG = this::class.simpleName
    /**
     * Application context, used here only to read the default screen id string.
     */
    private var mContext = GamechangerApplication.appContext
    protected var screenBuilderFragment: ScreenBuilderFragment? = null
    private var topMarginView: View? = null

    override fun setTopMarginView(view: View?) {
        topMarginView = view
    }

    /**
     * Returns the toolbar container from the binding, so it is only valid after onCreateView.
     */
    override fun getTopMarginView(): View {
        return binding.latestToolbar.toolbarViews
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScreenBuilderHomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the Screen with the default Screen Id
        val screenId = mContext.getString(R.string.screen_id_default)

        // The as? cast yields null if the container holds no ScreenBuilderFragment, and the
        // setupViewModel call is then skipped without error.
        screenBuilderFragment =
            childFragmentManager.findFragmentById(R.id.fragment_container) as? ScreenBuilderFragment
        screenBuilderFragment?.setupViewModel(screenId)

        // setupViews hides the header before the observer starts, so the first non-empty live list
        // animates it in from zero height.
        setupViews()
        observeLiveEvents()
        toggleCrmInbox()
    }

    private fun observeLiveEvents() {
        // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed. A null list
        // is ignored and the header keeps its previous state.
        videos2ViewModel?.scheduleEvents?.observe(viewLifecycleOwner) { events ->
            if (events != null) {
                updateLiveEventsHeader(events)
            }
        }
    }

    private fun setupViews() {
        if (requireContext().resources.getBoolean(R.bool.show_account_on_latest)) {
            binding.latestToolbar.latestToolbarAccount.visibility = View.VISIBLE
            binding.latestToolbar.latestToolbarAccount.setOnClickListener {
                (activity as? MainActivity)?.navigationHandler?.goToAccountTab()
            }
        }

        binding.latestToolbar.latestToolbarMenu.setOnClickListener {
            (activity as? MainActivity)?.navigationHandler?.navigateToFragment(R.id.navigation_screen_builder_more, null)
        }

        // The header starts GONE; updateLiveEventsHeader expands it once a live event appears.
        binding.liveEventsHeader.root.visibility = View.GONE
    }

    private fun toggleCrmInbox() {
        // The provider is looked up again at click time rather than captured from this check.
        if (CrmManager.getCrmProvider(requireContext()).showInbox()) {
            binding.latestToolbar.latestInboxButton.visibility = View.VISIBLE
            binding.latestToolbar.latestInboxButton.setOnClickListener {
                CrmManager.getCrmProvider(requireContext()).openInbox(requireContext(), activity)
            }
        }
    }

    /**
     * Optionally shows the provider's logo or brand name, filters the list to live events,
     * rebuilds the header list, then expands or collapses the header.
     */
    private fun updateLiveEventsHeader(calendarEvents: List<Videos2Data?>?) {
        var calendarLiveHeaderAdapter: LatestLiveEventsAdapter?

        if (requireContext().resources.getBoolean(R.bool.videos2_live_now_show_logo)) {
            val videos2Config = Videos2Manager.getInstance(context).getVideosProvider().config
            if (videos2Config != null) {
                val logo = if (requireContext().resources.getBoolean(R.bool.videos2_use_logo_dark)) {
                    videos2Config.logoDarkKey
                } else {
                    videos2Config.logoLightKey
                }
                // A logo replaces the title: the title is hidden, although brandName is still
                // written into it below.
                if (!logo.isNullOrEmpty()) {
                    Log.d(TAG, "updateLiveEventsHeader: 1")
                    Glide.with(requireContext())
                        .load(GcApiUrls.IMAGE_HANDLER_URL + logo)
                        .fitCenter()
                        .into(binding.liveEventsHeader.logo)
                    binding.liveEventsHeader.logo.visibility = View.VISIBLE
                    binding.liveEventsHeader.title.visibility = View.GONE
                }
                if (!videos2Config.brandName.isNullOrEmpty()) {
                    Log.d(TAG, "updateLiveEventsHeader: 2")
                    binding.liveEventsHeader.title.text = videos2Config.brandName
                }
            }
        }

        val displayedLiveNowEvents = ArrayList<Videos2Data?>()
        if (calendarEvents != null) {
            for (event in calendarEvents) {
                // The == true comparison skips null entries as well as events that are not live;
                // for example, [live A, null, ended B] becomes [A].
                if (event?.isLiveNow(requireContext()) == true) {
                    displayedLiveNowEvents.add(event)
                }
            }
        }

        // A new adapter and layout manager are created on every emission, which is about once a
        // minute while polling.
        calendarLiveHeaderAdapter = LatestLiveEventsAdapter(requireContext(), displayedLiveNowEvents)
        binding.liveEventsHeader.events.layoutManager = LinearLayoutManager(requireContext())
        binding.liveEventsHeader.events.adapter = calendarLiveHeaderAdapter
        // Suppresses layout and scrolling in the embedded list so it stays static inside the
        // clickable header.
        binding.liveEventsHeader.events.suppressLayout(true)

        if (displayedLiveNowEvents.isEmpty()) {
            toggleLiveEvents(binding.liveEventsHeader.root, false)
        } else {
            // Expands only when the header is not already visible, so repeated polls with live
            // events do not replay the slide from zero.
            if (binding.liveEventsHeader.root.visibility != View.VISIBLE) {
                toggleLiveEvents(binding.liveEventsHeader.root, true)
            }
        }
        binding.liveEventsHeader.root.setOnClickListener { v: View? -> onLiveCalendarEventsClicked() }
    }

    private fun onLiveCalendarEventsClicked(){
        (activity as? MainActivity)?.navigationHandler?.goToVideos2Tab(Videos2TabFragments.LIVE.text)
    }

    private fun toggleLiveEvents(view: View, expand: Boolean) {
        if (expand) {
            view.visibility = View.VISIBLE
            // UNSPECIFIED specs let the view report its natural height, which becomes the target.
            // For example, a measured 180px animates 0 to 180.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, heightSpec)
            val animator = slideAnimator(view,0, view.measuredHeight)
            animator.start()
        } else {
            // Collapses from the current height to 0, and the listener sets GONE only when the
            // animation ends.
            val animator: ValueAnimator  =
                slideAnimator(view, view.height, 0)
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) { view.visibility = View.GONE }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.start()
        }
    }

    private fun slideAnimator(v: View, start: Int, end: Int): ValueAnimator {
        val animator = ValueAnimator.ofInt(start, end)
        // Each frame writes the height into layoutParams and reassigns them, which makes the view
        // lay out again; the final value stays fixed afterwards.
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            val layoutParams = v.layoutParams
            layoutParams.height = value
            v.layoutParams = layoutParams
        }
        return animator
    }

    private enum class State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Scoped to the activity, so the schedule data is shared with other fragments of that
     * activity. It uses the provider's factory when present and otherwise falls back to the
     * default factory.
     */
    private val videos2ViewModel: Videos2ViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            Videos2Manager.getInstance(GamechangerApplication.appContext)
                .videosProvider.viewModelFactory ?: defaultViewModelProviderFactory
        }
    )


    /**
     * Polling period in milliseconds.
     */
    private val INTERVAL = 60000 // 60 seconds
    var mHandler = Handler(Looper.getMainLooper())

    /**
     * Reloads the schedule, then reposts itself, forming a loop that runs until removeCallbacks
     * clears it.
     */
    private val mHandlerTask: Runnable = object : Runnable {
        override fun run() {
            videos2ViewModel?.loadSchedule()
            mHandler.postDelayed(this, INTERVAL.toLong())
        }
    }

    private fun startRepeatingTask() {
        // Runs the task directly, so the first load happens at once instead of after 60 seconds.
        mHandlerTask.run()
    }

    private fun stopRepeatingTask() {
        mHandler.removeCallbacks(mHandlerTask)
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ")
        startRepeatingTask()
    }

    override fun onPause() {
        super.onPause()
        // Stops polling so that no reloads are posted while the fragment is not resumed.
        stopRepeatingTask()
    }

    override fun onScrolled(dy: Int) {
        when {
            // A 20-pixel threshold ignores small deltas: dy=15 does nothing, dy=25 hides the
            // bottom navigation, and dy=-30 expands the app bar and shows the navigation.
            dy > 20 -> {
                // Scrolling down
                (activity as? MainActivity)?.setBottomNavVisible(false)
            }
            dy < -20 -> {
                // Scrolling up
                binding.appBarLayout.setExpanded(true, true)
                (activity as? MainActivity)?.setBottomNavVisible(true)
            }
        }
    }

    override fun onScrolledToTop(isAtTop: Boolean) {
    }
}
