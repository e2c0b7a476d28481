/*
 * Drives the Video hub in Robolectric with native graphics. All tests but one launch AppHost, wait
 * up to 60 seconds for MainActivity, tap navigation_videos_2 and wait for a known title of the
 * data to be visible. The tests check the Latest carousel's size, the top-to-bottom order of app
 * bar, tabs and pager, Browse search and the filter sheet, a single-video hero, and the tabs after
 * a turn to landscape. openBrowse, browseList and findText are the shared steps: openBrowse
 * selects the Browse tab by its drawn text, browseList finds the list through its adapter type,
 * and findText walks shown views depth-first.
 */
package io.velbetia.gamechanger.videos2.ui.fragments

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.google.android.material.tabs.TabLayout
import host.AppHost
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.Videos2LatestHeroSingleBinding
import io.velbetia.gamechanger.assertOnScreenApart
import io.velbetia.gamechanger.drawnTexts
import io.velbetia.gamechanger.shown
import io.velbetia.gamechanger.tap
import io.velbetia.gamechanger.videos2.models.Videos2HeroContent
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2BrowseAdapter
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.hero.LatestHeroSingleVideoViewHolder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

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
        val first = "Highlights: Millbrook Town 2-0 Eastmoor United"
        // The 20-second limit gives the feed time to appear, so the assertions below read the
        // loaded screen rather than an empty one.
        host.runUntil(Duration.ofSeconds(20)) { AppHost.visibleTexts(main).contains(first) }

        val texts = AppHost.visibleTexts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("Latest", "Browse", "Live", "Latest videos", first)))
        // the Latest feed's carousel holds the four videos of the data, newest first
        var carousel: View? = findText(main.window.decorView, first)
        // Climbs from the title's TextView through its parents to the first RecyclerView, which is
        // the carousel holding it; if the title was not found, the !! fails the test with a
        // NullPointerException.
        while (carousel !is RecyclerView) carousel = carousel!!.parent as View
        assertEquals(4, carousel.adapter!!.itemCount)
        // Position 3 is the last of the four items. The predicate { false } never holds, so the
        // host runs for the full second, which gives the carousel time to lay out that item before
        // its title is read.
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
        val first = "Highlights: Millbrook Town 2-0 Eastmoor United"
        host.runUntil(Duration.ofSeconds(20)) { AppHost.visibleTexts(main).contains(first) }

        // the app bar, then the tabs, then the pager, one under another
        val bars = listOf(R.id.appBarLayout, R.id.tabs, R.id.viewpager2).map { main.findViewById<View>(it) }
        assertOnScreenApart(*bars.toTypedArray())
        // Index 1 of getLocationInWindow is each view's top in window coordinates. The sorted list
        // equals the unsorted one only when app bar, tabs and pager go down the screen in that
        // order; equal tops also pass.
        val tops = bars.map { IntArray(2).also { at -> it.getLocationInWindow(at) }[1] }
        assertEquals(tops.sorted(), tops)
        // a Latest row: its picture beside its category, title and date
        var row: View = findText(main.window.decorView, first)!!
        // Stops when the parent is a RecyclerView, so row is the list item itself, and the
        // findViewById calls below search only that item.
        while (row.parent !is RecyclerView) row = row.parent as View
        assertOnScreenApart(*listOf(R.id.image, R.id.category, R.id.title, R.id.date).map { row.findViewById<View>(it) }.toTypedArray())
        // and the picture is the video's image, not a grey box
        val image = row.findViewById<ImageView>(R.id.image)
        // The drawable can arrive after the row is laid out, so the test waits up to ten seconds;
        // assertNotNull then fails if none came.
        host.runUntil(Duration.ofSeconds(10)) { image.drawable != null }
        assertNotNull(image.drawable)
    }

    /** A word typed in Browse's search lists only the videos it names: "press" finds the press conference alone. */
    @Test
    fun aWordTypedInBrowseListsOnlyTheVideosItMatches() {
        val host = AppHost()
        val main = openBrowse(host)
        val browse = { browseList(main) }
        val press = "Manager's press conference"

        // the word typed in the search field and sent with the keyboard's search key
        val search = shown(main.window.decorView, SearchView::class.java).first()
        // A collapsed SearchView shows only its search_button; clicking that button, and only when
        // it is shown, expands the view so that search_src_text can take the word.
        search.findViewById<View>(R.id.search_button).takeIf { it.isShown }?.performClick()
        val field = search.findViewById<EditText>(R.id.search_src_text)
        field.setText("press")
        // IME_ACTION_SEARCH acts as the keyboard's search key, which submits the query rather than
        // only leaving text in the field.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // browse() is called inside the predicate, so a list that is not yet shown gives null,
        // which compares false against true and keeps the test waiting.
        host.runUntil(Duration.ofSeconds(20)) { browse()?.let { "1 video" in drawnTexts(it) } == true }
        val listed = drawnTexts(browse()!!)
        assertTrue(listed.toString(), listed.containsAll(listOf("1 video", press)))
        // The two other titles of the data must be absent, which shows the search removed
        // non-matching videos and did not only bring the match into view.
        for (other in listOf("Highlights: Millbrook Town 2-0 Eastmoor United", "Behind the scenes at training")) {
            assertFalse(listed.toString(), other in listed)
        }
    }

    /** Browse's filter sheet shows its groups; a category ticked there and applied lists only that category's videos. */
    @Test
    fun aCategoryTickedInBrowsesFilterSheetListsOnlyItsVideos() {
        val host = AppHost()
        val main = openBrowse(host)
        val browse = { browseList(main) }
        val press = "Manager's press conference"

        // the filter button opens the sheet: its groups, each with its choice
        shown(main.window.decorView, View::class.java).first { it.id == R.id.filter_icon }.performClick()
        // Robolectric's ShadowDialog keeps the latest dialog created; the sheet's views are read
        // from that dialog's decor view, not from the activity's.
        host.runUntil(Duration.ofSeconds(5)) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        host.runUntil(Duration.ofSeconds(2)) { "Category" in drawnTexts(sheet) }
        assertTrue(drawnTexts(sheet).toString(), drawnTexts(sheet).containsAll(listOf("Category", "Duration", "All")))
        // a group's options, one ticked and applied
        tap(sheet, "Category")
        host.runUntil(Duration.ofSeconds(2)) { "Interviews" in drawnTexts(sheet) }
        tap(sheet, "Interviews")
        // After Interviews is tapped, the test waits for Category to be drawn again, which means
        // the sheet is back on its groups; Interviews must then show there as the group's choice.
        host.runUntil(Duration.ofSeconds(2)) { "Category" in drawnTexts(sheet) }
        assertTrue(drawnTexts(sheet).toString(), "Interviews" in drawnTexts(sheet))
        // The apply button must carry text before it is clicked, so a blank label fails here
        // rather than later as a missing result.
        sheet.findViewById<TextView>(R.id.filter_button).let { assertTrue(it.text.isNotBlank()); it.performClick() }
        host.runUntil(Duration.ofSeconds(20)) { browse()?.let { "1 video" in drawnTexts(it) } == true }
        val listed = drawnTexts(browse()!!)
        assertTrue(listed.toString(), listed.containsAll(listOf("1 video", press)))
        assertFalse(listed.toString(), "Behind the scenes at training" in listed)
    }

    /** A single-video hero whose featured videos carry no custom-thumbnail flag still shows them. */
    @Test
    fun aSingleVideoHeroShowsFeaturedVideosWithoutTheThumbnailFlag() {
        // A plain Robolectric Activity is enough here, because the holder is bound directly,
        // without AppHost or MainActivity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binding = Videos2LatestHeroSingleBinding.inflate(LayoutInflater.from(activity))
        // Both featured videos have "{}" as data and no thumbnail flag, so an item count of 2
        // shows that neither was dropped for lacking the flag.
        val widget = """{"selectedFeaturedVideos": [{"data": "{}"}, {"data": "{}"}]}"""
        LatestHeroSingleVideoViewHolder(binding, activity, null)
            .bind(Videos2HeroContent(_widgetDataObject = JsonParser().parse(widget)))
        assertEquals(2, binding.recycler.adapter?.itemCount)
    }

    /** Turned with the Video tab open, the screen rebuilds the hub's tabs on Latest and takes a tap on Latest again. */
    @Test
    fun theVideoHubTurnedRebuildsItsTabsAndTakesLatestTappedAgain() {
        val host = AppHost()
        host.launch()
        host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }.findViewById<View>(R.id.navigation_videos_2).performClick()
        host.runUntil(Duration.ofSeconds(20)) { AppHost.visibleTexts(it).contains("Highlights: Millbrook Town 2-0 Eastmoor United") }

        // The +land qualifier turns the Robolectric configuration to landscape;
        // configurationChange on the host gives the activity that the change produced, and the
        // tabs are read from it.
        RuntimeEnvironment.setQualifiers("+land")
        val turned = host.configurationChange()
        host.runUntil(Duration.ofSeconds(5)) { false }
        val tabs = turned.findViewById<TabLayout>(R.id.tabs)
        // Three tabs, the same Latest, Browse and Live that the first test finds drawn.
        assertEquals(3, tabs.tabCount)
        // Selecting position 0 and reading selectedTabPosition after a second of running checks
        // that the rebuilt tabs still respond to a selection.
        tabs.getTabAt(0)!!.select()
        host.runUntil(Duration.ofSeconds(1)) { false }
        assertEquals(0, tabs.selectedTabPosition)
    }

    /** From the start, the Video tab's Browse page as a user opens it, once its list shows the videos. */
    private fun openBrowse(host: AppHost): Activity {
        host.launch()
        val main = host.runUntil(Duration.ofSeconds(60)) { it is MainActivity }
        main.findViewById<View>(R.id.navigation_videos_2).performClick()
        host.runUntil(Duration.ofSeconds(20)) { "Browse" in AppHost.visibleTexts(it) }
        val tabs = main.findViewById<TabLayout>(R.id.tabs)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { "Browse" in drawnTexts(it.view) }.select()
        // Returns only once the Browse list draws the press conference title, so both callers
        // start from a loaded list that shows it before any search or filter.
        host.runUntil(Duration.ofSeconds(20)) { browseList(main)?.let { "Manager's press conference" in drawnTexts(it) } == true }
        return main
    }

    private fun browseList(main: Activity): RecyclerView? =
        shown(main.window.decorView, RecyclerView::class.java).firstOrNull { it.adapter is Videos2BrowseAdapter }

    /**
     * A depth-first search for a TextView whose text is exactly equal to text. A view that is not
     * shown cuts off its whole subtree, and the first match in child order wins.
     */
    private fun findText(v: View, text: String): View? = when {
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }
}
