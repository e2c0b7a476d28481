/*
 * Plays one video, on demand or live, either as the full player in Videos2PlayerActivity or
 * embedded elsewhere, as the EMBED_PLAYER argument says. onViewCreated reads the arguments, and
 * setupPlayer builds a MuxPlayer with IMA ad insertion. doUserChecks then plays at once with a
 * token, asks the shared view model for a session, or shows the locked screen. A matching session
 * reaches playVideo, which loads the media item, attaches Mux Data monitoring, opens a concurrency
 * socket for live streams, sets the controls and starts a one-second progress loop. onStop
 * releases the player and keeps its position; onResume and entitlement updates rebuild it.
 */
package io.velbetia.gamechanger.videos2.streamline

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ads.AdsLoader
import com.google.gson.Gson
import com.mux.player.MuxPlayer
import com.mux.player.media.MediaItems
import com.mux.stats.sdk.core.model.CustomData
import com.mux.stats.sdk.core.model.CustomerData
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.core.model.CustomerViewData
import com.mux.stats.sdk.core.util.UUID
import com.mux.stats.sdk.muxstats.MuxStatsSdkMedia3
import com.mux.stats.sdk.muxstats.monitorWithMuxData
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.billing.BillingManager
import io.velbetia.gamechanger.billing.BillingPromptCallback
import io.velbetia.gamechanger.databinding.Videos2StreamlinePlayerFragmentBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.helpers.OkHttpAdapter
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy
import io.velbetia.gamechanger.retrofit.JsonObjectRequest
import io.velbetia.gamechanger.retrofit.Request
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.StreamlineLiveVideos2Data
import io.velbetia.gamechanger.videos2.models.StreamlineVideos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Config
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.streamline.models.Storyboard
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineContent
import io.velbetia.gamechanger.videos2.streamline.models.UserEntitlements
import io.velbetia.gamechanger.videos2.ui.activities.Videos2PlayerActivity
import io.velbetia.gamechanger.videos2.ui.fragments.Videos2PlayerFragment
import io.velbetia.gamechanger.videos2.ui.previewseekbar.PreviewManager
import io.velbetia.gamechanger.videos2.ui.previewseekbar.PreviewSeekBar
import io.velbetia.gamechanger.videos2.ui.previewseekbar.PreviewTimeBar
import kotlin.math.roundToInt
import org.json.JSONObject

/**
 * The class is both the fragment and the listener of its player: setupPlayer adds it to every
 * player it builds, and the state and isPlaying callbacks near the end report to the host
 * activity.
 */
@UnstableApi
class StreamlinePlayerFragment : Videos2PlayerFragment(), Player.Listener {

    /**
     * Read once at construction, so it can be used before the fragment is attached and after it is
     * detached; code that needs the hosting screen uses activity instead.
     */
    private val mContext = GamechangerApplication.getAppContext()

    /**
     * Null until setupPlayer runs and again between onStop and onResume, so every use goes through
     * a safe call and does nothing while no player exists.
     */
    private var player: MuxPlayer? = null

    /**
     * Cleared in onDestroyView; all view access goes through safe calls, so late callbacks such as
     * the storyboard response touch no views once it is null.
     */
    private var binding: Videos2StreamlinePlayerFragmentBinding? = null

    /**
     * Comes from the VIDEO_DATA argument and is replaced by the data of a matching session
     * response; its id is the tag that session responses are matched against.
     */
    private var videoData: Videos2Data? = null
    private var streamId: String? = null
    /**
     * Playback token. When it is set, doUserChecks skips the entitlement check, and getVideoUrl
     * and the media item both carry it.
     */
    private var token: String? = null
    /**
     * These two flags pick the control layout in setupPlayerControls and the names sent to Mux
     * Data; a live player takes the live layout even when it is also embedded.
     */
    private var livePlayer = false
    private var embedPlayer = false

    private var previewSeekBar: PreviewSeekBar? = null;
    /**
     * Both are looked up in setupPlayer and stay null until then; the storyboard response hands
     * them to a PreviewManager for thumbnail previews while scrubbing.
     */
    private var previewTimeBar: PreviewTimeBar? = null
    private var previewImage: ImageView? = null

