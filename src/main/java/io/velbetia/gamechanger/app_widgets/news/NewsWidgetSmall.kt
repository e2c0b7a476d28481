/*
 * Drives a single-story home-screen widget that shows the first featured news item and opens it on
 * tap. onUpdate fetches five featured items; success caches the list through NewsWidgetUtil and
 * shows its first entry, while a failure, or an exception while handling the response, falls back
 * to the first cached entry. The shown item lives in displayedNews, which populateWidget reads
 * when building each widget's RemoteViews. Glide then loads the image into an AppWidgetTarget that
 * pushes the bitmap to the widgets itself. Taps broadcast back to this provider, and onReceive
 * opens NativeNewsActivity with the first cached item.
 */
package io.velbetia.gamechanger.app_widgets.news

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.AppWidgetTarget
import com.bumptech.glide.request.transition.Transition
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.versions.av.data.NewsDataService
import java.io.Serializable

/**
 * Implementation of App Widget functionality.
 */
class NewsWidgetSmall : AppWidgetProvider() {

    companion object {
        /**
         * Action of the tap broadcast; onReceive compares against it to tell a tap from the widget
         * broadcasts the base class handles.
         */
        const val WIDGET_CLICK_ACTION = "NEWS_ITEM"

        /**
         * Item the layout shows; kept in the companion so it survives between the separate
         * provider instances that handle each broadcast in one process.
         */
        private var displayedNews: News? = null
    }

    private lateinit var appWidgetTarget: AppWidgetTarget

    private val TAG: String = "NewsWidgetSmall"

