package io.velbetia.gamechanger.versions.gamechanger.latest

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.news_article.NativeNewsActivity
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
class AggregatedLatestFragmentTest {
    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
    }

    /** The home tab lists the feed's pages under the featured news; tapping a news row opens its article. */
    @Test
    fun homeFeedListsItemsAndOpensNews() {
        val host = AppHost()
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity } as MainActivity
        val recycler = main.findViewById<RecyclerView>(R.id.latest_recycler)
        host.runUntil(Duration.ofSeconds(20)) { AppHost.visibleTexts(main).contains(ACADEMY) }

        println("DBG count=" + recycler.adapter!!.itemCount + " texts=" + AppHost.visibleTexts(main))
        recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
        host.runUntil(Duration.ofSeconds(10)) { AppHost.visibleTexts(main).contains(LAST) }
        println("DBG2 count=" + recycler.adapter!!.itemCount + " texts=" + AppHost.visibleTexts(main))
        for (i in 0 until 5) { recycler.scrollToPosition(recycler.adapter!!.itemCount - 1); host.runUntil(Duration.ofSeconds(3)) { false }; println("DBG3 count=" + recycler.adapter!!.itemCount + " texts=" + AppHost.visibleTexts(main)) }
        assertTrue(AppHost.visibleTexts(main).contains(LAST))

        recycler.scrollToPosition(0)
        host.runUntil(Duration.ofSeconds(5)) { AppHost.visibleTexts(main).contains(ACADEMY) }
        rowOf(recycler, ACADEMY).performClick()
        val article = host.runUntil(Duration.ofSeconds(10)) { it is NativeNewsActivity }
        val news = article.intent.getSerializableExtra("NEWS_ITEM") as News
        assertEquals("academy-under-18s-reach-county-cup-semi-final", news.postSlug)
    }

    private fun rowOf(recycler: RecyclerView, text: String): View =
        (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { row -> ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }

    private companion object {
        const val ACADEMY = "Academy: Under-18s reach county cup semi-final"
        const val LAST = "Have your say: supporter survey"
    }
}
