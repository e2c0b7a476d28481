/*
 * Drives PageActivity through AppHost under Robolectric. Each test starts the page with a
 * PAGE_SLUG extra, pumps the host until a condition holds, then checks shown texts, views, toasts
 * or started activities. The @Before call to AppHost.clubApi() runs before every start, so the
 * page's requests get answers. One test covers a loaded page and its toolbar layout, one covers
 * the failure path for an unknown slug, and one covers the hand-off from onFormOpen to
 * FormActivity.
 */
package io.velbetia.gamechanger.versions.shared.general

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import host.AppHost
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.assertOnScreenApart
import io.velbetia.gamechanger.models.news.Form
import io.velbetia.gamechanger.models.news.FormMeta
import io.velbetia.gamechanger.news_article.news_widgets.FormActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PageActivityTest {
    @Before
    fun startClubApi() {
        AppHost.clubApi()
    }

    @Test
    fun aMenuPageSlugOpensThePageWithItsWidgets() {
        // As MainActivityNavigation starts it for a "More" item with a pageSlug.
        val intent = Intent(RuntimeEnvironment.getApplication(), PageActivity::class.java).putExtra("PAGE_SLUG", "/club/history")
        // start returns the started activity, but the content loads asynchronously, so the adapter
        // is polled next instead of being read at once.
        val page = AppHost().start(intent)
        val rows = page.findViewById<RecyclerView>(R.id.news_content_recycler)
        // A null adapter counts as zero items, so the wait keeps polling rather than throwing
        // before the adapter is set.
        AppHost().runUntil(Duration.ofSeconds(15)) { (rows.adapter?.itemCount ?: 0) > 0 }
        assertTrue(AppHost.visibleTexts(page).contains("Club history"))
        assertEquals(2, rows.adapter!!.itemCount) // text block and image
        // The back button shows its arrow beside the title, over the page's rows
        AppHost().runUntil(Duration.ofSeconds(5)) { rows.isShown }
        val back = page.findViewById<ImageButton>(R.id.toolbar_back)
        assertNotNull(back.drawable)
        // The three views are checked together: back button, title and list must each be on screen
        // and apart from one another.
        assertOnScreenApart(back, page.findViewById(R.id.toolbar_title), rows)
    }

    @Test
    fun aPageThatFailsToLoadStopsTheSpinnerAndSaysSo() {
        // A slug that the pages API does not know (it answers 404)
        val intent = Intent(RuntimeEnvironment.getApplication(), PageActivity::class.java).putExtra("PAGE_SLUG", "/club/no-such-page")
        val page = AppHost().start(intent)
        val spinner = page.findViewById<ProgressBar>(R.id.progressBar)
        // The spinner going GONE is the signal that loading has ended. The toast is read only
        // after it, so the failure message has already been posted.
        AppHost().runUntil(Duration.ofSeconds(15)) { spinner.visibility == View.GONE }
        assertEquals(View.GONE, spinner.visibility)
        assertEquals("Unable to load page", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFormOpenedFromThePageShowsThatForm() {
        val host = AppHost()
        // The cast is needed because start returns a plain activity and onFormOpen is a
        // PageActivity member. It is called without waiting for the rows.
        val page = host.start(Intent(RuntimeEnvironment.getApplication(), PageActivity::class.java).putExtra("PAGE_SLUG", "/club/history")) as PageActivity
        val form = Form().apply { formMeta = FormMeta().apply { title = "Supporters' survey"; description = "Tell us about your matchdays." } }
        // As a form row's open button hands the page its form
        page.onFormOpen(form)
        // The predicate is given the current foreground activity, and runUntil returns it. So the
        // type is asserted before its texts are read.
        val opened = host.runUntil(Duration.ofSeconds(10)) { it is FormActivity }
        assertTrue(opened is FormActivity)
        assertTrue(AppHost.visibleTexts(opened).contains("Supporters' survey"))
    }
}
