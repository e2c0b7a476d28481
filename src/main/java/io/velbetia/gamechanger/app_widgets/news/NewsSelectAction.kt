/*
 * Handles a tap on a news row in the list widget. It reads the JSON story that NewsItem stored in
 * the action parameters, decodes it with Gson and opens NativeNewsActivity with the story as the
 * "NEWS_ITEM" extra. If the parameter is missing, the tap does nothing.
 */
package io.velbetia.gamechanger.app_widgets.news

import android.content.Context
import android.content.Intent

import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

import com.google.gson.Gson

import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.news_article.NativeNewsActivity

import java.io.Serializable

class NewsSelectAction : ActionCallback {

    companion object {
        /**
         * NewsItem writes under this same key, and onAction reads from it.
         */
        val newsData = ActionParameters.Key<String>("news_data")
    }

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        val newsJson = parameters[newsData] ?: return
        val news = Gson().fromJson(newsJson, News::class.java)

        val intent = Intent(context, NativeNewsActivity::class.java).apply {
            // The cast selects the Serializable overload of putExtra.
            putExtra("NEWS_ITEM", news as Serializable)
            // NEW_TASK is required because the activity is started from a non-activity context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
