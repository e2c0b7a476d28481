/*
 * MainActivity hosts the app's main screen and ties the app-wide helpers to its lifecycle.
 * onCreate builds a MainActivityNavigation and hands it fragment-manager, back and activity-start
 * lambdas. It then inflates the layout edge to edge and registers lifecycle observers for app
 * events, token refresh, network state and promos. Finally it posts the launch intent through
 * onNewIntent, so DeepLinkCoordinator routes it once setup is done. Live audio runs through
 * MediaControlListenerImpl and serviceConnection, which report player changes to fragments as
 * package-scoped local broadcasts. The permissionsCheckInProgress and showingPromoOverlay flags
 * are shared with PromoOverlayCoordinator so a promo is not shown over a permission prompt or
 * another promo.
 */
package io.velbetia.gamechanger

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.databinding.ActivityMainBinding
import io.velbetia.gamechanger.helpers.AuthTokenRefreshManager
import io.velbetia.gamechanger.helpers.MainAppEventReceiver
import io.velbetia.gamechanger.helpers.MediaPlayerService
import io.velbetia.gamechanger.helpers.NetworkMonitor
import io.velbetia.gamechanger.helpers.NetworkStateReceiver
import io.velbetia.gamechanger.helpers.PromoOverlayCoordinator
import io.velbetia.gamechanger.helpers.SnackbarHelper
import io.velbetia.gamechanger.helpers.UpdateManager
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.notifications.DeepLinkCoordinator
import io.velbetia.gamechanger.notifications.NotificationsManager
import io.velbetia.gamechanger.onboarding.OnboardingManager
import io.velbetia.gamechanger.review.GCReviewManager
import io.velbetia.gamechanger.rewards.RewardsActionEnum
import io.velbetia.gamechanger.rewards.RewardsManager
import io.velbetia.gamechanger.rewards.RewardsMethod
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity
import io.velbetia.gamechanger.videos2.models.StreamlineLiveVideos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.streamline.StreamlineConcurrencyChecker

import java.io.Serializable

/**
 * Implements three listener interfaces: network state changes, reward point assignment results,
 * and app events such as audio, video and onboarding requests.
 */
