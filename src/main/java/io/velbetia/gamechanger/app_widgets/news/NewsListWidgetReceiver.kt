package io.velbetia.gamechanger.app_widgets.news

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

/**
 * Home-screen entry point of [NewsListWidget]. Each update (placement, then every
 * updatePeriodMillis of its appwidget-provider XML) queues a [NewsWidgetDataWorker] run; the
 * widget redraws from "widget_data" when it ends.
 */
class NewsListWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = NewsListWidget()

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Shared by the list and single widgets of the same data, so one fetch serves both.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "news_widget_update",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<NewsWidgetDataWorker>().build()
        )
    }
}
