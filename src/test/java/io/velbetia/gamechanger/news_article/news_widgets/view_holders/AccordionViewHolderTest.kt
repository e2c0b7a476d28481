/*
 * Opens the news article screen for one article slug and checks its accordion widget. The "Your
 * questions" heading and a question are shown while the answer stays hidden, and tapping the
 * question shows the answer. `runUntil` keeps running the app until its condition holds and
 * returns the activity it was checking, which the asserts and the tap then use.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders

import android.content.Intent
import host.AppHost
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import io.velbetia.gamechanger.tap
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccordionViewHolderTest {
    @Before
    fun startClubApi() {
        AppHost.clubApi()
    }

    @Test
    fun anArticleShowsItsAccordionAndARowOpensOnTap() {
        val host = AppHost()
        host.start(Intent(RuntimeEnvironment.getApplication(), NativeNewsActivity::class.java)
            .putExtra("POST_SLUG", "club-statement-millbrook-park-pitch-renovation"))
        val question = "Where will the first team train?"
        val answer = "At the academy pitches on Fenwick Lane until the new surface is ready."
        // The article arrives asynchronously, so this waits up to 15 seconds for the question text
        // before any assert reads the screen.
        val article = host.runUntil(Duration.ofSeconds(15)) { AppHost.visibleTexts(it).contains(question) }

        assertTrue(AppHost.visibleTexts(article).contains("Your questions"))
        assertFalse(AppHost.visibleTexts(article).contains(answer))
        tap(article, question)
        // The answer may appear only after the tap is handled and the row redrawn, so this waits
        // again before the final assert.
        host.runUntil(Duration.ofSeconds(5)) { AppHost.visibleTexts(it).contains(answer) }
        assertTrue(AppHost.visibleTexts(article).contains(answer))
    }
}
