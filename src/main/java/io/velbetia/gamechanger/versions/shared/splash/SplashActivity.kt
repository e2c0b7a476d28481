/*
 * Shows the splash screen's branding (background, crest, sponsor) while a SplashApiCalls helper
 * issues the startup network requests, then opens onboarding or MainActivity. Navigation happens
 * in loadingComplete, which the helper's callbacks, the crest animation listener and a timeout all
 * call; it passes only when every value in the shared requestsMade map is true and
 * animationComplete is set. hasCompletedSplashNavigation makes that hand-off happen at most once.
 * Intent extras checked by handleDeeplink can bypass the normal startup and route straight to
 * MainActivity or a fetched video. A rooted-device check runs first and, when it fires, replaces
 * all of this with an undismissable dialog.
 */
package io.velbetia.gamechanger.versions.shared.splash

import android.animation.Animator
import android.app.ComponentCaller
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.activity.enableEdgeToEdge
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance
import com.google.gson.Gson
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.OnboardingUzDynamicFeature
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.client.ClientManager
import io.velbetia.gamechanger.crm.CrmManager
import io.velbetia.gamechanger.databinding.ActivitySplashBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.helpers.DeeplinkManager
import io.velbetia.gamechanger.helpers.Log
import io.velbetia.gamechanger.helpers.SponsorManager
import io.velbetia.gamechanger.onboarding.OnboardingManager
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2VideoResponse
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity() {

    /**
     * Holds the application context; it is assigned only in onCreate's non-rooted branch, before
     * any of the setup methods that read it run.
     */
    private lateinit var mContext: Context

    /**
     * This activity, used as the lifecycle and view model store owner in getVideo and passed to
     * the CRM provider in handleDeeplink.
     */
    private lateinit var mActivity: FragmentActivity
    private val TAG: String? = this::class.simpleName

    private lateinit var binding: ActivitySplashBinding
    /**
     * Read from storage in onCreate and false on a first run; it decides whether the startup
     * timeout is posted and whether loadingComplete saves the first-time-setup flag.
     */
    private var appSetupComplete = false
    /**
     * One half of the navigation gate: set by the crest animation's end listener, or at once by
     * setCrestAnimation when there is no crest animation.
     */
    private var animationComplete = false
    private var backgroundAnimationComplete = false
    private var errorMessageShown = false

    /**
     * System.nanoTime() baseline taken in onCreate; loadingComplete logs the elapsed time from it.
     */
    private var startTimeTotal: Long = 0

    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread and can call
     * loadingComplete and start activities directly.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Non-null only while a timeout is pending; startSplashTimeout uses it to refuse a second
     * post, and it is cleared when the runnable fires or is cancelled.
     */
    private var timeoutRunnable: Runnable? = null
    private val SPLASH_TIMEOUT_MS: Long = 10000 // 10 seconds
    /**
     * Set once loadingComplete passes its gate, including on the forced-update path, so later
     * calls from a late request, the animation end or the timeout return early.
     */
    private var hasCompletedSplashNavigation = false

    /**
     * Started and stopped within onCreate, so it measures only that method's body, not the wait
     * for requests or the animation.
     */
    private lateinit var splashScreenTrace: Trace

    /**
     * Names the startup requests; these are the keys of requestsMade.
     */
    enum class SplashApiRequest {
        CONFIG_V2,
        SPONSOR_LOCATIONS,
        PROMO_OVERLAYS,
        STREAM_AMG_VIDEOS,
        NEWS_CATEGORIES,
        NEWS_LIST,
        FEATURED_NEWS_LIST,
        FEATURED_MATCH,
        REWARDS_PAGE,
        TEAMS_DATA_V2,
        FIRST_TEAM,
        FIXTURE_DATA,
        SECOND_TEAM,
        ADVERT_HOME,
        RUGBY_LEAGUE_SETUP
    }

    /**
     * Starts empty and is handed to SplashApiCalls; a false value means a request is still
     * pending. all { } on an empty map is true, so with no entries only animationComplete gates
     * navigation.
     */
    private var requestsMade: MutableMap<SplashApiRequest, Boolean> = mutableMapOf()

    /**
     * Posts a single delayed runnable that forces completion. It is called from onCreate on
     * non-first runs and from handleDeeplink's video branches; when one is already pending, a
     * second call only logs.
     */
    private fun startSplashTimeout(timeout: Long) {
        if (timeoutRunnable != null) {
            Log.w(TAG, "Timeout runnable already exists, not starting again.")
            return
        }

        Log.d(TAG, "CRICKET: Starting splash API timeout ($SPLASH_TIMEOUT_MS ms).")
        // The runnable clears its own reference after running, so a later startSplashTimeout call
        // can post again.
        timeoutRunnable = Runnable {
            Log.w(TAG, "CRICKET: Splash API timeout reached!")
            // Use isFinishing/isDestroyed checks to avoid potential crashes
            if (!isFinishing && !isDestroyed) {
                forceApiCompletionForCricket() // Call the function to force completion
            } else {
                Log.w(TAG, "CRICKET: Timeout fired but Activity is finishing/destroyed. Ignoring.")
            }
            timeoutRunnable = null // Clear the runnable reference
        }
        // The reference was assigned on the line above, so the non-null assertion holds here.
        timeoutHandler.postDelayed(timeoutRunnable!!, SPLASH_TIMEOUT_MS)
    }

    // Function to cancel the timeout
    private fun cancelSplashTimeout() {
        // A no-op when nothing is pending, either because the runnable already fired or because
        // none was posted; loadingComplete and onDestroy both call it.
        timeoutRunnable?.let {
            Log.d(TAG, "Cancelling splash API timeout.")
            timeoutHandler.removeCallbacks(it)
            timeoutRunnable = null
        }
    }

    // Marks every pending request as complete and continues the splash flow
    private fun forceApiCompletionForCricket() {
        // Forcing covers only the requests. If the crest animation has not ended, loadingComplete
        // still returns without navigating, and navigation waits for the animation's end listener.
        Log.w(TAG, "CRICKET: Forcing API completion due to timeout.")
        // Only values of existing keys are written, so changing them while iterating the key set
        // does not change the map's structure.
        requestsMade.keys.forEach { request ->
            if (requestsMade[request] == false) {
                Log.d(TAG, "CRICKET: Timeout - Forcing request '$request' to complete.")
                requestsMade[request] = true
            }
        }

        // Trigger the final completion handler
        loadingComplete()
    }

    override fun onResume() {
        super.onResume()

        // Reapplied on every resume, so the window keeps laying out past the system bar limits
        // each time the activity returns to the front.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and before the trace starts.
        enableEdgeToEdge()
        // The trace starts before the try block so that its finally block can stop it on every
        // exit from the startup code.
        splashScreenTrace = Firebase.performance.newTrace("android_splash_screen_load")
        splashScreenTrace.start()

        try{
            super.onCreate(savedInstanceState)
            applyEdgeToEdgeInsets()
            setTheme()

            // The binding must exist before the setup methods below, since each of them reads
            // views from it.
            binding = ActivitySplashBinding.inflate(layoutInflater)
            setContentView(binding.root)

            // Root detection
            if (isDeviceRooted()) {
                // On a rooted device nothing else of the startup runs: no requests start and no
                // timeout is posted, and the dialog's only button finishes the activity.
                this.showUndismissableAlertDialog(
                    R.string.security_alert_title,
                    R.string.security_alert_text,
                    android.R.string.ok,
                    { _, _ ->
                        finish()
                    }
                )
            } else {

                // normal startup logic here
                mContext = applicationContext
                mActivity = this

                startTimeTotal = System.nanoTime()

                // False on a first run.
                appSetupComplete = StorageUtil.getInstance(mContext).getFirstTimeSetup()

                // Receives requestsMade and the callbacks through which it reports errors,
                // completion and per-call timings back to this activity.
                val splashApiCalls = SplashApiCalls(
                    mContext = mContext,
                    application = application,
                    owner = this,
                    storeOwner = this,
                    handleErrors = { handleErrors() },
                    loadingComplete = { loadingComplete() },
                    requestsMade = requestsMade,
                    timeLogger = { callName, time ->
                        timeLogger(
                            callName,
                            time
                        )
                    }
                )

                // The visuals are set up before deeplink handling, so they appear even when a
                // deeplink then navigates away. setCrestAnimation may already set
                // animationComplete here.
                setOrientation()
                setCustomBackground()
                setCrestAnimation()
                setSponsor()
                recordAnalytics()

                // A true result means handleDeeplink has taken over navigation or started a video
                // fetch, so login setup, the API requests and this timeout are skipped.
                if (!handleDeeplink()) {

                    // The auth method is initialised before it is asked for user segments.
                    LoginManager.getAuthMethod(mContext)
                        .initialise()

                    LoginManager.getAuthMethod(mContext)
                        .getUserSegments(this)

                    splashApiCalls.performApiRequests()

                    // Start the timeout once the first time setup has already been done
                    if (appSetupComplete) {
                        // On a first run no timeout is posted, so navigation waits until every
                        // entry in requestsMade is true and the animation has ended.
                        startSplashTimeout(SPLASH_TIMEOUT_MS)
                    }
                }
            }
        } finally {
            // Ensure the trace is stopped, even if an error or an early return occurs.
            splashScreenTrace.stop()
        }
    }



    /**
     * Runs three checks in order and returns true on the first hit: a build tagged "test-keys",
     * any listed su or root-manager file existing, and `which su` printing a line. An exception in
     * the last check yields false.
     */
    private fun isDeviceRooted(): Boolean {
        // Check common indicators
        val buildTags = Build.TAGS
        if (buildTags != null && buildTags.contains("test-keys")) return true

        // Incomplete list of root file paths
        val paths = arrayOf(
            "/system/app/Superuser.apk",
            "/system/app/SuperSU.apk",
            "/system/app/MagiskManager.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su"
        )

        for (path in paths) {
            if (File(path).exists()) return true
        }

        // Check if 'su' is installed
        return try {
            // exec throws IOException when that binary is missing; the outer catch turns it into
            // false.
            val process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            try {
                val `in` = BufferedReader(InputStreamReader(process.inputStream))
                // A non-null first line means which printed a path for su; with no output readLine
                // returns null.
                val line = `in`.readLine()
                `in`.close()
                line != null
            } finally {
                // Destroying in finally releases the child process even when reading throws.
                process.destroy()
            }
        } catch (ex: Exception) {
            false
        }
    }

    private fun Context.showUndismissableAlertDialog(
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes buttonText: Int,
        clickListener: DialogInterface.OnClickListener
    ) {
        Log.d(TAG, "show forced update dialog")

        // A plain dialog, not a fragment: a recreated splash cannot rebuild a local fragment class,
        // and its onCreate or loadingComplete shows the dialog again. The dialog builds on the
        // extension receiver's context and theme. The builder disables back-key and outside-touch
        // cancelling.
        val dlg = AlertDialog.Builder(this, R.style.AnotherAlertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(buttonText, clickListener)
            .create()
        dlg.setCanceledOnTouchOutside(false)
        dlg.show()
    }

    /**
     * startTime must come from System.nanoTime(). For example, 1,250,000,000 − 1,000,000,000 =
     * 250,000,000 ns is logged as 250 ms; convert truncates, so 1,999,999 ns logs as 1 ms.
     */
    fun timeLogger(callName: String, startTime: Long) {
        val endTime = System.nanoTime()
        val milliseconds = TimeUnit.MILLISECONDS.convert(endTime - startTime, TimeUnit.NANOSECONDS)
        Log.d("TimingLogger", "$callName: $milliseconds ms, (1)")
    }

    private val gson = Gson()

    fun handleErrors() {
        // The failed request has marked itself done, so an error triggers a re-check through
        // loadingComplete. On a first run it also sets errorMessageShown.
        if (!appSetupComplete && !errorMessageShown) {
            errorMessageShown = true
        }
        loadingComplete()
    }

    /*    If all network requests have completed successfully, and the animation has completed
        then open the relevant activity  */

    private fun checkRequestsComplete(): Boolean {
        // Example: {CONFIG_V2=true, NEWS_LIST=false} gives false, and the log below lists
        // NEWS_LIST.
        val allRequestsComplete = requestsMade.all { it.value }

        val incompleteRequests = requestsMade.filter { !it.value }
        Log.d(TAG, incompleteRequests.entries.joinToString(
            separator = "\n",
            prefix = "checkRequestsComplete - incomplete requests:"
        ) { "\t${it.key}" })

        // Both conditions must hold, so finished requests alone never navigate while a crest
        // animation is still running.
        return allRequestsComplete && animationComplete
    }

    /**
     * Called by SplashApiCalls, handleErrors, the crest animation's end listener and the timeout;
     * each call re-checks the gate, and navigation happens only on the first call that passes it.
     */
    fun loadingComplete() {
        Log.d(TAG, "loadingComplete")

        // Returning here keeps a finishing activity from starting another one, and keeps
        // navigation from running a second time.
        if (isFinishing || isDestroyed || hasCompletedSplashNavigation) {
            // Either we're not in a safe state to continue, or we already handled the splash completion
            return
        }

        if (checkRequestsComplete()) {
            // Set before the version check, so the forced-update dialog is also shown only once.
            hasCompletedSplashNavigation = true

            // This records that first-time setup is done, so later launches start the timeout.
            if (!appSetupComplete) {
                StorageUtil.getInstance(mContext).saveFirstTimeSetup(true)
            }

            // Cancelling here stops a still-pending timeout from calling loadingComplete again
            // after navigation.
            cancelSplashTimeout()

            timeLogger("Splash Screen Complete", startTimeTotal)
            Log.d(TAG, "Splash Screen Complete")

            val config = StorageUtil.getInstance(mContext).getConfig()
            // Falls back to 0 when the config or any field on the path is null, so no update is
            // forced in that case.
            val minVersionNumber =
                config?.core?.appVersions?.android?.minVersionNumber ?: 0
            val currentVersionCode = 55

            // Example: a minimum of 60 is greater than 55, so the dialog shows; a minimum of 55 is
            // not, so startup continues.
            if (currentVersionCode < minVersionNumber) {
                /* Require the users to update the app */
                this@SplashActivity.showUndismissableAlertDialog(
                    R.string.forced_update_title,
                    R.string.forced_update_content,
                    R.string.forced_update_button,
                    { _, _ ->
                        /* Show play store to update app */
                        try {
                            // The market scheme opens the store app; if nothing handles it,
                            // ActivityNotFoundException falls back to the https store page. The
                            // splash is not finished on this path.
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=$packageName")
                                )
                            )
                        } catch (anfe: ActivityNotFoundException) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                                )
                            )
                        }
                    }
                )
            } else {
                /* continue on */
                val hasOnboarding = resources.getBoolean(R.bool.has_onboarding)
                val onboardingFlowCompleted = OnboardingManager.getInstance(this@SplashActivity).isOnboardingFlowCompleted()
                // Onboarding opens only when the build enables it and the flow is not yet done;
                // otherwise MainActivity opens.
                if (hasOnboarding && !onboardingFlowCompleted) {
                    startActivity(Intent(this@SplashActivity, OnboardingUzDynamicFeature.getActivityClass()))
                } else {
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                }
                // Finishing removes the splash from the back stack.
                finish()
            }
        }

    }

    private fun setOrientation() {
        // Portrait is locked unless the device is a tablet that also allows landscape. The SDK
        // check applies the lock only above API 26.
        if (!resources.getBoolean(R.bool.is_tablet) || !resources.getBoolean(R.bool.landscape_allowed)) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    private fun recordAnalytics() {
        // Logged as a screen view, with the screen's name and class as parameters.
        val splashEvent = hashMapOf(
            "screen_name" to "Splash",
            "screen_class" to "SplashActivity"
        )

        AnalyticsManager.sendEvent("screen_view", splashEvent)

    }

    private fun setTheme() {
    }

    private fun setCustomBackground() {
        // getIdentifier returns 0 when no such resource exists, hence the > 0 checks. A raw
        // background animation takes priority over a static image.
        val splashBackgroundAnimation =
            applicationContext.resources.getIdentifier(
                "splash_background_animation",
                "raw",
                applicationContext.packageName
            )

        if (splashBackgroundAnimation > 0) {
            // Use a background animation
            binding.splashBackgroundAnimation.enableMergePathsForKitKatAndAbove(true)

            binding.splashBackgroundAnimation.setAnimation(splashBackgroundAnimation)

            binding.splashBackgroundAnimation.visibility = View.VISIBLE

        } else {
            // Use a background image
            val showCustomBackground = mContext.resources.getBoolean(R.bool.show_splash_background)
            val customBackground = applicationContext.resources.getIdentifier(
                "splash_background",
                "mipmap",
                applicationContext.packageName
            )

            // The static image needs both the boolean flag and the mipmap resource to exist.
            if (showCustomBackground && customBackground > 0) {
                binding.splashActivity.setBackgroundResource(customBackground)
            }
        }
    }

    /* For displaying animation for the crest splash icon (only the crest). For displaying the full
     * animated splash screen logo, @setCustomBackground is used instead. */

    private fun setCrestAnimation() {
        // With a raw crest animation, its end listener opens the navigation gate. Without one, the
        // crest is static and the gate opens immediately.
        val splashAnimation =
            applicationContext.resources.getIdentifier(
                "splash_animation",
                "raw",
                applicationContext.packageName
            )

        if (splashAnimation > 0) {
            Log.d(TAG, "setCrestAnimation: 1")
            binding.splashAnimation.enableMergePathsForKitKatAndAbove(true)

            binding.splashAnimation.setAnimation(splashAnimation)

            binding.splashAnimation.visibility = View.VISIBLE
            binding.splashAnimation.addAnimatorListener(object :
                Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    Log.e("Animation:", "start")
                }

                // Only the end callback opens the gate; start, cancel and repeat only log. The
                // flag is set before loadingComplete runs, so that call sees it.
                override fun onAnimationEnd(animation: Animator) {
                    Log.e("Animation:", "end")
                    animationComplete = true
                    loadingComplete()
                }

                override fun onAnimationCancel(animation: Animator) {
                    Log.e("Animation:", "cancel")
                }

                override fun onAnimationRepeat(animation: Animator) {
                    Log.e("Animation:", "repeat")
                }
            })
        } else {
            Log.d(TAG, "setCrestAnimation: 2")
            // Not animated: this setting refers to displaying the splash screen crest image
            val crestIsVisible = mContext.resources.getBoolean(R.bool.show_splash_crest)

            if (crestIsVisible) {
                binding.splashLogo.visibility = View.VISIBLE
                val animation =
                    AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in_fast)

                binding.splashLogo.startAnimation(animation)

            }

            // Set whether or not the crest is shown; the fade-in is not waited for.
            animationComplete = true

        }
    }

    /**
     * Shows the first sponsor of the "loadingScreen_App" location. It needs active == 1 and a
     * non-empty list with a non-null first entry; the text and the logo are each set only when
     * present. Otherwise it falls back to a bundled mipmap.
     */
    private fun setSponsor() {
        Log.d(TAG, "displaySponsor: start")
        val target = "loadingScreen_App"
        if (binding.sponsor.sponsorContainer != null) {
            val sponsorLocation = SponsorManager.getInstance(mContext).getSponsorLocation(target)
            Log.d(TAG, "displaySponsor: sponsor found")
            if (sponsorLocation != null &&
                sponsorLocation.active == 1 &&
                sponsorLocation.sponsors != null &&
                sponsorLocation.sponsors.size > 0 &&
                sponsorLocation.sponsors[0] != null
            ) {
                binding.sponsor.sponsorContainer.visibility = View.VISIBLE
                if (sponsorLocation.sponsors[0].supportingText != null) {
                    binding.sponsor.sponsorSupportingText.text = sponsorLocation.sponsors[0].supportingText
                }
                if (sponsorLocation.sponsors[0].imageKey != null) {
                    // The logo URL is the image handler base plus the sponsor's image key.
                    Glide.with(mContext)
                        .load(GcApiUrls.IMAGE_HANDLER_URL + sponsorLocation.sponsors[0].imageKey)
                        .fitCenter()
                        .into(binding.sponsor.sponsorLogo)
                }
                // Returning skips the fallback, so the bundled image never replaces a remote
                // sponsor.
                return
            }
        }

        // Fall back to the bundled sponsor image
        val defaultSponsor = applicationContext.resources.getIdentifier(
            "splash_sponsor",
            "mipmap",
            applicationContext.packageName
        )
        // With no remote sponsor and no bundled image, the container is left as the layout defines
        // it.
        if (defaultSponsor > 0) {
            binding.sponsor.sponsorContainer.visibility = View.VISIBLE
            binding.sponsor.sponsorLogo.setImageResource(defaultSponsor)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The version check leaves deeplink handling on API 35 and above to the overload that also
        // receives a ComponentCaller.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setIntent(intent)
            handleDeeplink()
        }
    }

    override fun onNewIntent(intent: Intent, caller: ComponentCaller) {
        super.onNewIntent(intent, caller)
        // handleDeeplink reads getIntent(), so the new intent must be set before it runs.
        setIntent(intent)  // <-- this line updates the activity's intent
        handleDeeplink()
    }

    /**
     * Checks the extras in priority order, and each branch that returns true ends the search:
     * storyteller URL, deeplink_target, CRM, ClientManager, then url/uri, postSlug, matchID and
     * the video ids. Notification-open tracking runs along the way without stopping it.
     */
    private fun handleDeeplink (): Boolean{
        Log.d(TAG, "handleDeeplink: ")

        // Storyteller link
        if (intent.hasExtra("storytellerURL")){
            val storyTellerURL = intent.getStringExtra("storytellerURL");
            // A blank or null storyteller URL falls through to the later checks.
            if (!storyTellerURL.isNullOrBlank()) {
                Log.d(TAG, "handleDeeplink: storytellerURL = $storyTellerURL")
                // Deeplink to Storyteller View...
                val storytellerIntent = Intent(this@SplashActivity, MainActivity::class.java).apply {
                    putExtra("storytellerURL", storyTellerURL)
                    // CLEAR_TOP with NEW_TASK removes any activities above an existing
                    // MainActivity in its task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                startActivity(storytellerIntent)
                finish()
                return true
            }
        }

        // New Universal Deeplink Manager.
        if (intent.hasExtra("deeplink_target")){
            val deeplinkIntent = Intent(this@SplashActivity, MainActivity::class.java).apply {
                putExtra("deeplink_target", intent.getStringExtra("deeplink_target"))
                if (intent.hasExtra("path")){
                    // The path is copied only when the incoming intent has one.
                    putExtra("path", intent.getStringExtra("path"));
                }
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            startActivity(deeplinkIntent)
            finish()
            return true
        }

        // CRM
        val crmProvider = CrmManager.getCrmProvider(this@SplashActivity)
        // The CRM provider reports whether it handled the intent; if so the splash finishes. The
        // ClientManager branch below returns true without finishing.
        if (crmProvider.handleIntent(intent, mActivity)) {
            finish()
            return true
        }

        // Custom Push Handling
        if (ClientManager.handleDeeplinkIntent(mContext, intent)){
            return true
        }

        // Track notification opens that carry NOTIFICATION_TITLE
        if (intent.hasExtra("NOTIFICATION_TITLE")) {
            trackNotificationOpened(intent.getStringExtra("NOTIFICATION_TITLE"))
        }

        // Load the notification title from the analytics details
        if (intent.hasExtra("gcm.n.analytics_data")) {
            val analyticsBundle = intent.getBundleExtra("gcm.n.analytics_data")
            // The label is read with a null default, and trackNotificationOpened ignores null.
            trackNotificationOpened(analyticsBundle!!.getString("google.c.a.c_l", /* default= */ null ))
        }

        // "url" takes precedence. A "uri" is kept only when it contains "page": for example
        // ".../page/5" is kept and ".../news/5" is dropped.
        var url = intent.getStringExtra("url")
        /* If no urls found check for uri */
        if (url == null){
            url = intent.getStringExtra("uri")
            /* only a "page" uri is used */
            if (url?.contains("page") != true){
                /* reset to null */
                url = null
            }
        }
        // This branch starts MainActivity and finishes but does not return, so the checks below
        // still run on the same intent.
        if (url != null) {
            // This local intent shadows the activity's intent inside the block.
            val intent = Intent(mActivity, MainActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("NAV_DEEP_LINK_URL", url)
            intent.putExtras(bundle)
            startActivity(intent)
            finish()
        }

        if (intent.hasExtra("postSlug")) {
            DeeplinkManager.deepLinkToNewsArticle(this, this, intent.getStringExtra("postSlug"))
            return true
        } else if (intent.hasExtra("matchID")) {
            val matchID = intent.getStringExtra("matchID")
            // The season and team IDs may be null when their extras are absent.
            val seasonID = intent.getStringExtra("seasonID")
            val teamID = intent.getStringExtra("teamID")
            Log.d(TAG, "handleDeeplink: $matchID")
            DeeplinkManager.deepLinkToMatchCentre(this, this, matchID, seasonID, teamID)
            return true
        } else if (intent.hasExtra("videoEntryId")) {
            // If the video cannot be fetched, or no view model factory exists, the timeout navigates.
            getVideo(intent.getStringExtra("videoEntryId"))
            // A timeout already pending is kept and not posted again.
            startSplashTimeout(SPLASH_TIMEOUT_MS)
            return true
        } else if (intent.hasExtra("streamlineVideoId")) {
            getVideo(intent.getStringExtra("streamlineVideoId"))
            startSplashTimeout(SPLASH_TIMEOUT_MS)
            return true
        }

        return false
    }

    /**
     * Does nothing when the ID is null or the provider has no view model factory. The view model
     * is scoped to this activity, and navigation happens only when a response tagged with the
     * requested ID arrives.
     */
    private fun getVideo (videoId: String?) {
        if (null != videoId) {
            val videosViewModelFactory = Videos2Manager.getInstance(mActivity).videosProvider.viewModelFactory
            if (null != videosViewModelFactory) {
                val videosViewModel = ViewModelProvider(
                    mActivity,
                    videosViewModelFactory)[Videos2ViewModel::class.java]

                videosViewModel.getVideoById(videoId)

                videosViewModel.singleVideo.observe(mActivity) { singleVideoPlayItem: Videos2VideoResponse? ->
                    if (singleVideoPlayItem?.tag == videoId){
                        val intent = Intent(mActivity, MainActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("VIDEO_DEEPLINK", singleVideoPlayItem.data)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        // This path bypasses loadingComplete; onDestroy then cancels any timeout
                        // still pending.
                        finish()
                    }
                }
            }
        }
    }

    private fun trackNotificationOpened(notificationTitle: String?) {
        // A null title sends no event.
        if (notificationTitle != null) {

            val analyticsParams = mutableMapOf<String, String>()
            analyticsParams["message_name"] = notificationTitle
            AnalyticsManager.sendEvent("notification_open", analyticsParams)

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the callback stops the timeout from running after the activity is destroyed.
        cancelSplashTimeout()
    }
}
