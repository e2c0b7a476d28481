package io.velbetia.gamechanger.videos2.ui.activities

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Paint
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.images.WebImage
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.databinding.Videos2NextVideoPopupBinding
import io.velbetia.gamechanger.databinding.Videos2PlayerActivityBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.rewards.RewardsActionEnum
import io.velbetia.gamechanger.rewards.RewardsManager
import io.velbetia.gamechanger.rewards.RewardsMethod
import io.velbetia.gamechanger.utils.ImageHandler
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Category
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Filter
import io.velbetia.gamechanger.videos2.models.Videos2SearchResponse
import io.velbetia.gamechanger.videos2.models.Videos2VideoResponse
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2BrowseAdapter
import io.velbetia.gamechanger.videos2.ui.fragments.Videos2PlayerFragment
import io.velbetia.gamechanger.videos2.ui.schedule.Videos2ScheduleStreamAdapter
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

/**
 * Acts as the related-video list's click listener, so a tapped row replays through
 * setupVideoPlayer, and as the rewards callback that shows success or error snackbars over the
 * content view.
 */
class Videos2PlayerActivity : BaseActivity(), Videos2BrowseAdapter.ClickListener, RewardsMethod.AssignPointsCallback {
    // UI Elements
    private lateinit var binding: Videos2PlayerActivityBinding
    /**
     * Filled from the videos provider on every setupVideoPlayer call and null until the first
     * video is set up; every player command goes through a safe call, so it does nothing before
     * then.
     */
    private var playerFragment: Videos2PlayerFragment? = null
    private var mAdapter: Videos2BrowseAdapter? = null
    /**
     * Background timer that polls the cast receiver once per second; startUpdating replaces it and
     * stopUpdating cancels it and sets it to null.
     */
    private var refreshTimer: Timer? = null
    /**
     * Holds the application context, assigned in onCreate and used for resources, toasts, image
     * loading, local broadcasts and the package manager.
     */
    private lateinit var mContext: Context
    private var mActivity: FragmentActivity? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * Identity hash of this activity instance, stamped on every search request; the search
     * observer accepts only responses carrying it, so results requested under any other tag are
     * ignored.
     */
    val uniqueTag: String = System.identityHashCode(this).toString()
    /**
     * Uses the videos provider's own factory when it supplies one and falls back to the activity's
     * default factory otherwise.
     */
    private val viewModel: Videos2ViewModel by viewModels {
        val videosProvider = Videos2Manager.getInstance(GamechangerApplication.appContext).videosProvider
        videosProvider.viewModelFactory ?: defaultViewModelProviderFactory
    }

    // Player Config
    private var videoReady: Boolean = false
    /**
     * When true the related list becomes a schedule built from the intent's related videos, the
     * live tags replace the category label, and no related-videos search is made.
     */
    private var livePlayer: Boolean = false
    /**
     * Passed unchanged to the player fragment's arguments and to the schedule adapter.
     */
    private var parentEvent: Videos2Data? = null
    /**
     * The video being played; null until it arrives in the intent or is resolved by a search or an
     * ID lookup.
     */
    private var videoData: Videos2Data? = null
    private var videoCategory: Videos2Category? = null
    private var searchQuery: String? = null
    /**
     * In on-demand mode it is overwritten with each displayed search page; in live mode it is the
     * schedule from the intent. showNextVideoPrompt picks the next video from it.
     */
    private var relatedVideos: List<Videos2Data>? = null
    private var videoID: String? = null
    private var contentID: String? = null
    /**
     * Forwarded to the player fragment; cleared when the user switches to another stream from the
     * schedule.
     */
    private var token: String? = null
    /**
     * While true, pressing home does not enter picture-in-picture; onPlayEvent resets it to false.
     */
    private var playerFragmentError: Boolean = false
    /**
     * Mirrors whether the landscape fullscreen layout is applied; set in onCreate and
     * onConfigurationChanged.
     */
    private var isFullScreen = false

    // Pagination
    private var pageIndex = 0
    /**
     * Every search asks for page pageIndex of this many results, so one request returns at most 12
     * videos.
     */
    private val pageSize = 12

    // Picture in Picture
    private var isInPIPMode = false
    /**
     * Receiver for the picture-in-picture play and pause actions; registered on entering
     * picture-in-picture and unregistered and nulled on leaving it.
     */
    private var mReceiver: BroadcastReceiver? = null
    /**
     * Created once in setupUI and reused, so the actions set by updatePictureInPictureActions are
     * still present when onUserLeaveHint builds the params.
     */
    var pictureInPictureParamsBuilder: PictureInPictureParams.Builder? = null

    // Google Cast
    private lateinit var mCastContext: CastContext
    /**
     * Null when no cast session is active; set by the session listener and refreshed from the
     * session manager in onResume.
     */
    private var mCastSession: CastSession? = null
    private lateinit var mSessionManager: SessionManager
    /**
     * While the user drags the cast seek bar, the polling task stops writing position, duration
     * and progress, so the drag is not overwritten.
     */
    var mIsUserSeeking = false
    /**
     * Set to true when a seek command is sent and back to false in that command's result callback.
     */
    var mSeeking = false
    /**
     * Last known remote playback position in milliseconds; the skip buttons offset it and
     * onSessionEnded uses it to resume local playback.
     */
    var currentPosition: Long = 0
    var totalTimeDuration: Long = 0
    /**
     * Period of the cast position polling in milliseconds.
     */
    val REFRESH_INTERVAL_MS: Long = 1000
    /**
     * URL handed over by setVideoReady; loaded on the receiver when a session starts or resumes
     * while the local video is ready.
     */
    private var castingUrl: String? = null

    // Next video popup
    val nextVideoPopupDuration: Int = 5000