    /**
     * Scoped to the activity, so every player fragment in the same activity shares one view model;
     * this is why session responses are matched by tag. The cast in observeViewModel needs the
     * provider's factory to create a StreamlineViewModel.
     */
    private val viewModel by viewModels<Videos2ViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            Videos2Manager.getInstance(GamechangerApplication.getAppContext())
                .videosProvider
                .viewModelFactory
                    ?: defaultViewModelProviderFactory
        }
    )

    /**
     * Built on first use by getClientSideAdsLoader and reused for every ad configuration after
     * that.
     */
    private var clientSideAdsLoader: AdsLoader? = null

    private var adsLoader: ImaAdsLoader? = null

    /**
     * A Handler built without a Looper binds to the Looper of the thread that constructs it, here
     * the thread creating the fragment. The progress loop posts to it.
     */
    private val progressHandler = Handler()
    /**
     * Last percentage seen by the progress loop; a milestone fires only when the new percentage is
     * above it, so a repeat or a backward scrub sends nothing.
     */
    private var previousPercentage: Int = 0

    /**
     * Makes sure the near-end prompt fires once each time playback enters the last five seconds.
     */
    private var hasTriggeredEndThreshold: Boolean = false

    private var videosConfig: Videos2Config? = null

    /**
     * Mux Data monitor attached in playVideo; it is released in onStop and before a new monitor is
     * attached.
     */
    private var muxStatsExoPlayer: MuxStatsSdkMedia3<*>? = null
    /**
     * Exists only for live streams; playVideo replaces it and onStop stops its ping.
     */
    private var concurrencyChecker: StreamlineConcurrencyChecker? = null

    /**
     * Reports whole seconds by integer division: a position of 12,345 ms gives 12. With no player
     * it falls back to the base class.
     */
    override fun currentPosition(): Long {
        player?.currentPosition?.let {
            return it / 1000L
        }
        return super.currentPosition()
    }

    /**
     * On a completed purchase, reloading entitlements makes the userEntitlements observer rebuild
     * the player, so doUserChecks runs again with the new rights.
     */
    var subscribePromptCallback: BillingPromptCallback = object: BillingPromptCallback {
        override fun onSubscribeComplete() {
            Log.d(TAG, "onSubscribeComplete: ")
            Toast.makeText(mContext, "Purchase Confirmed", Toast.LENGTH_SHORT).show()
            viewModel.loadUserEntitlements()

            // The CONFIRM haptic constant exists only from API 30 (R), so older devices get the
            // toast without feedback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity?.window?.decorView?.performHapticFeedback(HapticFeedbackConstants.CONFIRM, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            }
        }

        override fun onSubscribeFailed() {
            Log.d(TAG, "onSubscribeFailed: ")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated from the fragment's own layoutInflater and not attached to the container; the
        // fragment manager adds the returned root.
        binding = Videos2StreamlinePlayerFragmentBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adsLoader = ImaAdsLoader.Builder(mContext).build()

        // Held for playVideo, which reads the Mux Data environment key from it.
        videosConfig = Videos2Manager.getInstance(mContext).videosProvider.config


        // Without arguments, nothing is set up, and the view stays as the layout inflates it.
        arguments?.let { bundle ->
            videoData = bundle.getSerializable("VIDEO_DATA") as Videos2Data?
            streamId = bundle.getString("CONTENT_ID")
            // A null default keeps the token absent unless a caller passes one, which sends
            // doUserChecks down the entitlement path.
            token = bundle.getString("TOKEN", null)
            livePlayer = bundle.getBoolean("LIVE_PLAYER", false)
            embedPlayer = bundle.getBoolean("EMBED_PLAYER", false)
            // Either a video or a content id is enough to start. The observers are registered
            // after setupPlayer has asked for a session, and a session already held when they
            // register is still delivered to them.
            if(videoData != null || streamId != null){
                setupPlayer()
                observeViewModel()
            }
        }
    }

    /**
     * Builds the Mux Data metadata for this view. For example, an embedded live player is reported
     * as "Widget Video Player" with videoIsLive true and the stream type "live-standard-latency".
     */
    private fun getMuxCustomerData(envKey: String): CustomerData {
        val customerPlayerData = CustomerPlayerData()

        customerPlayerData.environmentKey = envKey

        // A user who is not signed in gives a null id, and viewerUserId is then left unset.
        val userID = LoginManager.getAuthMethod(mContext).getUserID()
        userID?.let {
            customerPlayerData.viewerUserId = userID
        }

        if(embedPlayer){
            customerPlayerData.playerName = "Widget Video Player"
        } else {
            customerPlayerData.playerName = "Dedicated Video Player"
        }


        customerPlayerData.playerVersion = "1.0.0"
        customerPlayerData.subPropertyId = "Gamechanger Android"

        val customerVideoData = CustomerVideoData()
        customerVideoData.videoTitle = videoData?.title
        customerVideoData.videoId = videoData?.playbackId
        customerVideoData.videoIsLive = livePlayer
        if(livePlayer){
            customerVideoData.videoStreamType = "live-standard-latency"
        } else {
            customerVideoData.videoStreamType = "on-demand"
        }

        val customerViewData = CustomerViewData()
        // Uses the same session id as the live concurrency socket in playVideo, so the analytics
        // view and the socket session match; a null id leaves viewSessionId unset.
        StreamlineVideosProvider.buildSessionID(userID, videoData?.id)?.let { customerViewData.viewSessionId = it }

        val customData = CustomData()
        LoginManager.getAuthMethod(mContext).getUserID()?.let {
            customData.customData1 = it
        }

        return CustomerData(customerPlayerData, customerVideoData, customerViewData)
    }

    /**
     * These overrides are the base class's playback hooks. Each does nothing while no player
     * exists.
     */
    override fun playerResume() {
        player?.play()
    }

    override fun playerPause() {
        player?.pause()
    }

    /**
     * Picture in picture only hides or restores the controls; playback itself is not touched.
     */
    override fun startPiP() {
        hidePlayerControls()
    }

    override fun endPiP() {
        setupPlayerControls()
    }

    /**
     * The value goes to seekTo unchanged, which reads it as milliseconds, unlike the seconds that
     * currentPosition() reports.
     */
    override fun playerScrub(currentPosition: Long) {
        player?.seekTo(currentPosition)
    }


    /**
     * Does nothing without a binding. It can run more than once in a view's life (onViewCreated,
     * onResume after onStop, entitlement updates), each run building a new player and then running
     * the checks that decide playback.
     */
    private fun setupPlayer() {
        binding?.playerView?.let { playerView ->

            val mediaSourceFactory = DefaultMediaSourceFactory(mContext)
                .setLocalAdInsertionComponents(
                    { adsConfiguration -> getClientSideAdsLoader(adsConfiguration) },
                    playerView
                )
            // An entitlements update builds the player again, so the one built before is released.
            player?.release()
            // This monitoring data holds a fresh random view session id and the video's id; the
            // richer metadata from getMuxCustomerData is attached separately in playVideo.
            player = MuxPlayer.Builder(mContext)
                .enableLogcat(true)
                .applyExoConfig { val builder: ExoPlayer.Builder = this
                    builder.setHandleAudioBecomingNoisy(true)
                    builder.setMediaSourceFactory(mediaSourceFactory)
                }
                .addMonitoringData(CustomerData().apply {
                    customerViewData = CustomerViewData().apply {
                        viewSessionId = UUID.generateUUID()
                    }
                    customerVideoData = CustomerVideoData().apply {
                        videoId = videoData?.id
                    }
                }).build()

            // Adding the fragment as listener is what routes playback state and isPlaying changes
            // to the activity callbacks; the controller hides after two seconds without input.
            playerView.player = player
            player?.addListener(this)
            playerView.controllerShowTimeoutMs = 2000

            // Found inside the player view's controller layout and kept for getStoryBoard, which
            // attaches the preview loader once the storyboard arrives.
            previewTimeBar = playerView.findViewById<PreviewTimeBar>(R.id.exo_progress)
            previewImage = playerView.findViewById<ImageView>(R.id.imageView)

            doUserChecks()
        }
    }

    /**
     * All three observers are bound to the view lifecycle, so they stop with onDestroyView and are
     * registered again when a new view is created.
     */
    private fun observeViewModel(){
        viewModel.session.observe(viewLifecycleOwner) { response ->
            if(response?.tag == videoData?.id){
                // A response whose tag is another video's id belongs to a different fragment
                // sharing the view model and is ignored.
                token = response?.data?.session?.token
                videoData = response?.data
                playVideo()
            }
        }
        // Any session error shows the locked screen; the session is then cleared in the view
        // model.
        viewModel.sessionError.observe(viewLifecycleOwner) {
            if (it != null) {
                showError();
                viewModel.clearSession()
            }
        }

        (viewModel as StreamlineViewModel).userEntitlements.observe(viewLifecycleOwner) {
            // Entitlements only arrive after a load such as the one the purchase callback starts;
            // rebuilding the player runs doUserChecks again with them.
            if (it != null) {
                if(videoData !=null || streamId != null) {
                    setupPlayer()
                }
            }
        }
    }

    /**
     * Chooses how playback starts. A held token plays at once; otherwise an entitled video with a
     * missing or "signed" policy waits for a session, another policy plays without a token, and a
     * video the user is not entitled to shows the locked screen.
     */
    private fun doUserChecks() {
        if (token != null) {
            playVideo()
        } else {
            if (Videos2Manager.getInstance(mContext).videosProvider.checkUserEntitlement(videoData)) {
                // A null policy counts as signed, so it needs a session.
                val policy = videoData?.policy ?: "signed"
                if (policy == "signed") {
                    // Playback now waits until the session observer receives a response tagged
                    // with this video's id.
                    viewModel.doSessionCheck(videoData!!)
                } else {
                    playVideo()
                }
            } else {
                showError()
            }
        }
    }



    private fun startProgressListener() {
        val milestones = listOf(10, 25, 50, 75)

        // Each call posts a fresh loop whose first tick comes after one second. Percentages must
        // equal a milestone exactly after rounding, so a tick that steps over one sends nothing
        // for it.
        progressHandler.postDelayed(object : Runnable {
            override fun run() {
                // The loop reposts itself only while a player exists, so it stops on the first
                // tick after onStop clears the player.
                player?.let { exoPlayer ->
                    val percentage =
                        getPercentage(exoPlayer.currentPosition, exoPlayer.duration)

                    // Fire event if it hits a milestone AND we haven't already sent this milestone
                    if (percentage in milestones && percentage > previousPercentage) {
                        // For example, 29,700 ms of 120,000 ms rounds to 25, which fires when the
                        // previous tick was below 25.
                        sendProgressAnalytics(
                            exoPlayer.currentPosition,
                            exoPlayer.duration,
                            percentage
                        )
                    }

                    // Update tracker so we don't re-trigger the same milestone
                    previousPercentage = percentage

                    // Trigger early warning 5 seconds before the end
                    if (exoPlayer.duration > 0) {
                        // Remaining time in milliseconds: a 60,000 ms video at 55,500 ms has 4,500
                        // left, which is within the five-second window, so the prompt fires once.
                        val remainingTime = exoPlayer.duration - exoPlayer.currentPosition

                        if (remainingTime <= 5000 && !hasTriggeredEndThreshold) {
                            onVideoNearEnd()
                            hasTriggeredEndThreshold = true
                        }

                        // Reset it if they scrub backwards so it can trigger again
                        if (remainingTime > 5000) {
                            // Seeking back past the window clears the flag, so reaching the end
                            // again prompts again.
                            hasTriggeredEndThreshold = false
                        }
                    }
                    // Run this check again in 1 second
                    progressHandler.postDelayed(this, 1000)
                }
            }
        }, 1000)
    }

    /**
     * Only the full player activity has a next-video prompt; in any other host this just logs.
     */
    private fun onVideoNearEnd() {
        Log.d(TAG, "Video is ending in 5 seconds...")
        if (activity is Videos2PlayerActivity) {
            (activity as Videos2PlayerActivity).showNextVideoPrompt()
        }
    }

    /**
     * All values are sent as strings; position and duration are in milliseconds.
     */
    private fun sendProgressAnalytics(currentPos: Long, duration: Long, percentage: Int) {
        Log.d(TAG, "sendProgressAnalytics: ")
        var map = HashMap<String, String?>()
        map["video_current_time"] = "$currentPos"
        map["video_duration"] = "$duration"
        map["video_percent"] = "$percentage"
        map["video_provider"] = mContext.getString(R.string.analytics_videos_provider)
        map["video_title"] = videoData?.title
        // Comes from getVideoUrl, so it carries the token query parameter whenever a token is
        // held.
        map["video_url"] = getVideoUrl()


        map["screen_name"] = "Video Player"
        map["screen_class"] = "Videos2PlayerActivity"
        AnalyticsManager.sendEvent(
            "video_progress",
            map
        )
    }

    override fun getVideoUrl(): String {
        val sb = Uri.Builder()
        sb.encodedPath("https://stream.mux.com/")
        sb.appendPath("${videoData?.playbackId}.m3u8")
        token?.let {
            sb.appendQueryParameter("token", it)
        }
        return sb.build().toString()
    }

    private fun playVideo() {
        binding?.let { binding ->
            binding.playerView.visibility = View.VISIBLE
            binding.progress.visibility = View.GONE
        }

        // The views switch to the player before the playback id is checked, so a video without one
        // shows an empty player.
        if (livePlayer) {
            // The concurrency socket uses the same session id as the analytics view session, and
            // only live streams open it. The socket of an earlier run is closed first.
            val userID = LoginManager.getAuthMethod(mContext).getUserID()
            concurrencyChecker?.stopPing()
            concurrencyChecker = StreamlineConcurrencyChecker(StreamlineVideosProvider.buildSessionID(userID, videoData?.id))
            concurrencyChecker?.openSocket()
        }

        // Without a playback id, everything below is skipped: no media item, monitoring, controls
        // or progress loop.
        videoData?.playbackId?.let { playbackId ->
            val videoUrl = getVideoUrl()

            // The Mux helper builds the media item from the playback id and the token; the title
            // goes into the metadata.
            val mediaUrl = MediaItems.builderFromMuxPlaybackId(
                playbackId,
                playbackToken = token
            )
                .setMediaMetadata(MediaMetadata.Builder().setTitle(videoData?.title).build())
                .build()
            player?.setMediaItem(mediaUrl)
            player?.prepare()
            // autoplay
            player?.playWhenReady = true

            // Monitoring is attached only when the config holds an environment key.
            videosConfig?.uzStreamline?.muxDataEnvironmentKey?.let { muxDataEnvironmentKey ->
                Log.d(TAG, "playVideo muxDataEnvironmentKey: $muxDataEnvironmentKey")
                val customerData: CustomerData = getMuxCustomerData(muxDataEnvironmentKey)
                // The cast relies on MuxPlayer being an ExoPlayer. Monitoring is attached only
                // when the config has an environment key. The monitor of a player built before is
                // released first.
                muxStatsExoPlayer?.release()
                muxStatsExoPlayer = player?.let {
                    (it as ExoPlayer).monitorWithMuxData(
                        mContext,
                        muxDataEnvironmentKey,
                        customerData,
                        binding?.playerView?.videoSurfaceView
                    )
                }
            }

            // startPosition is set by the embedded fullscreen button and by onStop, so a rebuilt
            // or newly opened player resumes there.
            videoData?.startPosition?.let {
                player?.seekTo(it)
            }
            player?.prepare()
            player?.play()

            // Controls are set up after the media item is loaded; the on-demand setup starts the
            // storyboard fetch for previews.
            setupPlayerControls()

            startProgressListener()

            // If we launched the full screen player and this is not just a video in a list
            if (!embedPlayer && activity != null && activity is Videos2PlayerActivity) {
                (activity as Videos2PlayerActivity).setVideoReady(videoUrl)
            }
        }

    }

    private fun getVideoAdUri(): Uri? {
        val uriString: String = mContext.getString(R.string.videos2_ad_url)
        if (uriString.isNotEmpty()) {
            var videoUrl =  uriString
                .replace(
                    "FILL_WITH_ENTITLEMENT",
                    getAdEntitlement(),
                    false
                )
                .replace(
                    "FILL_WITH_DISABLED_ADS_STATUS",
                    "false",
                    false
                )

            videoData?.categories?.let {
                videoUrl = videoUrl.replace(
                    "FILL_WITH_CATEGORY",
                    it,
                    false
                )
            }

            videoData?.title?.let {
                videoUrl = videoUrl
                    .replace(
                        "FILL_WITH_ENCODED_URL_OF_VIDEO_DESCRIPTOR",
                        it,
                        false
                    )
            }

            return Uri.parse(videoUrl)
        }
        return null
    }

    private fun getAdEntitlement(): String {
        return if (LoginManager.getAuthMethod(mContext).isUserLoggedIn()) {
            val entitlements = (viewModel.userEntitlements.value as UserEntitlements?)?.entitlements
            if (entitlements != null) {
                TextUtils.join(",", entitlements)
            } else {
                "freemium"
            }
        } else {
            "free"
        }
    }

    /**
     * The media source factory calls this for media items that carry an ads configuration. Binding
     * the loader to the current player on each call keeps it on a player rebuilt since it was
     * created.
     */
    private fun getClientSideAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader? {
        if (clientSideAdsLoader == null) {
            clientSideAdsLoader = ImaAdsLoader.Builder(/* context= */ mContext).build()
        }
        clientSideAdsLoader?.setPlayer(player)
        return clientSideAdsLoader
    }

    /**
     * Checked in order: live wins even when embedded, then the full on-demand player, then the
     * embedded on-demand player.
     */
    private fun setupPlayerControls(){
        Log.d(TAG, "setupPlayerControls: ")
        // Always show the controls
        binding?.playerView?.findViewById<View>(R.id.exo_controls_container)?.visibility = View.VISIBLE

        if(livePlayer){
            setupLivePlayer()
            return
        }
        if(!embedPlayer){
            setupOnDemandPlayer()
            return
        }
        if(embedPlayer){
            setupEmbedPlayer()
            return
        }
    }

    /**
     * The fullscreen button here hands the video to the provider rather than toggling this screen.
     */
    private fun setupEmbedPlayer(){
        binding?.playerView?.findViewById<View>(R.id.exo_fullscreen)?.visibility = View.VISIBLE

        binding?.playerView?.findViewById<View>(R.id.exo_fullscreen)?.setOnClickListener {

            // 1. Save the current time before it gets cleared
            val exactCurrentTime = player?.currentPosition ?: 0L

            // 2. Resume from this exact time when you open the full player
            videoData?.startPosition = exactCurrentTime

            // The position was written into videoData itself, and that same object is passed on,
            // so the player it opens can start from that position.
            Videos2Manager.getInstance(mContext).videosProvider.onVideoClicked(activity, videoData, null)
        }


    }

    /**
     * Used by startPiP; endPiP restores the controls through setupPlayerControls.
     */
    private fun hidePlayerControls(){
        binding?.playerView?.findViewById<View>(R.id.exo_controls_container)?.visibility = View.GONE
    }

    /**
     * Reached only for a player that is not embedded, which toggles fullscreen in its activity and
     * loads storyboard previews.
     */
    private fun setupOnDemandPlayer(){
        Log.d(TAG, "setupOnDemandPlayer: ")
        binding?.playerView?.findViewById<View>(R.id.exo_fullscreen)?.visibility = View.VISIBLE

        binding?.playerView?.findViewById<View>(R.id.exo_fullscreen)?.setOnClickListener {
            (activity as Videos2PlayerActivity).toggleFullscreen()
        }
        getStoryBoard(videoData)
    }

    private fun setupLivePlayer(){
        Log.d(TAG, "setupLivePlayer:" )
        binding?.playerView?.findViewById<View>(R.id.exo_time)?.visibility = View.VISIBLE

        // A live stream has no storyboard, so the scrub preview is turned off.
        binding?.playerView?.findViewById<PreviewTimeBar>(R.id.exo_progress)?.setPreviewEnabled(false)

        binding?.playerView?.findViewById<View>(R.id.exo_fullscreen)?.visibility = View.VISIBLE
        binding?.playerView?.findViewById<View>(R.id.exo_fullscreen)?.setOnClickListener {
            // An embedded live player sits in another activity, which has no fullscreen to toggle.
            (activity as? Videos2PlayerActivity)?.toggleFullscreen()
        }

        // Removing skip and step buttons leaves only play and pause in the centre for a live
        // stream.
        binding?.playerView?.findViewById<ViewGroup>(R.id.exo_center_controls)?.run {
            removeView(binding?.playerView?.findViewById(R.id.exo_prev))
            removeView(binding?.playerView?.findViewById(R.id.exo_next))
            removeView(binding?.playerView?.findViewById(R.id.exo_rew))
            removeView(binding?.playerView?.findViewById(R.id.exo_ffwd))
        }
    }

    /**
     * On the first resume the player built in onViewCreated still exists, so it is built only
     * after an onStop has released it.
     */
    override fun onResume() {
        super.onResume()
        // A player released in onStop is built again here, as onViewCreated first builds it.
        if (player == null && (videoData != null || streamId != null)) {
            setupPlayer()
        }
        binding?.playerView?.requestLayout()
    }

    /**
     * Fetches the storyboard for scrub previews. Only Streamline video types have a storyboard
     * token; any other type, or a missing token, leaves previews unset.
     */
    private fun getStoryBoard(videoData: Videos2Data?){
        val token: String? = if (videoData is StreamlineVideos2Data) {
            videoData.streamlineVideoData?.attributes?.assetData?.storyboardToken
        } else if(videoData is StreamlineLiveVideos2Data) {
            videoData.streamlineVideoData?.attributes?.assetData?.storyboardToken
        } else {
            null
        }
        if (token != null){
            val sb = Uri.Builder()
            sb.encodedPath("https://image.mux.com/")
            sb.appendEncodedPath(videoData?.playbackId)
            sb.appendEncodedPath("storyboard.json")
            token.let {
                sb.appendQueryParameter("token", token)
            }

            val storyboardUrl = sb.build().toString()

            Log.d(TAG, storyboardUrl)
            // Failures are only logged, and the time bar then stays without a preview loader.
            val mJsonObjReq = JsonObjectRequest(
                Request.Method.GET,
                storyboardUrl, null,
                { response ->
                    Log.d(TAG, response.toString())
                    val gson = Gson()
                    // Gson maps the JSON onto Storyboard; the content and image view go with it to
                    // the preview manager.
                    val storyBoard = gson.fromJson(response.toString(), Storyboard::class.java)

                    val streamlineContent: StreamlineContent? = if (videoData is StreamlineVideos2Data) {
                        videoData.streamlineVideoData
                    } else if(videoData is StreamlineLiveVideos2Data) {
                        videoData.streamlineVideoData
                    } else {
                        null
                    }
                    previewTimeBar?.setPreviewLoader(PreviewManager(mContext,
                        streamlineContent, previewImage, storyBoard))
                },
                { error ->
                    Log.d(TAG, error.toString())
                })
            // A five-second timeout with the default retry count and backoff; tagging with TAG
            // groups the request under this fragment's tag.
            mJsonObjReq.setRetryPolicy(
                DefaultRetryPolicy(
                    5 * 1000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
            )
            mJsonObjReq.tag = TAG
            OkHttpAdapter.enqueueRequest(mJsonObjReq)
        }
    }

    private fun handleError(error: JSONObject){
        val level = Videos2Manager.getInstance(mContext).videosProvider.getEntitlementLevel(videoData)
        when (level) {
            "freemium" -> {
                // prompt login
                Videos2Manager.getInstance(mContext).videosProvider.showLoginPrompt(activity)
            }
            "member",
            "subscriber",
            "paid" -> {
                if (!LoginManager.getAuthMethod(mContext).isUserLoggedIn()) {
                    // prompt login
                    Videos2Manager.getInstance(mContext).videosProvider.showLoginPrompt(activity)
                } else {
                    // prompt subscribe
                    Videos2Manager.getInstance(mContext).videosProvider.showSubscribePrompt(
                        activity,
                        subscribePromptCallback
                    )
                }
            }
            else -> {
                Videos2Manager.getInstance(mContext).videosProvider.showErrorPrompt(activity, error)
            }
        }
    }


    /**
     * Shows the locked screen in place of the player. It is reached when the user is not entitled,
     * or when a session request fails.
     */
    private fun showError() {
        Log.d(TAG, "showError: ")
        binding?.progress?.visibility = View.GONE
        binding?.playerView?.visibility = View.GONE
        binding?.playerErrorContainer?.visibility = View.VISIBLE
        // The login button is offered only to users who are not signed in; without an activity,
        // the login group keeps its current visibility.
        activity?.let { fragmentActivity ->
            if (!LoginManager.getAuthMethod(fragmentActivity).isUserLoggedIn()) {
                binding?.buttonLogin?.setOnClickListener{
                    // 1099 is the login request code
                    LoginManager.getAuthMethod(fragmentActivity).showLoginUI(fragmentActivity, 1099);
                }
                binding?.loginGroup?.visibility = View.VISIBLE
            } else {
                binding?.loginGroup?.visibility = View.GONE
            }
        }


        // The title and message come from the membership that matches the video's entitlement
        // level; an empty value keeps the layout's default text hidden or unchanged.
        val memberships = Videos2Manager.getInstance(mContext).videosProvider.videosMemberships
        Log.d(TAG, "showError: ${Videos2Manager.getInstance(mContext).videosProvider.getEntitlementLevel(videoData)}")
        when (Videos2Manager.getInstance(mContext).videosProvider.getEntitlementLevel(videoData)) {
            "freemium" -> {
                var membership = memberships?.get("freemium")
                if (membership != null) {
                    if (!membership.lockedVideoMessage.orEmpty().isEmpty()) {
                        binding?.playerErrorText?.text = membership.lockedVideoMessage
                        binding?.playerErrorText?.visibility = View.VISIBLE
                    }
                    if (!membership.lockedVideoTitle.orEmpty().isEmpty()) {
                        binding?.playerErrorTitle?.text = membership.lockedVideoTitle
                        binding?.playerErrorTitle?.visibility = View.VISIBLE
                    }
                }
            }

            "member" -> {
                var membership = memberships?.get("member")
                if (membership != null) {
                    if (!membership.lockedVideoMessage.isNullOrEmpty()) {
                        binding?.playerErrorText?.text = membership.lockedVideoMessage
                        binding?.playerErrorText?.visibility = View.VISIBLE
                    }
                    if (!membership.lockedVideoTitle.isNullOrEmpty()) {
                        binding?.playerErrorTitle?.text = membership.lockedVideoTitle
                        binding?.playerErrorTitle?.visibility = View.VISIBLE
                    }
                }
            }

            "paid" -> {
                // For paid videos the membership key is read from a string resource rather than
                // the level name.
                var membership = context?.getString(R.string.videos2_membership_entitlement)?.let { memberships?.get(it) }
                if (membership != null) {
                    if (!membership.lockedVideoMessage.orEmpty().isEmpty()) {
                        binding?.playerErrorText?.text = membership.lockedVideoMessage
                        binding?.playerErrorText?.visibility = View.VISIBLE
                    }
                    if (!membership.lockedVideoTitle.orEmpty().isEmpty()) {
                        binding?.playerErrorTitle?.text = membership.lockedVideoTitle
                        binding?.playerErrorTitle?.visibility = View.VISIBLE
                    }
                }


                // Only paid videos offer the subscribe button, and only while billing is enabled;
                // a completed purchase goes to subscribePromptCallback.
                activity?.let {
                    if (BillingManager.getInstance(it).billingEnabled()) {
                        binding?.buttonSubscribe?.visibility = View.VISIBLE
                        binding?.buttonSubscribe?.setOnClickListener {
                            Videos2Manager.getInstance(mContext).videosProvider.showSubscribePrompt(
                                activity,
                                subscribePromptCallback
                            )
                        }
                    } else {
                        binding?.buttonSubscribe?.visibility = View.GONE
                    }

                }
            }

            else -> {
            }
        }
    }

    private fun hideError() {
        binding?.playerView?.visibility = View.VISIBLE
        binding?.playerErrorContainer?.visibility = View.GONE
    }

    /**
     * Only the end of playback is reported, and only to the full player activity.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED && activity is Videos2PlayerActivity) {
            (activity as Videos2PlayerActivity).onVideoComplete()
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // we only care if this is the fullscreen player - not a player in a recycler view (even if it's a carousel)
        if (!embedPlayer&& activity!= null && activity is Videos2PlayerActivity) {
            // isPlaying also turns false on buffering or at the end, so onPauseEvent fires then as
            // well, not only on a user pause.
            if (isPlaying) {
                (activity as Videos2PlayerActivity).onPlayEvent()
            } else {
                (activity as Videos2PlayerActivity).onPauseEvent()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Release the player when the user leaves/backgrounds the app, and drop it so onResume
        // builds a new one, from the position kept here, and the progress loop stops.
        player?.let { videoData?.startPosition = it.currentPosition }
        player?.release()
        player = null

        // The monitor belonged to the released player; dropping it lets playVideo attach a new one
        // to the next player.
        muxStatsExoPlayer?.let {
            it.release()
            muxStatsExoPlayer = null
        }

        // The socket for a live stream is opened again when the rebuilt player reaches playVideo.
        concurrencyChecker?.stopPing()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onStop has already released and dropped the player, so this finds none unless onStop
        // did not run.
        player?.release()
        player = null

        // Clearing the binding lets setupPlayer, showError and the control helpers see that no
        // view exists.
        binding = null;
    }

    companion object {
        /**
         * Cut to 23 characters, the length that Log tags were limited to on older Android
         * versions; also the tag of storyboard requests.
         */
        private const val TAG = "StreamlinePlayerFragmen"

        /**
         * Rounds to the nearest whole percent: 29,700 of 120,000 is 24.75, which gives 25, and
         * 45,000 of 120,000 gives 38.
         */
        fun getPercentage(currentPosition: Long, duration: Long): Int {
            return ((currentPosition.toFloat() / duration.toFloat()) * 100f).roundToInt()
        }
    }
}
