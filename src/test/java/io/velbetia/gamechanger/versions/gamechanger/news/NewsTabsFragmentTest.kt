/*
 * Walks the news section from the bottom bar to a category tab, that tab's article list, the
 * featured article and its gallery. Each step waits with host.runUntil for the next view or
 * screen, because loading and layout happen on the looper. The article checks compare on-screen
 * positions twice: once with the header open, and again after two upward swipes. This shows that
 * the top bar and header do not overlap the body.
 */
package io.velbetia.gamechanger.versions.gamechanger.news

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.assertOnScreenApart
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import io.velbetia.gamechanger.news_article.news_widgets.gallery.GalleryActivity
import io.velbetia.gamechanger.shown
import io.velbetia.gamechanger.startStandInsWithDisplayFrames
import io.velbetia.gamechanger.swipeUp
import io.velbetia.gamechanger.tap
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewsTabsFragmentTest {
    @Before
    fun startStandIns() = startStandInsWithDisplayFrames() // frames: the article's scroll moves its body after its header

    @Test
    fun aCategoryTabListsItsArticlesAndOneOpensWithItsGallery() {
        val host = AppHost()
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        main.findViewById<View>(R.id.navigation_news).performClick()
        // The tabs exist only once the news fragment has inflated, so the test waits for the view
        // before reading it.
        host.runUntil(Duration.ofSeconds(20)) { main.findViewById<TabLayout>(R.id.tabs) != null }
        val tabs = main.findViewById<TabLayout>(R.id.tabs)
        assertEquals(5, tabs.tabCount) // All + the four in-app categories of the data
        tabs.getTabAt(2)!!.select() // Match Reports
        val tabsFragment = FragmentManager.findFragment<NewsTabsFragment>(tabs)
        // Category pages are fragments in the tab fragment's child manager, and the third tab's
        // page is looked up by the tag f2. Its list gets an adapter only after its data loads, so
        // every link of that chain is null-checked while waiting.
        host.runUntil(Duration.ofSeconds(20)) { tabsFragment.childFragmentManager.findFragmentByTag("f2")?.view?.findViewById<RecyclerView>(R.id.news_recycler)?.adapter != null }
        val list = tabsFragment.childFragmentManager.findFragmentByTag("f2")!!.requireView().findViewById<RecyclerView>(R.id.news_recycler)
        assertEquals(3, list.adapter!!.itemCount) // featured carousel, header, the one other report
        list.scrollToPosition(2)
        // A condition that is never true just lets the looper run for a second, so the scroll can
        // lay out row 2 before its texts are read.
        host.runUntil(Duration.ofSeconds(1)) { false }
        assertTrue(AppHost.visibleTexts(main).contains("Report: Wexley Rovers 1-1 Millbrook Town"))
        // The list is scrolled back to the top so the featured card is on screen to be tapped.
        list.scrollToPosition(0)
        host.runUntil(Duration.ofSeconds(1)) { false }
        tap(main, "Report: Millbrook Town 3-1 Redcliffe Albion") // the featured card
        // Waits for the body text, a loaded header image and a shown related-news list, so the
        // layout checks below see the whole page.
        val article = host.runUntil(Duration.ofSeconds(20)) {
            it is NativeNewsActivity && AppHost.visibleTexts(it).contains("Kieran Doyle scores his first") &&
                it.findViewById<ImageView>(R.id.news_article_header_image).drawable != null && it.findViewById<View>(R.id.related_news_recycler)?.isShown == true
        }
        assertTrue(article is NativeNewsActivity)
        assertTrue(AppHost.visibleTexts(article).contains("Match Reports"))
        // The header reads apart under the top bar; scrolled up, the bar keeps back, title and share over the body
        val header = listOf(R.id.toolbar_back, R.id.news_share, R.id.news_article_header_category, R.id.news_article_header_title, R.id.news_article_header_date)
        assertOnScreenApart(*header.map { article.findViewById<View>(it) }.toTypedArray())
        // Two swipes move the body up under the bar. The first text still shown in the content
        // list is then checked against the bar's views.
        repeat(2) { host.swipeUp(article) }
        val firstText = shown(article.findViewById(R.id.news_content_recycler), TextView::class.java).first()
        assertEquals("Owen Pritchard levels before the break", firstText.text)
        val bar = listOf(R.id.toolbar_back, R.id.toolbar_title, R.id.news_share).map { article.findViewById<View>(it) }
        assertOnScreenApart(*bar.toTypedArray(), firstText)
        tap(article, "Kieran Doyle scores his first")
        assertTrue(host.runUntil(Duration.ofSeconds(10)) { it is GalleryActivity } is GalleryActivity)
    }
}
