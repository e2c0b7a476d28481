package com.torsano

import android.app.Activity
import com.torsano.domain.entities.StorytellerError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Which links the stories SDK takes as its own, and the links it refuses before loading anything. */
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
}
