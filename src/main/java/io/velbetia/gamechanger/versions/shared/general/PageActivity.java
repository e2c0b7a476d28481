/*
 * Shows a content page fetched by its slug. onCreate reads the PAGE_SLUG extra, hides the list and
 * calls loadPageBySlug, which sends a GET request with the slug as the fullPath query value. A
 * parsed News result goes to addPageContentToAdapter, which fills a NewsContentAdapter by widget
 * type and shows the list after a short delay. A failed request or bad JSON goes to showLoadError
 * instead. Because the activity is the adapter's ClickListener, taps on content are turned here
 * into launches of other activities, a custom tab or the login UI.
 */
package io.velbetia.gamechanger.versions.shared.general;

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

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.OkHttpAdapter;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.news.Form;
import io.velbetia.gamechanger.models.news.ImageData;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.news.NewsContent;
import io.velbetia.gamechanger.models.news.NewsPromo;
import io.velbetia.gamechanger.news_article.NativeNewsActivity;
import io.velbetia.gamechanger.news_article.NewsContentAdapter;
import io.velbetia.gamechanger.news_article.news_widgets.FormActivity;
import io.velbetia.gamechanger.news_article.news_widgets.gallery.GalleryActivity;
import io.velbetia.gamechanger.retrofit.DefaultRetryPolicy;
import io.velbetia.gamechanger.retrofit.JsonObjectRequest;
import io.velbetia.gamechanger.retrofit.Request;
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity;
import io.velbetia.gamechanger.versions.gamechanger.match_centre.MatchCentreActivity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;

public class PageActivity extends BaseActivity implements NewsContentAdapter.ClickListener {

    private static final String TAG = "PageActivity";
    /**
     * Request code for FormActivity; onActivityResult only logs it, so no form result is acted on
     * here.
     */
    private static final int LAUNCH_FORM_ACTIVITY = 10001;

    /**
     * Application context, used for the layout manager, the adapter and several explicit intents.
     */
    private Context mContext;
    private ProgressBar progressBar;
    private AppCompatTextView toolbarTitle;

