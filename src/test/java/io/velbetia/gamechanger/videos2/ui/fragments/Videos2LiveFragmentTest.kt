/*
 * Checks that a LiveHeroViewHolder reused for a second event clears what the first event set. One
 * holder is bound first to an event with a description and then to one without. It uses a hero
 * layout inflated from the MainActivity that AppHost launches, so the holder gets a real activity
 * context.
 */
package io.velbetia.gamechanger.videos2.ui.fragments

import android.view.LayoutInflater
import com.google.gson.Gson
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.databinding.Videos2LiveHeroLargeBinding
import io.velbetia.gamechanger.videos2.models.StreamlineLiveVideos2Data
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineContent
import io.velbetia.gamechanger.videos2.ui.view_holders.live.LiveHeroViewHolder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Videos2LiveFragmentTest {
    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    /** A live hero reused for an event without a description shows none and a tap no longer expands one. */
    @Test
    fun aReusedLiveHeroDropsThePreviousEventsDescription() {
        val host = AppHost()
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        val binding = Videos2LiveHeroLargeBinding.inflate(LayoutInflater.from(main))
        val holder = LiveHeroViewHolder(binding, main) { _, _ -> }
        // Turns a JSON string into StreamlineLiveVideos2Data through Gson and StreamlineContent,
        // so each event below is written inline; e2 simply leaves out the description attribute.
        val event = { json: String -> StreamlineLiveVideos2Data(Gson().fromJson(json, StreamlineContent::class.java)) }

        holder.bind(event("""{"id":"e1","attributes":{"title":"Cup final","description":"Live from the stadium"}}"""))
        holder.bind(event("""{"id":"e2","attributes":{"title":"Press conference"}}"""))
        // An empty text and no click listener on the root show that the second bind reset both,
        // instead of keeping what e1 set.
        assertEquals("", binding.description.text.toString())
        assertFalse(binding.root.hasOnClickListeners())
    }
}