@Suppress("PrivatePropertyName")
class MainActivity : BaseActivity(), NetworkStateReceiver.NetworkStateReceiverListener,
    RewardsMethod.AssignPointsCallback, MainAppEventReceiver.MainAppEventListener {

    companion object {
        private const val TAG = "MainActivity"
    }

    /**
     * Time in milliseconds of the last "press back again" toast. A second back press within 2000
     * ms of it exits: a press at 10000 then one at 11500 exits, but one at 12500 shows the toast
     * again.
     */
    private var backPressedTime: Long = 0
    /**
     * Kept so the toast can be cancelled when the user actually exits.
     */
    private var backToast: Toast? = null

    /**
     * Set from outside this class. When true and the sheet is collapsed, back goes straight to the
     * default handling instead of navigating up or showing the exit toast.
     */
    var inEdgbastonLandscapeTableFragment = false
    /**
     * Lets networkAvailable dismiss the snackbar only after a real offline period.
     */
    private var isOffline = false
    /**
     * Only one offline snackbar is kept; it is dismissed before a new one replaces it.
     */
    private var offlineSnackbar: Snackbar? = null

    /**
     * Holds the application context, not the activity, so managers and broadcast calls given it do
     * not keep this activity alive.
     */
    private lateinit var mContext: Context
    private lateinit var networkMonitor: NetworkMonitor

    /**
     * Read from resources in onCreate and passed to getKSession when a video session is requested.
     */
    @Suppress("DEPRECATION")
    private var liveVideoEntryId: String? = null
    private var liveAudioEntryId: String? = null
    /**
     * The last audio session data requested, sent back in the LIVE_AUDIO_PLAYER_IS_LIVE broadcast.
     */
    private var liveAudioData: Videos2Data? = null
    private var liveFixture: Fixture? = null

    /**
     * Nullable so onDestroy can skip unregistering when onCreate never created it.
     */
    private var updateManager: UpdateManager? = null

    /**
     * Created on first use, which is the first intent processed after navigationHandler exists.
     */
    private val deepLinkCoordinator by lazy {
        DeepLinkCoordinator(this)
    }

    /**
     * The callback writes showingPromoOverlay. The coordinator registers itself as a lifecycle
     * observer when first accessed, which is the schedulePromoCheck call in onCreate.
     */
    val promoCoordinator: PromoOverlayCoordinator by lazy {
        PromoOverlayCoordinator(
            this,
            { showingPromoOverlay = it }
        ).also {
            lifecycle.addObserver(it)
        }
    }

    /**
     * Set true through the promo coordinator's callback and reset to false in onActivityResult
     * when the promo overlay's request code returns, whatever the result code.
     */
    var showingPromoOverlay: Boolean = false
    /**
     * True while the POST_NOTIFICATIONS request from onCreate is pending. Cleared by any
     * permission result, whatever its request code.
     */
    var permissionsCheckInProgress: Boolean = false
    /**
     * Created in onCreate; carries the bound state and player reference that serviceConnection and
     * onDestroy read and write.
     */
    var mediaControlListener: MediaControlListenerImpl? = null
    var concurrencyChecker: StreamlineConcurrencyChecker? = null
    lateinit var binding: ActivityMainBinding
    lateinit var navigationHandler: MainActivityNavigation

    private var bottomPaddingView: View? = null

    override fun setBottomPaddingView(bottomPaddingView: View?) {
        this.bottomPaddingView = bottomPaddingView
    }

    /**
     * Returns the bottom nav layout only when the floating nav bar is enabled, otherwise null,
     * whatever setBottomPaddingView stored.
     */
    override fun getBottomPaddingView(): View? {
        if (!resources.getBoolean(R.bool.floating_nav_bar)) return null
        return binding.bottomNavLayout.root
    }

    /**
     * mContext and navigationHandler are assigned before super.onCreate, so both are set before
     * the base class's onCreate runs. The lambdas fetch supportFragmentManager and the back
     * dispatcher only when they are called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = applicationContext

        navigationHandler = MainActivityNavigation(
            this,
            { supportFragmentManager },
            { onBackPressedDispatcher.onBackPressed() },
            { intent ->
                startActivity(intent)
                // Called right after startActivity so the new screen slides in from the right.
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }
        )

        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        // Lets content draw behind the system bars; applyEdgeToEdgeInsets below pads views back
        // out of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(binding.root)

        // Runs after setContentView so the navigation code can reach the inflated views.
        navigationHandler.ownerOnCreate(savedInstanceState)
        applyEdgeToEdgeInsets()
        setStatusBar(resources.getBoolean(R.bool.activity_status_bar_dark))
        if (resources.getBoolean(R.bool.floating_nav_bar)) {
            removeUnwantedInsets(binding.bottomNavLayout.bottomNavBar)
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). It is requested
        // only when notification controls are enabled and the permission is not yet granted.
        if (resources.getBoolean(R.bool.notification_controls_enabled) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionsCheckInProgress = true
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    101
                )
            }
        }

        // The receiver takes this activity as its listener and follows its lifecycle, delivering
        // the audio, video and onboarding callbacks below.
        lifecycle.addObserver(
            MainAppEventReceiver(
                this,
                this,
            )
        )

        lifecycle.addObserver(AuthTokenRefreshManager(this))

        NotificationsManager.instance.setDefaultTopics(application)

        // Receives the launch intent so the registration prompt decision can take it into account.
        OnboardingManager.getInstance(mContext)
            .shouldShowRegistrationPrompt(supportFragmentManager, intent)

        // Thresholds are set and monitoring starts before the dialog check below, so the check
        // sees this launch counted.
        GCReviewManager.with(this)
            .setInstallDays(30)
            .setLaunchTimes(4)
            .setRemindInterval(1)
            .setDaysSinceFixture(3)
            .setDebug(false)
            .monitor()

        GCReviewManager.showRateDialogIfMeetsConditions(this)

        liveVideoEntryId = getString(R.string.samg_live_video_entry_id)
        liveAudioEntryId = getString(R.string.samg_live_audio_entry_id)

        // Phones are always locked to portrait; tablets are locked only when landscape_allowed is
        // false. A tablet with landscape allowed keeps the default orientation.
        val phone = !resources.getBoolean(R.bool.is_tablet)
        val landscapeAllowed = resources.getBoolean(R.bool.landscape_allowed)
        if (phone || !landscapeAllowed) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Reports connectivity changes to networkAvailable and networkUnavailable.
        networkMonitor = NetworkMonitor(this, this)
        lifecycle.addObserver(networkMonitor)

        mediaControlListener = MediaControlListenerImpl(binding, this)

        // Checks for updates immediately; its listener is unregistered in onDestroy.
        updateManager = UpdateManager(this, binding.root).apply {
            checkForUpdates()
        }

        // Passes the flag values at this moment; permissionsCheckInProgress is already true if the
        // permission request above was launched.
        promoCoordinator.schedulePromoCheck(
            permissionsCheckInProgress,
            showingPromoOverlay
        )

        // Posting defers deep-link handling until the current message finishes, after onCreate
        // returns, so routing runs against a fully set-up activity.
        binding.root.post { onNewIntent(intent) }

        // Passing this as owner removes the callback when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backButtonHandler)
    }

    private fun startOneTrustCookieConsent() {
        @Suppress("DEPRECATION")
        val domain = getString(R.string.onetrust_domain_url)
        val domainId = getString(R.string.onetrust_domain_id)
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(this)
        otPublishersHeadlessSDK.startSDK(
            domain, domainId, "en-GB",
            null, object : OTCallback {
                override fun onSuccess(response: OTResponse) {
                    if (otPublishersHeadlessSDK.shouldShowBanner()) {
                        otPublishersHeadlessSDK.setupUI(this@MainActivity, 0)
                    }
                }

                override fun onFailure(response: OTResponse) {
                    val text = response.toString()
                    Log.w(TAG, text)
                }
            })
    }

    /**
     * Finishes this instance and starts a new one with the current intent, which onNewIntent keeps
     * up to date.
     */
    fun restartActivity() {
        finish()
        startActivity(intent)
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop - displayloadingspinner false")
        // Hides any loading spinner so it is not still showing when the user returns.
        navigationHandler.displayLoadingSpinner(false)
    }

    /**
     * A successful register result opens the login UI with LOGIN_REQUEST_CODE, so its result comes
     * back here and hits the login branch. That branch re-initialises auth and fetches user
     * segments.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(TAG, "onActivityResult: $requestCode")

        // After LOGIN prompt, we should refresh to content etc.
        if (requestCode == LoginManager.LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            LoginManager.getAuthMethod(mContext).initialise()
            LoginManager.getAuthMethod(mContext).getUserSegments(this)
        }
        // Show the LOGIN screen for users to log in
        if (requestCode == LoginManager.REGISTER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            LoginManager.getAuthMethod(mContext).showLoginUI(this, LoginManager.LOGIN_REQUEST_CODE)
        }

        if (requestCode == PromoOverlayCoordinator.PROMO_OVERLAY_REQUEST_CODE) {
            showingPromoOverlay = false
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Unbinding only when marked bound avoids most unbind errors. The finally block clears the
        // flag even when unbindService throws IllegalArgumentException.
        mediaControlListener?.let {
            if (it.serviceBound) {
                try {
                    unbindService(serviceConnection)
                } catch (e: IllegalArgumentException) {
                    Log.w(TAG, "Tried to unbind when not bound", e)
                } finally {
                    mediaControlListener?.serviceBound = false
                }
            }
        }
        updateManager?.let {
            try {
                it.unregisterListener()
            } catch (error: Exception) {
                Log.w(TAG, "Failed to unregister in-app update listener", error)
            }
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent calls, such as restartActivity, see the latest
        // one.
        setIntent(intent) // Set the new intent to the activity instance

        // Only process intent if navigationHandler has been initialized
        if (::navigationHandler.isInitialized) {
            deepLinkCoordinator.processIntent(intent)
        }
    }

    override fun networkAvailable() {
        if (isOffline) {
            offlineSnackbar?.dismiss()
            isOffline = false
        }
    }

    /**
     * Shows the snackbar on every unavailable report; showOfflineSnackbar removes any earlier one
     * first.
     */
    override fun networkUnavailable() {
        isOffline = true
        val message = mContext.getString(R.string.offline_message)
        showOfflineSnackbar(message)
    }

    fun showOfflineSnackbar(message: String) {
        offlineSnackbar?.dismiss()
        // Anchored above the bottom nav, then lifted by standard_padding more. A 16 px dimension
        // gives translationY -16.
        offlineSnackbar = SnackbarHelper.showCustomSnackbar(binding.coordinator, message).also { snackbar ->
            snackbar.anchorView = binding.bottomNavLayout.root
            val offsetPx = resources.getDimension(R.dimen.standard_padding)
            snackbar.view.translationY = -offsetPx
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")

        // A one-shot request from the navigation handler: the item is reselected only for a
        // logged-in user, but the request is cleared either way.
        val navId = navigationHandler.reselectNavigationIdOnResume
        if (navId != null) {
            if (LoginManager.getAuthMethod(mContext).isUserLoggedIn) {
                binding.bottomNavLayout.bottomNavBar.selectedItemId = navId
            }
            navigationHandler.reselectNavigationIdOnResume = null
        }

        Log.d(TAG, "onResume - onResume false")
    }

    /**
     * Turning isEnabled off before calling onBackPressed makes the dispatcher skip this callback
     * and use the next handler or the default, which finishes the activity. Turning it back on
     * restores handling for later presses.
     */
    val backButtonHandler: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // check if we have a bottom sheet open, and if it is, then close it or minimise it
            val sheetBehavior = navigationHandler.sheetBehavior
            // With no sheet behavior this goes to the else branch, where the safe call does
            // nothing, so back only applies the transition.
            if (sheetBehavior != null && sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                // back was pressed again within two seconds, so exit
                if (backPressedTime + 2000L > System.currentTimeMillis()) {
                    Log.i(
                        TAG,
                        "onBackPressed: bottom sheet is closed, and user already pressed back again to exit"
                    )
                    backToast?.cancel()
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                } else {
                    if (inEdgbastonLandscapeTableFragment) {
                        Log.i(TAG, "in edgbaston landscape table fragment")
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    } else {
                        // not at the start destination, so navigate up to the parent one
                        if (navigationHandler.navController.currentDestination != null) {
                            val currentNavDest =
                                navigationHandler.navController.currentDestination
                            if (currentNavDest == null || navigationHandler.navController.graph.startDestinationId != currentNavDest.id) {
                                Log.i(
                                    TAG,
                                    "onBackPressed: current nav dest is not the start dest."
                                )
                                navigationHandler.navController.navigateUp()
                                overridePendingTransition(
                                    R.anim.enter_from_left,
                                    R.anim.exit_right
                                )
                                return
                            }
                        }

                        // else tell users to press back again to exit
                        Log.i(TAG, "else: tell users to press back again to exit")
                        // Reached at the start destination with no recent press. It shows the
                        // toast and starts the 2000 ms window checked above.
                        backToast = Toast.makeText(
                            baseContext,
                            "Press back again to exit",
                            Toast.LENGTH_SHORT
                        ).apply { show() }
                        backPressedTime = System.currentTimeMillis()
                    }
                }
            } else {
                // Bottom Sheet exists, so assume it's open? Then close it or collapse it
                Log.i(TAG, "onBackPressed: bottom sheet opened, so close it")
                navigationHandler.sheetBehavior?.apply {
                    state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            // Runs on every path except the navigate-up return.
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_right)
        }
    }

    override fun assignPointsSuccess(rewardsAction: RewardsActionEnum) {
        // Shown on the window's content root, which exists once setContentView has run.
        RewardsManager.getInstance(mContext).showSuccessSnackbar(
            this, rewardsAction,
            findViewById<View>(android.R.id.content)!!, Snackbar.LENGTH_LONG
        ).show()
    }

    override fun assignPointsError() {
        RewardsManager.getInstance(mContext).showErrorSnackbar(
            this,
            findViewById<View>(android.R.id.content)!!, Snackbar.LENGTH_LONG
        ).show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d(TAG, "onRequestPermissionsResult - $requestCode")
        // Clears the flag for any request code so promo checks are no longer held back.
        permissionsCheckInProgress = false
        for (i in permissions.indices) {
            Log.d(
                TAG,
                "onRequestPermissionsResult: " + permissions[i] + " result: " + grantResults[i]
            )
        }
    }

    /**
     * Stores the data even without a playbackId. Playback starts only when playbackId is set, and
     * then the data must be StreamlineLiveVideos2Data or the cast throws.
     */
    override fun onAudioSessionRequested(videos2Data: Videos2Data?) {
        liveAudioData = videos2Data
        videos2Data?.playbackId?.let {
            val streamlineVideoData = (videos2Data as StreamlineLiveVideos2Data).streamlineVideoData
            mediaControlListener?.playStreamlineAudioFeed(streamlineVideoData,
                videos2Data.session?.token,
                videos2Data.id,
                it)
        }
    }

    /**
     * Replies only while the player service is bound, with the last audio data and whether the
     * player is playing. setPackage keeps the broadcast inside this app.
     */
    override fun onAudioLiveCheck() {
        mediaControlListener?.let {
            if (it.serviceBound) {
                val updateIntent = Intent("LIVE_AUDIO_PLAYER_IS_LIVE").apply {
                    putExtra("STREAM_DATA", liveAudioData as Serializable?)
                    putExtra("STREAM_IS_PLAYING", it.player?.isPlaying)
                    setPackage(packageName)

                }
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(updateIntent)
            }
        }
    }

    override fun onVideoSessionRequested() {
        // Stops live audio before requesting a session for the live video entry.
        mediaControlListener?.liveAudioClosed()
        val authMethod = LoginManager.getAuthMethod(mContext)
        authMethod.getKSession(liveVideoEntryId)
    }

    override fun onAudioPausePlayRequested() {
        mediaControlListener?.liveAudioPausePlay()
    }

    override fun onAudioCloseRequested() {
        mediaControlListener?.liveAudioClosed()
    }

    override fun onOnboardingComplete() {
        // Rebuilds the activity so the screen reflects the finished onboarding.
        recreate()
    }

    /**
     * Tracks the target state, not the on-screen state, so repeat calls during an animation are
     * ignored.
     */
    private var isBottomNavVisible = true
    /**
     * Does nothing unless the floating nav bar is enabled or when the state is unchanged.
     * Cancelling the running animation first lets a show interrupt a hide and the reverse.
     */
    fun setBottomNavVisible(visible: Boolean) {
        if (!resources.getBoolean(R.bool.floating_nav_bar)) return
        if (isBottomNavVisible == visible) return
        isBottomNavVisible = visible

        // cancel any in-flight
        binding.bottomNav.animate().cancel()

        if (visible) {
            binding.bottomNav.visibility = View.VISIBLE
            binding.bottomNav.animate()
                .translationY(0f)
                .setDuration(200L)
                .setInterpolator(DecelerateInterpolator())
                .start()
        } else {
            // Slides down by the bar's own height, so a 56 px bar moves to translationY 56. It is
            // set GONE only if no show request came in during the 200 ms.
            binding.bottomNav.animate()
                .translationY(binding.bottomNav.height.toFloat())
                .setDuration(200L)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    // only hide if we’re still meant to be hidden
                    if (!isBottomNavVisible) {
                        binding.bottomNav.visibility = View.GONE
                    }
                }
                .start()
        }
    }

    /**
     * Handles binding to MediaPlayerService. The binder is cast to its LocalBinder, which only
     * works when the service runs in this process.
     */
    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName,
                                        service: IBinder) {
            Log.d(TAG, "onServiceConnected")
            val binder = service as MediaPlayerService.LocalBinder
            // Marks the listener bound, keeps the player and registers the listener with it, so
            // player events reach MediaControlListenerImpl.
            mediaControlListener?.let {
                it.serviceBound = true
                it.player = binder.service
                it.player?.let { player ->
                    player.setMediaControlListener(it)
                }
            }

            // signal to fragments that the live audio player has started
            val intent = Intent("LIVE_AUDIO_PLAYER_STARTED").apply {
                putExtra("AUDIO_TITLE", mediaControlListener?.audioTitle)
                setPackage(packageName)
            }
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
        }

        // Clears the bound flag so onDestroy and onAudioLiveCheck treat the service as gone. The
        // player reference is left as it was.
        override fun onServiceDisconnected(name: ComponentName) {
            Log.d(TAG, "onServiceDisconnected")
            mediaControlListener?.serviceBound = false

            // signal to fragments that the live audio player has closed
            val intent = Intent("LIVE_AUDIO_PLAYER_CLOSED").apply {
                setPackage(packageName)
            }
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
        }
    }

}
