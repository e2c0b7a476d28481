package io.velbetia.gamechanger.videos2.stream_amg

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.brivolix.PlaybackSDKManager
import com.sun.net.httpserver.HttpServer
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.showFragment
import io.velbetia.gamechanger.shown
import io.velbetia.gamechanger.videos2.Videos2Manager
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrivoLixPlaybackFragmentTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /**
     * Once the video hub's config has come in (the Videos tab loads it), the playback screen, hosted in
     * an activity with the arguments that the player screen gives its player fragment, loads the entry's
     * playback details from the SDK's API host (the club-API stand-in) and plays the entry's media.
     */
    @Test
    fun theScreenLoadsTheEntrysPlaybackDetailsAndPlaysIt() {
        val main = videoHubWithItsConfig()
        assertEquals("vod-ui-conf-101", Videos2Manager.getInstance(main).videosProvider.config?.brivoLix?.webVideoOnDemandUiConf)

        val screen = host.showFragment(main, BrivoLixPlaybackFragment().apply { arguments = entryArgs() })
        val player = { shown(screen.window.decorView, PlayerView::class.java).firstOrNull()?.player }
        host.runUntil(Duration.ofSeconds(30)) { player()?.isPlaying == true }

        val playing = player()
        assertTrue("player ${playing}, state ${playing?.playbackState}, error ${playing?.playerError}", playing?.isPlaying == true)
        assertEquals(Player.STATE_READY, playing!!.playbackState)
        val item = playing.currentMediaItem!!
        assertEquals(ENTRY, item.mediaId)
        assertEquals("Highlights: Millbrook Town 2-1 Harbour City", item.mediaMetadata.title.toString())
        assertEquals(AppHost.clubApi().baseUrl() + "media.gc/30s/$ENTRY", item.localConfiguration!!.uri.toString())
    }

    /**
     * Nobody is signed in: the playback screen asks the SDK's API host (here a server that notes each
     * request's headers and sends it on to the club-API stand-in) for the entry without an authorisation.
     */
    @Test
    fun aSignedOutViewerAsksForTheEntryWithoutAnAuthorisation() {
        val main = videoHubWithItsConfig()

        val asked = CopyOnWriteArrayList<Pair<String, String?>>()
        val api = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        api.createContext("/") { ex ->
            asked.add(ex.requestURI.path to ex.requestHeaders.getFirst("Authorization"))
            ex.responseHeaders.add("Location", AppHost.clubApi().baseUrl() + "playback.brivolix" + ex.requestURI.path)
            ex.sendResponseHeaders(302, -1)
            ex.close()
        }
        api.start()
        val apiHost = System.getProperty(PlaybackSDKManager.API_HOST)
        System.setProperty(PlaybackSDKManager.API_HOST, "http://127.0.0.1:${api.address.port}/v1")
        try {
            host.showFragment(main, BrivoLixPlaybackFragment().apply { arguments = entryArgs() })
            host.runUntil(Duration.ofSeconds(30)) { asked.isNotEmpty() }
        } finally {
            System.setProperty(PlaybackSDKManager.API_HOST, apiHost)
            api.stop(0)
        }
        assertFalse("no request for the entry", asked.isEmpty())
        assertEquals("/v1/entry/$ENTRY" to null, asked[0])
    }

    /** From the start, the Videos tab opened, once the video hub's config has come in. */
    private fun videoHubWithItsConfig(): Activity {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        main.findViewById<View>(R.id.navigation_videos_2).performClick()
        val provider = Videos2Manager.getInstance(main).videosProvider
        host.runUntil(Duration.ofSeconds(20)) { provider.config?.brivoLix != null }
        return main
    }

    /** The arguments that the player screen gives its player fragment for the entry. */
    private fun entryArgs() = Bundle().apply {
        putSerializable("VIDEO_DATA", null)
        putString("CONTENT_ID", ENTRY)
    }

    private companion object {
        const val ENTRY = "0_mt101hl"
    }
}
