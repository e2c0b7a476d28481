/*
 * Hosts an in-app web view that shows one starting URL under a themed header with a close button
 * and a "more" menu of back, forward, reload, share and open-in-browser actions, plus key-driven
 * focus navigation. onCreate pulls dependencies from the component, inflates and tints the views,
 * wires click handlers and configures the WebView. onStart and onStop attach and detach observers
 * on the view model's state and events LiveData. Close and back-with-no-history post
 * LinkAction.EXIT to the events LiveData for the event observer to act on. Opening the menu swaps
 * the more button for the action items in the dispatcher's focus set, and hideMoreMenu swaps them
 * back.
 */
package com.torsano.ui.link

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.torsano.R
import com.torsano.databinding.StorytellerActivityLinkBinding
import com.torsano.device.sharing.ShareChooser
import com.torsano.ui.common.BaseActivity2
import com.torsano.ui.common.applyFont
import com.torsano.ui.common.applyInsets
import com.torsano.ui.common.isDarkTheme
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.util.ActionDispatcher
import com.torsano.ui.util.FocusOverlay
import com.torsano.ui.util.ViewImpression

internal class LinkActivity :
    BaseActivity2(R.layout.storyteller_activity_link) {

    lateinit var binding: StorytellerActivityLinkBinding
    lateinit var viewModelFactory: LinkViewModelFactory
    /**
     * Resolved lazily on first read, which is the emptiness check in onCreate.
     */
    private val url by lazy(InitialUrlProvider(this))
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Turns the chooser activity's result code and data into the URI array WebView expects and
     * hands it to filePathCallback; if no callback is set, the result is dropped.
     */
    val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        filePathCallback?.onReceiveValue(
            WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
        )
    }
    /**
     * The factory lambda reads viewModelFactory, so the view model must not be touched before
     * onCreate assigns it; the first use is in onStart.
     */
    private val viewModel: LinkViewModel by viewModels { viewModelFactory }
    private val stateObserver by lazy(StateObserverFactory(this))
    private val eventObserver by lazy(EventObserverFactory(this))
    private val analytics by lazy(AnalyticsFactory(this))
    private val themeProvider by lazy(ThemeProviderFactory(this))
    private val crashReporter by lazy(CrashReporterFactory(this))
    /**
     * Any dialog held here is dismissed in onDestroy.
     */
    var dialog: AlertDialog? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        // The cast throws ClassCastException if the registered component is of another type.
        // Registry, logger and factory are all assigned before super.onCreate runs.
        val component =
            (StorytellerComponents.getStorytellerComponent() as StorytellerComponent)
        scopeContainerRegistry = component.scopeContainerRegistryProvider.get()
        logcatLogger = component.logcatLoggerProvider.get()
        viewModelFactory = component.linkViewModelFactoryProvider.get()
        enableEdgeToEdge()
        overridePendingTransition(R.anim.storyteller_slide_up, -1)
        binding = StorytellerActivityLinkBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Initialize focus overlay for key navigation
        actionDispatcher?.let { dispatcher ->
            val dark = isDarkTheme(this)
            val overlayResId = if (dark) {
                R.drawable.focus_overlay_dark_background
            } else {
                R.drawable.focus_overlay_light_background
            }
            // The overlay background follows the system dark setting, not the link theme used for
            // colours below.
            dispatcher.focusOverlay = FocusOverlay(dispatcher.rootView.context, overlayResId)
            dispatcher.isOverlayEnabled = true
            ActionDispatcher.attach(binding.root)
        }
        with(binding) {
            storytellerMore.setOnClickListener { onMoreButtonClicked(it) }
            storytellerDissmissArea.setOnClickListener { onDismissMenuClicked(it) }
            storytellerBack.setOnClickListener { onBackClicked(it) }
            storytellerForward.setOnClickListener { onForwardClicked(it) }
            storytellerRefresh.setOnClickListener { onReloadClicked(it) }
            storytellerShare.setOnClickListener { onShareClicked(it) }
            storytellerOpenNew.setOnClickListener { onOpenInBrowserClicked(it) }
            storytellerLinkCloseBtn.setOnClickListener { onCloseClicked(it) }
        }
        // At first only close and more are focusable; the menu actions are added when the menu
        // opens.
        actionDispatcher?.let { dispatcher ->
            listOf(binding.storytellerLinkCloseBtn, binding.storytellerMore)
                .map { ViewImpression(it) }.forEach(dispatcher::addFocusable)
        }

        // finish only schedules the close, so the rest of onCreate still runs with the empty url.
        if (url.isEmpty()) finish()

        binding.storytellerLinkWebView.apply {
            webChromeClient = LinkChromeClient(this@LinkActivity)
            webViewClient = LinkWebViewClient(this@LinkActivity)
            settings.apply {
                javaScriptEnabled = true
                databaseEnabled = true
                domStorageEnabled = true
                useWideViewPort = true
                javaScriptCanOpenWindowsAutomatically = true
                allowFileAccess = false
                allowContentAccess = false
            }
        }

        // The active theme supplies the font here; getColorScheme resolves it again for colours.
        val theme = themeProvider.currentTheme()
        val activeTheme = theme.activeTheme(this, themeProvider.style)
        val themeColor = getColorScheme()

        with(binding) {
            storytellerLinkTitle.setTextColor(themeColor.titleColor)
            storytellerLinkSubTitle.setTextColor(themeColor.subtitleColor)
            storytellerShare.setTextColor(themeColor.titleColor)
            storytellerOpenNew.setTextColor(themeColor.titleColor)
            storytellerHeaderBackground.setBackgroundColor(themeColor.surfaceColor)
            storytellerMoreMenu.setBackgroundColor(themeColor.surfaceColor)
            storytellerLinkTitle.applyFont(activeTheme.font)
            storytellerLinkSubTitle.applyFont(activeTheme.font)
            // Close takes the inactive tint and the four nav icons the active one; back and
            // forward are retinted by updateNavigationTint once the user navigates or opens the
            // menu.
            ImageViewCompat.setImageTintList(storytellerLinkCloseBtn, themeColor.inactiveTintList)
            ImageViewCompat.setImageTintList(storytellerBack, themeColor.activeTintList)
            ImageViewCompat.setImageTintList(storytellerForward, themeColor.activeTintList)
            ImageViewCompat.setImageTintList(storytellerRefresh, themeColor.activeTintList)
            ImageViewCompat.setImageTintList(storytellerMore, themeColor.activeTintList)
        }
        applyInsets(this, binding.root)
        // The status bar uses the header's surface colour so the two blend under edge-to-edge
        // layout.
        window.statusBarColor = getColorScheme().surfaceColor
    }

    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        viewModel.state.observe(this, stateObserver)
        viewModel.events.observe(this, eventObserver)
    }

    override fun onStop() {
        super.onStop()
        viewModel.state.removeObserver(stateObserver)
        viewModel.events.removeObserver(eventObserver)
    }

    /**
     * Walks back through the page history first; only when there is none does it post EXIT.
     */
    override fun onBackPressed() {
        if (binding.storytellerLinkWebView.canGoBack()) {
            binding.storytellerLinkWebView.goBack()
            updateNavigationTint()
        } else {
            viewModel.events.value = LinkAction.EXIT
        }
    }

    /**
     * Picks dark or light resource colours by the active theme's isDark flag, while the active
     * tint is always the theme's primary colour in both modes.
     */
    private fun getColorScheme(): ThemeColors {
        val activeTheme = themeProvider.currentTheme().activeTheme(this, themeProvider.style)
        val isDark = activeTheme.isDark
        return if (isDark) {
            ThemeColors(
                titleColor = ContextCompat.getColor(this, R.color.storyteller_link_primary_color_dark),
                subtitleColor = ContextCompat.getColor(this, R.color.storyteller_link_secondary_color_dark),
                surfaceColor = ContextCompat.getColor(this, R.color.storyteller_link_surface_color_dark),
                activeTint = activeTheme.colors.primary,
                inactiveTint = ContextCompat.getColor(this, R.color.storyteller_link_progress_background_dark)
            )
        } else {
            ThemeColors(
                titleColor = ContextCompat.getColor(this, R.color.storyteller_link_primary_color),
                subtitleColor = ContextCompat.getColor(this, R.color.storyteller_link_secondary_color),
                surfaceColor = ContextCompat.getColor(this, R.color.storyteller_link_surface_color),
                activeTint = activeTheme.colors.primary,
                inactiveTint = ContextCompat.getColor(this, R.color.storyteller_link_progress_background)
            )
        }
    }

    companion object {
        /**
         * These handlers are extension functions in the companion, which can reach the activity's
         * private members such as viewModel.
         */
        private fun LinkActivity.onCloseClicked(view: View) {
            viewModel.events.value = LinkAction.EXIT
        }

        private fun LinkActivity.onShareClicked(view: View) {
            // The menu is hidden before sharing is tried, so it stays closed even when no sharing
            // app is found; that failure is only logged.
            try {
                hideMoreMenu()
                viewModel.shareText(this, currentUrl = binding.storytellerLinkWebView.url)
            } catch (e: ActivityNotFoundException) {
                logger().error("Failed to find sharing app ", e, "Storyteller")
            }
        }

        private fun LinkActivity.onOpenInBrowserClicked(view: View) {
            try {
                // If the web view has no URL yet, nothing happens and the menu stays open.
                binding.storytellerLinkWebView.url?.let {
                    hideMoreMenu()
                    val browserIntentHelper = viewModel.browserIntentHelper
                    // ACTION_VIEW with CATEGORY_BROWSABLE asks for an app that can open the page's
                    // URL.
                    val intent = Intent().apply {
                        data = Uri.parse(it)
                        action = Intent.ACTION_VIEW
                        addCategory(Intent.CATEGORY_BROWSABLE)
                    }
                    ShareChooser(browserIntentHelper.context, intent, null).start()
                }
            } catch (e: ActivityNotFoundException) {
                logger().error("Failed to find browsing app ", e, "Storyteller")
            }
        }

        /**
         * The tint is recomputed after each step so the buttons show whether more history remains.
         */
        private fun LinkActivity.onBackClicked(view: View) {
            binding.storytellerLinkWebView.goBack()
            updateNavigationTint()
        }

        private fun LinkActivity.onForwardClicked(view: View) {
            binding.storytellerLinkWebView.goForward()
            updateNavigationTint()
        }

        private fun LinkActivity.onReloadClicked(view: View) {
            binding.storytellerLinkWebView.reload()
        }

        /**
         * Opening the menu refreshes the back/forward tints, then replaces the more button in the
         * focus set with the five action items.
         */
        private fun LinkActivity.onMoreButtonClicked(view: View) {
            updateNavigationTint()
            // Update focus system
            actionDispatcher?.let { dispatcher ->
                dispatcher.removeFocusable(ViewImpression(binding.storytellerMore))
                getActionItems().forEach(dispatcher::addFocusable)
            }
            // The dismiss area is shown with the menu so a tap outside it calls hideMoreMenu.
            binding.storytellerDissmissArea.visibility = View.VISIBLE
            binding.storytellerMoreMenu.visibility = View.VISIBLE
        }

        private fun LinkActivity.onDismissMenuClicked(view: View) = hideMoreMenu()

    }

    /**
     * The dispatcher gets the first chance at each key; a null dispatcher or a false result falls
     * through to the default handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val handled = actionDispatcher?.handleKeyEvent(event)
        if (handled == true) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Reverses onMoreButtonClicked: hides the menu and dismiss area, drops the action items from
     * the focus set and restores the more button.
     */
    fun hideMoreMenu() {
        binding.storytellerDissmissArea.visibility = View.GONE
        binding.storytellerMoreMenu.visibility = View.GONE
        actionDispatcher?.apply {
            getActionItems().forEach(this::removeFocusable)
            addFocusable(ViewImpression(binding.storytellerMore))
        }
    }

    /**
     * Each button is active only if the web view can move that way, e.g. after one link from the
     * start page back is active and forward inactive.
     */
    private fun updateNavigationTint() {
        val themeColor = getColorScheme()
        val canGoBack = binding.storytellerLinkWebView.canGoBack()
        val canGoForward = binding.storytellerLinkWebView.canGoForward()
        with(binding) {
            ImageViewCompat.setImageTintList(storytellerForward, if (canGoForward) {
                themeColor.activeTintList
            } else {
                themeColor.inactiveTintList
            })
            ImageViewCompat.setImageTintList(storytellerBack, if (canGoBack) {
                themeColor.activeTintList
            } else {
                themeColor.inactiveTintList
            })
        }
    }

    /**
     * Fresh wrappers are built on each call, in the order back, forward, refresh, share, open in
     * browser.
     */
    private fun getActionItems() = listOf(
        binding.storytellerBack,
        binding.storytellerForward,
        binding.storytellerRefresh,
        binding.storytellerShare,
        binding.storytellerOpenNew
    ).map { ViewImpression(it) }
}
