/*
 * Shows the account screen and switches it between a logged-in layout (name, user ID, profile,
 * logout, QR code) and a logged-out layout (login and registration), using the auth method from
 * LoginManager. onCreateView inflates the binding. onViewCreated then resolves authMethod, sets up
 * the back button, background and widgets, registers the broadcast receiver and requests review
 * info, in that order, because the widget setup already reads authMethod. Login, logout and
 * entitlement broadcasts, and every onResume, call toggleActiveScreenState to redraw the layout.
 * The receiver is registered per view and unregistered in onDestroyView. The Play review info is
 * fetched ahead of time and cached in reviewInfo for the rate button.
 */
package io.velbetia.gamechanger.versions.gamechanger.account

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.auth0.android.jwt.JWT
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.messaging.FirebaseMessaging

import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.AuthMethod
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.databinding.FragmentAccountBinding
import io.velbetia.gamechanger.developer_tools.DeveloperToolsActivity
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.notifications.NotificationsActivity
import io.velbetia.gamechanger.rewards.QRCodeActivity
import io.velbetia.gamechanger.rewards.RewardsManager
import io.velbetia.gamechanger.rewards.RewardsMethod
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderNavigation
import io.velbetia.gamechanger.utils.CropImageView
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment

class AccountFragment: BaseFragment() {
    /**
     * Taken from GamechangerApplication.getAppContext() when the fragment object is constructed,
     * so that call must already work then. It serves resources, broadcasts, the clipboard and
     * toasts even while the fragment is detached.
     */
    private val mContext: Context = GamechangerApplication.getAppContext()
    /**
     * Set in onCreateView. Any use before that throws UninitializedPropertyAccessException, and
     * that includes a broadcast or click arriving before the view exists.
     */
    private lateinit var binding: FragmentAccountBinding
    /**
     * Assigned at the top of onViewCreated, before setupScreenWidgets and registerForBroadcasts
     * read it. onResume reads it too, and it runs only after onViewCreated.
     */
    private lateinit var authMethod: AuthMethod
    private lateinit var reviewManager: ReviewManager
    /**
     * Stays null until requestReviewFlow completes successfully. While it is null, showRateApp
     * returns at once, so a tap that comes too early or after a failed request does nothing.
     */
    private var reviewInfo: ReviewInfo? = null
    private var topMarginView: View? = null