    private RecyclerView mRecyclerView;
    private NewsContentAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    private ImageButton backButton;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);
        Log.d(TAG, "ACTIIVTY THEME: " + isDarkTheme());

        mContext = getApplicationContext();

        // Portrait is forced unless both flags are true; for example a tablet with
        // landscape_allowed false is still locked to portrait.
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        boolean allowLandscape = getResources().getBoolean(R.bool.landscape_allowed);
        if (!isTablet || !allowLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        backButton = (ImageButton) findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // I'm getting the slug to search for via an intent
        String slug = getIntent().getStringExtra("PAGE_SLUG");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        toolbarTitle = (AppCompatTextView) findViewById(R.id.toolbar_title);

        // Recycler view
        mRecyclerView = (RecyclerView) findViewById(R.id.news_content_recycler);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The list stays invisible until content is added, and stays invisible for good if loading
        // fails.
        mRecyclerView.setVisibility(View.INVISIBLE);


        //Load the page
        loadPageBySlug(slug);
    }


    private void loadPageBySlug(String slug) {

        Uri.Builder builder = new Uri.Builder();
        // The path is taken as already encoded, while appendQueryParameter encodes the slug
        // itself.
        builder.encodedPath(GcApiUrlsJvm.PAGE_BY_SLUG);
        builder.appendQueryParameter("fullPath", slug);
        String url = builder.build().toString();
        Log.d(TAG, url);


            JsonObjectRequest request = new JsonObjectRequest(
                    Request.Method.GET, url, null,
                    response -> {
                        Log.d(TAG, response.toString());

                        try {

                            Gson gson = new Gson();
                            // The page JSON comes back as a string inside "body", so it is parsed
                            // a second time with Gson. A missing body or bad JSON is logged, and
                            // the spinner is replaced by an error message.
                            News article = gson.fromJson(response.getString("body"), News.class);

                            // Gson returns null for an empty body string; that case is skipped, so
                            // the spinner keeps showing and no error toast appears.
                            if (article != null) {
                                addPageContentToAdapter(article);
                            }
                        } catch (JsonSyntaxException | JSONException e) {
                            Log.e(TAG, "error parsing: " + response, e);
                            showLoadError();
                        }

                    },
                    error -> {
                        Log.d(TAG, error.toString());
                        showLoadError();
                    }
            );

            // Each attempt may take up to 5000 ms before it is retried with the library's default
            // retry count and backoff.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    5000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


            OkHttpAdapter.INSTANCE.enqueueRequest(request);
        }

    /**
     * Shared end state for both failure paths: the spinner goes away but the list is left hidden.
     */
    private void showLoadError() {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, "Unable to load page", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a new adapter on each call, with this activity as click listener, and adds one row
     * per content item in server order.
     */
    private void addPageContentToAdapter(News news) {
        if (news != null) {

            toolbarTitle.setText(news.getPostTitle());
            mAdapter = new NewsContentAdapter(this, mContext, isDarkTheme(), this);
            mRecyclerView.setAdapter(mAdapter);

            List<NewsContent> content = news.getContent();

            //loop through the content and add widgets
            for (NewsContent item : content) {

                // getRowData() is dereferenced for every item, so each content entry must carry
                // row data.
                Log.d(TAG, "Adding - " + item.getRowData().getWidgetType());

                // Widget types other than the five listed cases add nothing and are skipped
                // without a log.
                switch (item.getRowData().getWidgetType()) {

                    case "ImageWidget":
                        mAdapter.addImage(item);
                        break;

                    // Text blocks and legacy imports share one row type and are both rendered as
                    // web view blocks.
                    case "TextBlockWidget":
                    case "LegacyImportWidget":
                        mAdapter.addWebViewBlock(item);
                        break;

                    case "YoutubeWidgetV2":
                        mAdapter.addYoutube(item);
                        break;

                    case "ClubTVWidget":
                        mAdapter.addClubBrivoLixTv(item);
                        break;
                }
            }


            // The Handler is bound to the current thread's looper; after 500 ms the spinner is
            // hidden and the filled list is revealed together.
            new Handler().postDelayed(() -> {
                Log.d(TAG, "Show.......");
                progressBar.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }, 500);
        }

    }


    /**
     * Sends plain text through the system chooser; spaces in the URL are escaped first, so "a b"
     * is sent as "a%20b".
     */
    private void shareTextUrl(String subject, String url) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, url.replace(" ", "%20"));

        startActivity(Intent.createChooser(share, "Share"));
    }

    @Override
    public void finish() {
        // The slide-out animation is set before closing, so it plays for the back button,
        // onBackPressed and any other finish.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for every layout in
        // this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Callbacks from the news content adapter
    @Override
    public void onNewsItemClicked(View view, News story) {
        Log.d(TAG, "News item was clicked");
        // The tapped story is passed whole as a Serializable under NEWS_ITEM, with a
        // slide-in-from-right transition after launch.
        Intent intent = new Intent(mContext, NativeNewsActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("NEWS_ITEM", story);
        intent.putExtras(b);

        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }


    @Override
    public void onLinkClicked(NewsPromo promo) {
        if (promo != null) {
            // The promo's button link is opened in a custom tab; a null promo does nothing.
            Uri newsLink = Uri.parse(promo.getButtonLink());
            ChromeTabLauncher.INSTANCE.launchChromeTab(this, newsLink);
        }
    }

    @Override
    public void onDownloadLink(String url) {

    }

    @Override
    public void onVideoClicked(String url) {

    }

    @Override
    public void onSignIn() {
        // Login UI is started with request code 1099, whose result reaches onActivityResult and is
        // only logged there.
        LoginManager.INSTANCE.getAuthMethod(mContext).showLoginUI(this, 1099);
    }

    @Override
    public void onGalleryImageClicked(List<ImageData> images, int startingIndex) {
        Intent intent = new Intent(this, GalleryActivity.class);
        // The list is cast to Serializable, so its runtime class must implement Serializable or a
        // ClassCastException is thrown.
        intent.putExtra("GALLERY", (Serializable) images);
        intent.putExtra("STARTING_POSITION", startingIndex);
        startActivity(intent);
    }

    @Override
    public void onFixtureClicked(Fixture fixtureItem) {
        // Launch match centre activity to display info
        Intent intent = new Intent(this, MatchCentreActivity.class);
        Bundle b = new Bundle();
        // The fixture travels as a Serializable under FIXTURE_DATA for the match centre to read.
        b.putSerializable("FIXTURE_DATA", fixtureItem);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    public void onFormOpen(Form form) {
        Intent intent = new Intent(mContext, FormActivity.class);
        intent.putExtra("FORM", form);
        // Started for a result so the form's outcome returns under LAUNCH_FORM_ACTIVITY.
        startActivityForResult(intent, LAUNCH_FORM_ACTIVITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code is logged and passed straight on to the superclass without further
        // handling.
        Log.d(TAG, "onActivityResult: " + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

}
