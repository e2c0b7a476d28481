/*
 * Supplies rows for a news list app widget from news saved earlier by NewsWidgetUtil, read once
 * when the factory is built. The host calls getCount, then getViewAt for each position; each row
 * gets a title, a relative date, a rounded image fetched synchronously with Glide, and a fill-in
 * intent that opens the story's deep link. On Android 12 or later, a widget at least five rows
 * tall gets an enlarged first row. The lifecycle callbacks are empty, so onDataSetChanged does not
 * reload the list.
 */
package io.velbetia.gamechanger.app_widgets.news

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.utils.DateUtil

class NewsListProvider(
    private val context: Context,
    intent: Intent,
    private val rows: Int,
    private val columns: Int
) : RemoteViewsService.RemoteViewsFactory {

    private var newsList: List<News>? = emptyList()
    private val appWidgetId: Int = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

    private val TAG: String = "NewsListProvider"

    init {
        // A null saved list is replaced by an empty one, so getCount returns 0 instead of failing.
        newsList = NewsWidgetUtil.getSavedNewsList(context)
        Log.d(TAG, "news list size: ${newsList?.size.toString()}")
        if (newsList == null) {
            newsList = ArrayList()
        }
    }


    override fun onCreate() {
    }

    override fun onDataSetChanged() {
    }

    override fun onDestroy() {
    }

    override fun getCount(): Int {
        return newsList?.size ?: 0
    }

    override fun getViewAt(position: Int): RemoteViews {
       Log.d(TAG, "getViewAt:$position")
        val remoteView = RemoteViews(context.packageName, R.layout.app_widget_news_list_row)

        val list = newsList ?: return remoteView
        // A position past the end of the list returns an unfilled row instead of throwing.
        if(list.size <= position) return remoteView
        val news = list[position]

        remoteView.setTextViewText(R.id.title, news.postTitle)
        remoteView.setTextViewText(R.id.date, DateUtil.timeSince(news.publishedDateTime))

        Log.d(TAG, "ROWS:$rows")
        Log.d(TAG, "COLUMNS:$columns")
        // These are the default image sizes in pixels. Glide decodes to this size unless the large
        // first row changes it below.
        var height = context.resources.getDimension(R.dimen.app_widget_news_list_item_image_height).toInt()
        var width = context.resources.getDimension(R.dimen.app_widget_news_list_item_image_width).toInt()
        // setViewLayoutHeightDimen and setViewLayoutWidthDimen exist only from API 31 (S). For
        // example, with rows = 5 on API 31, position 0 gets the large image and title sizes and
        // later positions the regular ones. With rows = 4, every row keeps the sizes set in the
        // layout.
        if (rows >= 5 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (position == 0) {
                remoteView.setViewLayoutHeightDimen(R.id.imageView, R.dimen.app_widget_news_list_item_image_height_large)
                remoteView.setViewLayoutWidthDimen(R.id.imageView, R.dimen.app_widget_news_list_item_image_width_large)
                remoteView.setTextViewTextSize(R.id.title, TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.app_widget_news_list_item_title_large))
                height = context.resources.getDimension(R.dimen.app_widget_news_list_item_image_height_large).toInt()
                width = context.resources.getDimension(R.dimen.app_widget_news_list_item_image_width_large).toInt()
            } else {
                remoteView.setViewLayoutHeightDimen(R.id.imageView, R.dimen.app_widget_news_list_item_image_height)
                remoteView.setViewLayoutWidthDimen(R.id.imageView, R.dimen.app_widget_news_list_item_image_width)
                remoteView.setTextViewTextSize(R.id.title, TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.app_widget_news_list_item_title))
            }
        }
        // Any load failure is logged and leaves the image unset, and the row is still returned.
        try {
            val imageView: Bitmap = Glide.with(context)
                .asBitmap()
                .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + news.imageData?.key)
                .transform(
                    CenterCrop(),
                    RoundedCorners(25)
                )
                .submit(width, height)
                .get()
            remoteView.setImageViewBitmap(R.id.imageView, imageView)
        } catch (e: Exception) {
            Log.e(TAG, "${e.javaClass.simpleName} in getViewAt($position) ", e)
        }

        val fillInIntent = Intent()
        fillInIntent.action = Intent.ACTION_VIEW
        val data = "${context.getString(R.string.deeplink_scheme)}://news?postSlug=${news.postSlug}"
        fillInIntent.data = Uri.parse(data)

        // Only the per-row data is set here. The widget's list view needs a matching pending
        // intent template for the click to fire.
        remoteView.setOnClickFillInIntent(R.id.news_app_widget_list_item, fillInIntent);

        return remoteView
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * Ids are positions, so stable ids hold only while the order stays fixed, which it does
     * because the list is read once.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }
}
