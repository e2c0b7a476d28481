/*
 * Shows a rewards screen whose hero area, list rows and QR button depend on the provider's rewards
 * status and the login state. On view creation it reads the stored RewardsScreen, fills the hero
 * in checkRewardsState and builds a fresh adapter in addRewardsPageData. Transactions for an
 * active account arrive later through the TransactionsCallback and are appended to the current
 * adapter. A local broadcast receiver re-initialises the provider with a validated token on login
 * or logout and rebuilds the screen when initialisation completes. The receiver is registered in
 * onViewCreated and unregistered in onDestroyView.
 */
package io.velbetia.gamechanger.rewards.club_cash

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.databinding.ActivityRewardsClubCashBinding
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.rewards.QRCodeActivity
import io.velbetia.gamechanger.rewards.RewardsManager
import io.velbetia.gamechanger.rewards.RewardsMethod
import io.velbetia.gamechanger.rewards.adapters.RewardsPageAdapter
import io.velbetia.gamechanger.rewards.page_model.RewardsPageDatum
import io.velbetia.gamechanger.rewards.page_model.RewardsScreen
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment

/**
 * Serves both as the transactions callback given to the provider and as the listener given to
 * every RewardsPageAdapter it creates.
 */
class ClubCashFragment: BaseFragment(), RewardsMethod.TransactionsCallback , RewardsPageAdapter.RewardsPageListener {

    private val TAG = ClubCashFragment::class.simpleName

    /**
     * Application context used for storage, resource lookup, the rewards provider and local
     * broadcasts.
     */
    private val mContext = GamechangerApplication.appContext

    // Customisation settings
    private var topMarginView: View? = null

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityRewardsClubCashBinding

    /**
     * Replaced on every addScreenElements call, and null when storage holds no screen.
     */
    private var rewardsScreenData: RewardsScreen? = null

    /**
     * Recreated on each addRewardsPageData call, so a rebuild discards earlier rows and
     * transactions.
     */
    private var mAdapter: RewardsPageAdapter? = null

    override fun setTopMarginView(newTopMarginView: View?) {
        topMarginView = newTopMarginView
    }

    /**
     * Returns the toolbar from the binding, so it needs onCreateView to have run first.
     */
    override fun getTopMarginView(): View {
        return binding.toolbarViews
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is not attached here because the fragment manager adds the returned view
        // itself.
        binding = ActivityRewardsClubCashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen is built before the receiver is registered, so only later login or logout
        // broadcasts trigger a rebuild.
        addScreenElements()
        setCustomHeaderBackgroundImage()
        registerForBroadcasts()
    }

    private fun addScreenElements() {
        // addRewardsPageData hides this indicator; with no stored screen that call is skipped and
        // it stays visible.
        binding.rewardsProgressContainer.visibility = View.VISIBLE

        // also lets the stored value be kept in the field and used in the same block.
        StorageUtil.getInstance(mContext).getRewardsScreen().also { rewardsScreen ->
            this.rewardsScreenData = rewardsScreen
            if (rewardsScreen != null) {
                checkRewardsState(rewardsScreen)
                // A null name keeps the title from the layout.
                if (rewardsScreen.rewardsPageName != null)
                    binding.toolbarTitle.text = rewardsScreen.rewardsPageName
                addRewardsPageData(rewardsScreen.rewardsPageData)
            }

            // Depends only on login state, so a logged-in user whose rewards still need activating
            // also gets the QR button.
            if (LoginManager.getAuthMethod(requireContext()).isUserLoggedIn)
                setupQRButton()
            else
                binding.qrContainer.visibility = View.GONE
        }
    }

    private fun setCustomHeaderBackgroundImage() {
        // If the client has set an image to the app's mipmap resources manually set as the top image
        val backgroundImageResId = mContext.resources.getIdentifier("notifications_background_image",
            "mipmap", mContext.packageName)
        // getIdentifier returns 0 when no such resource exists, and then the layout's image is
        // kept.
        if (backgroundImageResId > 0) {
            binding.backgroundImage.setImageResource(backgroundImageResId)
        }
    }

