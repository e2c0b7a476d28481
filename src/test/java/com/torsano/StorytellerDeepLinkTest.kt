package com.torsano

import android.app.Activity
import android.content.Intent
import com.torsano.domain.entities.StorytellerError
import com.torsano.ui.pager.StoryFragment
import com.torsano.ui.pager.StoryPlayer
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
import io.velbetia.gamechanger.versions.shared.splash.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Which links the stories SDK takes as its own, the links it refuses before loading anything, and where a story link leads. */
@RunWith(RobolectricTestRunner::class)
class StorytellerDeepLinkTest {
    private val story = "0f8fad5b-d9cb-469f-a165-70867728950e"

    private fun errorOf(link: String, activity: Activity = Robolectric.buildActivity(Activity::class.java).get()): StorytellerError? {
        var error: StorytellerError? = null
        Storyteller.openDeepLink(activity, link) { error = it }
        return error
    }

    @Test
    fun everyKindOfLinkIsRecognisedInBothForms() {
        listOf(
            "millbrook://open/$story", "https://stories.example/open/$story/page-1", "millbrook://open/stories/abc123",
            "https://stories.example/open/clips/c1?collectionId=goals", "millbrook://open/sheet/s1", "millbrook://category/news",
        ).forEach { assertTrue(it, Storyteller.isStorytellerDeepLink(it)) }
        listOf("https://stories.example/news/$story", "millbrook://close/$story", "https://stories.example/category")
            .forEach { assertFalse(it, Storyteller.isStorytellerDeepLink(it)) }
    }

    @Test
    fun aLinkOfNoKindIsInvalid() {
        assertEquals(StorytellerError.InvalidDeepLinkError("millbrook://close/x"), errorOf("millbrook://close/x"))
    }

    /** A story link without a page must name the story by its id. */
    @Test
    fun aStoryLinkWhoseIdIsNoIdIsInvalid() {
        assertEquals(StorytellerError.InvalidDeepLinkError("millbrook://open/not-an-id"), errorOf("millbrook://open/not-an-id"))
    }

    @Test
    fun aClipLinkWithoutItsCollectionIsInvalid() {
        val link = "https://stories.example/open/clips/c1?categoryId=goals"
        assertEquals(StorytellerError.InvalidDeepLinkError(link), errorOf(link))
    }

    @Test
    fun aCategoryLinkWithoutItsNameIsInvalid() {
        assertEquals(StorytellerError.InvalidDeepLinkError("millbrook://category"), errorOf("millbrook://category"))
    }

    /** A sheet opens only over an AppCompatActivity; any other activity gets a generic error. */
    @Test
    fun aSheetNeedsAnAppCompatActivity() {
        assertTrue(errorOf("millbrook://open/sheet/s1") is StorytellerError.GenericError)
    }

    /**
     * J51: a push's story link opens, from the start, the story it names (not the first story of all, st-costa-week);
     * a link naming no story ends in ContentNotFoundError and opens nothing.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aStoryLinkOpensTheStoryItNames() {
        startStandInsWithDisplayFrames()
        val host = AppHost()
        val push = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        host.start(push.putExtra("storytellerURL", "millbrook://open/stories/st-doyle-training"))
        host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        val pager = StoryPlayer.openPager(host)
        assertEquals("st-doyle-training", StoryFragment.storyIdOf(StoryPlayer.story(pager)!!))

        var error: StorytellerError? = null
        Storyteller.openDeepLink(pager, "millbrook://open/stories/st-no-such-story") { error = it }
        host.runUntil(Duration.ofSeconds(20)) { error != null }
        assertEquals(StorytellerError.ContentNotFoundError, error)
        assertEquals(pager, host.runUntil(Duration.ofSeconds(2)) { false })
    }

    /** A story opened by its external id is that story, fetched by the id, not the first story of all (st-costa-week). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aStoryOpenedByItsExternalIdIsThatStory() {
        startStandInsWithDisplayFrames()
        val host = AppHost()
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        Storyteller.openStoryByExternalId(main, "doyle-training")
        val pager = StoryPlayer.openPager(host)
        assertEquals("st-doyle-training", StoryFragment.storyIdOf(StoryPlayer.story(pager)!!))
    }
}
