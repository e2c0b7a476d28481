/*
 * Receives a launch intent, shows the splash layout, and sends the user to the content named by
 * the intent's extras. A "url" or "roverUrl" extra opens in a Chrome custom tab coloured with the
 * primary colour, and the activity finishes at once. A "matchID", "postSlug" or "videoEntryId"
 * extra starts a network lookup instead: Retrofit for a fixture, or a JSON request queued through
 * OkHttpAdapter for a news article or a video. When a lookup returns a usable result, the result
 * is serialized into a Bundle under a deep-link key, MainActivity is started with it, and this
 * activity finishes. On a failed lookup or an empty result the activity only logs the outcome,
 * stays open and keeps showing the splash layout.
 */
package io.velbetia.gamechanger.notifications;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.velbetia.gamechanger.MainActivity;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.helpers.OkHttpAdapter;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.SingleFixtureResponse;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.stream_amg_video.BrivoLixVideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed;
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy;
import io.velbetia.gamechanger.retrofit.JsonObjectRequest;
import io.velbetia.gamechanger.retrofit.Request;
import io.velbetia.gamechanger.retrofit.RetrofitApiManager;
import io.velbetia.gamechanger.retrofit.VolleyError;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeeplinkActivity extends AppCompatActivity {

    private static final String TAG = "DeeplinkActivity";

    /**
     * This is the application context, not the activity, so custom tabs launched from it need
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash layout stays on screen while an asynchronous lookup is still running.
        setContentView(R.layout.activity_splash);

        mContext = getApplicationContext();

        CustomTabColorSchemeParams schemeParams = new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                .build();

        // The extras are checked in a fixed order (url, roverUrl, matchID, postSlug,
        // videoEntryId), and only the first one present is handled. If none are present the
        // activity does nothing further and does not finish.
        if(getIntent().hasExtra("url")) {
            Log.d(TAG, "url passed: " + getIntent().getStringExtra("url"));
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setDefaultColorSchemeParams(schemeParams);
            CustomTabsIntent customTabsIntent = builder.build();
            // setFlags replaces any flags already on the intent. NEW_TASK is needed because
            // launchUrl is given the application context rather than an activity.
            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            customTabsIntent.launchUrl(mContext, Uri.parse(getIntent().getStringExtra("url")));
            // Finishing right after the launch keeps this activity out of the back stack behind
            // the tab.
            finish();
        }

        else if(getIntent().hasExtra("roverUrl")) {
            Log.d(TAG, "roverUrl passed: " + getIntent().getStringExtra("roverUrl"));
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setDefaultColorSchemeParams(schemeParams);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            customTabsIntent.launchUrl(mContext, Uri.parse(getIntent().getStringExtra("roverUrl")));
            finish();
        }

        else if(getIntent().hasExtra("matchID")) {
            Log.d(TAG, "matchID passed: " + getIntent().getStringExtra("matchID"));
            // getStringExtra returns null for a missing key, so seasonID and teamID are passed as
            // null when the notification does not carry them.
            deepLinkToMatchCentre(getIntent().getStringExtra("matchID"), getIntent().getStringExtra("seasonID"), getIntent().getStringExtra("teamID"));
        }

        else if(getIntent().hasExtra("postSlug")) {
            deepLinkToNewsArticle(getIntent().getStringExtra("postSlug"));
        }

        else if(getIntent().hasExtra("videoEntryId")) {
            deepLinkToVideo(getIntent().getStringExtra("videoEntryId"));
        }
    }

    /**
     * The fixture is fetched asynchronously. Only a response whose body and inner fixture are both
     * non-null leads to MainActivity; any other response, and any failure, is just logged.
     */
    private void deepLinkToMatchCentre(String matchID, String seasonID, String teamID) {
        RetrofitApiManager.INSTANCE.getGamechangerApi().getFixture(GcApiUrlsJvm.FIXTURE_SINGLE_URL, matchID, seasonID, teamID).enqueue(new Callback<SingleFixtureResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleFixtureResponse> call, @NonNull Response<SingleFixtureResponse> response) {
                Log.d(TAG, response.toString());
                if(response.body() != null && response.body().getBody() != null) {
                    Fixture fixture = response.body().getBody();

                    Intent intent = new Intent(DeeplinkActivity.this, MainActivity.class);
                    Bundle bundle = new Bundle();
                    // MainActivity reads the fixture back from the Bundle under this key.
                    bundle.putSerializable("MATCH_CENTRE_DEEPLINK", fixture);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleFixtureResponse> call, @NonNull Throwable t) {
                Log.d(TAG, "onFailure: " + t);
            }
        });
    }

    /**
     * Looks up the article by slug and forwards the first match. appendQueryParameter
     * percent-encodes the slug, so "big win" is sent as "big%20win".
     */
    private void deepLinkToNewsArticle(String postSlug) {
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(GcApiUrlsJvm.NEWS_BY_SLUG);
        builder.appendQueryParameter("postSlug", postSlug);
        String url = builder.build().toString();
        Log.d(TAG, url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new io.velbetia.gamechanger.retrofit.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        try {
                            // The "body" value is read as text and parsed by Gson into a list of
                            // News. A missing "body" key throws JSONException, which is caught
                            // below, so nothing is forwarded in that case.
                            List<News> newsArticleList = new Gson().fromJson(response.getString("body"), new TypeToken<List<News>>(){}.getType());
                            if(newsArticleList != null && !newsArticleList.isEmpty()) {
                                Log.d(TAG, "NEWS ARTICLE DEEP LINK.....");

                                // Only the first article is used; when the list is empty nothing
                                // happens and the activity stays open.
                                News newsArticle = newsArticleList.get(0);
                                // The article's content is cleared before serializing, so
                                // MainActivity receives the article without its body text.
                                newsArticle.setContent(null);

                                Intent intent = new Intent(DeeplinkActivity.this, MainActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("NEWS_ARTICLE_DEEPLINK", newsArticle);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new io.velbetia.gamechanger.retrofit.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, error.toString());
                    }
                });

        // The timeout is 5000 ms, used together with the library's default retry count and backoff
        // multiplier.
        int socketTimeout = 5000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        OkHttpAdapter.INSTANCE.enqueueRequest(jsonObjectRequest);
    }

    /**
     * Searches the video feed for one entry id and forwards the first result. The search path
     * comes from a string resource.
     */
    private void deepLinkToVideo(String videoEntryId) {
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(mContext.getString(R.string.stream_amg_video_search));
        // For an id of "abc" the raw query is "(mediaData.entryId:abc)", and it is percent-encoded
        // when it is appended.
        builder.appendQueryParameter("query", "(mediaData.entryId:" + videoEntryId + ")");
        String url = builder.build().toString();
        Log.d(TAG, url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new io.velbetia.gamechanger.retrofit.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());

                        // The whole response is parsed as a VideoFeed. getItemData() is
                        // dereferenced straight away, so a non-null feed must carry a non-null
                        // item list.
                        VideoFeed brivoLixVideoFeed = new Gson().fromJson(response.toString(), VideoFeed.class);
                        if(brivoLixVideoFeed != null && brivoLixVideoFeed.getItemData().size() > 0) {
                            BrivoLixVideoData videoItem = brivoLixVideoFeed.getItemData().get(0);
                            // A null first element is skipped, and the activity then stays open.
                            if(videoItem != null) {
                                Intent intent = new Intent(DeeplinkActivity.this, MainActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("VIDEO_DEEPLINK", videoItem);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                },
                new io.velbetia.gamechanger.retrofit.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, error.toString());
                    }
                });

        // The retry policy is the same as the news lookup's: 5000 ms with default retries and
        // backoff.
        int socketTimeout = 5000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        OkHttpAdapter.INSTANCE.enqueueRequest(jsonObjectRequest);
    }
}
