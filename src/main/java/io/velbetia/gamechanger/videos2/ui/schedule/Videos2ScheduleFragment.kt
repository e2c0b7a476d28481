/*
 * Shows a schedule of video events in two lists: a horizontal featured carousel and a vertical
 * list. Both are fed by a view model shared with the host activity. Each emission of the schedule
 * is sorted with live items first, and the featured and vertical lists are rebuilt from that
 * order. Loading is triggered on resume, by pull-to-refresh, and by a main-thread runnable that
 * fires on each minute boundary between onStart and onStop. The runnable reloads only while some
 * Streamline event is inside its time window, and view access is valid only between onCreateView
 * and onDestroyView.
 */
package io.velbetia.gamechanger.videos2.ui.schedule

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.databinding.Videos2ScheduleFragmentBinding
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.StreamlineLiveVideos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.widgets.RecyclerViewWormIndicator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Videos2ScheduleFragment : Fragment() {

    private var _binding: Videos2ScheduleFragmentBinding? = null

    /**
     * Throws once onDestroyView has cleared the backing field, so only touch it while a view
     * exists; observers use viewLifecycleOwner for that reason.
     */
    private val binding get() = _binding!!

    private val refreshHandler = Handler(Looper.getMainLooper())

    // Shared with the hosting activity; falls back to the default factory when the provider has none
    private val videos2ViewModel: Videos2ViewModel? by viewModels<Videos2ViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            Videos2Manager.getInstance(GamechangerApplication.getAppContext()).getVideosProvider().viewModelFactory
                ?: defaultViewModelProviderFactory
        }
    )

    /**
     * One minute in milliseconds, used both as the repeat period and as the modulus that aligns
     * runs to minute boundaries.
     */
    private val refreshDelay = 60000L

    /**
     * Reposts itself on every run, whether or not it reloaded, so the loop continues until onStop
     * removes it.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            // Only trigger refresh if there are streams happening
            if (shouldRefresh()) {
                videos2ViewModel?.loadSchedule()
            }

            // The delay is the time left to the next multiple of refreshDelay in epoch time: at
            // now = 125,000 ms the delay is 60,000 − 5,000 = 55,000, so the next run lands at
            // 180,000.
            val now = System.currentTimeMillis()

            // Calculate exact delay until next minute's mark
            val delay = refreshDelay - (now % refreshDelay)
            refreshHandler.postDelayed(this, delay)

            Log.d(
                "ScheduleFragment",
                "Next refresh scheduled for: ${
                    SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date(now + delay))
                }"
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        _binding = Videos2ScheduleFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()

        observeViewModel()
    }

    private fun setupUI() {
        // Enable pull-to-refresh
        binding.swipeRefresh.setOnRefreshListener {
            videos2ViewModel?.loadSchedule()
        }

        // Only allow pull-to-refresh while the app bar is fully expanded
        binding.appBar.addOnOffsetChangedListener { _, verticalOffset ->
            binding.swipeRefresh.isEnabled = verticalOffset == 0
        }
    }

    /**
     * Observes changes in [videos2ViewModel] to display results.
     */
    private fun observeViewModel() {
        videos2ViewModel?.scheduleEvents?.observe(viewLifecycleOwner) { streams ->
            streams?.let {
                if (it.isNotEmpty()) {
                    val context = requireContext()
                    // Sorting by a Boolean descending puts true (live) items first, and the stable
                    // sort keeps the original order within the live and non-live groups.
                    val sortedStreams = it.sortedByDescending { video ->
                        video.isLiveNow(context)
                    }
                    // With A (live), B, C, D and E, the carousel gets A–D and the list gets B–E,
                    // so B–D appear in both; with a single stream the list is empty.
                    setupFeaturedRecyclerView(sortedStreams.take(4))
                    setupRecyclerView(sortedStreams.drop(1))
                    binding.emptyStateContainer.visibility = View.GONE
                    binding.recycler.visibility = View.VISIBLE
                } else {
                    binding.recycler.visibility = View.GONE
                    binding.emptyStateContainer.visibility = View.VISIBLE
                    // In the non-empty branch the title is instead set by setupRecyclerView from
                    // the list's item count.
                    binding.title.visibility = View.GONE
                }
            }

            // Hide swipe-to-refresh indicator
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun setupRecyclerView(streams: List<Videos2Data>) {
        with(binding.recycler) {
            layoutManager = LinearLayoutManager(context)
            adapter = Videos2ScheduleAdapter(
                streams,
                this@Videos2ScheduleFragment::handleStreamClick
            )

            // Hidden when the list is empty, which happens when exactly one stream was received.
            binding.title.visibility = if (adapter?.itemCount == 0)  View.GONE else View.VISIBLE
        }
    }

    private fun setupFeaturedRecyclerView(streams: List<Videos2Data>) {
        // If more than 1 stream, then assume the featured streams is more than 1 and swiping is supported
        with(binding.featuredRecycler) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = Videos2ScheduleFeaturedAdapter(streams, this@Videos2ScheduleFragment::handleStreamClick)
            clipToPadding = false // Ensures first/last items can be centered
            clipChildren = false // Allows adjacent cards to be visible

            // Attaching a SnapHelper to a RecyclerView that already has a fling listener throws
            // IllegalStateException, and this method runs on every emission, so the check limits
            // it to one helper per view.
            if (onFlingListener == null) {
                PagerSnapHelper().attachToRecyclerView(this) // Enable swipe snapping
            }

            // Show/hide if to show indicators or not
            if (streams.size > 1) {
                binding.indicatorContainer.visibility = View.VISIBLE
                // A new indicator is built on each emission, sized to the featured count, which is
                // at most four.
                RecyclerViewWormIndicator(binding.indicatorContainer, binding.featuredRecycler)
                    .setup(streams.size)
            } else {
                binding.indicatorContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Passed as a function reference to both adapters, so a tap in either list opens the same
     * bottom sheet.
     */
    fun handleStreamClick(video: Videos2Data) {
        val bottomSheet = Videos2ScheduleStreamsBottomSheet.newInstance(video)
        bottomSheet.show(parentFragmentManager, "StreamListBottomSheet")
    }

    /**
     * Only refresh IF **a stream is live in this event session**.
     */
    private fun shouldRefresh(): Boolean {
        // Only items castable to StreamlineLiveVideos2Data can supply start and finish times, and
        // a missing offset becomes 0. Any null link, or an empty list, makes the result false.
        return videos2ViewModel?.scheduleEvents?.value?.any {
            val streamlineData = it as? StreamlineLiveVideos2Data
            val attrs = streamlineData?.streamlineVideoData?.attributes

            DateUtil.isBetweenDates(attrs?.startAt, attrs?.finishAt, attrs?.offsetAsInt ?: 0)
        } == true
    }

    override fun onStart() {
        super.onStart()
        // Align refresh calls to be on the next full minute
        val delay = 60000L - System.currentTimeMillis() % 60000L
        // Same alignment as the runnable: at 59,000 ms past a minute, the first run comes after
        // 1,000 ms.
        refreshHandler.postDelayed(refreshRunnable, delay)
    }

    override fun onResume() {
        super.onResume()
        // Also runs after the first onViewCreated, so this is where the initial load comes from.
        videos2ViewModel?.loadSchedule() // Refresh schedule when returning.
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the post in onStart, so a stop/start cycle leaves only one pending callback.
        refreshHandler.removeCallbacks(refreshRunnable) // Stop the periodic refresh
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
