/*
 * Tests the single-news widget end to end. It places SingleNewsWidgetReceiver and waits until the
 * worker's news are in the widgets' DataStore, read through storedNews. It then waits for the
 * newest title to show, and taps Refresh and that title. The refresh counts as done when
 * WorkManager's number of NewsWidgetDataWorker runs rises. The title tap is judged by the
 * NEWS_ITEM extra of the NativeNewsActivity it starts.
 */
package io.velbetia.gamechanger.app_widgets.news

import android.appwidget.AppWidgetManager
import host.AppHost
import io.velbetia.gamechanger.app_widgets.placeWidget
import io.velbetia.gamechanger.app_widgets.startedActivity
import io.velbetia.gamechanger.app_widgets.tap
import io.velbetia.gamechanger.app_widgets.waitFor
import io.velbetia.gamechanger.app_widgets.widgetTexts
import io.velbetia.gamechanger.app_widgets.workRuns
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SingleNewsWidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    @Before
    fun startClubApi() {
        AppHost.clubApi()
    }

    @Test
    fun singleNewsWidgetShowsTheNewestArticleRefreshesAndOpensIt() {
        val id = placeWidget(SingleNewsWidgetReceiver::class.java)
        waitFor { storedNews() != null }
        val newest = storedNews()!!.first()
        waitFor { newest.postTitle in widgetTexts(id) }

        // The runs are counted before the tap, so only runs the refresh adds make the count
        // larger.
        val runs = workRuns(NewsWidgetDataWorker::class.java)
        tap(widgets.getViewFor(id), "Refresh")
        waitFor { workRuns(NewsWidgetDataWorker::class.java) > runs }
        tap(widgets.getViewFor(id), newest.postTitle!!)
        assertEquals(newest.postID, (startedActivity(NativeNewsActivity::class.java).getSerializableExtra("NEWS_ITEM") as News).postID)
    }
}
