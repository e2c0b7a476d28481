/*
 * Covers how NativeNewsViewModel and NativeNewsActivity load a single article. The view-model
 * tests call loadNewsContent with the slug URL and run the main looper until newsContentData is
 * set, or for two fixed seconds when nothing should arrive. The activity tests open an article
 * four ways: by slug extra, by app link, by a NEWS_ITEM extra and by a second link delivered to
 * the open screen. They check what is on screen, or how many News_Article_Screen_Views events
 * AnalyticsManager logs. A loaded News must also survive Java serialization with its widget data
 * intact.
 */
package io.velbetia.gamechanger.news_article.news_widgets

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import host.AppHost
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.assertOnScreenApart
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import io.velbetia.gamechanger.runMainLooperUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NativeNewsViewModelTest {
    @Before
    fun startClubApi() {
        AppHost.clubApi()
    }

    /** The URL NativeNewsActivity builds for an article by its slug. */
    private fun articleUrl(slug: String) =
        Uri.Builder().encodedPath(GcApiUrlsJvm.NEWS_BY_SLUG).appendQueryParameter("postSlug", slug).build().toString()

    @Test
    fun anArticleLoadsBySlug() {
        val viewModel = NativeNewsViewModel(RuntimeEnvironment.getApplication())
        // The URL is NEWS_BY_SLUG followed by ?postSlug= and the slug, encoded by
        // appendQueryParameter, the same form the activity builds.
        viewModel.loadNewsContent(articleUrl("report-millbrook-town-3-1-redcliffe-albion"))
        // runMainLooperUntil keeps running the main looper until the condition holds, so a value
        // set through it is seen.
        runMainLooperUntil { viewModel.newsContentData.value != null }
        assertEquals("Report: Millbrook Town 3-1 Redcliffe Albion", viewModel.newsContentData.value?.postTitle)
    }

    /** A slug that names no article (the API answers an empty list) loads nothing and does not crash. */
    @Test
    fun anUnknownSlugLoadsNothing() {
        val viewModel = NativeNewsViewModel(RuntimeEnvironment.getApplication())
        viewModel.loadNewsContent(articleUrl("no-such-article"))
        // There is no event to wait for, so the looper runs for a fixed two seconds; any value or
        // crash in that time fails the test.
        val end = System.currentTimeMillis() + 2_000
        runMainLooperUntil { System.currentTimeMillis() > end }
        assertEquals(null, viewModel.newsContentData.value)
    }

    /** An article whose rows carry widget data is serialized, as a bundle does, and read back. */
    @Test
    fun anArticleWithWidgetDataSerializes() {
        val viewModel = NativeNewsViewModel(RuntimeEnvironment.getApplication())
        viewModel.loadNewsContent(articleUrl("report-millbrook-town-3-1-redcliffe-albion"))
        runMainLooperUntil { viewModel.newsContentData.value != null }
        val news = viewModel.newsContentData.value!!
        // Writes the article with ObjectOutputStream, as a Bundle does for a Serializable extra,
        // and then reads it back. A field in the rows that cannot be serialized throws
        // NotSerializableException here.
        val bytes = ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { it.writeObject(news) } }.toByteArray()
        val back = ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as News
        // The widget data is compared through toString, so content is checked and not identity.
        assertEquals(news.content!![0].rowData.widgetDataObject.toString(), back.content!![0].rowData.widgetDataObject.toString())
    }

    /** A members' article, for a reader who is not a member, shows its header and the way to join over its body. */
    @Test
    fun aMembersArticleShowsFindOutMoreUnderItsHeader() {
        val host = AppHost()
        host.start(Intent(RuntimeEnvironment.getApplication(), NativeNewsActivity::class.java).putExtra("POST_SLUG", "members-season-review-film"))
        // Waits for both the join button and the header image, so the positions checked below are
        // those of the loaded header.
        val article = host.runUntil(Duration.ofSeconds(15)) {
            it.findViewById<View>(R.id.membership_paid_find_out_more)?.isShown == true && it.findViewById<ImageView>(R.id.news_article_header_image).drawable != null
        }
        // An extra second with a predicate that is never true lets late layout changes land before
        // the positions are checked.
        host.runUntil(Duration.ofSeconds(1)) { false }
        val views = listOf(R.id.toolbar_back, R.id.news_article_header_title, R.id.news_article_header_date, R.id.membership_paid_find_out_more)
        assertOnScreenApart(*views.map { article.findViewById<View>(it) }.toTypedArray())
    }

    /** An article opened by an app link loads once: one screen view for it, however its answer comes. */
    @Test
    fun anArticleOpenedByAnAppLinkIsSetUpOnce() {
        val host = AppHost()
        val link = Uri.parse("gamechanger://news?postSlug=report-millbrook-town-3-1-redcliffe-albion")
        host.start(Intent(RuntimeEnvironment.getApplication(), NativeNewsActivity::class.java).setAction(Intent.ACTION_VIEW).setData(link))
        host.runUntil(Duration.ofSeconds(15)) { AppHost.visibleTexts(it).contains("Report: Millbrook Town 3-1 Redcliffe Albion") }
        // Three more seconds give a second load, if one were started, time to log its own event
        // before the count.
        host.runUntil(Duration.ofSeconds(3)) { false }
        // Screen views are counted from AnalyticsManager's log lines, which ShadowLog keeps for
        // the whole test.
        val screenViews = ShadowLog.getLogsForTag("AnalyticsManager").count { it.msg.startsWith("sendEvent: News_Article_Screen_Views ") }
        assertEquals(1, screenViews)
    }

    /** An article opened from a list, left and come back to, sends its screen view once. */
    @Test
    fun anArticleLeftAndComeBackToIsSetUpOnce() {
        val item = News(postID = "p1001", postSlug = "report-millbrook-town-3-1-redcliffe-albion", postTitle = "Report: Millbrook Town 3-1 Redcliffe Albion")
        // NEWS_ITEM carries a News with only an id, a slug and a title.
        val article = Robolectric.buildActivity(NativeNewsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NativeNewsActivity::class.java).putExtra("NEWS_ITEM", item)).setup()
        // The content list getting an adapter is taken as the sign that the article is set up,
        // with a wait of up to fifteen seconds.
        runMainLooperUntil(15_000) { article.get().findViewById<RecyclerView>(R.id.news_content_recycler).adapter != null }
        // Pause, stop, restart, start and resume is what leaving the screen and coming back looks
        // like. The count below fails if coming back sent a second view.
        article.pause().stop().restart().start().resume()
        val screenViews = ShadowLog.getLogsForTag("AnalyticsManager").count { it.msg.startsWith("sendEvent: News_Article_Screen_Views ") }
        assertEquals(1, screenViews)
    }

    /** An article handed over with its content already in it shows that content. */
    @Test
    fun anArticleHandedOverWithItsContentShowsIt() {
        val viewModel = NativeNewsViewModel(RuntimeEnvironment.getApplication())
        viewModel.loadNewsContent(articleUrl("report-millbrook-town-3-1-redcliffe-albion"))
        runMainLooperUntil { viewModel.newsContentData.value != null }
        // The activity is handed the fully loaded News from the view model, not just a slug.
        val article = Robolectric.buildActivity(NativeNewsActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            NativeNewsActivity::class.java).putExtra("NEWS_ITEM", viewModel.newsContentData.value)).setup()
        // idleFor moves the main looper clock on by one second and runs what falls due, and only
        // then is the list's visibility read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, article.get().findViewById<View>(R.id.news_content_recycler).visibility)
    }

    /** A second app link handed to the open article screen (onNewIntent) shows its article. */
    @Test
    fun aSecondAppLinkShowsItsArticle() {
        val host = AppHost()
        val app = RuntimeEnvironment.getApplication()
        // Builds an ACTION_VIEW intent for the given slug, in the same shape as the app link in
        // the test above.
        fun link(slug: String) = Intent(app, NativeNewsActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.parse("gamechanger://news?postSlug=$slug"))
        fun title(it: android.app.Activity) = it.findViewById<TextView>(R.id.news_article_header_title).text.toString()
        host.start(link("report-millbrook-town-3-1-redcliffe-albion"))
        host.runUntil(Duration.ofSeconds(15)) { title(it) == "Report: Millbrook Town 3-1 Redcliffe Albion" }
        // Started from the application with NEW_TASK and SINGLE_TOP, so the activity already on
        // top gets the link through onNewIntent instead of a new instance being made.
        app.startActivity(link("preview-millbrook-town-v-hollins-park").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        // The wait ends only when the header shows the second article's title.
        val article = host.runUntil(Duration.ofSeconds(15)) { title(it) == "Preview: Millbrook Town v Hollins Park" }
        assertEquals("Preview: Millbrook Town v Hollins Park", title(article))
    }
}
