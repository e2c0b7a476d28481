/*
 * Four tests cover the home feed and its match-day takeover row. Two drive the feed's
 * RecyclerView: they wait for the FIRST row, scroll to reach later rows, and tap rows found by
 * their text. The other two inflate MatchDayTakeoverItemBinding on its own and bind a
 * MatchDayTakeOverVH to a Fixture built in the test, so the buttons are checked without depending
 * on feed data. Each test creates its own AppHost, and the last one restores the login flags it
 * changes in a finally block.
 */
package io.velbetia.gamechanger.versions.gamechanger.latest

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.assertOnScreenApart
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.databinding.MatchDayTakeoverItemBinding
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.TeamDatum
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import io.velbetia.gamechanger.paging.MatchDayTakeOverVH
import io.velbetia.gamechanger.tap
import io.velbetia.gamechanger.videos2.ui.activities.Videos2PlayerActivity
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AggregatedLatestFragmentTest {
    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /** The home tab lists the feed and pages on as it is scrolled; tapping a news row opens its article. */
    @Test
    fun homeFeedListsItemsAndOpensNews() {
        // host is local to each test, not a field.
        val host = AppHost()
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        val recycler = main.findViewById<RecyclerView>(R.id.latest_recycler)
        // FIRST appearing marks the feed's first page as loaded.
        host.runUntil(Duration.ofSeconds(20)) { AppHost.visibleTexts(main).contains(FIRST) }
        assertTrue(AppHost.visibleTexts(main).contains(FIRST))
        // The header's account button and crest lie side by side on screen
        val header = listOf(R.id.latest_toolbar_account, R.id.latest_toolbar_crest).map { main.findViewById<View>(it) }
        assertOnScreenApart(*header.toTypedArray())
        // Each header view becomes its vertical span in the window, from its top y to top plus
        // height.
        val spans = header.map { v -> IntArray(2).also { v.getLocationInWindow(it) }[1].let { it..it + v.height } }
        // The views share a row when the lowest top lies above the highest bottom. For spans
        // 10..50 and 20..60, 20 < 50 passes; for 10..30 and 40..80, 40 < 30 fails.
        assertTrue("header views in one row", spans.maxOf { it.first } < spans.minOf { it.last })

        // itemCount is read again on each pass, so if a page was appended, the next scroll goes to
        // the new end; each pass waits up to three seconds for LAST.
        repeat(5) {
            recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
            host.runUntil(Duration.ofSeconds(3)) { AppHost.visibleTexts(main).contains(LAST) }
        }
        assertTrue(AppHost.visibleTexts(main).contains(LAST))

        tap(recycler, LAST)
        val article = host.runUntil(Duration.ofSeconds(10)) { it is NativeNewsActivity }
        // The article gets its news item as a serializable extra under "NEWS_ITEM", and the cast
        // fails if that extra is something else.
        val news = article.intent.getSerializableExtra("NEWS_ITEM") as News
        // "fan-survey" is the slug of the row titled LAST, which proves the tapped row's own item
        // was passed.
        assertEquals("fan-survey", news.postSlug)
    }

    /** Tapping a streamed video of the feed opens the video player for that video. */
    @Test
    fun aFeedVideoOpensTheVideoPlayer() {
        val host = AppHost()
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        val recycler = main.findViewById<RecyclerView>(R.id.latest_recycler)
        host.runUntil(Duration.ofSeconds(20)) { AppHost.visibleTexts(main).contains(FIRST) }
        // The scan moves one position at a time from the top until VIDEO is visible; it stops at
        // itemCount, so a feed without the video ends the search instead of looping.
        var position = 0
        while (!AppHost.visibleTexts(main).contains(VIDEO) && position < recycler.adapter!!.itemCount) {
            recycler.scrollToPosition(position++)
            // Each step runs the app for 300 ms so the newly scrolled rows can bind.
            host.runUntil(Duration.ofMillis(300)) { false }
        }

        tap(recycler, VIDEO)
        // Robolectric's shadow application records started activity intents, so the player is
        // checked by the Intent it was sent rather than by a running screen.
        val player = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Videos2PlayerActivity::class.java.name, player.component!!.className)
        // "v101" must be the tapped video's id, not some other id.
        assertEquals("v101", player.getStringExtra("VIDEO_ID"))
    }

    /** The takeover row's Match Centre button, for a match the fixture service does not know (404), shows a message. */
    @Test
    fun takeoverMatchCentreForAnUnknownMatchShowsAMessage() {
        val host = AppHost()
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        // The takeover layout is inflated on its own, outside the feed, so this Fixture is the
        // only data it shows.
        val binding = MatchDayTakeoverItemBinding.inflate(LayoutInflater.from(main))
        // Each side gets a team id and a score of "1", which a FullTime fixture needs for its
        // result.
        val side = { id: String -> TeamDatum().apply { teamID = id; score = "1" } }
        // "g-unknown" is the match id the KDoc says the fixture service answers with 404.
        val fixture = Fixture(matchID = "g-unknown", seasonID = 2025, period = "FullTime", homeOrAway = "Home",
            homeTeamID = "t101", awayTeamID = "t201", teamData = listOf(side("t101"), side("t201")))
        MatchDayTakeOverVH(binding.root, main).bind(Triple(fixture, emptyList<News>(), null))
        // Toasts from launch or binding are cleared, so only the Match Centre tap's toast can
        // satisfy the wait.
        ShadowToast.reset()

        binding.matchCenterButton.performClick()
        host.runUntil(Duration.ofSeconds(10)) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Match centre not available", ShadowToast.getTextOfLatestToast())
    }

    /** For a signed-in user with video, the takeover of a match 20 minutes from kick-off shows the watch-live button active. */
    @Test
    fun takeoverTwentyMinutesBeforeKickOffActivatesWatchLive() {
        val host = AppHost()
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        // The login and entitlement flags are set on the object LoginManager returns for main;
        // they are undone in finally so a failing assertion still resets them.
        val auth = LoginManager.getAuthMethod(main)
        auth.setUserLoggedIn(true)
        auth.userHasVideoEntitlements = true
        try {
            val binding = MatchDayTakeoverItemBinding.inflate(LayoutInflater.from(main))
            val side = { id: String -> TeamDatum().apply { teamID = id } }
            val now = System.currentTimeMillis()
            // kickOffUTCTimestamp is 20 × 60 × 1000 = 1,200,000 ms after now, the 20 minutes
            // before kick-off that the test describes.
            val fixture = Fixture(matchID = "g-today", seasonID = 2025, period = "PreMatch", homeOrAway = "Home",
                kickOffUTC = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(Date(now)),
                kickOffUTCTimestamp = now + 20 * 60 * 1000,
                homeTeamID = "t101", awayTeamID = "t201", teamData = listOf(side("t101"), side("t201")))
            // The binding is checked straight after bind, with no wait for a later loop pass.
            MatchDayTakeOverVH(binding.root, main).bind(Triple(fixture, emptyList<News>(), null))

            assertEquals(View.VISIBLE, binding.watchLiveBtn.visibility)
            // An alpha of exactly 1f is the active look; a visible but dimmed button fails this
            // check.
            assertEquals(1f, binding.watchLiveBtn.alpha)
        } finally {
            auth.userHasVideoEntitlements = false
            auth.setUserLoggedIn(false)
        }
    }

    /**
     * The feed tests find and tap rows by these exact titles: FIRST marks the first page as
     * loaded, LAST is the row whose article slug is "fan-survey", and VIDEO is the streamed video
     * row.
     */
    private companion object {
        const val FIRST = "Preview: Millbrook Town v Hollins Park"
        const val LAST = "Have your say: supporter survey"
        const val VIDEO = "Watch the goals: Millbrook Town 2-1 Harbour City"
    }
}