    override fun onEnabled(context: Context) {
        Log.d(TAG, "onEnabled")
        AnalyticsManager.sendEvent("Widget_News_Small_Install", null)
        super.onEnabled(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "onReceive - intent action: " + intent.action)
        super.onReceive(context, intent)
        // super.onReceive runs first, so update broadcasts are handled before the tap check; a tap
        // opens the first cached item as it stands at tap time, which need not be the one drawn.
        val areEqual = WIDGET_CLICK_ACTION == intent.action
        if (areEqual) {
            displayedNews = NewsWidgetUtil.getSavedNewsList(context)?.getOrNull(0)
            if (displayedNews != null) {
                val intentToStart = Intent(context, NativeNewsActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver context,
                // and CLEAR_TASK replaces any existing task of the app; the cast requires News to
                // be Serializable at runtime.
                context.startActivity(intentToStart.putExtra("NEWS_ITEM", displayedNews as Serializable).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
        // Runs for every broadcast, so displayedNews is reloaded from the cache even for actions
        // that draw nothing.
        displayedNews = NewsWidgetUtil.getSavedNewsList(context)?.getOrNull(0)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Log.d(TAG, "onUpdate")
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        fetchNews(context, appWidgetManager, appWidgetIds)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        Log.d(TAG, "onDeleted")
        AnalyticsManager.sendEvent("Widget_News_Small_Deleted", null)
        super.onDeleted(context, appWidgetIds)
    }


    private fun fetchNews(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        NewsDataService.newsApiSearch(1, 5, queryString = "(featured:1)",
            onFailure = { call, t ->
                Log.e(TAG, "failed to get news; call: $call", t)
                displayedNews = NewsWidgetUtil.getSavedNewsList(context)?.getOrNull(0)
                populateWidget(context, appWidgetManager, appWidgetIds);
            },
            onSuccess = { response ->
                try {
                    // A null response makes the !! throw, which the catch turns into the
                    // cached-item fallback; an empty list replaces the cache and makes
                    // getOrNull(0) null, so the views are built without content.
                    Log.d(TAG, "response items: ${response!!.size}")
                    val newsModelList = NewsDataService.toNewsList(response)
                    NewsWidgetUtil.saveNewsList(context, newsModelList)
                    displayedNews = newsModelList.getOrNull(0)
                    populateWidget(context, appWidgetManager, appWidgetIds)
                }
                catch (e: Exception) {
                    Log.e(TAG, "error fetching news ", e)
                    displayedNews = NewsWidgetUtil.getSavedNewsList(context)?.getOrNull(0)
                    populateWidget(context, appWidgetManager, appWidgetIds)
                }

            }
        )
    }

    private fun populateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Log.d(NewsWidgetLarge.TAG, "populateWidget")
        // Each iteration passes all ids, not only the current one, because the image target made
        // for a build updates every id it is given once the bitmap arrives.
        for (appWidgetId in appWidgetIds) {
            Log.d(NewsWidgetLarge.TAG, "populateWidget: $appWidgetId")
            val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
            val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
            val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
            appWidgetManager.updateAppWidget(appWidgetId,
                updateWidgetListView(context, minWidth, minHeight, appWidgetIds))
        }
    }

    private fun updateWidgetListView(context: Context,
                                     minWidth: Int,
                                     minHeight: Int,
                                     appWidgetIds: IntArray): RemoteViews {
        Log.d(TAG, "updateWidgetListView: " + DateUtil.getDateNow(null))

        val rows = NewsWidgetUtil.getCellsForSize(minHeight)
        val columns = NewsWidgetUtil.getCellsForSize(minWidth)
        Log.d(TAG, "updateWidgetListView: rows: $rows")
        Log.d(TAG, "updateWidgetListView: columns: $columns")

        val remoteViews = RemoteViews(context.packageName, R.layout.app_widget_news_single)

        /* update news text and image */
        if (displayedNews != null) {

            // background image
            NewsWidgetUtil.setCustomBackgroundImage(context, remoteViews)
            // title
            remoteViews.setTextViewText(R.id.title, displayedNews!!.postTitle)
            // date
            remoteViews.setTextViewText(R.id.date, DateUtil.timeSince(displayedNews!!.publishedDateTime))
            // image
            try {
                // AppWidgetTarget puts the bitmap into R.id.imageView of this RemoteViews and then
                // updates every listed id; the override only delegates to it.
                appWidgetTarget = object : AppWidgetTarget(
                    context,
                    R.id.imageView,
                    remoteViews,
                    *appWidgetIds
                ) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        super.onResourceReady(resource, transition)
                    }
                }
                // Loaded through the application context so the request is not tied to the
                // receiver; the catch covers only errors raised while starting the load, since the
                // bitmap arrives later.
                Glide.with(context.applicationContext)
                    .asBitmap()
                    .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + displayedNews!!.imageData?.key)
                    .transform(CenterCrop())
                    .override(300, 300)
                    .into(appWidgetTarget)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Rows are only logged here; columns decide the image, e.g. getCellsForSize gives 3
            // for a 250 dp minimum width, hiding it, and 4 for 320 dp, showing it.
            if (columns <= 3) {
                remoteViews.setViewVisibility(R.id.imageView, View.GONE)
            } else {
                remoteViews.setViewVisibility(R.id.imageView, View.VISIBLE)
            }

            // set container on click to broadcast the news item action back to this provider
            val pi = PendingIntent.getBroadcast(context, 0, Intent(context, javaClass).setAction(WIDGET_CLICK_ACTION),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT)

            // Request code 0 and a fixed action give all small widgets the same PendingIntent.
            // From API level S a mutability flag is required, so FLAG_MUTABLE is used there; older
            // levels get FLAG_UPDATE_CURRENT, so the intent serves every tap, not just the first.
            remoteViews.setOnClickPendingIntent(R.id.widget_container, pi)

        }

        // With no displayedNews the layout comes back without title, date, image or tap handler.
        return remoteViews
    }

    /**
     * Rebuilds only the resized widget from the cached displayedNews without fetching, but hands
     * the image target every id of this provider, so the loaded bitmap pushes these views to all
     * small widgets.
     */
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        /* detect when widget is resized */
        // changed dimensions
        Log.d(TAG, "Changed dimensions")
        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)

        val appWidgetIds: IntArray = appWidgetManager.getAppWidgetIds(ComponentName(context, NewsWidgetSmall::class.java))

        appWidgetManager.updateAppWidget(appWidgetId,
            updateWidgetListView(context, minWidth, minHeight, appWidgetIds))

        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }
}