    private fun checkRewardsState(rewardsScreenData: RewardsScreen) {
        // Check the users rewards status (1: active, 2 or 3: requires activating, otherwise not logged in)
        val status = RewardsManager.getInstance(mContext).getRewardsProvider()?.rewardsStatus()
        if (status == 3
            || status == 2) {
            // Rewards program available, but the account requires activating
            binding.rewardsAccountLinkedContainer.visibility = View.GONE
            binding.rewardsNotLinkedContainer.visibility = View.VISIBLE

            // Null texts leave the layout's defaults in place.
            if (rewardsScreenData.heroRequiresActivatingButtonText != null)
                binding.rewardsNotLinkedButton.text = rewardsScreenData.heroRequiresActivatingButtonText

            if (rewardsScreenData.heroRequiresActivatingMessage != null)
                binding.rewardsNotLinkedMessage.text = rewardsScreenData.heroRequiresActivatingMessage

            // setOnClickListener replaces the listener, so a rebuild does not stack handlers; the
            // URL from the stored screen is passed on unchecked.
            binding.rewardsNotLinkedButton.setOnClickListener { _ ->
                RewardsManager.getInstance(mContext).getRewardsProvider()?.activateUserAccount(
                    rewardsScreenData.heroRequiresActivatingButtonUrl
                )
            }

        } else if (status == 1) {
            // Logged in and rewards active
            // Hide not logged in button container
            binding.rewardsNotLinkedContainer.visibility = View.GONE
            binding.rewardsAccountLinkedContainer.visibility = View.VISIBLE
            // With no provider these become null, which a TextView shows as empty.
            binding.rewardsAccountPending.text = RewardsManager.getInstance(mContext)
                .getRewardsProvider()?.getPendingPoints()
            binding.rewardsAccountPoints.text = RewardsManager.getInstance(mContext)
                .getRewardsProvider()?.getRewardsPoints()

            if (rewardsScreenData.heroActiveButtonText != null)
                binding.rewardsAccountAccountButton.text = rewardsScreenData.heroActiveButtonText

            binding.rewardsAccountAccountButton.setOnClickListener { _ ->
                RewardsManager.getInstance(mContext).getRewardsProvider()?.openRewardsAccount(
                    rewardsScreenData.rewardsAccountUrl
                )
            }
        } else {
            binding.rewardsAccountLinkedContainer.visibility = View.GONE
            binding.rewardsNotLinkedContainer.visibility = View.VISIBLE

            if (rewardsScreenData.heroNotLoggedInButtonText != null)
                binding.rewardsNotLinkedButton.text = rewardsScreenData.heroNotLoggedInButtonText

            if (rewardsScreenData.heroNotLoggedInMessage != null)
                binding.rewardsNotLinkedMessage.text = rewardsScreenData.heroNotLoggedInMessage

            // If a login-successful broadcast follows, the receiver below rebuilds this screen.
            binding.rewardsNotLinkedButton.setOnClickListener { _ ->
                // 1099: rewards login request code
                LoginManager.getAuthMethod(mContext).showLoginUI(requireActivity(),
                    LoginManager.LOGIN_REQUEST_CODE
                )
            }
        }
    }

    /**
     * Builds a new adapter, keeps only the rows whose target group matches the current status,
     * then asks for transactions if the account is active.
     */
    private fun addRewardsPageData(rewardsPageData: List<RewardsPageDatum>?) {
        // Add the rewards page data
        binding.rewardsPageRecycler.layoutManager = LinearLayoutManager(mContext)
        mAdapter = RewardsPageAdapter(mContext, this@ClubCashFragment)
        binding.rewardsPageRecycler.adapter = mAdapter

        if (rewardsPageData != null) {
            // Rows keep their list order; a rowTargetUsers value outside the four cases, null
            // included, drops the row. For example, an "active" row is skipped when status is 2.
            for (row in rewardsPageData) {
                // Check if we should display the row
                when(row.rowTargetUsers) {
                    "" -> {
                        // Add the row
                        mAdapter?.addRow(row)
                    }
                    "not-logged-in" -> {
                        val status = RewardsManager.getInstance(mContext).getRewardsProvider()?.rewardsStatus()
                        // Needs status exactly 4; a null status only lets "" rows through.
                        if (status == 4) {
                            // Add the row
                            mAdapter?.addRow(row)
                        }
                    }
                    "active" -> {
                        val status = RewardsManager.getInstance(mContext).getRewardsProvider()?.rewardsStatus()
                        if (status == 1) {
                            // Add the row
                            mAdapter?.addRow(row)
                        }
                    }
                    "requires-activating" -> {
                        val status = RewardsManager.getInstance(mContext).getRewardsProvider()?.rewardsStatus()
                        if (status == 3
                            || status == 2) {
                            // Add the row
                            mAdapter?.addRow(row)
                        }
                    }
                }
            }
        }

        // The result comes back through getTransactionsList, possibly after this method returns,
        // and lands in whatever adapter is current then.
        val status = RewardsManager.getInstance(mContext).getRewardsProvider()?.rewardsStatus()
        if (status == 1) {
            RewardsManager.getInstance(mContext).getRewardsProvider()?.getTransactionsList(this@ClubCashFragment)
        }

        // The content is shown right after the rows are added, without waiting for transactions.
        binding.rewardsProgressContainer.visibility = View.GONE
        binding.rewardsContainer.visibility = View.VISIBLE
    }

