/*
 * Lists the scheduled live events from a view model shared with the host activity, placing events
 * that are live now first, and turns a tap into a video player launch, live audio playback, or a
 * login, subscribe or error prompt. onViewCreated sets up pull-to-refresh and then observes three
 * streams: scheduleEvents rebuilds the list, session opens media once a session check succeeds,
 * and sessionError shows a prompt. A tap goes to requestToken, which either opens media straight
 * away or asks the view model for a session whose result returns through the session observer. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package io.velbetia.gamechanger.videos2.ui.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.billing.BillingPromptCallback
import io.velbetia.gamechanger.databinding.Videos2LiveFragmentBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.BrivoLixLiveVideos2Data
import io.velbetia.gamechanger.videos2.models.StreamlineLiveVideos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Membership
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LiveAdapter

class Videos2LiveFragment : Fragment()
{
    companion object
    {
        private const val TAG = "Videos2LiveFragment"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every observer is tied to
     * viewLifecycleOwner, so none of them reads binding after it is cleared.
     */
    private var _binding: Videos2LiveFragmentBinding? = null
    /**
     * Throws if read while no view exists; onTabReselected reads _binding directly so it works
     * without a view.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity rather than the fragment, so the instance and its LiveData outlive
     * this fragment's view; the provider's factory is used when present, otherwise the default
     * one.
     */
    private val viewModel: Videos2ViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            Videos2Manager.getInstance(GamechangerApplication.appContext).videosProvider.viewModelFactory ?:
                defaultViewModelProviderFactory
        }
    )

    /**
     * Handed to showSubscribePrompt in handleError. After a purchase, entitlements are reloaded so
     * that the next tap passes checkUserEntitlement.
     */
    var subscribePromptCallback: BillingPromptCallback = object :
        BillingPromptCallback
    {
        override fun onSubscribeComplete() {
            Log.d(TAG, "onSubscribeComplete: ")
            Toast.makeText(context, "Purchase Confirmed", Toast.LENGTH_SHORT).show()
            viewModel?.loadUserEntitlements()

            activity?.window?.decorView?.performHapticFeedback(
                HapticFeedbackConstants.CONFIRM,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }

        override fun onSubscribeFailed() {
            Log.d(TAG, "onSubscribeFailed: ")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // Inflate the layout for this fragment
        _binding = Videos2LiveFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
        observeViewModel()
    }

    private fun observeViewModel() {

        // The spinner is stopped even when the response is null, so a failed load does not leave
        // it spinning.
        viewModel?.scheduleEvents?.observe(viewLifecycleOwner) { response ->
            response?.let {
                displayLiveEvents(it.toMutableList())
            }
            binding.swipeRefresh.isRefreshing = false
        }

        // Emits after doSessionCheck for signed Streamline items; openMedia calls clearSession
        // before it launches anything.
        viewModel?.session?.observe(viewLifecycleOwner) { response ->
            response?.let {
                openMedia(it.data)
            }
        }

        // The error is shown and the session is then cleared, so one failure leads to one prompt
        // per emission.
        viewModel?.sessionError?.observe(viewLifecycleOwner) { errorString ->
            errorString?.let {
                Videos2Manager.getInstance(context).videosProvider.showErrorPrompt(
                    activity,
                    it
                )
                viewModel?.clearSession()
            }
        }
    }

    /**
     * vodPolicy comes from the adapter. For Brivo items it picks the entry whose media_type
     * matches it; Streamline items ignore it. Streamline items are checked for entitlement here,
     * but Brivo items are not. Any other Videos2Data type does nothing.
     */
    private fun requestToken(videoData: Videos2Data, vodPolicy: String) {

        Log.d(TAG, "requestToken: ${videoData?.playbackId}")

        var entryId: String? = null

        when (videoData) {
            is StreamlineLiveVideos2Data -> {
                // The policy is read only from the first playback id. It is null when there are
                // none, and then the item opens directly through openMedia.
                val policy = videoData.streamlineVideoData.attributes?.assetData?.playbackIds?.getOrNull(0)?.policy

                if (Videos2Manager.getInstance(requireContext()).videosProvider.checkUserEntitlement(videoData)) {

                    when (policy) {
                        "signed" -> {
                            viewModel?.doSessionCheck(videoData)
                        }

                        else -> {
                            openMedia(videoData)
                        }

                    }
                }
                else {
                    handleError(videoData)
                }
            }
            is BrivoLixLiveVideos2Data -> {
                // If no item has a matching media_type, entryId stays null and startVideoStream
                // falls back to videoData.id as CONTENT_ID.
                entryId = videoData.brivoLixLiveEvent.itemData.find { it.metaData.media_type == vodPolicy }?.mediaData?.entryId
                startVideoStream(videoData, entryId)
            }
            else -> {}
        }
    }

    /**
     * Only Streamline items open. An assetMediaType other than "audio" or "video" starts nothing,
     * but the session is still cleared.
     */
    private fun openMedia(videoData: Videos2Data) {
        viewModel?.clearSession()
        if (videoData is StreamlineLiveVideos2Data) {
            when (videoData.assetMediaType) {
                "audio" -> startAudioStream(videoData)
                "video" -> startVideoStream(videoData, null)
            }
        }
    }

    private fun setupUI() {
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(this@Videos2LiveFragment.context)
        }
        // The spinner shows from the start and stays until the first scheduleEvents emission,
        // whether that emission has a response or is null.
        binding.swipeRefresh.isRefreshing = true
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = true
            viewModel?.loadSchedule()
        }
    }

    /**
     * Builds a new adapter on every emission rather than updating the old one. Example: incoming
     * [A upcoming, B live, C upcoming, D live] sorts to [B, D, A, C], which gives a large hero for
     * B, a small hero for D, an optional header, then A and C.
     */
    private fun displayLiveEvents(response: MutableList<Videos2Data>) {

        val adapter = Videos2LiveAdapter(requireActivity()) { videoData, vodPolicy ->
            requestToken(videoData, vodPolicy)
        }

        // Live events first
        response.sortWith { o1: Videos2Data, o2: Videos2Data ->

            val o2IsLive = o2.isLiveNow(requireContext())
            // A live o1 against a non-live o2 gives -1, so live items come first, and since
            // sortWith is stable each group keeps its incoming order.
            val o1IsLive = o1.isLiveNow(requireContext())
            when {
                !o2IsLive && o1IsLive -> -1
                o2IsLive && !o1IsLive -> 1
                else -> 0
            }
        }

        // Makes sure at most one header is added, placed just before the first item that is not
        // live.
        var headerAdded = false
        for (index in response.indices) {
            val item = response[index]
            if (item.isLiveNow(requireContext())) {
                // After the sort, index 0 holds a live item only if some item is live. With no
                // live items, no large hero is added and the list starts with the header or the
                // first upcoming item.
                if (index == 0) {
                    adapter.addHeroLarge(item)
                } else {
                    adapter.addHeroSmall(item)
                }
            } else {
                if (!headerAdded && resources.getBoolean(R.bool.videos2_show_live_upcoming_header)) {
                    adapter.addHeader()
                    headerAdded = true
                }
                adapter.addItem(item)
            }
        }

        // An empty response adds no rows, so an empty-state row is shown instead.
        if (adapter.itemCount == 0) {
            adapter.addEmpty()
        }

        binding.recycler.adapter = adapter
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * TOKEN is null for items with no session, such as unsigned Streamline items opened directly
     * or Brivo items. LIVE_PLAYER tells the player that the content is live.
     */
    private fun startVideoStream(videoData: Videos2Data, entryId: String?) {
        val intent = Intent(activity, Videos2Manager.getInstance(context).videosProvider.playerActivity)

        val args = Bundle()

        args.putSerializable("VIDEO_DATA", videoData)
        args.putSerializable("CONTENT_ID", entryId ?: videoData.id)
        args.putSerializable("TOKEN", videoData.session?.token)
        args.putSerializable("LIVE_PLAYER", true)

        intent.putExtras(args)
        startActivity(intent)
        // Runs after startActivity so that the slide animation applies to this transition.
        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    private fun startAudioStream(videoData: Videos2Data) {
        // Passes the item's id and session token, which may be null, to the provider's live audio
        // player.
        Videos2Manager.getInstance(activity as Context).videosProvider.startLiveAudio(activity, videoData, videoData?.id, videoData.session?.token)
    }

    /**
     * Chooses the membership by entitlement level. For "paid" the map key comes from a string
     * resource instead of a literal; any other level shows a generic toast.
     */
    private fun showError(videoData: Videos2Data) {

        Log.d(TAG, "showError: ")

        val memberships = Videos2Manager.getInstance(context).videosProvider.videosMemberships
        val entitlement: String? = Videos2Manager.getInstance(context).videosProvider.getEntitlementLevel(videoData)
        //1. entitlement locked
        when (entitlement) {
            "freemium" -> showLockedToast(memberships?.get("freemium"))
            "member" -> showLockedToast(memberships?.get("member"))
            "paid" -> showLockedToast(memberships?.get(context?.getString(R.string.videos2_membership_entitlement)))
            else -> Toast.makeText(context, "Content locked", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showLockedToast(membership: Videos2Membership?) {
        if (membership != null) {
            // Nothing is shown for a null membership or an empty lockedVideoMessage. Otherwise the
            // toast shows lockedVideoTitle.
            if (membership.lockedVideoMessage.isNotEmpty()) {
                context?.let {
                    Toast.makeText(it, membership.lockedVideoTitle, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Generates default UI based on membership type (freemium/paid)
     */
    private fun handleError(videoData: Videos2Data) {
        // Reached when checkUserEntitlement denies a Streamline item. "freemium" asks the user to
        // log in, "paid" asks logged-out users to log in and logged-in users to subscribe, and any
        // other level shows an error prompt with no message.
        val entitlement: String? = Videos2Manager.getInstance(context).videosProvider.getEntitlementLevel(videoData)
        if (entitlement == "freemium") {
            Videos2Manager.getInstance(context).videosProvider.showLoginPrompt(activity)
        }
        else if (entitlement == "paid") {
            // With no context, the "paid" case shows no prompt at all.
            context?.let {
                val loginManager = LoginManager.getAuthMethod(it)
                if (!loginManager.isUserLoggedIn()) {
                    Videos2Manager.getInstance(context).videosProvider.showLoginPrompt(activity)
                }
                else {
                    Videos2Manager.getInstance(it).videosProvider.showSubscribePrompt(activity, subscribePromptCallback)
                }
            }
        }
        else {
            Videos2Manager.getInstance(context).videosProvider.showErrorPrompt(activity, null)
        }
    }

    fun onTabReselected() {
        // Does nothing when no view exists.
        _binding?.recycler?.smoothScrollToPosition(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Logs one screen view each time the fragment resumes, including on return from the player
        // activity.
        AnalyticsManager.sendEvent(
            "screen_view", mapOf(
                "screen_name" to "TV Live Events",
                "screen_class" to "Videos2LiveFragment",
            )
        )
    }
}
