/*
 * Fills a grid widget in a news article with items from the news list endpoint. bind reads the
 * category from the row's widget JSON and starts the request; the response's "body" field is
 * parsed into News items, which go into a new CarouselWidgetAdapter on a grid whose span count is
 * NativeNewsActivity.columns at that moment. The static setGridLayout rebuilds the grid manager
 * from the current column count; when no holder has been constructed, recyclerView is null and no
 * manager is applied.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.helpers.OkHttpAdapter;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.news.NewsContent;
import io.velbetia.gamechanger.news_article.NativeNewsActivity;
import io.velbetia.gamechanger.news_article.news_widgets.CarouselWidgetAdapter;
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy;
import io.velbetia.gamechanger.retrofit.JsonObjectRequest;
import io.velbetia.gamechanger.retrofit.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Loads the first 12 news items of one category into a grid. The RecyclerView, context and layout
 * managers are static and shared by all instances. Responses fill the recycler of the holder that
 * requested them; setGridLayout acts on the views of the most recently constructed holder.
 */
public class StackerViewHolder extends RecyclerView.ViewHolder {

    Activity activity;
    private static GridLayoutManager mGridLayoutManager;
    private static LinearLayoutManager mLinearLayoutManager;
    /**
     * Overwritten by every construction, so only setGridLayout uses it; responses look up their
     * own recycler instead.
     */
    private static RecyclerView recyclerView;
    private static Context context;
    private final String TAG = this.getClass().getName();
    public StackerViewHolder(Activity activity, Context context, View itemView){
        super(itemView);
        this.activity = activity;
        // The static context is replaced by each new holder, for all instances.
        StackerViewHolder.context = context;
        recyclerView = itemView.findViewById(R.id.recycler);
    }

    public void bind(NewsContent newsContent){

        String category = null;
        try {
            // A missing "category" key throws, the exception is logged, and no request is sent.
            category = newsContent.getRowData().getWidgetDataObject().getString("category");
            loadAggregatedFeed(category);
        } catch (Exception ex) {
            Log.w(TAG, ex);
        }
    }

    private void loadAggregatedFeed(String category) {

        Gson gson = new Gson();
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(GcApiUrlsJvm.NEWS_LIST_URL);
        // Always the first page of 12 items; e.g. category "x" gives
        // NEWS_LIST_URL?pageNumber=1&pageSize=12&postCategory=x.
        builder.appendQueryParameter("pageNumber", String.valueOf(1));
        builder.appendQueryParameter("pageSize", String.valueOf(12));
        // A null category omits the filter.
        if (category != null)
            builder.appendQueryParameter("postCategory", category);

        String url = builder.build().toString();

        JsonObjectRequest newsRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                (response) -> {
                    ArrayList<News> newsList = null;
                    try {
                        // The TypeToken keeps the List<News> element type that Gson needs to build
                        // News objects.
                        newsList = gson.fromJson(response.getString("body"), new TypeToken<List<News>>() {
                        }.getType());

                        CarouselWidgetAdapter carouselWidgetAdapter = new CarouselWidgetAdapter(activity);
                        // Columns are read when the response arrives, so a count changed after the
                        // request still applies.
                        mGridLayoutManager = new GridLayoutManager(StackerViewHolder.context, NativeNewsActivity.columns);
                        // Every item takes one span, so with 3 columns the 12 items fill 4 rows.
                        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                return 1;
                            }
                        });
                        // Found through this holder's own itemView rather than the static
                        // recyclerView, which may already point at a newer holder.
                        RecyclerView holderRecycler = itemView.findViewById(R.id.recycler);
                        if(holderRecycler != null) {
                            holderRecycler.setLayoutManager(mGridLayoutManager);
                        }
                        holderRecycler.setAdapter(carouselWidgetAdapter);
                        for (News newsItem : newsList) {
                            carouselWidgetAdapter.addNews(newsItem);
                        }

                        Log.d("CarouselViewHolder", newsList.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // On failure only a log line is written; the grid keeps what it had.
                    Log.e(TAG, "News list request failed: " + error);
                });

        // 5000 ms initial timeout with the default retry count and backoff multiplier.
        newsRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        OkHttpAdapter.INSTANCE.enqueueRequest(newsRequest);
    }

    /**
     * Applies a new column count without fetching again, but only to the recycler of the most
     * recently constructed holder.
     */
    public static void setGridLayout(){
        mGridLayoutManager = new GridLayoutManager(StackerViewHolder.context, NativeNewsActivity.columns);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        if(recyclerView != null) {
            recyclerView.setLayoutManager(mGridLayoutManager);
        }
    }

}
