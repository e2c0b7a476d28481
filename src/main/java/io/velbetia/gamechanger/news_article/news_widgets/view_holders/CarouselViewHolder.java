/*
 * Fills a nested horizontal list of news items for a carousel widget in an article. bind reads the
 * widget's "category", then loadAggregatedFeed requests the first page of up to 10 posts in that
 * category and, on response, parses the "body" array into News objects and places them in a new
 * CarouselWidgetAdapter. Because holders are recycled while requests are in flight, a generation
 * counter tags each request, and only the response to the most recent bind is used.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.helpers.OkHttpAdapter;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.news.NewsContent;
import io.velbetia.gamechanger.news_article.news_widgets.CarouselWidgetAdapter;
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy;
import io.velbetia.gamechanger.retrofit.JsonObjectRequest;
import io.velbetia.gamechanger.retrofit.Request;
import io.velbetia.gamechanger.retrofit.Response;
import io.velbetia.gamechanger.retrofit.VolleyError;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CarouselViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "CarouselViewHolder";
    RecyclerView recyclerView;
    Activity activity;
    // Incremented on every bind; responses from an earlier bind are ignored.
    private int requestGeneration;

    public CarouselViewHolder(Activity activity, @NonNull View itemView) {
        super(itemView);
        this.activity = activity;
        recyclerView = itemView.findViewById(R.id.recycler);
    }

    public void bind(NewsContent content) {
        requestGeneration++;
        try {
            // A missing "category" key throws here, so no request is sent and the carousel keeps
            // its previous contents.
            String filterExpressions = content.getRowData().getWidgetDataObject().getString("category");
            loadAggregatedFeed(filterExpressions);

        } catch (Exception e) {
            Log.w(TAG, e);
        }
    }


    private void loadAggregatedFeed(String category) {
        // Gson for parsing the response
        Gson gson = new Gson();


        // Put parameters into uri and send request
        String url;
        Uri.Builder urlStrBuilder = new Uri.Builder();
        // The full list URL is placed as the encoded path, so toString yields it followed by the
        // query; for category "sport" that is the base plus
        // "?pageNumber=1&pageSize=10&postCategory=sport".
        urlStrBuilder.encodedPath(GcApiUrlsJvm.NEWS_LIST_URL);

        int page = 1;
        int size = 10;

        urlStrBuilder.appendQueryParameter("pageNumber", String.valueOf(page));
        urlStrBuilder.appendQueryParameter("pageSize", String.valueOf(size));

        // Attach category if present
        if (category != null) {
            urlStrBuilder.appendQueryParameter("postCategory", category);
        }


        url = urlStrBuilder.build().toString();
        Log.d(TAG, url);

        // Captured now so the callback can compare the generation at send time with the one
        // current when it answers.
        final int generation = requestGeneration;
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (generation != requestGeneration) {
                    return;
                }


                try {

                    Type type = new TypeToken<List<News>>() {
                    }.getType();
                    // "body" holds the post list as a JSON string, which Gson decodes with the
                    // List<News> type token.
                    ArrayList<News> newsList = gson.fromJson(response.getString("body"), type);

                    // A fresh adapter for each response replaces the previous carousel's items
                    // rather than appending to them.
                    CarouselWidgetAdapter carouselWidgetAdapter = new CarouselWidgetAdapter(activity);
                    recyclerView.setAdapter(carouselWidgetAdapter);


                    for (News news : newsList) {
                        carouselWidgetAdapter.addNews(news);
                    }

                    Log.d(TAG, newsList.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // Add a retry policy
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        OkHttpAdapter.INSTANCE.enqueueRequest(request);
    }
}
