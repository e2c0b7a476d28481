/*
 * Tests the two RemoteViews news widgets under Robolectric, with the club API set up before each
 * test. Each test places a widget, then waits on the main looper until its fetch has saved a news
 * list, reads the texts it shows, taps it, and checks the activity the tap starts. The large
 * widget's list rows come from NewsRemoteViewService's factory, so the test binds that service
 * itself. startedActivity follows the tap's intermediate starts until NativeNewsActivity is
 * reached.
 */
package io.velbetia.gamechanger.app_widgets.news

import android.appwidget.AppWidgetManager
import android.content.Intent
import host.AppHost
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.app_widgets.bindList
import io.velbetia.gamechanger.app_widgets.placeWidget
import io.velbetia.gamechanger.app_widgets.startedActivity
import io.velbetia.gamechanger.app_widgets.tap
import io.velbetia.gamechanger.app_widgets.tapRow
import io.velbetia.gamechanger.app_widgets.waitFor
import io.velbetia.gamechanger.app_widgets.widgetTexts
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The RemoteViews news widgets: both keep the featured news they fetch in WIDGET_NEWS_LIST. */
@RunWith(RobolectricTestRunner::class)
class LegacyNewsWidgetsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    @Before
    fun startClubApi() {
        AppHost.clubApi()
    }

    @Test
    fun newsWidgetLargeListsTheFeaturedNewsAndOpensTheTappedArticle() {
        val id = placeWidget(NewsWidgetLarge::class.java)
        // Both conditions are needed: the saved list gives the expected titles, and getViewFor
        // gives the view to bind and tap. waitFor fails after its default 60 seconds.
        waitFor { NewsWidgetUtil.getSavedNewsList(app) != null && widgets.getViewFor(id) != null }
        val news = NewsWidgetUtil.getSavedNewsList(app)!!

        val root = widgets.getViewFor(id)
        // The intent carries the widget id, as the home screen's binding of the service does.
        bindList(root, NewsRemoteViewService::class.java, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        assertTrue(news[1].postTitle in widgetTexts(root))
        // Row 1 is compared with news[1], so the list must keep the saved list's order. tapRow
        // lays the widget out at 1080 by 2000 px so that row has a view.
        tapRow(root, 1)
        // This widget's row opens the article by a deep link made from the app's scheme and the
        // post slug, so the test checks the intent's data string.
        assertEquals("${app.getString(R.string.deeplink_scheme)}://news?postSlug=${news[1].postSlug}",
            startedActivity(NativeNewsActivity::class.java).dataString)
    }

    @Test
    fun newsWidgetLargeRefreshButtonFetchesTheNewsAgain() {
        val id = placeWidget(NewsWidgetLarge::class.java)
        waitFor { NewsWidgetUtil.getSavedNewsList(app) != null && widgets.getViewFor(id) != null }
        // This is cleared so the wait below sees only what the refresh fills in, not the list from
        // the first update.
        NewsWidgetLarge.listItemList = null

        tap(widgets.getViewFor(id), "Refresh")
        waitFor(20_000) { !NewsWidgetLarge.listItemList.isNullOrEmpty() }
    }

    @Test
    fun newsWidgetSmallShowsTheNewestFeaturedArticleAndOpensIt() {
        val id = placeWidget(NewsWidgetSmall::class.java)
        // Only the saved list is awaited here. widgetTexts(id) returns an empty list while the
        // widget has no view, so the next wait also covers that.
        waitFor { NewsWidgetUtil.getSavedNewsList(app) != null }
        val newest = NewsWidgetUtil.getSavedNewsList(app)!!.first()
        waitFor { newest.postTitle in widgetTexts(id) }

        tap(widgets.getViewFor(id), newest.postTitle!!)
        assertEquals(newest.postID, (startedActivity(NativeNewsActivity::class.java).getSerializableExtra("NEWS_ITEM") as News).postID)
    }
}