    /**
     * Order matters: the fullscreen check uses the starting orientation, extractIntentData must
     * fill the fields that initialise reads, and setupGoogleCastApi assigns the lateinit session
     * manager that onResume relies on.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keep the screen on for viewing videos
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding = Videos2PlayerActivityBinding.inflate(layoutInflater)
        // Apply top-edge inset (status bar padding) to custom toolbar
        setTopPaddingView(binding.toolbarViews)
        // Apply bottom-edge inset (nav bar padding) to root content
        setBottomPaddingView(binding.root)
        applyEdgeToEdgeInsets()
        setContentView(binding.root)

        mContext = applicationContext
        mActivity = this

        // Starting in landscape applies the fullscreen layout right away, because
        // onConfigurationChanged only reports later changes.
        val newOrientation = resources.configuration.orientation
        if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen()
            isFullScreen = true
        }

        setupUI()

        extractIntentData()
        setLogo()
        initialise()
        setupGoogleCastApi()

        // LiveData hands an already posted value to a new observer once the lifecycle is active,
        // so a result produced during initialise still reaches the observers registered here.
        observeViewModel()
    }

    /**
     * The offset listener switches the collapsed-toolbar content, and the back button goes through
     * the back dispatcher so registered back callbacks still run.
     */
    private fun setupUI() {
        pictureInPictureParamsBuilder = PictureInPictureParams.Builder()
        binding.appbar.addOnOffsetChangedListener(onOffsetChangedListener)
        binding.toolbarBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * Reads the launch extras once. RELATED_VIDEOS is read as a raw Serializable and filtered by
     * element type, so elements that are not Videos2Data are dropped and a value that is not a
     * List leaves relatedVideos null.
     */
    private fun extractIntentData() {
        intent.extras?.let { extras ->
            videoID = extras.getString("VIDEO_ID")
            contentID = extras.getString("CONTENT_ID")
            token = extras.getString("TOKEN")
            livePlayer = extras.getBoolean("LIVE_PLAYER", false)
            parentEvent = BundleCompat.getSerializable(extras, "PARENT_EVENT", Videos2Data::class.java)
            videoData = BundleCompat.getSerializable(extras, "VIDEO_DATA", Videos2Data::class.java)
            videoCategory = BundleCompat.getSerializable(extras, "VIDEO_CATEGORY", Videos2Category::class.java)
            searchQuery = extras.getString("SEARCH_QUERY", null)

            val relatedVideosJava = extras.getSerializable("RELATED_VIDEOS")
            if (relatedVideosJava is List<*>) {
                relatedVideos = relatedVideosJava.filterIsInstance<Videos2Data>()
            }
        }
    }

    /**
     * Precedence when there is no video yet is a category search, then a text search; a supplied
     * video plays directly, and an ID alone triggers a lookup. With none of these the screen stays
     * empty. The login and entitlement broadcasts call this again, which rebuilds the player for a
     * video that is already set.
     */
    private fun initialise() {
        if (videoCategory != null && videoData == null) {
            searchByCategory(videoCategory)
        } else if (searchQuery != null && videoData == null) {
            searchByQuery(searchQuery!!)
        } else if (videoData != null) {
            setupVideoPlayer(videoData)
        } else if (videoID != null) {
            viewModel.getVideoById(videoID!!)
        }
    }

    /**
     * Adds a "Category" entry to the filters only when the category has a name and the provider
     * returns a matching filter; otherwise the search runs with an empty filter map.
     */
    private fun searchByCategory(category: Videos2Category?) {
        val filterMap = HashMap<String, Videos2Filter>()
        category?.attributes?.name?.let { categoryName ->
            Videos2Manager.getInstance(mContext)
                .videosProvider.getFilterByNameAndValue("Category", categoryName)
                ?.let { categoryFilter ->
                    filterMap["Category"] = categoryFilter
                }
        }

        // The result arrives through searchResults in observeViewModel, matched by uniqueTag.
        viewModel.videoSearch(
            tag = uniqueTag,
            searchTerm = null,
            searchFields = arrayOf("title", "tagData.searchTags", "tagData.tags"),
            filters = filterMap,
            pageIndex = pageIndex,
            pageSize = pageSize
        )
    }

    /**
     * Searches the title and tag fields for the free text, with no filters.
     */
    private fun searchByQuery(query: String) {
        viewModel.videoSearch(
            tag = uniqueTag,
            searchTerm = query,
            searchFields = arrayOf("title", "tagData.searchTags", "tagData.tags"),
            filters = null,
            pageIndex = pageIndex,
            pageSize = pageSize
        )
    }

    /**
     * Both observers are tied to this activity's lifecycle, so results are delivered only while it
     * is started and stop when it is destroyed.
     */
    private fun observeViewModel() {
        viewModel.searchResults.observe(this) { response: Videos2SearchResponse? ->
            if (response != null && response.tag == uniqueTag) {
                displayRelatedVideos(response.data)

                // If we searched by category, set the currentCategory for all related videos
                if (videoCategory != null) {
                    // Marks every result with the category name, but only when a category drove
                    // the search and it has a name.
                    videoCategory?.attributes?.name?.let { categoryName ->
                        for (relatedVideo in response.data) {
                            relatedVideo.currentCategory = categoryName
                        }
                    }
                }

                // Only when no video is set yet does the first result become the video to play;
                // later responses, such as the related-videos search, just refresh the list. An
                // empty first response shows a toast and closes the screen.
                if (videoData == null) {
                    if (response.data.isNotEmpty()) {
                        videoData = response.data[0]
                        setupVideoPlayer(videoData)
                    } else {
                        Toast.makeText(mContext, "No videos found", Toast.LENGTH_LONG).show()
                        finish()
                    }
                }
            }
        }
        // Matched by comparing the response tag with videoID; a null response compares equal only
        // when videoID is also null, and then setupVideoPlayer receives null and just clears
        // videoReady.
        viewModel.singleVideo.observe(this) { response: Videos2VideoResponse? ->
            if (response?.tag == videoID) {
                videoData = response?.data
                setupVideoPlayer(videoData)
            }
        }
    }

    /**
     * Returns early without changing the toolbar when the provider has no config. The resource
     * flag picks the dark or light logo key, and exactly one of logo and brand-name title is left
     * visible.
     */
    private fun setLogo() {
        val videos2Config = Videos2Manager.getInstance(mContext).videosProvider.config ?: return
        val useDark = resources.getBoolean(R.bool.videos2_use_logo_dark)
        val imageKey = if (useDark) videos2Config.logoDarkKey else videos2Config.logoLightKey

        if (!imageKey.isNullOrEmpty()) {
            ImageHandler.loadImage(
                mContext, binding.toolbarLogo, imageKey,
                resources.getDimensionPixelSize(R.dimen.videos2_logo_width),
                resources.getDimensionPixelSize(R.dimen.videos2_logo_height)
            )
            binding.toolbarLogo.visibility = View.VISIBLE
            binding.toolbarTitle.visibility = View.GONE
        } else {
            binding.toolbarTitle.text = videos2Config.brandName
            binding.toolbarLogo.visibility = View.GONE
            binding.toolbarTitle.visibility =  View.VISIBLE
        }
    }


    /**
     * The field is assigned before anything else so the fragment, the details and later callbacks
     * all see the new video. videoReady is reset so picture-in-picture and casting wait for
     * setVideoReady from the new playback; a null video only resets readiness.
     */
    private fun setupVideoPlayer(videoData: Videos2Data?) {
        Log.d(TAG, "setupVideoPlayer")
        this@Videos2PlayerActivity.videoData = videoData
        videoReady = false
        videoData?.let {
            // The fragment is replaced first, then the detail views are filled (which also starts
            // the related fetch), then the screen_view event is sent.
            setupPlayerFragment(videoData)
            setupVideoDetails(videoData)
            recordVideoAnalytics(videoData)
        }
    }

    /**
     * Sends a screen_view event with the video's ID and title and fixed screen name and class; a
     * linked map keeps the insertion order of the keys.
     */
    private fun recordVideoAnalytics(videoData: Videos2Data?) {
        videoData?.let { video ->
            val values = linkedMapOf<String, String?>()
            values["Video_ID"] = video.id
            values["Video_Title"] = video.title
            values["screen_name"] = "Video Player"
            values["screen_class"] = "Videos2PlayerActivity"
            AnalyticsManager.sendEvent("screen_view", values)
        }
    }

    /**
     * Fills the expanded and collapsed titles, date, duration and description, then the
     * entitlement tag and the live or category label, and finally the related-videos step.
     */
    private fun setupVideoDetails(videoData: Videos2Data) {
        binding.videoTitle.text = videoData.title
        binding.collapsedTitle.text = videoData.title
        binding.videoDate.text = videoData.getFormattedDate(mContext)
        binding.duration.text = videoData.getDuration()

        val desc: String? = videoData.description
        handleDescription(binding.videoDescription, binding.videoDescriptionMore, desc, binding.coordinatorLayout)

        // Entitlement lock/tag
        val provider = Videos2Manager.getInstance(mContext).videosProvider
        // The provider decides from the video how the lock view is shown.
        provider.handleEntitlementTag(videoData, binding.lock)

        // Live content hides the category label; on-demand content shows it only when the category
        // is non-empty.
        if (livePlayer) {
            binding.liveTag.visibility = View.VISIBLE
            binding.collapsedLiveTag.visibility = View.VISIBLE
            binding.videoCategory.visibility = View.GONE
        } else {
            binding.liveTag.visibility = View.GONE
            binding.collapsedLiveTag.visibility = View.GONE
            val cat: String? = videoData.category
            if (!cat.isNullOrEmpty()) {
                binding.videoCategory.text = cat
                binding.videoCategory.visibility = View.VISIBLE
            } else {
                binding.videoCategory.visibility = View.GONE
            }
        }

        // Runs on every video change, but it fetches from the network only while relatedVideos is
        // still null.
        handleRelatedVideosFetch()
        handleRewardsAllocation(videoData)
    }

    /**
     * Each call resets the description to one ellipsised line. A null or blank description hides
     * both the text and the toggle link. The toggle decides which state it is in by checking
     * maxLines == 1.
     */
    private fun handleDescription(
        descView: AppCompatTextView,
        moreView: AppCompatTextView,
        descValue: String?,
        coordinatorLayout: CoordinatorLayout
    ) {
        val hasDescription = !descValue.isNullOrBlank()
        descView.text = descValue
        descView.visibility = if (hasDescription) View.VISIBLE else View.GONE
        descView.maxLines = 1
        descView.ellipsize = TextUtils.TruncateAt.END

        moreView.visibility = if (hasDescription) View.VISIBLE else View.GONE
        // ORing in the flag adds the underline and keeps whatever paint flags are already set.
        moreView.paintFlags = moreView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        moreView.text = moreView.context.getString(R.string.read_more)

        // Setting a new listener replaces the one from the previous video, so each video has
        // exactly one toggle.
        moreView.setOnClickListener {
            // Animates the change in text height inside the coordinator layout.
            TransitionManager.beginDelayedTransition(coordinatorLayout)
            if (descView.maxLines == 1) {
                descView.maxLines = Integer.MAX_VALUE
                descView.ellipsize = null
                moreView.text = moreView.context.getString(R.string.read_less)
            } else {
                descView.maxLines = 1
                descView.ellipsize = TextUtils.TruncateAt.END
                moreView.text = moreView.context.getString(R.string.read_more)
            }
        }
    }

    /**
     * Once relatedVideos is known, from the intent or an earlier search, it is shown again instead
     * of being fetched, and the adapter leaves out the current video by ID. In live mode with no
     * schedule nothing is shown.
     */
    private fun handleRelatedVideosFetch() {
        // Display already fetched related videos
        if (relatedVideos != null) {
            displayRelatedVideos(this.relatedVideos!!)
            return
        }

        // Fetch related videos
        if (!livePlayer) {
            // Unfiltered search under the same tag; the response comes back through the search
            // observer, and because videoData is already set it only refreshes the list.
            viewModel.videoSearch(
                tag = uniqueTag,
                searchTerm = null,
                searchFields = null,
                filters = null,
                pageIndex = pageIndex,
                pageSize = pageSize
            )
        }
    }

    /**
     * In live mode the argument is ignored and the schedule from relatedVideos is shown without
     * the current stream; otherwise the given videos are stored and shown. Both branches build a
     * new adapter on every call.
     */
    private fun displayRelatedVideos(videos: List<Videos2Data>) {
        if (livePlayer) {
            // Display relatedVideos as for a livePlayer the schedule is passed in the intent and not obtained from an api call like on demand videos
            relatedVideos?.let { allVideos ->
                val videosList = allVideos.filter { it.id != this@Videos2PlayerActivity.videoData?.id }
                val streamAdapter = Videos2ScheduleStreamAdapter(parentEvent, videosList.toMutableList()) { stream -> handleStreamClick(stream) }
                val relatedVideosView = binding.videoRelatedList
                relatedVideosView.adapter = streamAdapter
                relatedVideosView.layoutManager = LinearLayoutManager(mContext)
                val padding = relatedVideosView.resources.getDimensionPixelSize(R.dimen.standard_padding)
                relatedVideosView.setPadding(padding, 0, padding, 0)
                relatedVideosView.clipToPadding = false
            }
        } else {
            // Stored so later video changes and the next-video prompt reuse this page.
            relatedVideos = videos
            // Build related videos with optional header
            mAdapter = Videos2BrowseAdapter(this, this@Videos2PlayerActivity.videoData?.id)
            if (videos.isNotEmpty()) {
                // Only show the header if videos2_show_related_videos_header is true
                if (mContext.resources.getBoolean(R.bool.videos2_show_related_videos_header)) {
                    // Use the search query to get the header or default to the category set for this video or default to "Related Videos"
                    var headerText = searchQuery
                    // The header falls back from the search text to the category name to the
                    // literal "Related Videos".
                    if (headerText == null) {
                        headerText = videoCategory?.attributes?.name
                        if (headerText == null) {
                            headerText = "Related Videos"
                        }
                    }
                    mAdapter!!.addHeader(headerText)
                }

                for (relatedVideo in videos) {
                    mAdapter!!.addVideoSmall(relatedVideo)
                }
            }
            // Attached even when the list is empty, which clears rows left from an earlier video.
            mAdapter?.let {
                val videoRelatedListView = binding.videoRelatedList
                videoRelatedListView.layoutManager = LinearLayoutManager(mContext)
                videoRelatedListView.adapter = it
            }
        }
    }

    /**
     * Shows popup for next video.
     */
    fun showNextVideoPrompt() {
        // Finds the current video's index and takes the first later video the provider says the
        // user may watch. Example: with [A, B, C, D] and B playing, index 1 drops two items to
        // leave [C, D], and if C is not allowed D is chosen. An unknown current video or a null
        // list gives null.
        val nextVideo = relatedVideos?.indexOfFirst { it.id == videoData?.id }.let { index ->
            if (index != -1 && relatedVideos != null) {
                // Find the first video after the current one that the user is entitled to watch
                relatedVideos?.drop(index?.plus(1) ?: 0)
                    ?.firstOrNull { Videos2Manager.getInstance(mContext).videosProvider.checkUserEntitlement(it) }
            } else {
                null
            }
        }

        // Nothing is shown when there is no eligible next video.
        if (nextVideo == null) return

        // The snackbar plays nextVideo on its own if it times out.
        val snackbar = successSnackbar(this, nextVideo, binding.root,  nextVideoPopupDuration)
        snackbar.show()
    }

    /**
     * Audio items are returned to the calling screen; video items play here with the token
     * cleared, and the schedule is rebuilt without the new stream. Items of any other type, or a
     * null item, are ignored.
     */
    private fun handleStreamClick(data: Videos2Data?) {
        Log.d(TAG, "handleStreamClick: 1")
        val assetMediaType = data?.assetMediaType
        if (assetMediaType == "audio") {
            goBackAndOpenStream(data)
        } else if (assetMediaType == "video") {
            token = null
            this.videoData = data
            setupVideoPlayer(videoData)

            // Update related videos adapter to not show the currently selected stream
            relatedVideos?.let { displayRelatedVideos(it) }
        }
    }

    /**
     * Sends the selected item back under "video_data" with RESULT_OK and closes, so the caller can
     * open it.
     */
    private fun goBackAndOpenStream(videoData: Videos2Data?) {
        Log.d(TAG, "goBackAndOpenAudioStream: ")
        val intent = Intent()
        intent.putExtra("video_data", videoData as Serializable?)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The arguments are set before the replace transaction is committed. commitAllowingStateLoss
     * lets the swap happen even when it is triggered after state has been saved, for example by a
     * broadcast or the snackbar timeout. Any exception while getting, configuring or committing
     * the fragment is logged and setup continues.
     */
    private fun setupPlayerFragment(videoData: Videos2Data) {
        // Create an instance of the player fragment to be embedded
        try {
            playerFragment = Videos2Manager.getInstance(mContext).videosProvider.playerFragment
            val args = Bundle()
            args.putSerializable("PARENT_EVENT", parentEvent)
            args.putSerializable("VIDEO_DATA", videoData)
            args.putString("CONTENT_ID", contentID)
            args.putString("TOKEN", token)
            args.putBoolean("LIVE_PLAYER", livePlayer)
            playerFragment?.arguments = args

            val fragment: Fragment? = playerFragment
            if (fragment != null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.player_frame, fragment)
                    .commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            Log.w(TAG, e)
        }

        // Dismiss any dialogs that are still showing
        dismissAllDialogs(this.supportFragmentManager)
    }

    /**
     * The layout follows the orientation: landscape gets fullscreen and anything else restores the
     * normal layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen()
            isFullScreen = true
        } else {
            closeFullScreen()
            isFullScreen = false
        }
    }

    /**
     * Hides the system bars, which a swipe brings back briefly, hides the toolbar and detail list,
     * and stretches the player containers and frame to fill the screen without the aspect ratio.
     */
    fun setFullScreen() {
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        binding.toolbar.visibility = View.GONE
        binding.coordinatorLayout.visibility = View.GONE
        // The changed params are assigned back because setLayoutParams requests a new layout,
        // which editing the object alone does not.
        binding.playerContentWrapper.layoutParams.apply { this.height = RelativeLayout.LayoutParams.MATCH_PARENT }.also { binding.playerContentWrapper.layoutParams = it }
        binding.playerFrameContainer.layoutParams.apply { this.height = RelativeLayout.LayoutParams.MATCH_PARENT }.also { binding.playerFrameContainer.layoutParams = it }

        (binding.playerFrame.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.width = RelativeLayout.LayoutParams.MATCH_PARENT
            this.height = RelativeLayout.LayoutParams.MATCH_PARENT
            // Clearing the ratio lets the frame take the full landscape height instead of staying
            // 16:9.
            this.dimensionRatio = null
        }.also { binding.playerFrame.layoutParams = it }
    }

    /**
     * Undoes setFullScreen: the system bars and detail views come back, the containers wrap their
     * content, and the player frame is pinned to the top, start and end of its container.
     */
    fun closeFullScreen() {
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
        binding.toolbar.visibility = View.VISIBLE
        binding.coordinatorLayout.visibility = View.VISIBLE
        binding.playerContentWrapper.layoutParams.apply { this.height = RelativeLayout.LayoutParams.WRAP_CONTENT }.also { binding.playerContentWrapper.layoutParams = it }
        binding.playerFrameContainer.layoutParams.apply { this.height = RelativeLayout.LayoutParams.WRAP_CONTENT }.also { binding.playerFrameContainer.layoutParams = it }

        val container = findViewById<ConstraintLayout>(R.id.player_frame_container)
        val set = ConstraintSet()
        set.clone(container)
        set.connect(R.id.player_frame, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(R.id.player_frame, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(R.id.player_frame, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        // A height of 0 means match-constraint, so the ratio sets the height from the width; for
        // example a 1080 px wide frame becomes about 608 px tall.
        set.setDimensionRatio(R.id.player_frame,"16:9")
        set.constrainHeight(R.id.player_frame, 0)
        set.applyTo(container)
    }

    /**
     * Requests the opposite fixed orientation; the layout itself changes when
     * onConfigurationChanged reports the new orientation. The requested orientation stays locked
     * afterwards, so sensor rotation no longer applies.
     */
    fun toggleFullscreen() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setPortrait()
        } else {
            setLandscape()
        }
    }

    private fun setLandscape() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    private fun setPortrait() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * The orientation is read after super.finish, and the slide-out animation is applied only when
     * leaving in portrait.
     */
    override fun finish() {
        super.finish()
        val newOrientation = resources.configuration.orientation
        if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
        }
    }

    /**
     * Unregistering first keeps repeated onResume calls from registering the receiver twice.
     * Unregistering removes both filters at once, and the two registrations add them back.
     */
    private fun registerForBroadcasts() {
        Log.d(TAG, "registerForBroadcasts: ")
        // Register for login and entitlements obtained local broadcasts
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver)
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver,
            IntentFilter("login-successful")
        )
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver,
            IntentFilter("entitlements-successful")
        )
    }

    /**
     * Rebuilds the player for the current video.
     */
    private fun handleLogin() {
        setupVideoPlayer(videoData)
    }

    // Handler for local broadcasts
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            Log.d(TAG, "onReceive: " + intent.action)
            when (intent.action) {
                "login-successful", "entitlements-successful" -> {
                    initialise()
                }
            }
        }
    }

    /**
     * Only the two-argument persistable overload is overridden; the single-argument
     * onSaveInstanceState stays with the superclass.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // Intentionally saves nothing and does not call super
    }

    /**
     * Stops the cast polling timer, drops the login receiver and the cast session listener, and
     * cancels the countdown timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopUpdating()
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver)
        mSessionManager.removeSessionManagerListener(mSessionManagerListener, CastSession::class.java)
        countDownTimer?.cancel()
    }

    /**
     * Broadcasts are re-registered on each resume. If a cast session is connected and already has
     * media, the status callback is attached again and the casting overlay and controls are
     * restored with the current play or pause icon.
     */
    override fun onResume() {
        super.onResume()

        registerForBroadcasts()

        mCastSession = mSessionManager.currentCastSession
        if (mCastSession != null && mCastSession!!.isConnected) {
            mCastSession!!.remoteMediaClient?.registerCallback(mMediaStatusListener)
            val remoteMediaClient = mCastSession!!.remoteMediaClient
            if (remoteMediaClient != null && remoteMediaClient.hasMediaSession()) {
                enableMedia()
                binding.castingOverlay.visibility = View.VISIBLE
                val text = mContext.getString(R.string.cast_playing_on, mCastSession!!.castDevice?.friendlyName)
                binding.castingOverlayMessage.text = text
                mCastSession!!.remoteMediaClient?.let { setOverlayPlayPauseState(it) }

            }
        }
    }

    /**
     * Polling and the remote status callback stop while the screen is not in front; onResume
     * attaches them again.
     */
    override fun onPause() {
        super.onPause()
        stopUpdating()

        mCastSession?.remoteMediaClient?.unregisterCallback(mMediaStatusListener)
    }

    /**
     * A successful result for request 1089 opens the login UI with request code 1099, and a
     * successful 1099 result re-initialises the auth method. The superclass is called afterwards
     * in every case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(TAG, "onActivityResult: $requestCode")

        // After a successful login, re-initialise the auth method
        if (requestCode == 1099 && resultCode == RESULT_OK) {
            Log.d(TAG, "Login Request: RESULT_OK")
            LoginManager.getAuthMethod(mContext).initialise()
        }
        // After request 1089 succeeds, show the login UI
        if (requestCode == 1089 && resultCode == RESULT_OK) {
            LoginManager.getAuthMethod(mContext).showLoginUI(this@Videos2PlayerActivity, 1099)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Enters picture-in-picture only when supportsPiPMode allows it, the player reported no error
     * and the screen is not already in picture-in-picture. Any exception from the system call is
     * printed and ignored.
     */
    override fun onUserLeaveHint() {
        // Launch app into picture-in-picture mode when the home button is pressed
        if (supportsPiPMode() && !playerFragmentError && !isInPIPMode) {
            try {
                enterPictureInPictureMode(pictureInPictureParamsBuilder!!.build())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Requires the device feature, a ready local video, and no connected cast session; a null
     * session counts as not connected.
     */
    fun supportsPiPMode(): Boolean {
        val hasFeature = mContext.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        return hasFeature && videoReady && mCastSession?.isConnected != true
    }

    /**
     * The flag is updated first so later calls to onUserLeaveHint see the real mode.
     */
    override fun onPictureInPictureModeChanged(inPiPMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(inPiPMode, newConfig)
        // Keep track of whether we are in pip mode, when exiting we need to know if we entered PIP not just if supportsPIPMode()
        isInPIPMode = inPiPMode

        // Entering picture-in-picture hides everything but the player, tells the fragment, and
        // starts listening for the play and pause actions.
        if (inPiPMode) {
            binding.toolbar.visibility = View.GONE
            binding.coordinatorLayout.visibility = View.GONE

            playerFragment?.startPiP()

            // A new receiver is created each time picture-in-picture starts; it ignores intents
            // without the media control action.
            mReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent == null || ACTION_MEDIA_CONTROL != intent.action) {
                        return
                    }
                    // A missing extra gives 0, which matches neither control type, so nothing
                    // happens.
                    val control = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0)
                    when (control) {
                        CONTROL_TYPE_PLAY -> playerFragment?.playerResume()
                        CONTROL_TYPE_PAUSE -> playerFragment?.playerPause()
                    }
                }
            }
            // From Android 13 the receiver is registered as not exported, so only broadcasts from
            // this app, which is what the action PendingIntents send, reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(mReceiver, IntentFilter(ACTION_MEDIA_CONTROL),
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                registerReceiver(mReceiver, IntentFilter(ACTION_MEDIA_CONTROL))
            }
        } else {
            binding.toolbar.visibility = View.VISIBLE
            binding.coordinatorLayout.visibility = View.VISIBLE

            // Leaving picture-in-picture restores the normal views and forces portrait.
            setPortrait()

            playerFragment?.endPiP()

            // Unregistered and nulled so the next picture-in-picture entry registers a fresh
            // receiver.
            if (mReceiver != null) {
                unregisterReceiver(mReceiver)
                mReceiver = null
            }
        }
    }

    /**
     * Replaces all picture-in-picture actions with a single one. The request code keeps the play
     * and pause PendingIntents apart, because PendingIntents whose intents differ only in extras
     * are otherwise treated as the same one.
     */
    fun updatePictureInPictureActions(@DrawableRes iconId: Int, title: String, controlType: Int, requestCode: Int) {
        val actions = ArrayList<RemoteAction>()

        val intent = PendingIntent.getBroadcast(
            mContext,
            requestCode,
            Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType),
            PendingIntent.FLAG_IMMUTABLE)
        val icon = Icon.createWithResource(mContext, iconId)
        actions.add(RemoteAction(icon, title, title, intent))

        pictureInPictureParamsBuilder!!.setActions(actions)
        // Pushing the params updates an open picture-in-picture window and also stores them for
        // the next entry.
        setPictureInPictureParams(pictureInPictureParamsBuilder!!.build())
    }

    /**
     * Playback clears any earlier error and offers a pause action.
     */
    fun onPlayEvent() {
        playerFragmentError = false
        updatePictureInPictureActions(R.drawable.ic_pause, "Pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE)
    }

    /**
     * While paused, the action offered is play.
     */
    fun onPauseEvent() {
        updatePictureInPictureActions(R.drawable.ic_play, "Play", CONTROL_TYPE_PLAY, REQUEST_PLAY)
    }

    /**
     * Sends video_complete with the video's ID and title, only when a video is set.
     */
    fun onVideoComplete() {
        if (videoData != null)
        {
            val values = HashMap<String, String?>()
            values["Video_ID"] = videoData?.id
            values["Video_Title"] = videoData?.title
            values["screen_name"] = "Video Player"
            values["screen_class"] = "Videos2PlayerActivity"
            AnalyticsManager.sendEvent("video_complete", values)
        }
    }


    /**
     * Turns milliseconds into H:MM:SS or MM:SS. Example: 3723000 ms is 3723 s, giving 1 h, 2 min
     * and 3 s, so "1:02:03"; 65000 ms gives "01:05".
     */
    private fun formatTime(durationMS: Long): String {
        val duration: Long = durationMS / 1000

        val hours = duration / 3600
        val minutes = (duration % 3600) / 60
        val seconds = duration % 60

        var time = ""
        // Anything below one second, including negative values, returns an empty string.
        if (duration > 0) {
            if (hours > 0) {
                val mins = String.format("%02d", minutes)
                val secs = String.format("%02d", seconds)
                time = "$hours:$mins:$secs"
            } else {
                val mins = String.format("%02d", minutes)
                val secs = String.format("%02d", seconds)
                time = "$mins:$secs"
            }
        }

        return time
    }


    /**
     * Called when points were assigned for a rewards action; shows a success snackbar
     * @param rewardsAction the action the points were assigned for
     */
    override fun assignPointsSuccess(rewardsAction: RewardsActionEnum) {
        // Shows the snackbar built by the rewards manager over the activity's content view.
        Log.d(TAG, "assignPointsSuccess: ")
        RewardsManager.getInstance(mContext).showSuccessSnackbar(this, rewardsAction, findViewById<View>(android.R.id.content)!!, Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Called when assigning points fails; shows an error snackbar
     */
    override fun assignPointsError() {
        // Shows the rewards manager's error snackbar over the content view.
        Log.d(TAG, "assignPointsError: ")
        RewardsManager.getInstance(mContext).showErrorSnackbar(this, findViewById<View>(android.R.id.content)!!, Snackbar.LENGTH_LONG)
            .show()
    }

    /**
     * Builds a snackbar that counts down to the next video and plays it when it times out
     * @param activity the activity used to load the preview image
     * @param nextVideo the video to play next
     * @param view the view to apply the snackbar to
     * @param duration snack bar duration
     * @return the snackbar
     */
    fun successSnackbar(
        activity: Activity,
        nextVideo: Videos2Data,
        view: View,
        duration: Int
    ): Snackbar {
        // Builds a snackbar with empty text; the custom popup is added to it below.
        val snackbar = Snackbar.make(view, "", duration)

        val binding = Videos2NextVideoPopupBinding.inflate(layoutInflater)
        binding.video = nextVideo
        // The bar's maximum equals the animation length, so progress always equals the elapsed
        // milliseconds.
        binding.countdownProgress.max = nextVideoPopupDuration
        binding.countdownProgress.progress = 0

        val animator = ObjectAnimator.ofInt(binding.countdownProgress, "progress", 0, nextVideoPopupDuration)
        animator.duration = nextVideoPopupDuration.toLong()
        animator.interpolator = LinearInterpolator()

        animator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            val remainingMs = nextVideoPopupDuration - progress
            // Rounds up to whole seconds: at progress 1200, 3800 ms remain and (3800 + 999) / 1000
            // gives 4. The text is not updated once 0 s remain, so it stays at the last positive
            // value.
            val remainingSeconds = (remainingMs + 999) / 1000

            if (remainingSeconds > 0) {
                binding.countdownSeconds.text = mContext.getString(R.string.seconds_remaining, remainingSeconds)
            }
        }

        // The countdown starts when the snackbar is built, just before showNextVideoPrompt shows
        // it.
        animator.start()

        // Loads the 800x450 preview of the next video into the popup image.
        Glide.with(activity).load(nextVideo.getImageUrl(800, 450)).fitCenter().into(binding.image)

        // Closing by hand dismisses the snackbar with an event other than timeout, so the next
        // video does not play.
        binding.closePopup.setOnClickListener {
            snackbar.dismiss()
        }

        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                // Only a timeout plays the next video; a swipe, a manual dismiss or a replacement
                // by another snackbar does not.
                if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT) {
                    // Snackbar timed out, play the next video
                    setupVideoPlayer(nextVideo)
                }
            }
        })

        // Add layout
        val layout = snackbar.view
        // The default background is made transparent so only the custom popup layout shows.
        layout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        val params = layout.layoutParams as FrameLayout.LayoutParams
        // Moves the popup 100 pixels above its normal bottom margin and makes it span the full
        // width.
        val navigationBarHeight = 100
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin + navigationBarHeight)
        layout.layoutParams = params
        val snackbarLayout = layout as Snackbar.SnackbarLayout
        // Index 0 places the popup before the snackbar's own text and action views.
        snackbarLayout.addView(binding.root, 0)

        return snackbar
    }

    /**
     * Shows pause while the receiver is playing and play otherwise.
     */
    private fun setOverlayPlayPauseState(remoteClient: RemoteMediaClient) {
        val iconId = if (remoteClient.isPlaying) {
            R.drawable.casting_pause
        } else {
            R.drawable.casting_play
        }
        val icon = ContextCompat.getDrawable(this, iconId)
        binding.castingPlayPauseButton.setImageDrawable(icon)
    }

    /**
     * Wires the cast button and the shared cast context; the session listener added here is
     * removed in onDestroy.
     */
    private fun setupGoogleCastApi() {
        // Google Cast
        CastButtonFactory.setUpMediaRouteButton(mContext, binding.mediaRouteButton)
        mCastContext = CastContext.getSharedInstance(this)
        mSessionManager = mCastContext.sessionManager
        mSessionManager.addSessionManagerListener(mSessionManagerListener, CastSession::class.java)
    }

    /**
     * Session manager listener object.
     */
    private val mSessionManagerListener: SessionManagerListener<CastSession> = object : SessionManagerListener<CastSession> {
        // Stops polling, captures the receiver's last position if its client is still reachable
        // (otherwise the last polled value stays), hides the overlay and resumes local playback.
        override fun onSessionEnded(session: CastSession, error: Int) {
            Log.d(TAG, "onSessionEnded: ")
            stopUpdating()
            Log.d(TAG, "onSessionEnded currentPosition: $currentPosition")
            session.remoteMediaClient?.let { currentPosition = it.approximateStreamPosition }
            Log.d(TAG, "onSessionEnded currentPosition: $currentPosition")

            mCastSession = null

            // Hide casting overlay
            binding.castingOverlay.visibility = View.GONE

            playerFragment?.apply {
                playerResume()
                // The scrub runs on the main looper 200 ms after the resume and reads
                // currentPosition when it runs.
                Handler(Looper.getMainLooper()).postDelayed({
                    playerScrub(currentPosition)
                }, 200)
            }
        }

        // Reattaches the status callback and, if the local video is ready and a URL is known,
        // hands it to the receiver.
        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            mCastSession = session
            if (mCastSession != null) {
                mCastSession!!.remoteMediaClient?.registerCallback(mMediaStatusListener)
                if (videoReady && castingUrl != null) {
                    loadRemoteMedia(castingUrl!!)
                }
            }
        }

        override fun onSessionResuming(session: CastSession, sessionId: String) {
        }

        override fun onSessionStartFailed(session: CastSession, error: Int) {
            mCastContext.getCastReasonCodeForCastStatusCode(error)
        }

        // A new session casts the current video right away when it is ready; otherwise
        // setVideoReady loads it later.
        override fun onSessionStarted(session: CastSession, sessionId: String) {
            mCastSession = session
            if (mCastSession != null) {
                mCastSession!!.remoteMediaClient?.registerCallback(mMediaStatusListener)
                if (videoReady && castingUrl != null)
                    loadRemoteMedia(castingUrl!!)
            }
        }

        override fun onSessionStarting(session: CastSession) {
        }

        override fun onSessionSuspended(session: CastSession, reason: Int) {

        }

        override fun onSessionEnding(session: CastSession) {
        }

        override fun onSessionResumeFailed(session: CastSession, error: Int) {
        }
    }

    /**
     * Load the video to be played remotely.
     */
    private fun loadRemoteMedia(url: String) {
        // If the receiver already has this URL loaded, local playback is paused and the casting
        // controls and overlay are shown without reloading.
        Log.d(TAG, "loadRemoteMedia: $url")

        // If the same URL is already loaded, don't reload
        val currentMediaInfo = mCastSession?.remoteMediaClient?.mediaStatus?.mediaInfo
        if (currentMediaInfo != null && currentMediaInfo.contentId == url) {
            Log.d(TAG, "loadRemoteMedia: Content already playing on remote device, skipping load.")

            playerFragment?.playerPause()
            enableMedia()
            binding.castingOverlay.visibility = View.VISIBLE
            val text = mContext.getString(R.string.cast_playing_on, mCastSession?.castDevice?.friendlyName)
            binding.castingOverlayMessage.text = text

            return
        }

        // The title and category are used as metadata text, with empty strings for nulls, and the
        // 800x450 preview is attached when available.
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        videoData?.let { video ->
            val title = video.title
            metadata.putString(MediaMetadata.KEY_TITLE, title?: "")
            metadata.putString(MediaMetadata.KEY_SUBTITLE, video.category?: "")
            val imageUrl = video.getImageUrl(800, 450)
            if (imageUrl != null) {
                metadata.addImage(WebImage(Uri.parse(imageUrl)))
            }
        }

        // The URL is sent as a buffered HLS stream.
        val mediaInfo: MediaInfo = MediaInfo.Builder(url)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("application/x-mpegURL")
            .setMetadata(metadata)
            .build()

        // The fragment's position is multiplied by 1000 to give the start in milliseconds; for
        // example 42 becomes 42000. Without a fragment playback starts at 0.
        val startingPos: Long = if (playerFragment != null) {
            val currentTime = playerFragment!!.currentPosition()
            currentTime * 1000L
        } else {
            0L
        }
        Log.d(TAG, "loadRemoteMedia startingPos: $startingPos")

        // --- Create the MediaLoadOptions with playPosition and autoplay ---
        val options = MediaLoadOptions.Builder()
            .setPlayPosition(startingPos)
            .setAutoplay(true)
            .build()

        // Loads with autoplay from that position, then pauses the local player and shows the
        // remote controls and the "playing on" overlay.
        mCastSession?.remoteMediaClient?.load(mediaInfo, options)

        playerFragment?.playerPause()
        enableMedia()
        binding.castingOverlay.visibility = View.VISIBLE
        val text = mContext.getString(R.string.cast_playing_on, mCastSession?.castDevice?.friendlyName)
        binding.castingOverlayMessage.text = text
    }

    /* Keeps track of the casting url and loads it if a cast session is connected */
    fun setVideoReady(videoUrl: String?) {
        // Marks the local video ready, which allows picture-in-picture and casting on session
        // start, and remembers the URL. A null URL still marks the video ready but nothing is
        // cast.
        Log.d(TAG, "setVideoReady: $videoUrl")
        videoReady = true
        castingUrl = videoUrl
        // An already connected session receives the video right away.
        if (mCastSession != null && mCastSession?.isConnected == true && castingUrl != null)  {
            castingUrl?.let { loadRemoteMedia(it) }
        }
    }


    //================================================
    // Google cast media controls
    //================================================
    fun enableMedia() {
        // The play/pause button is enabled only while the session is connected and starts with the
        // pause icon until the status callback corrects it. The seek, skip, duration and position
        // views are shown and wired only when a remote client exists.
        val remoteMediaClient = mCastSession?.remoteMediaClient
        val isConnected = (mCastSession?.isConnected == true)

        binding.castingPlayPauseButton.isEnabled = isConnected
        binding.castingPlayPauseButton.setOnClickListener(playListener)
        binding.castingPlayPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.casting_pause))

        if (remoteMediaClient != null) {
            binding.castingSeekBar.isEnabled = true
            binding.castingSkipForward.isEnabled = true
            binding.castingSkipBack.isEnabled = true
            binding.castingSeekBar.visibility = View.VISIBLE
            binding.castingSkipForward.visibility = View.VISIBLE
            binding.castingSkipBack.visibility = View.VISIBLE
            binding.castingSeekBar.setOnSeekBarChangeListener(seekListener)
            binding.castingSkipForward.setOnClickListener(skipForwardListener)
            binding.castingSkipBack.setOnClickListener(skipBackListener)
        } else {
            binding.castingSeekBar.visibility = View.GONE
            binding.castingSkipForward.visibility = View.GONE
            binding.castingSkipBack.visibility = View.GONE
        }

        // If a RemoteMediaClient exists, show duration & position; otherwise hide them
        if (remoteMediaClient != null) {
            binding.castingDuration.visibility = View.VISIBLE
            binding.castingPosition.visibility = View.VISIBLE
        } else {
            binding.castingDuration.visibility = View.GONE
            binding.castingPosition.visibility = View.GONE
        }

        // Start listeners and timers only if there's a remoteMediaClient
        if (remoteMediaClient != null) {
            remoteMediaClient.registerCallback(mMediaStatusListener)
            // The duration is taken from the stream once here and then refreshed by the polling
            // task.
            totalTimeDuration = remoteMediaClient.streamDuration
            startUpdating()
        }
    }

    /**
     * Handles the skip forward button click.
     * Increases the playback position by 10 seconds.
     */
    private val skipForwardListener = View.OnClickListener {
        // Ten seconds forward from the last known position; the target is not clamped here, so
        // from 4000 ms a skip back asks for -6000.
        onSeekBarMoved(currentPosition + 10000L)
    }

    /**
     * Handles the skip backward button click.
     * Decreases the playback position by 10 seconds.
     */
    private val skipBackListener = View.OnClickListener {
        // Ten seconds back from the last known position.
        onSeekBarMoved(currentPosition - 10000L)
    }


    /**
     * Seek bar listener to handle scrubbing actions.
     */
    private val seekListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        // The bar's maximum is the stream duration in milliseconds, so progress formats directly
        // as a time while the user drags.
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                binding.castingPosition.text = formatTime(progress.toLong())
            }
        }

        // Polling pauses while dragging, and the secondary progress marks where the drag began.
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            mIsUserSeeking = true
            seekBar.secondaryProgress = seekBar.progress
        }

        // Releasing clears the marker, resumes polling updates and seeks to the chosen
        // millisecond.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            mIsUserSeeking = false
            seekBar.secondaryProgress = 0
            onSeekBarMoved(seekBar.progress.toLong())
        }
    }

    /**
     * Play/Pause button click listener.
     */
    private val playListener = View.OnClickListener {
        // Does nothing without a remote client or media session; otherwise toggles between pause
        // and play, and the status callback then swaps the icon.
        val remoteMediaClient = mCastSession?.remoteMediaClient ?: return@OnClickListener
        if (remoteMediaClient.hasMediaSession()) {
            if (remoteMediaClient.isPlaying) {
                remoteMediaClient.pause()
            } else {
                remoteMediaClient.play()
            }
        }
    }


    /**
     * Called when the user stops dragging the seek bar.
     * Sends a seek command to the remote video player through a
     * [com.google.android.gms.cast.framework.media.RemoteMediaClient]
     */
    protected fun onSeekBarMoved(position: Long) {
        // Sends the seek in milliseconds; whatever the result, the seeking flag is cleared and
        // polling restarts.
        val remoteMediaClient = mCastSession?.remoteMediaClient ?: return

        mSeeking = true
        remoteMediaClient.seek(position)
            .setResultCallback(object : ResultCallback<RemoteMediaClient.MediaChannelResult> {
                override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
                    if (result.status.isSuccess) {
                        Log.d(TAG, "Success on Seeking")
                    } else {
                        Log.w(TAG, "Unable to seek: " + result.status.statusCode)
                    }

                    mSeeking = false
                    startUpdating()
                }
            })
    }

    /**
     * Start position updates at a certain refresh interval.
     */
    private fun startUpdating() {
        // Cancelling the old timer first keeps at most one polling timer running.
        refreshTimer?.cancel()
        refreshTimer = Timer()

        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                // The timer thread is not the UI thread, so the reads and view updates are posted
                // to it.
                runOnUiThread {
                    val client = mCastSession?.remoteMediaClient
                    if (client != null && client.hasMediaSession()) {
                        currentPosition = client.approximateStreamPosition
                        totalTimeDuration = client.streamDuration

                        if (!mIsUserSeeking) {
                            // Positions are milliseconds cast to Int, which is enough for streams
                            // up to about 24.8 days.
                            binding.castingSeekBar.max = totalTimeDuration.toInt()
                            binding.castingSeekBar.progress = currentPosition.toInt()
                            binding.castingPosition.text = formatTime(currentPosition)
                            binding.castingDuration.text = formatTime(totalTimeDuration)
                        }
                    }
                }
            }
        }

        // The first update runs right away, then once every REFRESH_INTERVAL_MS.
        refreshTimer?.scheduleAtFixedRate(timerTask, 0, REFRESH_INTERVAL_MS)
    }

    /**
     * Stop position updates.
     */
    private fun stopUpdating() {
        // Cancelling and nulling makes repeated calls harmless.
        refreshTimer?.cancel()
        refreshTimer = null
    }

    /**
     * RemoteMediaClient progress listener.
     */
    private val mMediaStatusListener: RemoteMediaClient.Callback = object : RemoteMediaClient.Callback() {
        // Updates the remembered position and the play/pause icon on every status change the
        // receiver reports.
        override fun onStatusUpdated() {
            Log.d(TAG, "onStatusUpdated: ")
            val remoteMediaClient = mCastSession?.remoteMediaClient ?: return
            currentPosition = remoteMediaClient.approximateStreamPosition
            Log.d(TAG, "onStatusUpdated: $currentPosition")

            // Handle state changes (play/pause).
            setOverlayPlayPauseState(remoteMediaClient)
        }
    }

    /**
     * Plays the tapped related video in place; the adapter and list are rebuilt for the new video.
     */
    override fun onVideoClicked(videoData: Videos2Data) {
        setupVideoPlayer(videoData)
    }

    private fun handleRewardsAllocation(videoData: Videos2Data) {
        // No rewards are allocated here
    }


    /**
     * The request codes and control types pair up: play uses 1 and pause uses 2, for both the
     * PendingIntent and the extra value.
     */
    companion object Companion {
        private const val TAG = "Videos2PlayAct"
        /**
         * Action and extra name shared by the picture-in-picture PendingIntents and the receiver
         * that handles them.
         */
        private const val ACTION_MEDIA_CONTROL = "media_control"
        private const val EXTRA_CONTROL_TYPE = "control_type"
        private const val REQUEST_PLAY = 1
        private const val REQUEST_PAUSE = 2
        private const val CONTROL_TYPE_PLAY = 1
        private const val CONTROL_TYPE_PAUSE = 2


        /**
         * Walks the fragment tree depth first, dismissing every dialog fragment and then recursing
         * into each fragment's children, with state loss allowed so it can run after state is
         * saved.
         */
        fun dismissAllDialogs(manager: FragmentManager) {
            manager.fragments?.forEach { fragment ->
                if (fragment is DialogFragment) {
                    fragment.dismissAllowingStateLoss()
                }
                dismissAllDialogs(fragment.childFragmentManager)
            }
        }
    }

    /**
     * Shows the collapsed-toolbar content only when the app bar is fully collapsed. For example,
     * with a scroll range of 300, offset 0 is expanded, -150 is idle and -300 is collapsed.
     */
    var onOffsetChangedListener: AppBarLayout.OnOffsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        // Starts as null so the first callback always sets the visibility; later callbacks change
        // views only when the state changes.
        private var state: State? = null

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            if (verticalOffset == 0) {
                if (state !== State.EXPANDED) {
                    binding.collapsingToolbarContent.visibility = View.GONE
                }
                state = State.EXPANDED
            } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                if (state !== State.COLLAPSED) {
                    binding.collapsingToolbarContent.visibility = View.VISIBLE
                }
                state = State.COLLAPSED
            } else {
                if (state !== State.IDLE) {
                    binding.collapsingToolbarContent.visibility = View.GONE
                }
                state = State.IDLE
            }
        }
    }

    /**
     * The three scroll states the app bar listener tells apart.
     */
    private enum class State {  EXPANDED, COLLAPSED, IDLE }
}
