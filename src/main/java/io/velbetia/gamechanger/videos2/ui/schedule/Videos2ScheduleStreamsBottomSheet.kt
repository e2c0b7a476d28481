/*
 * A bottom sheet that lists the streams of one scheduled live event and opens the one the user
 * picks. The event arrives through the fragment arguments. Its content relationships are wrapped
 * into a list shown by the adapter. A tap goes to requestToken, which checks entitlement and then
 * either opens the stream at once or, for a signed policy, asks the activity-scoped view model for
 * a session that comes back through the session LiveData. openMedia then picks audio or video from
 * the parent event's asset data and hands the item to a listener or starts playback here.
 */
package io.velbetia.gamechanger.videos2.ui.schedule

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.billing.BillingPromptCallback
import io.velbetia.gamechanger.databinding.Videos2ScheduleStreamsBottomSheetBinding
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.StreamlineLiveVideos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Data
import java.io.Serializable

class Videos2ScheduleStreamsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Used only as the log tag for the Log.d calls below.
     */
    private val TAG = this::class.simpleName

    /**
     * Scoped to the activity, so session, error and schedule data are shared with it; the
     * provider's factory is used when it is set, else the default factory.
     */
    private val viewModel: Videos2ViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            Videos2Manager.getInstance(GamechangerApplication.appContext).videosProvider.viewModelFactory ?: defaultViewModelProviderFactory
        }
    )

    private var _binding: Videos2ScheduleStreamsBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * The parent event; replaced when a schedule update carries an event with the same id.
     */
    private var event: Videos2Data? = null

    // Persist the stream list so it's available to startVideoStream
    private var videos2DataList: MutableList<Videos2Data> = mutableListOf()

    /**
     * Registered as a field initializer, so it exists before the fragment starts. When the player
     * returns RESULT_OK with a "video_data" extra, that item goes through requestToken again, so
     * entitlement and session checks run before it is opened.
     */
    private val playerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            if(result.data?.extras?.containsKey("video_data") == true){
                val videos2Data = result.data?.extras?.let { BundleCompat.getSerializable(it, "video_data", Videos2Data::class.java) }
                requestToken(videos2Data)
            }
        }
    }

    /**
     * When set, openMedia passes the chosen item here and dismisses the sheet instead of starting
     * playback itself.
     */
    private var onStreamSelectListener: OnStreamSelectListener? = null
    interface OnStreamSelectListener {
        fun onVideoStreamSelected(data: Videos2Data?)
        fun onAudioStreamSelected(data: Videos2Data?)
    }
    fun setOnStreamSelectListener(listener: OnStreamSelectListener) {
        onStreamSelectListener = listener
    }

    companion object {
        /**
         * Stores the event under "video_data", the same key onViewCreated reads back.
         */
        fun newInstance(videoData: Videos2Data) = Videos2ScheduleStreamsBottomSheet().apply {
            val bundle = Bundle()
            bundle.putSerializable("video_data", videoData)
            arguments = bundle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = Videos2ScheduleStreamsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this argument the header and list stay empty and no observers are registered;
        // only the back button works.
        val videoData = arguments?.let { BundleCompat.getSerializable(it, "video_data", Videos2Data::class.java) }
        event = videoData

        if (event != null) {
            val header = binding.header
            header.setEvent(event!!);
            header.statusText.visibility = View.GONE;
            // Asks the event for a 320x180 image; if it returns null, the image handler URL is
            // joined with the provider's configured fallback key.
            var imageUrl = event?.getImageUrl(320, 180) ?: GcApiUrlsJvm.IMAGE_HANDLER_URL + Videos2Manager.getInstance(binding.root.context).videosProvider.config?.fallbackImageKey
            Glide.with(header.eventHeroImage.context)
                .load(imageUrl)
                .fitCenter()
                .into(header.eventHeroImage);

            // The list is built right away from the argument, and the observers rebuild it later
            // when newer schedule data arrives.
            setupStreamAdapter(this.event!!);
            observeViewModel();

        }

        binding.toolbarBack.setOnClickListener {
            dismiss()
        }
    }

    private fun observeViewModel() {
        // Fed by doSessionCheck in requestToken; a non-null response hides the overlay and opens
        // the response's data.
        viewModel?.session?.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                binding.loadingOverlay.visibility = View.GONE;
                openMedia(response.data);
            }
        };

        // A session error hides the overlay, shows the provider's error prompt and then calls
        // clearSession on the view model.
        viewModel?.sessionError?.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                binding.loadingOverlay.visibility = View.GONE;
                Videos2Manager.getInstance(context).videosProvider.showErrorPrompt(activity, error);
                viewModel?.clearSession();
            }
        };

        // If no event in the update has this id, the current list is kept unchanged.
        viewModel?.scheduleEvents?.observe(viewLifecycleOwner) { scheduleEvents ->
            val updatedEvent = scheduleEvents?.find { it.id == event?.id }
            if (updatedEvent != null) {
                event = updatedEvent
                setupStreamAdapter(updatedEvent)
            }
        };
    }

    /**
     * Only StreamlineLiveVideos2Data is handled. For each content item, the asset data with the
     * same asset ID supplies the media type, which is written onto the item before it is wrapped.
     * For example, with items A and B and asset data only for A as "audio", A gets "audio" and B
     * gets null.
     */
    private fun setupStreamAdapter(event: Videos2Data?) {
        when (event) {
            is StreamlineLiveVideos2Data -> {
                // A new list each time, so the new adapter and startVideoStream both use the
                // latest set.
                videos2DataList = mutableListOf()     // create / reset list
                val relationships = event.streamlineVideoData.relationships
                if (relationships != null) {
                    for (contentItem in relationships.content) {
                        // find the corresponding assetData safely
                        val assetType = event.streamlineVideoData.attributes?.streamingData?.assetData?.find { assetData ->
                            assetData.assetID == contentItem.id
                        }
                        // set asset media type (use safe call)
                        contentItem.attributes?.assetMediaType = assetType?.mediaType
                        // add wrapper to our persistent list
                        videos2DataList.add(StreamlineLiveVideos2Data(contentItem))
                    }
                }

                // Create adapter with the same list we keep for later playback
                val adapter = Videos2ScheduleStreamAdapter(
                    event,
                    videos2DataList,
                    clickListener = { contentItem ->
                        requestToken(contentItem) // pass the actual content item
                    }
                )
                binding.recycler.adapter = adapter
                binding.recycler.layoutManager = LinearLayoutManager(context)
                // The empty state shows when relationships are null or have no content.
                toggleEmptyState(adapter.itemCount == 0)
            }
            else -> {
                // no-op
            }
        }
    }

    private fun toggleEmptyState(isEmpty: Boolean) {
        binding.recycler.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.emptyStateContainer.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * The policy comes from the tapped item's first playback id. With access and a "signed"
     * policy, the overlay is shown and the stream opens only once the session observer fires. Any
     * other policy opens it at once, and no access goes to handleError.
     */
    private fun requestToken(data: Videos2Data?) {
        Log.d(TAG, "requestToken: ${data?.id}");
        // signed playback needs a session token before the stream can open
        val policy = (data as StreamlineLiveVideos2Data).streamlineVideoData.attributes?.assetData?.playbackIds?.getOrNull(0)?.policy

        val userHasAccess = Videos2Manager.getInstance(requireContext()).videosProvider.checkUserEntitlement(data)
        if (userHasAccess) {
            if (policy == "signed") {
                binding.loadingOverlay.visibility = View.VISIBLE
                viewModel?.doSessionCheck(data)
            } else {
                openMedia(data)
            }
        } else {
            handleError(data)
        }
    }

    /**
     * "freemium" always gets a login prompt. "paid" gets a login prompt when logged out and a
     * subscribe prompt when logged in, or nothing if the context is null. Any other level,
     * including null, gets the generic error prompt.
     */
    private fun handleError(data: Videos2Data) {
        val entitlementLevel = Videos2Manager.getInstance(context).videosProvider.getEntitlementLevel(data);
        if (entitlementLevel == "freemium") {
            Videos2Manager.getInstance(context).videosProvider.showLoginPrompt(activity);
        } else if (entitlementLevel == "paid") {
            if(context != null){
                if(!LoginManager.getAuthMethod(context!!).isUserLoggedIn()){
                    Videos2Manager.getInstance(context).videosProvider.showLoginPrompt(activity);
                }else{
                    Videos2Manager.getInstance(context!!).videosProvider.showSubscribePrompt(activity, subscribePromptCallback);
                }
            }
        } else {
            Videos2Manager.getInstance(context).videosProvider.showErrorPrompt(activity, null);
        }
    }

    /**
     * Clears the view model's session first. The media type is looked up in the parent event's
     * asset data by the selected item's id. For example, an id mapped to "video" with no listener
     * goes to startVideoStream. If relationships are null or the type is neither "audio" nor
     * "video", nothing opens.
     */
    private fun openMedia(data: Videos2Data?) {
        Log.d(TAG, "openMedia: ${data?.id}");

        viewModel?.clearSession()

        val videosData = event
        if (videosData is StreamlineLiveVideos2Data) {
            val relationships = videosData.streamlineVideoData.relationships
            if (relationships != null) {
                // find assetData matching this data's id
                val assetData = videosData.streamlineVideoData.attributes?.streamingData?.assetData?.find { assetData ->
                    assetData.assetID == data?.id
                }
                Log.d(TAG, "openMedia: ${assetData?.mediaType}")
                val mediaType = assetData?.mediaType
                if (mediaType == "audio") {
                    if(onStreamSelectListener != null){
                        onStreamSelectListener?.onAudioStreamSelected(data);
                        dismiss();
                    }else{
                        startAudioStream(data);
                    }
                } else if (mediaType == "video") {
                    if(onStreamSelectListener != null){
                        onStreamSelectListener?.onVideoStreamSelected(data);
                        dismiss();
                    }else{
                        startVideoStream(data);
                    }
                }
            }
        }
    }

    /**
     * Sends the parent event, the selected item, the event id and the item's session token to the
     * player. For unsigned streams the token may be null.
     */
    private fun startVideoStream(data: Videos2Data?) {
        val intent = Intent(requireContext(), Videos2Manager.getInstance(context).videosProvider.playerActivity)
        val b = Bundle();
        b.putSerializable("PARENT_EVENT", event);
        b.putSerializable("VIDEO_DATA", data);
        b.putString("CONTENT_ID", event?.id)
        b.putString("TOKEN", data?.session?.token)
        b.putBoolean("LIVE_PLAYER", true);
        // mutableListOf returns an ArrayList, which is Serializable, so the cast holds.
        b.putSerializable("RELATED_VIDEOS", videos2DataList as Serializable);
        intent.putExtras(b);
        // Launched through playerLauncher so a returned "video_data" can start another stream.
        playerLauncher.launch(intent);
        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }
    /**
     * Audio is handed to the provider, and the sheet closes since it has nothing left to show.
     */
    private fun startAudioStream(data: Videos2Data?) {
        Videos2Manager.getInstance(activity).videosProvider.startLiveAudio(activity, data, data?.id, data?.session?.token)
        dismiss()
    }
    /**
     * After a purchase, entitlements are reloaded and a confirm haptic is played; the stream is
     * not reopened, so the user taps it again.
     */
    var subscribePromptCallback: BillingPromptCallback = object : BillingPromptCallback {
         override fun onSubscribeComplete() {
             Log.d(TAG, "onSubscribeComplete: ")
             Toast.makeText(context, "Purchase Confirmed", Toast.LENGTH_SHORT).show();
             viewModel?.loadUserEntitlements();
             activity?.window?.decorView?.performHapticFeedback(HapticFeedbackConstants.CONFIRM, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
         }

        override fun onSubscribeFailed() {
            Log.d(TAG, "onSubscribeFailed: ")
        }
    };

    /**
     * Makes the window and sheet container transparent. On show, it stretches the sheet to full
     * height, expands it, and sets the peek height to the screen height. skipCollapsed and
     * isHideable let a downward drag hide the sheet instead of collapsing it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val window = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setOnShowListener {
            val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            sheet?.let {
                it.setBackgroundResource(android.R.color.transparent)
                val params = it.layoutParams
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = params
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                behavior.peekHeight = resources.displayMetrics.heightPixels
                behavior.isHideable = true
            }
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; the observers stop too, since they are
        // bound to viewLifecycleOwner.
        _binding = null
    }
}