    companion object {
        private const val TAG = "AccountFragment"
        private const val SUBJECT = "subject"
        private const val MAIL_TO = "mailto:"
        /**
         * Request code passed to startRewardsActivity in goToRewards.
         */
        private const val LAUNCH_REWARDS_ACTIVITY = 3946
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root is not attached here. The framework adds the
        // returned root to the container itself.
        binding = FragmentAccountBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setTopMarginView(view: View?) {
        topMarginView = view
    }

    override fun getTopMarginView(): View {
        // Gives BaseFragment the toolbar container as the view for the top-margin handling.
        return binding.toolbarViews
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialise the auth method
        authMethod = LoginManager.getAuthMethod(mContext)

        // Set up the back button if requested
        arguments?.let {
            // The key defaults to true, so arguments without it still show the back button. With
            // no arguments at all, setupBackButton is not called, and toolbarBack keeps its layout
            // visibility with no click listener.
            setupBackButton(it.getBoolean("SHOW_BACK_BUTTON", true))
        }

        // Set the background image
        setCustomBackgroundImage()

        // Set up the widgets on the screen
        setupScreenWidgets()

        // Register for Broadcasts
        registerForBroadcasts()

        // Fills the version text into the placeholder of the label string resource.
        binding.accountPageAppVersion.text =
            getString(R.string.account_page_app_version_label, "2.8.7")

        // The review info is requested up front and asynchronously, so a later tap on the rate
        // button can launch the flow with no wait. A failed task leaves reviewInfo null.
        reviewManager = ReviewManagerFactory.create(requireActivity())
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            }
        }
    }

    /**
     * Set and/or reveal the back button
     *
     * @param showBackButton true to show the back button, false to hide it
     */
    private fun setupBackButton(showBackButton: Boolean) {
        if (showBackButton) {
            binding.toolbarBack.visibility = View.VISIBLE
            binding.toolbarBack.setOnClickListener { onBackPressed() }
        } else {
            // Center the toolbar title
            val lp = binding.toolbarTitle.layoutParams as RelativeLayout.LayoutParams
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
            binding.toolbarTitle.layoutParams = lp
            binding.toolbarBack.visibility = View.GONE
        }
    }

    /**
     * Register for any local Broadcasts on this screen.
     */
    private fun registerForBroadcasts() {
        // Register to receive login/logout/entitlement messages. Each new view registers again,
        // so an earlier registration is removed first.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver)
        // One receiver, registered three times with one action each. The single unregister call
        // above removes all three. mMessageReceiver is a property that is set when the fragment is
        // built, so it already exists here even though it is declared below.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(
            mMessageReceiver, IntentFilter("login-successful")
        )
        LocalBroadcastManager.getInstance(mContext).registerReceiver(
            mMessageReceiver, IntentFilter("logout-successful")
        )
        LocalBroadcastManager.getInstance(mContext).registerReceiver(
            mMessageReceiver, IntentFilter("entitlements-successful")
        )
    }

    // Our handler for received Intents
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Refresh the screen on login, logout or entitlement updates.
            when (intent.action) {
                "login-successful",
                "logout-successful",
                "entitlements-successful" -> {
                    Log.d("AccountFragment", "mMessageReceiver - " + intent.action)
                    // Redraws the logged-in or logged-out layout first. initialiseRewards then
                    // reads a fresh token on its own.
                    toggleActiveScreenState()
                    initialiseRewards()
                }
                else -> { /* Other message not to be handled */
                }
            }
        }
    }

    /**
     * Set Up the widgets on this screen
     */
    private fun setupScreenWidgets() {
        binding.accountNotificationsButton.setOnClickListener { openNotificationsScreen() }

        binding.accountLogoutButton.setOnClickListener { showLogoutDialog() }

        binding.accountLoginButton.setOnClickListener {
            // Disabling the button blocks repeat taps while the login UI opens. onResume enables
            // it again on return. If activity is null no UI opens, but the button still stays
            // disabled until the next onResume.
            AnalyticsManager.sendEvent("Account_Login", null)
            activity?.let { act -> authMethod.showLoginUI(act, 1099) }
            binding.accountLoginButton.isEnabled = false
        }

        binding.accountRegisterButton.setOnClickListener {
            activity?.let { act -> authMethod.showRegistrationUI(act, 1089) }
        }

        // Passes activity as it is, which may be null when the fragment is detached.
        binding.accountEditProfile.setOnClickListener { authMethod.showProfileUI(activity) }

        binding.accountDevMode.setOnClickListener { openDeveloperTools() }

        setAccountLogo()

        // Shows exactly one of the two containers when registration is supported. Without
        // registration, if login_registration_combined is true, noRegistrationContainer keeps its
        // layout visibility.
        if (authMethod.hasRegistration()) {
            binding.registerContainer.visibility = View.VISIBLE
            binding.noRegistrationContainer.visibility = View.GONE
        } else {
            binding.registerContainer.visibility = View.GONE
            if (!resources.getBoolean(R.bool.login_registration_combined)) {
                binding.noRegistrationContainer.visibility = View.VISIBLE
            }
        }

        val deleteEmail = getString(R.string.delete_account_email)
        // The delete button appears only when an address is configured. Otherwise it keeps its
        // layout visibility and gets no listener.
        if (deleteEmail.isNotEmpty()) {
            binding.accountDeleteButton.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    val deleteSubject = getString(R.string.delete_account_pre_filled_subject)
                    // Builds a URI of the form mailto:?to=<address>&subject=<subject>.
                    // appendQueryParameter percent-encodes both values.
                    val mailUri = Uri.parse(MAIL_TO)
                        .buildUpon()
                        .appendQueryParameter("to", deleteEmail)
                        .appendQueryParameter(SUBJECT, deleteSubject)
                        .build()
                    // ACTION_SENDTO with mailto data resolves only to apps that handle that
                    // scheme. When none exists, startActivity throws ActivityNotFoundException and
                    // a toast is shown instead.
                    val emailIntent = Intent(Intent.ACTION_SENDTO)
                    emailIntent.data = mailUri
                    try {
                        startActivity(emailIntent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.no_email_app_found),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        // toggleRewards runs after toggleActiveScreenState, so the rewards container ends up
        // hidden whichever state was applied.
        setupButtons()
        toggleActiveScreenState()
        toggleRewards()
        toggleDebugState()
    }

    private fun setAccountLogo() {
        // Looks up an optional drawable by name at run time. getIdentifier returns 0 when it is
        // absent, which sends control to the alternative-crest branch.
        val resourceId = mContext.resources.getIdentifier(
            "account_logo", "drawable", mContext.packageName
        )
        if (resourceId != 0) {
            binding.accountCrest.setImageResource(resourceId)
            // The field is widened to View so the is-check decides. Only an AppCompatImageView
            // receives the image, and any other view type is left unchanged.
            val loggedOutCrestView: View = binding.accountCrestLoggedOut as View
            if (loggedOutCrestView is AppCompatImageView) {
                loggedOutCrestView.setImageResource(resourceId)
            }
        } else if (mContext.resources.getBoolean(R.bool.account_use_alt_crest)) {
            binding.accountCrest.setImageDrawable(
                ContextCompat.getDrawable(mContext, R.drawable.club_crest_vector_colour)
            )
            val loggedOutCrestView: View = binding.accountCrestLoggedOut as View
            if (loggedOutCrestView is AppCompatImageView) {
                loggedOutCrestView.setImageDrawable(
                    ContextCompat.getDrawable(mContext, R.drawable.club_crest_vector_colour)
                )
            }
        }
    }

    private fun setupButtons() {
        val showAppSettingsButton =
            mContext.resources.getBoolean(R.bool.account_show_app_settings_button)
        if (showAppSettingsButton) {
            binding.accountAppSettingsButton.visibility = View.VISIBLE
            binding.accountAppSettingsButton.setOnClickListener {
                // Opens the system details page for this package. The data built below has the
                // form package:<name>. A null context means nothing is started.
                val i = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                i.data = Uri.fromParts("package", context?.packageName, null)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(i)
            }
        }

        val showRateAppButton = mContext.resources.getBoolean(R.bool.account_show_rate_app_button)
        if (showRateAppButton) {
            binding.accountRateAppButton.visibility = View.VISIBLE
            // The lambda reads the reviewInfo property at tap time, so a result that arrives after
            // setup is still used.
            binding.accountRateAppButton.setOnClickListener { showRateApp(reviewInfo) }
        }

        // Each link button appears only when its string is non-empty. The string is read again
        // when tapped and opened in a custom tab.
        if (getString(R.string.account_terms_of_use_link).isNotEmpty()) {
            binding.accountTermsOfUseButton.visibility = View.VISIBLE
            binding.accountTermsOfUseButton.setOnClickListener {
                ChromeTabLauncher.launchChromeTab(
                    requireContext(),
                    Uri.parse(getString(R.string.account_terms_of_use_link))
                )
            }
        }

        if (getString(R.string.account_privacy_policy_link).isNotEmpty()) {
            binding.accountPrivacyPolicyButton.visibility = View.VISIBLE
            binding.accountPrivacyPolicyButton.setOnClickListener {
                ChromeTabLauncher.launchChromeTab(
                    requireContext(),
                    Uri.parse(getString(R.string.account_privacy_policy_link))
                )
            }
        }

        if (getString(R.string.account_cookie_policy_link).isNotEmpty()) {
            binding.accountCookiePolicyButton.visibility = View.VISIBLE
            binding.accountCookiePolicyButton.setOnClickListener {
                ChromeTabLauncher.launchChromeTab(
                    requireContext(),
                    Uri.parse(getString(R.string.account_cookie_policy_link))
                )
            }
        }

        binding.accountLicensesButton.setOnClickListener {
            // Routes to the licences screen with an empty parameter.
            ScreenBuilderNavigation.route(
                activity,
                ScreenBuilderNavigation.Route.screenRoute(ScreenBuilderNavigation.Route.OSS_LICENSES, "")
            )
        }
    }

    private fun openDeveloperTools() {
        val intent = Intent(activity, DeveloperToolsActivity::class.java)
        startActivity(intent)
        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    private fun openQRCodeScreen() {
        val intent = Intent(activity, QRCodeActivity::class.java)
        startActivity(intent)
        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    /**
     * Set the background image to - notifications_background_image
     * and only if present in mipmaps
     */
    private fun setCustomBackgroundImage() {

        // Set custom cropped background image but only if one is present and enabled.
        val resourceId = mContext.resources.getIdentifier("notifications_background_image", "mipmap", mContext.packageName)
        // getIdentifier returns 0 for a missing resource, so the image is applied only when it
        // exists, the flag is on and the view is a CropImageView. In any other case the layout
        // background stays.
        if (resourceId > 0) {
            if (mContext.resources.getBoolean(R.bool.background_image_account_buttons_enabled)) {
                if (binding.backgroundImage is CropImageView) {
                    val cropBackgroundImage = binding.backgroundImage as CropImageView
                    cropBackgroundImage.setImageResource(resourceId)
                }
            }
        }
    }

    private fun toggleActiveScreenState() {
        // If the user counts as logged in but getValidatedToken returns null, neither state method
        // runs, and the views keep whatever visibility they had before.
        if (authMethod.isUserLoggedIn()) {
            val userJWT = authMethod.getValidatedToken()
            if (userJWT != null) {
                setLoggedInScreenState(userJWT)
            }
        } else {
            setLoggedOutScreenState()
        }
    }

    /**
     * The parameter is nullable, but toggleActiveScreenState only passes a non-null token.
     */
    private fun setLoggedInScreenState(userJWT: JWT?) {
        Log.d(TAG, "setLoggedInScreenState")
        binding.accountLoggedInContainer.visibility = View.VISIBLE
        binding.accountLoggedOutContainer.visibility = View.GONE
        binding.accountLogoutButton.visibility = View.VISIBLE

        if (authMethod.hasProfile()) {
            binding.accountEditProfile.visibility = View.VISIBLE
        } else {
            binding.accountEditProfile.visibility = View.GONE
        }

        if (userJWT != null) {
            // A non-blank username wins. Otherwise the name is built from the JWT claims, skipping
            // blank parts: given_name "X" with family_name "Y" gives "X Y", only "X" gives "X",
            // and neither gives an empty label.
            val fullName = authMethod.getUsername().takeUnless { it.isNullOrBlank() } ?: run {
                // Username not available, compose from JWT claims
                val givenName = userJWT.getClaim("given_name").asString()
                val familyName = userJWT.getClaim("family_name").asString()
                listOfNotNull(
                    givenName?.takeIf { it.isNotBlank() },
                    familyName?.takeIf { it.isNotBlank() }
                ).joinToString(" ")
            }

            binding.accountUsername.text = fullName
        }

        // Shown only when the flag is true. With the flag false, the QR view keeps its layout
        // visibility or the GONE set by the logged-out state.
        if (mContext.resources.getBoolean(R.bool.account_show_qr_code)) {
            binding.accountQrCode.visibility = View.VISIBLE
            binding.accountQrCode.setOnClickListener { openQRCodeScreen() }
        }

        // The ID container, welcome text and "make it official" text are set only when an ID
        // exists. Otherwise they keep their earlier visibility.
        if (authMethod.getUserID() != null) {
            binding.accountIdsContainer.visibility = View.VISIBLE
            binding.accountUserId.text = authMethod.getUserID()

            // The handler reads the ID again at tap time. Returning false leaves the long click
            // unconsumed.
            binding.accountUserId.setOnLongClickListener {
                copyToClipboard("Account ID", authMethod.getUserID()!!)
                false
            }

            val showWelcomeBack = mContext.resources.getBoolean(R.bool.account_show_welcome_back)
            if (showWelcomeBack) {
                binding.accountWelcome.visibility = View.VISIBLE
            } else {
                binding.accountWelcome.visibility = View.GONE
            }

            val showLetsMakeItOfficial = mContext.resources.getBoolean(R.bool.account_show_lets_make_it_official)
            if (showLetsMakeItOfficial) {
                binding.accountLetsMakeItOfficial.visibility = View.VISIBLE
            } else {
                binding.accountLetsMakeItOfficial.visibility = View.GONE
            }

        }
    }

    /**
     * Hides every view that is only meant for logged-in users, including the rewards container.
     */
    private fun setLoggedOutScreenState() {
        binding.accountLoggedInContainer.visibility = View.GONE
        binding.accountLoggedOutContainer.visibility = View.VISIBLE
        binding.accountLogoutButton.visibility = View.GONE
        binding.accountEditProfile.visibility = View.GONE
        binding.accountQrCode.visibility = View.GONE
        binding.rewardsButtonContainer.root.visibility = View.GONE
    }

    private fun toggleRewards() {
        binding.rewardsButtonContainer.root.visibility = View.GONE  // Prevent Rewards being shown
    }

    private fun goToRewards() {
        val rewardsProvider = RewardsManager.getInstance(mContext).getRewardsProvider()
        // Send intent to the provider to start Rewards activity
        rewardsProvider?.startRewardsActivity(activity, LAUNCH_REWARDS_ACTIVITY)
    }

    private fun toggleDebugState() {
        binding.accountDevMode.visibility = View.GONE   // Prevent Developer tools being used
    }

    private fun copyFcmToClipboard() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }
            // Get new FCM registration token
            val token = task.result
            copyToClipboard("FCM Token", token)
        }
    }

    /**
     * Replaces the current primary clip with a plain-text entry under the given label, then
     * confirms with a short toast through the application context.
     */
    private fun copyToClipboard(label: String, value: String) {
        val clipboardManager =
            mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(label, value)
        clipboardManager.setPrimaryClip(clipData)
        Toast.makeText(mContext, "Copied To Clipboard", Toast.LENGTH_SHORT).show()
    }

    private fun openNotificationsScreen() {
        val intent = if (mContext.resources.getBoolean(R.bool.notification_topics_enabled)) {
            Intent(activity, NotificationsActivity::class.java)
        } else {
            Intent(activity, NotificationsActivity::class.java)
        }

        startActivity(intent)
        // Called right after startActivity, so the slide animation applies to this launch.
        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    private fun showLogoutDialog() {
        // The dialog needs an activity, so nothing appears while detached. Choosing Yes does not
        // redraw the screen here. The layout changes when a logout-successful broadcast arrives or
        // on the next onResume.
        activity?.let { act ->
            AlertDialog.Builder(act, R.style.AlertDialogTheme)
                .setTitle("Logout")
                .setMessage("Are you sure you want to logout?")
                .setPositiveButton("Yes") { _: DialogInterface?, _: Int ->
                    authMethod.logout()
                    AnalyticsManager.sendEvent("Account_Logout", null)
                }
                .setNegativeButton("No", null)
                .show()
        }
    }

    private fun initialiseRewards() {
        // Asks LoginManager for the auth method again instead of using the field. Without a
        // validated token, rewards are not initialised.
        val validatedToken = LoginManager.getAuthMethod(mContext).getValidatedToken()

        if (validatedToken != null) {
            val rewardsProvider = RewardsManager.getInstance(mContext).getRewardsProvider()
            // Skipped when no provider is configured. Success calls toggleRewards, and a failure
            // leaves the screen as it is.
            rewardsProvider?.initialise(
                validatedToken,
                object : RewardsMethod.InitialiseCallback {
                    override fun onInitialisationComplete() {
                        toggleRewards()
                    }

                    override fun onInitialisationFailed() {
                        // Not handled
                    }
                }
            )
        }
    }

    private fun showRateApp(reviewInfo: ReviewInfo?) {
        // Without cached review info the tap is ignored, and no new request is made.
        if (reviewInfo == null) return

        val flow = reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
        // Both outcomes are only logged, and the screen does not change.
        flow.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.d(TAG, "showRateApp Review completed: ")
            } else {
                Log.d(TAG, " showRateApp Review failed: ")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        // Enables the login button again, since it was disabled on tap, once the login UI returns
        // here.
        binding.accountLoginButton.isEnabled = true
        // Redraws the state on every return to the foreground, picking up login changes made while
        // the screen was away.
        toggleActiveScreenState()
        // Sends one view event per resume, which includes the return from other screens.
        AnalyticsManager.sendEvent("Account_Screen_Views", null)

        if (authMethod.isUserLoggedIn()) {
            toggleActiveScreenState()
        }
    }

    override fun onDestroyView() {
        // The receiver is registered again when the view is recreated.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver)
        super.onDestroyView()
    }

    /**
     * Unregisters again when the fragment itself ends. If onDestroyView has already removed the
     * receiver, LocalBroadcastManager ignores the second call.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Unregister the broadcast receiver.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver)
    }
}