    /**
     * A null list is ignored, and the safe call skips the step when no adapter exists yet.
     */
    private fun displayTransactionsList(transactionsList: ClubCashTransactions?) {
        // Add the transactions list to the adapter
        if (transactionsList != null) {
            mAdapter?.addTransactionsList(transactionsList)
        }
    }

    private fun setupQRButton() {
        binding.qrContainer.visibility = View.VISIBLE

        binding.qrContainer.setOnClickListener {
            startActivity(Intent(activity, QRCodeActivity::class.java))
            // Applies the slide transition to the activity that started QRCodeActivity.
            activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }
    }

    /**
     * Provider callback; forwards the list to the adapter.
     */
    override fun getTransactionsList(transactionsList: ClubCashTransactions?) {
        displayTransactionsList(transactionsList)
    }

    override fun viewAllTransactions() {
        // Passes the hosting activity, which is null while the fragment is detached.
        RewardsManager.getInstance(mContext).getRewardsProvider()?.openTransactionsList(activity)
    }

    override fun openMoreUrl(url: String) {
        // Validate the URL
        if (URLUtil.isValidUrl(url)) {
            // Open the web page
            ChromeTabLauncher.launchChromeTab(mContext, Uri.parse(url))
        }
    }

    /**
     * The receiver passes itself to initialise as the InitialiseCallback.
     */
    private val mMessageReceiver = object: BroadcastReceiver(),
        RewardsMethod.InitialiseCallback {

        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "login-successful" -> {
                    // Without a validated token the login broadcast has no effect.
                    LoginManager.getAuthMethod(mContext).getValidatedToken()?.let { token ->
                        RewardsManager.getInstance(mContext).getRewardsProvider()?.initialise(token, this)
                    }
                }
                "logout-successful" -> {
                    // Logout re-initialises while a validated token is still returned, otherwise
                    // the screen is rebuilt directly.
                    val token = LoginManager.getAuthMethod(mContext).getValidatedToken()
                    if (token != null)
                        RewardsManager.getInstance(mContext).getRewardsProvider()?.initialise(token, this)
                    else
                        onInitialisationComplete()
                }
            }
        }

        // The isAdded check is needed because addScreenElements calls requireContext, which throws
        // once the fragment is detached.
        override fun onInitialisationComplete() {
            // Callback that initialisation has completed; must be called by the provider when success
            if (isAdded) // needed when in fragment
                addScreenElements()
        }

        // On failure the screen stays as it was.
        override fun onInitialisationFailed() {
            // Callback that initialisation has failed; must be called by the provider when failed
        }
    }

    /**
     * One receiver is registered under three filters; a single unregisterReceiver call removes all
     * of them.
     */
    private fun registerForBroadcasts() {
        // Registered on the application context and unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(mContext)
            .registerReceiver(mMessageReceiver, IntentFilter("login-successful"))
        LocalBroadcastManager.getInstance(mContext)
            .registerReceiver(mMessageReceiver, IntentFilter("logout-successful"))
        LocalBroadcastManager.getInstance(mContext)
            .registerReceiver(mMessageReceiver, IntentFilter("entitlements-successful"))
    }

    override fun onDestroyView() {
        // Unregistering before super stops broadcasts from rebuilding a destroyed view.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver)
        super.onDestroyView()
    }

}
