/*
 * Feeds intents to DeepLinkCoordinator on a running main screen and checks where each kind goes.
 * App-scheme links and club-website news links start the article activity, with the link's path as
 * POST_SLUG. Other website paths and other hosts start nothing. A known deeplink_target extra
 * navigates inside the app and is removed, while an unknown one stays and the bottom-bar choice
 * still applies. `process()` clears the shadow application's record of started activities first,
 * so `nextStartedActivity` reflects only that one call.
 */
package io.velbetia.gamechanger.notifications

import android.content.Intent
import android.net.Uri
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** How the main screen sorts the links and extras it is opened with. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeepLinkCoordinatorTest {
    private val host = AppHost()
    /**
     * This is the Robolectric shadow of the application; it records the activities started through
     * it, which `process()` reads back.
     */
    private val device = shadowOf(RuntimeEnvironment.getApplication())
    private lateinit var main: MainActivity

    @Before
    fun openMainScreen() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
        main = host.start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) as MainActivity
        // The condition is never true, so the looper just runs for the full two seconds and lets
        // the main screen settle before each test acts on it.
        host.runUntil(Duration.ofSeconds(2)) { false }
    }

    private fun process(intent: Intent): Intent? {
        device.clearNextStartedActivities()
        DeepLinkCoordinator(main).processIntent(intent)
        // This is null when processing the intent started no activity.
        return device.nextStartedActivity
    }

    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    @Test
    fun appArticleLinksOpenTheArticle() {
        val article = process(view("app://news-article/report-1"))!!
        assertEquals(NativeNewsActivity::class.java.name, article.component!!.className)
        assertEquals("/report-1", article.getStringExtra("POST_SLUG"))
    }

    /** Of the club website's links only its news articles open in the app. */
    @Test
    fun websiteLinksOpenOnlyNewsArticles() {
        // For website links the whole path, /news/report-1, becomes the slug, not just its last
        // segment.
        assertEquals("/news/report-1", process(view("https://www.clubservices.example/news/report-1"))!!.getStringExtra("POST_SLUG"))
        assertNull(process(view("https://www.clubservices.example/shop/scarf")))
        assertNull(process(view("https://elsewhere.example/news/report-1")))
    }

    /** A website article link sent to the app (the manifest names the activity) opens that article. */
    @Test
    fun aWebsiteArticleLinkSentToTheAppOpensTheArticle() {
        // Limiting the link to this package and resolving it through the package manager finds the
        // activity the manifest declares for it. Starting that activity explicitly goes through
        // the app's real entry point rather than `process()`.
        val link = view("https://www.clubservices.example/news/report-millbrook-town-3-1-redcliffe-albion").setPackage(main.packageName)
        val target = main.packageManager.resolveActivity(link, 0)!!.activityInfo
        main.startActivity(link.setClassName(target.packageName, target.name))
        // The article must be fetched and drawn by the activity itself, so the wait allows up to
        // 60 seconds.
        val article = host.runUntil(Duration.ofSeconds(60)) {
            it is NativeNewsActivity && AppHost.visibleTexts(it).contains("Report: Millbrook Town 3-1 Redcliffe Albion")
        }
        assertTrue(article is NativeNewsActivity)
    }

    /** A known target is routed and its extras are used up. */
    @Test
    fun aKnownTargetOpensItsScreen() {
        val intent = Intent().putExtra("deeplink_target", "Matches").putExtra("path", "fixtures")
        process(intent)
        // Navigation completes after `processIntent` returns, so the looper runs until the nav
        // controller reaches the matches destination.
        host.runUntil(Duration.ofSeconds(2)) { main.navigationHandler.navController.currentDestination?.id == R.id.navigation_matches }
        assertEquals(R.id.navigation_matches, main.navigationHandler.navController.currentDestination?.id)
        // The extras are removed from the very Intent object passed in, so a later pass over the
        // same intent does not route again.
        assertNull(intent.getStringExtra("deeplink_target"))
        assertNull(intent.getStringExtra("path"))
    }

    /** An unknown target is kept and the rest of the intent still applies. */
    @Test
    fun anUnknownTargetFallsThroughToTheBottomBarChoice() {
        val intent = Intent().putExtra("deeplink_target", "nowhere").putExtra("BOTTOM_NAV_ID", R.id.navigation_news)
        process(intent)
        assertEquals("nowhere", intent.getStringExtra("deeplink_target"))
        assertEquals(R.id.navigation_news, main.navigationHandler.currentSelectedNavigationId)
    }
}
