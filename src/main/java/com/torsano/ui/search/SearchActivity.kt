/*
 * Hosts the search screen. launchIfPossible puts the entry point, the search arguments and an
 * optional analytics map into an intent. onCreate gets a per-activity DataSourceComponent from the
 * scope registry, adds a SearchFragment unless one is already attached, and colours the window and
 * status bar from the resolved theme. DismissScreen events that carry a request id are recorded
 * and acquired on the coordinator, and onDestroy releases the scope and every recorded id. The
 * container must be obtained before the theme lookups, because both lookups cast it to
 * ClipsComponent.
 */
package com.torsano.ui.search

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.torsano.R
import com.torsano.cliprefactoring.presentation.clip.followablecategory.DarkThemeColors
import com.torsano.cliprefactoring.presentation.clip.followablecategory.LightThemeColors
import com.torsano.data.ScopeContainerRegistry
import com.torsano.data.SearchArguments
import com.torsano.data.ScopeHandle
import com.torsano.databinding.SearchActivityBinding
import com.torsano.domain.entities.SearchFrom
import com.torsano.ui.di.ClipsComponent
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.di.datasource.DataSourceComponent
import com.torsano.ui.StyledThemeResolver
import com.torsano.cliprefactoring.presentation.clip.ScreenEventsProvider
import com.torsano.ui.pager.screenevents.DecrementParticipants
import com.torsano.ui.pager.screenevents.DismissScreen
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class SearchActivity : AppCompatActivity() {

    /**
     * The same handle is passed to containerOf in onCreate and to release in onDestroy, so both
     * calls refer to one registration.
     */
    private val logger = ScopeHandle("SearchActivity")

    /**
     * Scope manager and the scope container it hands out for this Activity.
     */
    private lateinit var scopeManager: ScopeContainerRegistry
    private lateinit var scopeContainer: DataSourceComponent

    /**
     * Kept as Lazy objects and read through value, so each factory runs once and the scope key
     * given to containerOf is the same one passed to the fragment.
     */
    private val scopeKey = lazy(ScopeKeyOwnerFactory(this))
    private val searchQuery = lazy(SearchQueryFactory(this))
    private val screenParams = lazy(ScreenParamsFactory(this))

    /**
     * Resolved on first use, which is the first acquire or release.
     */
    private val dismissScreenCompletionCoordinator by lazy(ScreenEventsProvider.instance)
    /**
     * The set drops repeated ids, so each id is acquired once and released once; insertion order
     * makes releases follow the order of acquisition.
     */
    private val pendingDismissIds = LinkedHashSet<Long>()

    private lateinit var binding: SearchActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // Phones are held to user-chosen portrait, while tablets keep any orientation.
        if (!resources.getBoolean(R.bool.storyteller_isTablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }
        binding = SearchActivityBinding.inflate(layoutInflater)
        scopeManager = (StorytellerComponents.getStorytellerComponent() as StorytellerComponent).scopeManagerProvider.get()
        // The returned container is later cast to ClipsComponent to reach the theme factory, so
        // the registry must hand out a component that implements it.
        scopeContainer = scopeManager.containerOf(
            scopeKey.value,
            logger,
        )
        setContentView(binding.root)
        setupWindowInsets()
        // After recreation the fragment manager restores the earlier fragment, and this check
        // keeps it and its state instead of replacing it; only the first attached fragment is
        // inspected.
        if (supportFragmentManager.fragments.firstOrNull() !is SearchFragment) {
            supportFragmentManager.beginTransaction()
                .replace(
                    binding.fragmentContainerView.id,
                    SearchFragment.create(
                        scope = scopeKey.value,
                        storyParcel = searchQuery.value,
                        clipParcel = screenParams.value,
                        analyticsContext = intent.extras?.let { extras ->
                            BundleCompat.getSerializable(
                                extras,
                                "ARG_ANALYTICS_CONTEXT",
                                HashMap::class.java
                            )
                        } as? HashMap<String, String>
                    )
                ).commit()
        }
        // Set background color of window based on theme and default styling
        val uiTheme = (scopeContainer as ClipsComponent).storyUiFactory.get() as StyledThemeResolver
        val resolvedColor =
            uiTheme.currentTheme().activeTheme(this@SearchActivity, uiTheme.style)
        // A dark theme takes its background from DarkThemeColors and a light theme takes it from
        // LightThemeColors, so the window and root view always share one colour.
        val backgroundColor =
            if (resolvedColor.isDark) DarkThemeColors.backgroundColor(resolvedColor)
            else LightThemeColors.backgroundColor(resolvedColor)
        window.setBackgroundDrawable(ColorDrawable(backgroundColor))
        // Match the Activity root view background to the window background
        binding.root.setBackgroundColor(backgroundColor)
        (StorytellerComponents.getStorytellerComponent() as StorytellerComponent).screenEventsProvider.get().events
            .onEach { event ->
                when (event) {
                    is DismissScreen -> event.requestId?.let { requestId ->
                        // Record the id so onDestroy can dismiss it later; a repeated id is acquired once.
                        if (pendingDismissIds.add(requestId)) {
                            dismissScreenCompletionCoordinator.acquire(requestId)
                        }
                    }

                    else -> {}
                }
            }
            .launchIn(lifecycleScope)
        // Dark status bar icons only for light themes
        val uiThemeResolver = (scopeContainer as ClipsComponent).storyUiFactory.get() as StyledThemeResolver
        val isDarkMode = uiThemeResolver.currentTheme()
            .activeTheme(this@SearchActivity, uiThemeResolver.style).isDark
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = !isDarkMode
    }

    override fun onDestroy() {
        super.onDestroy()
        scopeManager.release(logger)
        // Each recorded id is released with DecrementParticipants, balancing its single acquire,
        // and clearing the set afterwards leaves no id to release a second time.
        pendingDismissIds.forEach { feedId ->
            dismissScreenCompletionCoordinator.release(feedId, DecrementParticipants)
        }
        pendingDismissIds.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupWindowInsets() {
        // The root is padded by the combined status bar, navigation bar and cutout insets; for
        // example, a 24px status bar and a 48px navigation bar give top padding 24 and bottom
        // padding 48. Returning CONSUMED stops child views from receiving the insets, so they are
        // not padded again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.statusBars() or
                        WindowInsetsCompat.Type.navigationBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    companion object {
        /**
         * Intent key for the SearchArguments extra; the other two keys are written as literals,
         * and "ARG_ANALYTICS_CONTEXT" must match the one read in onCreate.
         */
        const val ARG_SEARCH_ARGUMENTS = "ARG_SEARCH_ARGUMENTS"

        /**
         * Starts the search screen from [activity], opened from [searchFrom] with [arguments].
         * Nothing is started from an activity that is finishing or destroyed; returns whether the
         * screen was started.
         */
        fun launchIfPossible(
            activity: Activity,
            searchFrom: SearchFrom,
            arguments: SearchArguments,
            analyticsContext: Map<String, String>?,
        ): Boolean {
            // An activity that is finishing or destroyed starts nothing and returns false.
            if (activity.isFinishing || activity.isDestroyed) {
                return false
            }
            val intent = Intent(activity, SearchActivity::class.java)
                .putExtra("ARG_SEARCH_FROM", searchFrom.serializedValue)
                .putExtra(ARG_SEARCH_ARGUMENTS, arguments)
            // The map is copied into a HashMap so it can be stored as a Serializable and read back
            // as HashMap in onCreate; with a null map no extra is added and the fragment gets null
            // analytics.
            analyticsContext?.let {
                intent.putExtra("ARG_ANALYTICS_CONTEXT", HashMap(it))
            }
            activity.startActivity(intent)
            return true
        }
    }
}
