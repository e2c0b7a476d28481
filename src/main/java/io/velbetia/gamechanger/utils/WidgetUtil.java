package io.velbetia.gamechanger.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.AppWidgetTarget;

import io.velbetia.gamechanger.app_widgets.news.NewsWidgetUtil;

/**
 * Helpers of the fixture home-screen widgets: the grid cells a widget's size spans, and crests
 * loaded into a widget's views.
 */
public class WidgetUtil {

    private final Context context;

    public WidgetUtil(Context context) {
        this.context = context;
    }

    /** Grid cells that fit in a widget dimension of size dp, as for the news widgets. */
    public int getCellsForSize(int size) {
        return NewsWidgetUtil.getCellsForSize(size);
    }

    /**
     * Loads the image at uri into the view viewId of views; when it arrives the widget appWidgetId
     * is updated with them.
     */
    public void setImage(Uri uri, int viewId, RemoteViews views, int appWidgetId) {
        AppWidgetTarget target = new AppWidgetTarget(context.getApplicationContext(), viewId, views, appWidgetId);
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(uri)
                .into(target);
    }
}
