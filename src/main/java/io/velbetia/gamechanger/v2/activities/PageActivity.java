/*
 * Shows a content page fetched from the API by slug as a list of widget blocks, and sends taps
 * inside those blocks on to other screens. onCreate locks the orientation, wires the back button,
 * hides the list and passes the PAGE_SLUG extra to loadPageBySlug. The Volley response is parsed
 * twice, first as JSON and then with Gson, and the result goes to addPageContentToAdapter, which
 * builds a new NewsContentAdapter and fills it by widget type. The spinner is replaced by the list
 * only after a 500 ms delay. Each adapter callback starts a target screen with its data packed
 * into intent extras.
 */
package io.velbetia.gamechanger.v2.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.activities.BaseActivity;
import io.velbetia.gamechanger.activities.FormActivity;
import io.velbetia.gamechanger.activities.GalleryActivity;
import io.velbetia.gamechanger.activities.MatchCentreActivity;
import io.velbetia.gamechanger.activities.VideoPlayerActivity;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.news.Form;
import io.velbetia.gamechanger.models.news.ImageData;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.news.NewsContent;
import io.velbetia.gamechanger.models.news.NewsPromo;
import io.velbetia.gamechanger.v2.adapters.NewsContentAdapter;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PageActivity extends BaseActivity implements NewsContentAdapter.ClickListener {

    private static final String TAG = "PageActivity";
    private Context mContext;
    private RecyclerView mRecyclerView;
    private NewsContentAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private ProgressBar progressBar;
    private AppCompatTextView toolbarTitle;
    private ImageButton backButton;
    /**
     * Request code used when launching FormActivity; onActivityResult only logs it and passes it
     * to super.
     */
    private static final int LAUNCH_FORM_ACTIVITY = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_page);
        Log.d(TAG, "ACTIIVTY THEME: " + isDarkTheme());
        // The application context is used for the layout manager, string lookups and the Volley
        // singleton, so none of them holds a reference to this activity.
        mContext = getApplicationContext();

        // Force portrait mode, unless run on tablet and landscape is enabled via resource overrides.
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        boolean landscapeModeEnabled = getResources().getBoolean(R.bool.landscape_allowed);
        // The screen is locked to portrait unless both flags are true; for example, a tablet with
        // landscape_allowed set to false still gets portrait.
        if (!(isTablet && landscapeModeEnabled)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        backButton = (ImageButton) findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        String slug = getIntent().getStringExtra("PAGE_SLUG");


        progressBar = findViewById(R.id.progressBar);
        toolbarTitle = findViewById(R.id.toolbar_title);


        mRecyclerView = (RecyclerView) findViewById(R.id.news_content_recycler);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The list is made visible only in addPageContentToAdapter, so on any load error it stays
        // hidden.
        mRecyclerView.setVisibility(View.INVISIBLE);

        loadPageBySlug(slug);


    }

    /**
     * Fetches the page for the slug and fills the list on success. A failure is logged, and the
     * spinner is replaced by an error message.
     */
    private void loadPageBySlug(String slug) {
        Uri.Builder builder = new Uri.Builder();
        // encodedPath takes the base URL and the endpoint joined as they are, without further
        // encoding; the slug is added separately as the encoded fullPath query parameter.
        builder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.page_by_slug));
        builder.appendQueryParameter("fullPath", slug);
        final String uri = builder.build().toString();

        Log.d(TAG, uri);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET,
                uri, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());
                try {
                    // The "body" field holds the page as a JSON string, so it is parsed a second
                    // time with Gson. A missing field throws JSONException and shows the error
                    // message; a null result is skipped.
                    News pageContext = new Gson().fromJson(response.getString("body"), News.class);

                    if (pageContext != null) {

                        addPageContentToAdapter(pageContext);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showLoadError();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
                showLoadError();
            }
        });


        // Sets a 5000 ms initial timeout and keeps Volley's default retry count and backoff
        // multiplier.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Access the RequestQueue through your singleton class.
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsObjRequest);


    }


    /**
     * Only hides the spinner and shows a toast; the list stays invisible, so the page area is left
     * blank.
     */
    private void showLoadError() {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, "Unable to load page", Toast.LENGTH_SHORT).show();
    }

    private void addPageContentToAdapter(News pageContext) {

        if (pageContext != null) {
            toolbarTitle.setText(pageContext.getPostTitle());
            // A fresh adapter is created on each call, with this activity passed both as the host
            // and as the click listener.
            mAdapter = new NewsContentAdapter(this, mContext, isDarkTheme(), this);
            mRecyclerView.setAdapter(mAdapter);

            for (NewsContent contentBlock : pageContext.getContent()) {

                Log.d(TAG, "Adding - " + contentBlock.getRowData().getWidgetType());
                // A widget type not listed here matches no case and is skipped, so that block is
                // dropped from the page; only the log line above records it.
                switch (contentBlock.getRowData().getWidgetType()) {
                    case "TextBlockWidget":
                    // Both legacy imports and text blocks are rendered as web-view blocks.
                    case "LegacyImportWidget":
                        mAdapter.addWebViewBlock(contentBlock);
                        break;
                    case "ImageWidget":
                        mAdapter.addImage(contentBlock);
                        break;
                    case "YoutubeWidgetV2":
                        mAdapter.addYoutube(contentBlock);
                        break;
                    case "ClubTVWidget":
                        mAdapter.addClubTv(contentBlock);
                        break;
                }
            }


            // Volley delivers responses on the main thread, so this Handler posts to the main
            // looper; the 500 ms delay holds the spinner in place before the filled list is
            // revealed.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "Show.......");
                    progressBar.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);

                }
            }, 500);


        }

    }

    private void shareTextUrl(String subject, String msg) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);

        // Add text and then Url and title
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, msg.replace(" ", "%20"));
        startActivity(Intent.createChooser(share, "Share"));

    }

    @Override
    public void finish() {
        // Because the transition is set here, every call to finish, including the toolbar back
        // button, slides the page out to the right, which mirrors the slide-in used when opening a
        // news item.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation in this activity passes
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewsItemClicked(View itemView, News newsItem) {
        Log.d(TAG, "News item was clicked");
        Intent intent = new Intent(mContext, NativeNewsActivity.class);
        Bundle data = new Bundle();
        // The news item travels as a Serializable extra under the NEWS_ITEM key.
        data.putSerializable("NEWS_ITEM", newsItem);
        intent.putExtras(data);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

    }

    @Override
    public void onLinkClicked(NewsPromo newsPromo) {
        // A null promo is ignored; otherwise the button link is parsed into a Uri and opened in a
        // Chrome custom tab.
        if (newsPromo != null) {
            Uri link = Uri.parse(newsPromo.getButtonLink());
            ChromeTabLauncher.getInstance(this).launchChromeTab(link);

        }
    }

    @Override
    public void onSignIn() {
        // Passes 1099 as the request code, which onActivityResult does not treat specially.
        LoginManager.getInstance(mContext).getAuthMethod().showLoginUI(this, 1099);
    }

    @Override
    public void onGalleryImageClicked(List<ImageData> images, int startingPosition) {
        Intent intent = new Intent(this, GalleryActivity.class);
        // The cast succeeds only if the runtime list type implements Serializable; otherwise it
        // throws ClassCastException.
        intent.putExtra("GALLERY", (Serializable) images);
        intent.putExtra("STARTING_POSITION", startingPosition);
        startActivity(intent);
    }

    @Override
    public void onFixtureClicked(Fixture fixtureData) {
        Intent intent = new Intent(this, MatchCentreActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("FIXTURE_DATA", fixtureData);
        intent.putExtras(data);
        startActivity(intent);
    }

    @Override
    public void onVideoClicked(String url) {
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        Bundle data = new Bundle();
        // The URL string is stored with putSerializable under the VIDEO_DATA key.
        data.putSerializable("VIDEO_DATA", url);
        intent.putExtras(data);
        startActivity(intent);
    }

    @Override
    public void onFormOpen(Form form) {
        Intent intent = new Intent(mContext, FormActivity.class);
        // This compiles only because Form matches a Serializable or Parcelable putExtra overload;
        // the result comes back to onActivityResult with LAUNCH_FORM_ACTIVITY as the request code.
        intent.putExtra("FORM", form);
        startActivityForResult(intent, LAUNCH_FORM_ACTIVITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results, including those from the form and sign-in launches, are only logged and
        // forwarded; no request code is acted on here.
        Log.d(TAG, "onActivityResult: " + requestCode);
        super.onActivityResult(requestCode, resultCode, data);

    }


}
