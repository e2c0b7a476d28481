package io.velbetia.gamechanger.app_widgets.news

import android.appwidget.AppWidgetManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import host.AppHost
import io.velbetia.gamechanger.app_widgets.NEWS_LIST_KEY
import io.velbetia.gamechanger.app_widgets.placeWidget
import io.velbetia.gamechanger.app_widgets.startedActivity
import io.velbetia.gamechanger.app_widgets.tap
import io.velbetia.gamechanger.app_widgets.tapRow
import io.velbetia.gamechanger.app_widgets.waitFor
import io.velbetia.gamechanger.app_widgets.widgetDataStore
import io.velbetia.gamechanger.app_widgets.widgetTexts
import io.velbetia.gamechanger.app_widgets.workRuns
import io.velbetia.gamechanger.awaitOnMainLooper
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Each widget's test stands in a class of its own, run in a fresh JVM as a device starts a fresh process: the
 * widgets' DataStore is one per process, and a second application in the same JVM meets the first one's.
 */
@RunWith(RobolectricTestRunner::class)
class NewsWidgetsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    @Before
    fun startClubApi() {
        AppHost.clubApi()
    }

    @Test
    fun newsListWidgetShowsTheLatestNewsRefreshesAndOpensAnArticle() {
        val id = placeWidget(NewsListWidgetReceiver::class.java)
        waitFor { storedNews() != null }
        val news = storedNews()!!
        waitFor { news[1].postTitle in widgetTexts(id) }

        val runs = workRuns(NewsWidgetDataWorker::class.java)
        tap(widgets.getViewFor(id), "Refresh")
        waitFor { workRuns(NewsWidgetDataWorker::class.java) > runs }
        tapRow(widgets.getViewFor(id), 1)
        assertEquals(news[1].postID, (startedActivity(NativeNewsActivity::class.java).getSerializableExtra("NEWS_ITEM") as News).postID)
    }
}

/** The news that the widgets' worker stored, as the widgets read them. */
internal fun storedNews(): List<News>? = awaitOnMainLooper { RuntimeEnvironment.getApplication().widgetDataStore.data.first()[NEWS_LIST_KEY] }
    ?.let { Gson().fromJson(it, object : TypeToken<List<News>>() {}.type) }
