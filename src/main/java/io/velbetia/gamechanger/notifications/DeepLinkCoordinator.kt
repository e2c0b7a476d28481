/*
 * Routes an intent received by the main activity to the screen it asks for. processIntent tries,
 * in order, a Storyteller URL extra, the intent's data URI as a Storyteller link, a fragment name,
 * a screen-builder URL and a deeplink_target/path pair. A handled Storyteller link or a routed
 * deeplink_target returns at once, which skips everything after it. Otherwise it updates the
 * selected bottom-navigation id and then runs handleSerializedExtras and handleActions in that
 * order. The latter opens screens for serialized fixtures, news and videos, for VIEW URIs, and for
 * the login response action. Handled extras are removed in two branches, so processing the same
 * intent again does not route it twice.
 */
package io.velbetia.gamechanger.notifications

import android.content.Intent
import android.net.Uri
import android.util.Log
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.OnboardingUzDynamicFeature
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.MatchCentreActivityPicker
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderNavigation
import io.velbetia.gamechanger.storyteller.StorytellerDeepLinkHandler
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.ui.fragments.Videos2TabFragments

class DeepLinkCoordinator(
    private val activity: MainActivity
) {
    companion object {
        private const val TAG = "DeepLinkCoordinator"
    }

    fun processIntent(intent: Intent?) {
        if (intent == null) return
        Log.d(TAG, "processIntent: $intent")

        // A blank URL is skipped, and a URL the handler declines falls through to the data URI
        // check below.
        intent.getStringExtra("storytellerURL")?.let { deepLinkUrl ->
            if (!deepLinkUrl.isBlank()) {
                Log.d(TAG, "processIntent: storytellerURL = $deepLinkUrl")
                if (StorytellerDeepLinkHandler.maybeHandleDeepLink(activity, Uri.parse(deepLinkUrl))) {
                    intent.removeExtra("storytellerURL") // Prevent re-handling
                    return
                }
            }
        }

        // When the intent's data is a Storyteller link, nothing else runs, including the
        // bottom-navigation update.
        if (StorytellerDeepLinkHandler.maybeHandleDeepLink(activity, intent.data)) {
            return
        }

        // Check for navigation instructions from Intent Extras
        intent.getStringExtra("NAVIGATE_TO_FRAGMENT")?.let {
            // Only the VIDEOS_LIVE_FRAGMENT value is acted on. Processing continues afterwards, so
            // later extras can still navigate.
            if (it == "VIDEOS_LIVE_FRAGMENT") activity.navigationHandler.goToVideos2Tab(Videos2TabFragments.LIVE.text)
        }

        intent.getStringExtra("NAV_DEEP_LINK_URL")?.let {
            // There is no return here, so a deeplink_target or serialized extra in the same intent
            // can trigger a second navigation.
            ScreenBuilderNavigation.route(activity, it)
        }

        intent.getStringExtra("deeplink_target")?.let { target ->
            val path = intent.getStringExtra("path")
            Log.d(TAG, "deeplink_target: $target")
            Log.d(TAG, "path: $path")
            // fromScreenName gives null for an unknown name, which only logs a warning and
            // continues. path may be null when it is passed to asUri.
            val screenBuilderNavigation = ScreenBuilderNavigation.fromScreenName(target)
            if (screenBuilderNavigation != null) {
                val uri = screenBuilderNavigation.asUri(path)
                Log.d(TAG, "Routing deeplink_target to: $uri")
                ScreenBuilderNavigation.route(activity, uri)
                intent.removeExtra("deeplink_target")
                intent.removeExtra("path")
                return
            } else {
                Log.w(TAG, "No route found for deeplink_target: $target")
            }
        }

        // Now update the bottom navigation LAST
        val navigationId = activity.navigationHandler.currentSelectedNavigationId
        // getIntExtra falls back to the current id, so an intent without BOTTOM_NAV_ID leaves the
        // selection unchanged.
        activity.navigationHandler.currentSelectedNavigationId =
            intent.getIntExtra(
                "BOTTOM_NAV_ID",
                navigationId
            )

        handleSerializedExtras(intent)
        handleActions(intent)
    }

    private fun handleSerializedExtras(intent: Intent) {
        // Each extra is checked with an is test, so a value of another type is ignored. Several
        // extras in one intent each start their own screen, in this order.
        intent.getSerializableExtra("MATCH_CENTRE_DEEPLINK")?.let {
            if (it is Fixture) {
                val fixtureIntent =
                    Intent(activity, MatchCentreActivityPicker.matchCentreActivityClass)
                fixtureIntent.putExtra("FIXTURE_DATA", it)
                activity.startActivity(fixtureIntent)
            }
        }

        intent.getSerializableExtra("NEWS_ARTICLE_DEEPLINK")?.let {
            if (it is News) {
                val newsIntent = Intent(activity, NativeNewsActivity::class.java)
                newsIntent.putExtra("NEWS_ITEM", it)
                activity.startActivity(newsIntent)
            }
        }

        intent.getSerializableExtra("VIDEO_DEEPLINK")?.let {
            if (it is Videos2Data) {
                // The video is handed to the provider's onVideoClicked with null as the third
                // argument rather than being opened through an activity here.
                Videos2Manager.getInstance(activity)
                    .getVideosProvider()
                    .onVideoClicked(
                        activity,
                        it, null
                    )
            }
        }
    }

    private fun handleActions(intent: Intent) {
        // Any other action, including none, is ignored.
        when (intent.action) {
            Intent.ACTION_VIEW -> handleUri(intent)
            "io.velbetia.gamechanger.oidc.HANDLE_AUTHORIZATION_RESPONSE" -> handleOIDCResponse()
        }
    }

    private fun handleUri(intent: Intent) {
        val uri = intent.data
        // An intent with no data URI does nothing.
        if (uri == null) return

        val deeplinkScheme = activity.getString(R.string.deeplink_scheme)

        // Handle App News Article URLs
        var isAppNewsArticleLink =
            uri.scheme == "app" && uri.host == "news-article"
        if (isAppNewsArticleLink) {
            val articleSlug = "/${uri.path.orEmpty().removePrefix("/")}"

            val newsArticleIntent = Intent(activity, NativeNewsActivity::class.java)
            newsArticleIntent.putExtra("POST_SLUG", articleSlug)
            activity.startActivity(newsArticleIntent)
            return
        }

        // Handle Registration
        if (uri.scheme == deeplinkScheme && uri.host == activity.getString(R.string.deeplink_host_registration)) {
            val authMethod = LoginManager.getAuthMethod(activity)
            if (authMethod.isUserLoggedIn().not()) {
                // The login UI opens only for a logged-out user and is given 1099. A logged-in
                // user opening this link sees no change.
                authMethod.showLoginUI(activity, 1099)
            }
        }

        // Handle Ticketing Section of App
        else if (uri.scheme == deeplinkScheme && uri.host == activity.getString(R.string.deeplink_ticketing)) {
            activity.navigationHandler.goToTicketingTab()
        } else if (uri.scheme == "https") {
            if (uri.host == activity.getString(R.string.deeplink_website_url)
            ) {
                val deeplinkNews =
                    activity.getString(R.string.deeplink_news_path).replace("/", "")
                if (deeplinkNews in uri.pathSegments) {
                    // Uses the same slug rule as the app scheme, so the article screen receives
                    // the full website path, such as "/news/abc".
                    val websiteArticleSlug = "/${uri.path.orEmpty().removePrefix("/")}"
                    val newsArticleIntent = Intent(activity, NativeNewsActivity::class.java)
                    newsArticleIntent.putExtra("POST_SLUG", websiteArticleSlug)
                    activity.startActivity(newsArticleIntent)
                    return
                }
            }
        }
    }

    private fun handleOIDCResponse() {
        // Authentication is initialised before the onboarding check, so the onboarding screen
        // opens after the login response has been passed on.
        LoginManager.getAuthMethod(activity).initialise()
        // Reopen onboarding if it is enabled and not yet completed
        val hasOnboarding = activity.resources.getBoolean(R.bool.has_onboarding)
        val onboardingComplete = StorageUtil.getInstance(activity).isOnboardingComplete()
        if (hasOnboarding && !onboardingComplete) {
            val tutorialIntent = Intent(activity, OnboardingUzDynamicFeature.getActivityClass())
            // Onboarding is reopened with SKIP_TUTORIAL set to true, and only when the
            // has_onboarding flag is set and onboarding is not yet complete.
            tutorialIntent.putExtra("SKIP_TUTORIAL", true)
            activity.startActivity(tutorialIntent)
        }
    }
}
