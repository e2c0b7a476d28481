package io.velbetia.gamechanger.versions.gamechanger.news

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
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
        host.runUntil(Duration.ofSeconds(20)) { main.findViewById<TabLayout>(R.id.tabs) != null }
        val tabs = main.findViewById<TabLayout>(R.id.tabs)
        assertEquals(5, tabs.tabCount) // All + the four in-app categories of the data
        tabs.getTabAt(2)!!.select() // Match Reports
        val tabsFragment = FragmentManager.findFragment<NewsTabsFragment>(tabs)
        host.runUntil(Duration.ofSeconds(20)) { tabsFragment.childFragmentManager.findFragmentByTag("f2")?.view?.findViewById<RecyclerView>(R.id.news_recycler)?.adapter != null }
        val list = tabsFragment.childFragmentManager.findFragmentByTag("f2")!!.requireView().findViewById<RecyclerView>(R.id.news_recycler)
        assertEquals(3, list.adapter!!.itemCount) // featured carousel, header, the one other report
        list.scrollToPosition(2)
        host.runUntil(Duration.ofSeconds(1)) { false }
        assertTrue(AppHost.visibleTexts(main).contains("Report: Wexley Rovers 1-1 Millbrook Town"))
        list.scrollToPosition(0)
        host.runUntil(Duration.ofSeconds(1)) { false }
        tap(main, "Report: Millbrook Town 3-1 Redcliffe Albion") // the featured card
        val article = host.runUntil(Duration.ofSeconds(20)) {
            it is NativeNewsActivity && AppHost.visibleTexts(it).contains("Kieran Doyle scores his first") &&
                it.findViewById<ImageView>(R.id.news_article_header_image).drawable != null && it.findViewById<View>(R.id.related_news_recycler)?.isShown == true
        }
        assertTrue(article is NativeNewsActivity)
        assertTrue(AppHost.visibleTexts(article).contains("Match Reports"))
        // The header reads apart under the top bar; scrolled up, the bar keeps back, title and share over the body
        val header = listOf(R.id.toolbar_back, R.id.news_share, R.id.news_article_header_category, R.id.news_article_header_title, R.id.news_article_header_date)
        assertOnScreenApart(*header.map { article.findViewById<View>(it) }.toTypedArray())
        repeat(2) { swipeUp(host, article) }
        val firstText = shown(article.findViewById(R.id.news_content_recycler), TextView::class.java).first()
        assertEquals("Owen Pritchard levels before the break", firstText.text)
        val bar = listOf(R.id.toolbar_back, R.id.toolbar_title, R.id.news_share).map { article.findViewById<View>(it) }
        assertOnScreenApart(*bar.toTypedArray(), firstText)
        tap(article, "Kieran Doyle scores his first")
        assertTrue(host.runUntil(Duration.ofSeconds(10)) { it is GalleryActivity } is GalleryActivity)
    }

    /** Drags a finger 300 px up from the foot of the screen and lifts it at rest, as a reader scrolls without a fling. */
    private fun swipeUp(host: AppHost, activity: Activity) {
        val root = activity.window.decorView
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float, at: Long) = MotionEvent.obtain(t, at, action, 160f, y, 0).let { root.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, 450f, t)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, 450f - 30 * i, t + i * 10L)
        send(MotionEvent.ACTION_MOVE, 150f, t + 300L)
        send(MotionEvent.ACTION_UP, 150f, t + 300L)
        host.runUntil(Duration.ofSeconds(1)) { false }
    }
}
