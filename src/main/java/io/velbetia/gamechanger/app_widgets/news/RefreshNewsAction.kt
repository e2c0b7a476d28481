/*
 * Glance tap callback that queues a one-time NewsWidgetDataWorker run, which fetches news and
 * redraws the widgets.
 */
package io.velbetia.gamechanger.app_widgets.news

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

class RefreshNewsAction : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        // Enqueue a one-time refresh of the news widget data
        val workRequest = OneTimeWorkRequestBuilder<NewsWidgetDataWorker>().build()
        // Plain enqueue, so each tap queues its own separate run.
        WorkManager.getInstance(context).enqueue(workRequest)
    }
}
