/*
 * Checks that a scheduled live audio stream plays through MediaPlayerService and shows in the main
 * screen's audio bar. The setup writes a 10-second WAV into a temporary folder and points the
 * mux.stream.standin system property at it before the app starts. The test starts the service and
 * launches the app. It then opens the videos destination, selects the third of three tabs, opens
 * the first featured event's streams sheet and taps Listen. It waits for the service to play, then
 * checks the audio bar, its text and the listener's binding.
 */
package io.velbetia.gamechanger

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import host.AppHost
import io.velbetia.gamechanger.helpers.MediaPlayerService
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import java.time.Duration
import kotlin.math.PI
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaControlListenerImplTest {
    private val host = AppHost()

    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
        // the stream host is a local folder holding the live audio stream's media (10 s of tone)
        val streams = Files.createTempDirectory("streams")
        // The file name is the stream id that the app requests, so the stream resolves to this
        // file inside the folder.
        Files.write(streams.resolve("pb-s101"), wav(10))
        // The property takes the folder's file URI, which the app reads as the stream host.
        System.setProperty("mux.stream.standin", streams.toUri().toString())
    }

    /** Live tab: the scheduled event's streams sheet, Listen on its audio stream: the main screen's audio bar shows it and the service plays. */
    @Test
    fun theScheduledLiveAudioPlaysInTheAudioBar() {
        // The service runs before launch, so it already exists when the main screen starts.
        val service = host.runService(MediaPlayerService::class.java)
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        main.findViewById<View>(R.id.navigation_videos_2).performClick()
        // Only a TabLayout with exactly three tabs is the one wanted; the wait lasts until it has
        // been inflated.
        host.runUntil(Duration.ofSeconds(20)) { shown(it.window.decorView, TabLayout::class.java).any { t -> t.tabCount == 3 } }
        // getTabAt(2) is the third tab; !! fails if the layout has fewer tabs.
        shown(main.window.decorView, TabLayout::class.java).first { it.tabCount == 3 }.getTabAt(2)!!.select()
        host.runUntil(Duration.ofSeconds(20)) { featuredButton(main) != null }
        featuredButton(main)!!.performClick()
        // The sheet is a dialog, so the test waits until the latest dialog shows a "Listen" text
        // before tapping it.
        host.runUntil(Duration.ofSeconds(10)) { ShadowDialog.getLatestDialog()?.let { d -> listenShown(d.window!!.decorView) } == true }
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Listen")

        host.runUntil(Duration.ofSeconds(30)) { service.isPlaying() }
        assertTrue(service.isPlaying())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.audio_control_container).visibility)
        assertTrue(AppHost.visibleTexts(main).contains("Town Radio: live commentary"))
        assertTrue(main.mediaControlListener!!.serviceBound)
    }

    /**
     * Returns null until the featured list has laid out at least one item; the button is taken
     * from its first child.
     */
    private fun featuredButton(main: MainActivity): View? =
        shown(main.window.decorView, RecyclerView::class.java).firstOrNull { it.id == R.id.featured_recycler && it.childCount > 0 }
            ?.getChildAt(0)?.findViewById(R.id.btn_view_streams)

    private fun listenShown(root: View): Boolean =
        shown(root, android.widget.TextView::class.java).any { it.text.toString() == "Listen" }

    /** A mono 16-bit WAV file of a 440 Hz tone at 8 kHz. */
    private fun wav(seconds: Int): ByteArray {
        // At 8000 samples a second, 10 seconds gives n = 80000 samples and 2 bytes each, or 160000
        // data bytes.
        val rate = 8000
        val n = rate * seconds
        // The 44-byte header plus the data gives 160044 bytes; WAV fields are little-endian.
        val b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size counts everything after its own 8 bytes: 36 header bytes plus 160000 data
        // bytes, or 160036.
        b.put("RIFF".toByteArray()).putInt(36 + 2 * n).put("WAVE".toByteArray())
        // The fmt chunk is 16 bytes: PCM format 1, one channel, 8000 Hz, 16000 bytes per second,
        // 2-byte frames and 16-bit samples.
        b.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
        b.put("data".toByteArray()).putInt(2 * n)
        // Each sample is 440 Hz at an amplitude of 8000, about a quarter of the 16-bit range, so
        // it never overflows a short.
        for (i in 0 until n) b.putShort((sin(2 * PI * 440 * i / rate) * 8000).toInt().toShort())
        return b.array()
    }
}
