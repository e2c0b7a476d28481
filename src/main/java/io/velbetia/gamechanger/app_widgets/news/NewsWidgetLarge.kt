/*
 * Drives a resizable home-screen widget that lists featured news. Each update broadcast reaches
 * onUpdate, which asks NewsDataService for the first five featured items, newest first. A
 * successful response is converted, cached through NewsWidgetUtil and held in listItemList; a
 * failure falls back to the cached list and draws nothing if that is empty. populateWidget then
 * builds one RemoteViews per widget id from that id's size options, with a refresh button, a list
 * adapter backed by NewsRemoteViewService and a tap template that opens NativeNewsActivity. A
 * resize rebuilds just the resized widget without fetching.
 */
package io.velbetia.gamechanger.app_widgets.news

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.versions.av.data.NewsDataService

/**
 * Implementation of App Widget functionality.
 */
class NewsWidgetLarge : AppWidgetProvider() {

    companion object {

        /**
         * Latest list fetched from the API or read back from preferences; it sits in the
         * companion, so it outlives the short-lived provider instances created for each broadcast
         * within one process.
         */
        var listItemList: List<News>? = listOf()

        const val TAG = "NewsWidgetLarge"

        /**
         * Extra keys under which updateWidgetListView passes the computed row and column counts to
         * NewsRemoteViewService.
         */
        const val WIDGET_COLUMNS = "WIDGET_COLUMNS"
        const val WIDGET_COLUMNS_DEFAULT = 2
        const val WIDGET_ROWS = "WIDGET_ROWS"
        const val WIDGET_ROWS_DEFAULT = 2

    }


    override fun onEnabled(context: Context) {
        AnalyticsManager.sendEvent("Widget_News_Large_Install", null)
        Log.d(TAG, "onEnabled")
        super.onEnabled(context)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        Log.d(TAG, "onDeleted")
        AnalyticsManager.sendEvent("Widget_News_Large_Deleted", null)
        super.onDeleted(context, appWidgetIds)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Log.d(TAG, "onUpdate")

        // update now
        fetchData(context, appWidgetManager, appWidgetIds)

        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    private fun updateWidgetListView(context: Context, appWidgetId: Int, minWidth: Int, minHeight: Int): RemoteViews {
        Log.d(TAG, "updateWidgetListView: " + DateUtil.getDateNow(null))

        // getCellsForSize returns the smallest n with 70n - 30 at least the size, minus one; for
        // example a 180 dp height gives 2 rows and 250 dp gives 3.
        val rows = NewsWidgetUtil.getCellsForSize(minHeight)
        val columns = NewsWidgetUtil.getCellsForSize(minWidth)
        Log.d(TAG, "updateWidgetListView: rows: $rows")
        Log.d(TAG, "updateWidgetListView: columns: $columns")
        val remoteViews = RemoteViews(context.packageName, R.layout.app_widget_news_list)

        // refresh button: the base provider calls onUpdate only for the ids the update carries,
        // so it carries every placed instance of this provider.
        remoteViews.setOnClickPendingIntent(R.id.app_widget_refresh,
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, javaClass).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                        AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, javaClass))),
                PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_IMMUTABLE))

        // background image
        NewsWidgetUtil.setCustomBackgroundImage(context, remoteViews)

        // remote views for ListView
        val svcIntent = Intent(context, NewsRemoteViewService::class.java)
        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        svcIntent.putExtra(WIDGET_ROWS, rows)
        svcIntent.putExtra(WIDGET_COLUMNS, columns)
        // Intent equality ignores extras, so the whole intent, with widget id, sizes and
        // timestamp, is copied into its data URI; each built adapter intent then compares as
        // distinct per widget and per call, so a resize or refresh hands the list a new intent
        // instead of one already bound.
        svcIntent.putExtra("random", System.currentTimeMillis())
        svcIntent.data = Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME))
        remoteViews.setRemoteAdapter(R.id.listViewWidget, svcIntent)

        // The item template must be mutable because each row's fill-in intent is merged into it on
        // tap; request code 0 makes every instance of this widget share one PendingIntent.
        val startActivityIntent = Intent(context, NativeNewsActivity::class.java)
        val startActivityPendingIntent = PendingIntent.getActivity(context, 0,
            startActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_MUTABLE)
        remoteViews.setPendingIntentTemplate(R.id.listViewWidget, startActivityPendingIntent)

        return remoteViews
    }

    /**
     * Only logs the action; the base class dispatches update, options, enabled and deleted
     * broadcasts to the overrides here.
     */
    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "onReceive")
        Log.d(TAG, "intent action: " + intent.action.toString())
        super.onReceive(context, intent)
    }

    private fun fetchData(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // The Exception is created only to log the call stack that triggered the fetch; it is
        // never thrown.
        Log.d(TAG, "fetchData: " + Exception().stackTraceToString())
        // fetch news list from API
        NewsDataService.newsApiSearch(1, 5, "(featured:1)", "publishedDateTime:desc", 10000,
            {
                // Failure path: the error itself is ignored and the cached list is used; with
                // nothing cached the widgets keep whatever they showed before.
                _, _ ->
                listItemList = NewsWidgetUtil.getSavedNewsList(context)
                if (listItemList != null) {
                    if (!listItemList.isNullOrEmpty()) {
                        populateWidget(context, appWidgetManager, appWidgetIds)
                    }
                }
            },
            {
                // Success path: a null response is ignored; otherwise the list is cached before
                // drawing, so a later failed fetch can fall back to it.
                if (it != null) {
                    val newsModel = NewsDataService.toNewsList(it)
                    listItemList = newsModel.toMutableList()
                    NewsWidgetUtil.saveNewsList(context, listItemList)
                    populateWidget(context, appWidgetManager, appWidgetIds)
                }
            }
        )
    }

    private fun populateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Log.d(TAG, "populateWidget")
        for (appWidgetId in appWidgetIds) {
            Log.d(TAG, "populateWidget: $appWidgetId")
            // Each widget is sized from its own minimum width and height options, given in dp.
            val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
            val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
            val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
            appWidgetManager.updateAppWidget(appWidgetId,
                updateWidgetListView(context, appWidgetId, minWidth, minHeight))
        }
    }

    /**
     * Rebuilds only the resized widget from its new minimum size without fetching; the new row and
     * column counts reach the adapter service through the rebuilt intent.
     */
    override fun onAppWidgetOptionsChanged(context: Context,
                                           appWidgetManager: AppWidgetManager,
                                           appWidgetId: Int,
                                           newOptions: Bundle) {
        /* detect when widget is resized */
        // changed dimensions
        Log.d(TAG, "onAppWidgetOptionsChanged (changed dimensions?)")
        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        appWidgetManager.updateAppWidget(appWidgetId,
            updateWidgetListView(context, appWidgetId, minWidth, minHeight))

        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }


}
