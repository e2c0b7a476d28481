/*
 * Exercises Videos2PlayerActivity through the Videos tab. openVideo launches the app, opens the
 * tab, scrolls the Latest carousel, taps a tile and pumps AppHost until the player screen meets a
 * per-test done check. @Before writes a generated ten-second WAV into a temp folder and publishes
 * the folder through a system property, so the free video gets real media that playsTheFreeVideo
 * matches by the uri's last segment. Tests cover locked-video prompts, the token, layout in both
 * orientations, lifecycle and entitlement changes, and related-video picks. Two more build an
 * embedded live player fragment and a hero carousel view holder directly.
 */
package io.velbetia.gamechanger.videos2.ui.activities

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.Gson
import com.google.gson.JsonParser
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.assertOnScreenApart
import io.velbetia.gamechanger.tap
import io.velbetia.gamechanger.auth.sports_alliance.SportsAllianceLoginActivity
import io.velbetia.gamechanger.databinding.Videos2LatestHeroSingleBinding
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2HeroContent
import io.velbetia.gamechanger.videos2.models.StreamlineLiveVideos2Data
import io.velbetia.gamechanger.videos2.streamline.StreamlinePlayerFragment
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineContent
import io.velbetia.gamechanger.videos2.streamline.models.UserEntitlements
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.hero.LatestHeroSingleVideoViewHolder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import java.time.Duration
import kotlin.math.PI
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Videos2PlayerActivityTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        // These three calls run before any launch in this class, so each launch below reaches
        // MainActivity.
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
        // the stream host of the player is a local folder holding the free video's media (10 s of tone)
        val streams = Files.createTempDirectory("streams")
        // wav(10) gives 44 + 2 * 80000 = 160044 bytes. The file name equals the playback id that
        // playsTheFreeVideo expects as the uri's last path segment.
        Files.write(streams.resolve("pb-v101"), wav(10))
        System.setProperty("mux.stream.standin", streams.toUri().toString())
    }

    @Test
    fun aFreeVideoPlaysWithTheSessionTokenAndNothingOverIt() {
        // Position 0 is where the carousel is scrolled before the title is looked up. The done
        // check waits until the free stream is ready or ended.
        val screen = openVideo("Highlights: Millbrook Town 2-0 Eastmoor United", 0) { a -> playsTheFreeVideo(a) }
        val player = screen.findViewById<PlayerView>(R.id.player_view).player!!
        // The media uri's token query parameter must carry the session token the screen was given.
        assertEquals("local-playback-token", player.currentMediaItem!!.localConfiguration!!.uri.getQueryParameter("token"))
        // none of the locked-video box (its sign-in and subscribe buttons) covers the playing video
        for (id in listOf(R.id.player_error_container, R.id.button_login, R.id.button_subscribe)) assertFalse(screen.findViewById<View>(id).isShown)
    }

    @Test
    fun aMemberVideoShowsTheMembersPromptToAUserWhoIsNotOne() {
        // Position 2 scrolls to the member video. Done here is the Members only heading being
        // visible, because this video never starts playing.
        val screen = openVideo("Full match replay: Millbrook Town v Eastmoor United", 2) { a ->
            AppHost.visibleTexts(a).contains("Members only")
        }
        assertTrue(AppHost.visibleTexts(screen).contains("This video is for Millbrook Town members. Join today to watch every full match replay."))
        // GONE, not merely hidden, so the player view takes no space while the prompt shows.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.player_view).visibility)
        assertTrue(screen.findViewById<View>(R.id.button_login).isShown)
        assertFalse(screen.findViewById<View>(R.id.button_subscribe).isShown)
    }

    @Test
    fun signedOutAFreemiumVideosBoxShowsItsSignInButtonInsideTheFrameAndItOpensSignIn() {
        val screen = openVideo("Behind the scenes at training", 3) { a -> a.findViewById<View>(R.id.button_login)?.isShown == true }
        // One more second of pumping lets the box finish its layout before positions are read.
        host.runUntil(Duration.ofSeconds(1)) { false }
        val button = screen.findViewById<View>(R.id.button_login)
        val frame = screen.findViewById<View>(R.id.player_frame)
        assertOnScreenApart(screen.findViewById(R.id.player_error_title), screen.findViewById(R.id.player_error_text),
            screen.findViewById(R.id.prompt_login), button)
        // Both rectangles are built from screen coordinates, so they are compared in one space.
        // Rect.contains is true only if the button lies wholly inside the frame.
        val f = frame.locationOnScreen()
        val b = button.locationOnScreen()
        val inFrame = Rect(f[0], f[1], f[0] + frame.width, f[1] + frame.height)
        val box = Rect(b[0], b[1], b[0] + button.width, b[1] + button.height)
        assertTrue("Sign in at $box lies outside the player frame $inFrame", inFrame.contains(box))

        button.performClick()
        // runUntil returns the foreground activity once the check passes, so its type proves the
        // click started the sign-in activity.
        assertTrue(host.runUntil(Duration.ofSeconds(10)) { it is SportsAllianceLoginActivity } is SportsAllianceLoginActivity)
    }

    @Test
    fun turningThePhoneFillsTheScreenWithThePlayerAndTurningBackShowsTheDetails() {
        val screen = openVideo("Highlights: Millbrook Town 2-0 Eastmoor United", 0) { a -> playsTheFreeVideo(a) }
        val content = screen.findViewById<View>(android.R.id.content)
        val frame = screen.findViewById<View>(R.id.player_frame)
        val shown = listOf(R.id.toolbar, R.id.video_title, R.id.video_related_list)
        // portrait: the 16:9 player under the toolbar, the details and the related list below it
        assertPortrait(screen, frame, shown)

        // setQualifiers changes the configuration, and the configurationChange call below delivers
        // it to the activity.
        RuntimeEnvironment.setQualifiers("+land")
        // the activity handles the turn itself: the same screen, not a new one that starts the video again
        assertSame(screen, host.configurationChange())
        host.runUntil(Duration.ofSeconds(1)) { false }
        // In landscape the frame must equal the content view in both dimensions, and every
        // portrait-only view must stop being shown.
        assertEquals(content.width, frame.width)
        assertEquals(content.height, frame.height)
        for (id in shown) assertFalse(screen.findViewById<View>(id).isShown)

        // Back in portrait, the same checks as at the start must hold again, so the switch is
        // reversible.
        RuntimeEnvironment.setQualifiers("+port")
        host.configurationChange()
        host.runUntil(Duration.ofSeconds(1)) { false }
        assertPortrait(screen, frame, shown)
    }

    @Test
    fun theVideoPlaysAgainWhenTheUserLeavesTheAppAndComesBack() {
        val screen = openVideo("Highlights: Millbrook Town 2-0 Eastmoor United", 0) { a -> playsTheFreeVideo(a) }
        // leaveAndComeBack must return the same instance. Playback is then awaited again before
        // the final check.
        assertSame(screen, host.leaveAndComeBack())
        host.runUntil(Duration.ofSeconds(10)) { playsTheFreeVideo(it) }
        assertTrue(playsTheFreeVideo(screen))
    }

    @Test
    fun anEntitlementsUpdateReleasesThePlayerItReplaces() {
        val screen = openVideo("Highlights: Millbrook Town 2-0 Eastmoor United", 0) { a -> playsTheFreeVideo(a) }
        val old = screen.findViewById<PlayerView>(R.id.player_view).player!!
        // Posting a new UserEntitlements to the activity-scoped ViewModel makes the screen build
        // another player. The replaced one is then expected to sit in STATE_IDLE.
        ViewModelProvider(screen as ComponentActivity)[Videos2ViewModel::class.java].userEntitlements.value = UserEntitlements()
        host.runUntil(Duration.ofSeconds(10)) { playsTheFreeVideo(it) }
        assertTrue(screen.findViewById<PlayerView>(R.id.player_view).player !== old)
        assertEquals(Player.STATE_IDLE, old.playbackState)
    }

    @Test
    fun anEmbeddedLivePlayersFullscreenButtonOnAnotherScreenDoesNotCrashIt() {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        // JSON holding only an id and one playback id is enough to build the live content passed
        // in the fragment arguments.
        val live = Gson().fromJson("{\"id\":\"v101\",\"attributes\":{\"assetData\":{\"playbackIds\":[{\"id\":\"pb-v101\"}]}}}", StreamlineContent::class.java)
        val fragment = StreamlinePlayerFragment()
        fragment.arguments = bundleOf("VIDEO_DATA" to StreamlineLiveVideos2Data(live), "TOKEN" to "t", "LIVE_PLAYER" to true, "EMBED_PLAYER" to true)
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.requireView().findViewById<View>(R.id.exo_fullscreen).performClick()
        // The fragment must still be added after the click. A crash in the click handler would
        // fail the test before this line.
        assertTrue(fragment.isAdded)
    }

    @Test
    fun aHeroCarouselBoundButNeverShownStopsItsAutoplayAfterTheFirstBar() {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        val binding = Videos2LatestHeroSingleBinding.inflate(main.layoutInflater)
        // The widget JSON asks for autoplay every 1 second over two selected videos, so two
        // progress bars are expected.
        LatestHeroSingleVideoViewHolder(binding, main, null).bind(Videos2HeroContent(_widgetDataObject = JsonParser.parseString("{\"hasAutoPlay\":true,\"featuredVideosAutoplayTime\":\"1\"," +
            "\"selectedFeaturedVideos\":[{\"data\":{\"id\":\"v1\"}},{\"data\":{\"id\":\"v2\"}}]}")))
        // idleFor moves the main looper clock 1.5 s, past the 1 s autoplay time. The holder's
        // views are never attached to a window, and each bar is expected to stay at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        val bars = binding.progressContainer
        assertEquals(2, bars.childCount)
        for (i in 0 until bars.childCount) assertEquals(0, (bars.getChildAt(i) as LinearProgressIndicator).progress)
    }

    /** A description opened with Read more, then another video picked from the related list: its description starts shut, under Read more. */
    @Test
    fun aRelatedVideoPickedAfterReadMoreShowsItsDescriptionShutUnderReadMore() {
        val screen = openVideo("Highlights: Millbrook Town 2-0 Eastmoor United", 0) { a -> playsTheFreeVideo(a) }
        val more = screen.findViewById<TextView>(R.id.video_description_more)
        // After Read more is opened here, picking a related video must reset the description to
        // one line and the toggle back to Read more.
        more.performClick()
        assertEquals("Read less", more.text.toString())
        val press = "Manager's press conference"
        tap(screen.findViewById<View>(R.id.video_related_list), press)
        host.runUntil(Duration.ofSeconds(10)) { screen.findViewById<TextView>(R.id.video_title).text.toString() == press }
        assertEquals(press, screen.findViewById<TextView>(R.id.video_title).text.toString())
        assertEquals(1, screen.findViewById<TextView>(R.id.video_description).maxLines)
        assertEquals("Read more", more.text.toString())
    }

    private fun assertPortrait(screen: Activity, frame: View, shown: List<Int>) {
        assertTrue(frame.width > 0)
        // Height must be 9/16 of width within 1 px. For example, a 1080 wide frame gives 607.5, so
        // a height of 607 or 608 passes.
        assertEquals(frame.width * 9 / 16.0, frame.height.toDouble(), 1.0)
        for (id in shown) assertTrue(screen.findViewById<View>(id).isShown)
        val toolbar = screen.findViewById<View>(R.id.toolbar)
        val list = screen.findViewById<View>(R.id.video_related_list)
        // Vertical order: the frame's top is at or below the toolbar's bottom, and the non-empty
        // list starts at or below the frame's bottom.
        assertTrue(frame.locationOnScreen()[1] >= toolbar.locationOnScreen()[1] + toolbar.height)
        assertTrue(list.height > 0 && list.locationOnScreen()[1] >= frame.locationOnScreen()[1] + frame.height)
        // the video's title (the screen goes on to the next video once one ends)
        assertTrue(screen.findViewById<TextView>(R.id.video_title).text.isNotEmpty())
    }

    /**
     * The player has the free video's stream and has played it (ready, or ended: this host's audio output takes the
     * tone as fast as it is decoded, so a busy machine can see the whole clip played before the first look).
     */
    private fun playsTheFreeVideo(a: Activity): Boolean {
        // A missing view or a null player counts as not playing instead of failing, so this can be
        // polled before the player exists.
        val player = a.findViewById<PlayerView>(R.id.player_view)?.player ?: return false
        // Besides the state, it requires no player error and a uri ending in the file written in
        // @Before.
        return player.playerError == null && player.currentMediaItem?.localConfiguration?.uri?.lastPathSegment == "pb-v101" &&
            (player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED)
    }

    /**
     * Fills a two-slot array with the view's x and y screen coordinates.
     */
    private fun View.locationOnScreen(): IntArray = IntArray(2).also { getLocationOnScreen(it) }

    /** Opens the video tab, taps the video at this place of the Latest carousel and runs until the player screen is done. */
    private fun openVideo(title: String, position: Int, done: (Activity) -> Boolean): Activity {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        main.findViewById<View>(R.id.navigation_videos_2).performClick()
        val first = "Highlights: Millbrook Town 2-0 Eastmoor United"
        host.runUntil(Duration.ofSeconds(20)) { AppHost.visibleTexts(main).contains(first) }
        var carousel: View? = findText(main.window.decorView, first)
        // Climbs from the first tile's text to the enclosing RecyclerView. The wait above ensures
        // the text exists, and a null parent would throw here.
        while (carousel !is RecyclerView) carousel = carousel!!.parent as View
        carousel.scrollToPosition(position)
        host.runUntil(Duration.ofSeconds(1)) { false }
        var tile: View? = findText(main.window.decorView, title)
        // Climbs to the nearest ancestor with a click listener, which is the tile. as? yields null
        // at a non-View parent, and tile!! then fails the test.
        while (tile != null && !tile.hasOnClickListeners()) tile = tile.parent as? View
        tile!!.performClick()
        // The done check runs on every tick against the foreground activity, so the player screen
        // must both be up and meet the caller's condition.
        val screen = host.runUntil(Duration.ofSeconds(30)) { it is Videos2PlayerActivity && done(it) }
        assertTrue(screen is Videos2PlayerActivity && done(screen))
        return screen
    }

    /**
     * Depth-first search that prunes anything not shown, so hidden or scrolled-off tiles never
     * match. The first match in child order wins.
     */
    private fun findText(v: View, text: String): View? = when {
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    /** A mono 16-bit WAV file of a 440 Hz tone at 8 kHz. */
    private fun wav(seconds: Int): ByteArray {
        val rate = 8000
        val n = rate * seconds
        // 44 header bytes, then 2 bytes per sample. For 10 s that is 44 + 160000.
        val b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size excludes the 8-byte id and size fields: 36 + data bytes.
        b.put("RIFF".toByteArray()).putInt(36 + 2 * n).put("WAVE".toByteArray())
        // fmt chunk fields in order: size 16, PCM format 1, one channel, the sample rate, byte
        // rate rate * 2, block align 2, and 16 bits per sample.
        b.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
        b.put("data".toByteArray()).putInt(2 * n)
        // Each sample is a 440 Hz sine scaled to amplitude 8000, well inside the 16-bit range of
        // ±32767.
        for (i in 0 until n) b.putShort((sin(2 * PI * 440 * i / rate) * 8000).toInt().toShort())
        return b.array()
    }

    @Test
    fun theShownControlsHoldPlayPauseTimeAndSeekBarApartOnScreen() {
        val screen = openVideo("Highlights: Millbrook Town 2-0 Eastmoor United", 0) { a -> playsTheFreeVideo(a) }
        // showController makes the controls visible. The half-second pump lets them lay out before
        // their positions are compared.
        screen.findViewById<PlayerView>(R.id.player_view).showController()
        host.runUntil(Duration.ofMillis(500)) { false }
        assertOnScreenApart(*listOf(R.id.exo_play_pause, R.id.exo_time, R.id.exo_progress).map { screen.findViewById<View>(it) }.toTypedArray())
    }
}
