package io.velbetia.gamechanger.videos2.ui.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.assertOnScreenApart
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Videos2MainFragmentTest {
    @Before
    fun startStandIns() {
        AppHost.clubApi()
        AppHost.contentApi()
        AppHost.onboarded()
    }

    @Test
    fun theVideoTabListsTheDataVideos() {
        val host = AppHost()
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        main.findViewById<View>(R.id.navigation_videos_2).performClick()
        val first = "Highlights: Millbrook Town 2-1 Harbour City"
        host.runUntil(Duration.ofSeconds(20)) { AppHost.visibleTexts(main).contains(first) }

        val texts = AppHost.visibleTexts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Latest", "Browse", "Live", "Latest videos", first)))
        // the Latest feed's carousel holds the four videos of the data, newest first
        var carousel: View? = findText(main.window.decorView, first)
        while (carousel !is RecyclerView) carousel = carousel!!.parent as View
        assertEquals(4, carousel.adapter!!.itemCount)
        carousel.scrollToPosition(3)
        host.runUntil(Duration.ofSeconds(1)) { false }
        assertTrue(AppHost.visibleTexts(main).contains("Behind the scenes at training"))
    }

    @Test
    fun theHubsTabsLieUnderItsAppBarAndTheLatestRowsTitleApartFromItsPicture() {
        val host = AppHost()
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        main.findViewById<View>(R.id.navigation_videos_2).performClick()
        val first = "Highlights: Millbrook Town 2-1 Harbour City"
        host.runUntil(Duration.ofSeconds(20)) { AppHost.visibleTexts(main).contains(first) }

        // the app bar, then the tabs, then the pager, one under another
        val bars = listOf(R.id.appBarLayout, R.id.tabs, R.id.viewpager2).map { main.findViewById<View>(it) }
        assertOnScreenApart(*bars.toTypedArray())
        val tops = bars.map { IntArray(2).also { at -> it.getLocationInWindow(at) }[1] }
        assertEquals(tops.sorted(), tops)
        // a Latest row: its picture beside its category, title and date
        var row: View = findText(main.window.decorView, first)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        assertOnScreenApart(*listOf(R.id.image, R.id.category, R.id.title, R.id.date).map { row.findViewById<View>(it) }.toTypedArray())
        // and the picture is the video's image, not a grey box
        val image = row.findViewById<ImageView>(R.id.image)
        host.runUntil(Duration.ofSeconds(10)) { image.drawable != null }
        assertNotNull(image.drawable)
    }

    private fun findText(v: View, text: String): View? = when {
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }
}
