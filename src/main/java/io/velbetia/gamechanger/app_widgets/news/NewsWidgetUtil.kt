package io.velbetia.gamechanger.app_widgets.news

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.RemoteViews
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.models.news.News

/**
 * Encapsulates common utility methods used in the news widgets, both single & list.
 */
object NewsWidgetUtil {

    private val TAG = "NewsWidgetUtil"

    /**
     * Calculate the # of grid cells are possible in the current size of the widget.
     */
    @JvmStatic
    fun getCellsForSize(size: Int): Int {
        // Returns the smallest n with 70n - 30 >= size, minus one, and never less than 1. Example:
        // 110 gives 1, 111 and 180 give 2, 181 and 250 give 3.
        var n = 2
        while (70 * n - 30 < size) {
            n++
        }
        return n - 1
    }

    @JvmStatic
    fun setCustomBackgroundImage(context: Context, remoteViews: RemoteViews) {
        // if defined in resources...
        val drawableId: Int = context.resources.getIdentifier("pattern_background_image",
            "mipmap", context.packageName)
        // getIdentifier returns 0 when the resource does not exist.
        if (drawableId > 0) {
            // ... use the configured custom background image
            remoteViews.setImageViewResource(R.id.background, drawableId)
        }
        // otherwise, builtin logic will use the App Widget Background Plain Color
    }

    /* ----- news list ----- */

    @JvmStatic
    fun saveNewsList(context: Context, newsList: List<News>?) {
        val gson = Gson()
        val sharedPref = context.applicationContext.getSharedPreferences("WIDGET_NEWS_LIST", Context.MODE_PRIVATE)
        Log.d(TAG, "saving news list:")
        // The file and the key share one name. apply writes to disk asynchronously, but reads see
        // the new value at once.
        sharedPref.edit().putString("WIDGET_NEWS_LIST", gson.toJson(newsList)).apply()
    }

    @JvmStatic
    fun getSavedNewsList(context: Context): List<News>? {
        val savedList = context.applicationContext.getSharedPreferences("WIDGET_NEWS_LIST", Context.MODE_PRIVATE);
        val gson = Gson()
        val type = object : TypeToken<List<News?>?>() {}.type

        // Null means nothing usable was saved. Every caller checks for it.
        return gson.fromJson(savedList.getString("WIDGET_NEWS_LIST", ""), type)
    }
}
