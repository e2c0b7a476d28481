/*
 * Creates a news list factory for each widget request and passes it the row and column counts from
 * the intent extras.
 */
package io.velbetia.gamechanger.app_widgets.news

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.RemoteViewsService

class NewsRemoteViewService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        val appWidgetId: Int = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // Missing extras default to 2 rows and 2 columns, so the enlarged first row stays off.
        val rows: Int = intent.getIntExtra("WIDGET_ROWS", 2)
        val columns: Int = intent.getIntExtra("WIDGET_COLUMNS", 2)
        return NewsListProvider(
            this.applicationContext,
            intent,
            rows,
            columns
        )
    }
}
