package com.torsano.cliprefactoring.presentation.clip

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.torsano.R
import host.AppHost
import io.velbetia.gamechanger.composeTexts
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
import io.velbetia.gamechanger.storyteller.composeNodes
import io.velbetia.gamechanger.storyteller.openClipFromMoments
import io.velbetia.gamechanger.storyteller.openMatchMoments
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The clips page's refresh, in a process of its own: the content API refuses the SDK for a while here. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClipFeedRefreshTest {
    private val host = AppHost()

    @Before
    fun startStandIns() = startStandInsWithDisplayFrames()

    /**
     * A pull to refresh of the clips whose load fails (the content API refuses it) ends on the refresh
     * button, not on a loading spinner that never goes.
     */
    @Test
    fun aFailedRefreshOfTheClipsOffersTheRefreshButton() {
        val clips = host.openClipFromMoments(host.openMatchMoments(), 0)
        val root = clips.window.decorView
        host.runUntil(Duration.ofSeconds(20)) { "41" in composeTexts(root) }
        val refresh = clips.getString(R.string.storyteller_accessibility_refreshBtn)
        fun offered() = composeNodes(root).any { refresh in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        val api = AppHost.contentApi()
        api.requireHeader("x-storyteller-api-key", "not-the-key")
        try {
            swipe(root, root.width / 2f, root.height * 0.2f, root.width / 2f, root.height * 0.9f, steps = 20)
            host.runUntil(Duration.ofSeconds(20)) { offered() }
            assertTrue(composeTexts(root).toString(), offered())
        } finally {
            api.requireHeader("x-storyteller-api-key", System.getProperty("contentapi.key", "YOUR_STORYTELLER_API_KEY"))
        }
    }
}
