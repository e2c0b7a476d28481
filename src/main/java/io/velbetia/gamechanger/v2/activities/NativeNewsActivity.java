/*
 * Shows one news article on screen, from a serialized News extra or from an https deep link, and
 * builds its body from typed content widgets. A launch extra goes through articleSetup, which
 * fills the header and fetches the body by slug only when the article has no content. A deep link
 * goes through processDeepLinkIntent and loadNewsContent, whose response runs articleSetup,
 * renders the widgets through addNewsContentToAdapter and then requests related articles. The
 * fetched article and related list are kept in fields so onResume can render them again with a
 * fresh adapter. Paid articles for non-paying users are frozen behind a membership panel, and
 * widget clicks open other activities.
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
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.activities.BaseActivity;
import io.velbetia.gamechanger.activities.FormActivity;
import io.velbetia.gamechanger.activities.GalleryActivity;
import io.velbetia.gamechanger.activities.MatchCentreActivity;
import io.velbetia.gamechanger.activities.VideoPlayerActivity;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.crm.CrmManager;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.news.Form;
import io.velbetia.gamechanger.models.news.ImageData;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.news.NewsContent;
import io.velbetia.gamechanger.models.news.NewsPromo;
import io.velbetia.gamechanger.models.search.Hit;
import io.velbetia.gamechanger.models.search.NewsSearch;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed;
import io.velbetia.gamechanger.rewards.RewardsActionEnum;
import io.velbetia.gamechanger.rewards.RewardsManager;
import io.velbetia.gamechanger.rewards.RewardsMethod;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.v2.adapters.NewsContentAdapter;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeNewsActivity extends BaseActivity implements NewsContentAdapter.ClickListener, View.OnClickListener, RewardsMethod.AssignPointsCallback {

    private final static String TAG = "NativeNewsActivity";
    /**
     * Request code for FormActivity; its result reaches onActivityResult, which hands every
     * request code to the superclass.
     */
    private static final int LAUNCH_FORM_ACTIVITY = 10001;

    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    /**
     * Application context, used for resources, singletons, Glide and network requests;
     * activity-bound work such as starting activities uses this instead.
     */
    private Context mContext;
    /**
     * Set only from the NEWS_ITEM extra, so it stays null when the screen is opened by deep link.
     */
    private News newsArticle;

    private CollapsingToolbarLayout collapsingToolbar;
    private NestedScrollView newsScrollView;

    private ImageButton backButton;
    private ImageButton shareButton;

    private ProgressBar progressBar;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private NewsContentAdapter mAdapter;

    private LinearLayout articleContainer;
    private AppCompatImageView articleImage;
    private AppCompatTextView toolbarTitle;
    private AppCompatTextView articleTitle;
    private AppCompatTextView articleDate;
    private AppCompatTextView articleCategory;
    private AppCompatTextView articleAuthor;
    /**
     * Set at the end of articleSetup; addNewsContentToAdapter checks it so the header and tracking
     * run only once per article loaded from the network.
     */
    private boolean articleDataLoaded;
    private boolean isTablet;

    private FrameLayout membershipFrame;
    private AppCompatButton membershipFindOutMore;

    /**
     * The article whose content widgets are rendered: either the launch extra when it already
     * carries content, or the first item of the slug lookup.
     */
    private News newsContent;
    /**
     * Related articles from the last search, kept so onResume can add them to the new adapter it
     * creates.
     */
    private List<News> relatedNews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation: phones are always locked to portrait, and tablets are too unless
        // landscape_allowed is true.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v2_activity_news_article);
        mContext = getApplicationContext();

        isTablet = getResources().getBoolean(R.bool.is_tablet);
        boolean landscapeAllowed = getResources().getBoolean(R.bool.landscape_allowed);
        if (!isTablet || !landscapeAllowed) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // initUI must run before articleSetup, which writes into the views it looks up.
        initUI();
        newsArticle = (News) getIntent().getSerializableExtra("NEWS_ITEM");
        if (newsArticle != null) {
            articleSetup(newsArticle);
        } else {
            // With no extra, the launch intent is treated like a new intent so a deep link in it
            // is still processed.
            onNewIntent(getIntent());
        }
    }

    /**
     * Possible to get here via deeplink or extras
     */
    private void articleSetup(News news) {

        // Records the view, asks for article-read reward points with this activity as the
        // callback, logs CRM actions, fills the header and image, then either fetches the body by
        // slug or keeps the given article for onResume to render.
        HashMap<String, String> articleProperties = new HashMap<>();
        articleProperties.put("News_ID", news.getPostID());
        articleProperties.put("News_Title", news.getPostTitle());
        AnalyticsManager.getInstance(mContext).sendEvent("News_Article_Screen_Views", articleProperties);

        // The result comes back through assignPointsSuccess or assignPointsError, which show a
        // snackbar.
        RewardsManager.getInstance(mContext).getRewardsProvider().allocateRewardPoints(this, RewardsActionEnum.ACTION_ARTICLE_READ, news.getPostID(), null);

        // CRM actions
        CrmManager.getInstance(mContext).getCrmProvider().recordCRMAction(1, DateUtil.getDateNow(mContext));
        // Record women's interest if a women's topic is present
        final List<String> categories = news.getPostCategories();
        if (categories != null) {
            // The action is recorded once per matching category, so an article with two categories
            // containing "women" records it twice.
            for (String category : categories) {
                if (category.toLowerCase().contains("women".toLowerCase())) {
                    CrmManager.getInstance(mContext).getCrmProvider().recordCRMAction(3, DateUtil.getDateNow(mContext));
                }
            }
        }

        articleTitle.setText(news.getPostTitle());
        articleDate.setText(DateUtil.formatNewsDate(news.getPublishedDateTime()));
        articleCategory.setText(news.getPostCategoryName());
        toolbarTitle.setText(news.getPostTitle());

        // The image is chosen by screen size; when none exists the header keeps its layout heights
        // from the XML.
        final ImageData imageData = news.getImageByScreenSize(isTablet);
        if (imageData != null) {
            Glide.with(mContext)
                    .load(imageData.getLocation())
                    .fitCenter()
                    .into(articleImage);

            // For small images both the image and the collapsing toolbar shrink to the image's
            // height instead of keeping a fixed header height.
            if (news.usesSmallImage(isTablet)) {
                // Set header image and toolbar to wrap_content
                ViewGroup.LayoutParams lp = articleImage.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                articleImage.setLayoutParams(lp);
                ViewGroup.LayoutParams clp = collapsingToolbar.getLayoutParams();
                clp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                collapsingToolbar.setLayoutParams(clp);
            }
        }
        articleDataLoaded = true;

        // An article with content is not rendered here; onResume, which runs after onCreate,
        // passes newsContent to addNewsContentToAdapter.
        if (news.getContent() == null) {
            loadNewsContent(news.getPostSlug(), false);
        } else {
            newsContent = news;
        }
    }

    private void initUI() {
        // Back
        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(this);
        // Share
        shareButton = findViewById(R.id.news_share);
        shareButton.setOnClickListener(this);

        // Header text
        articleTitle = findViewById(R.id.news_article_header_title);
        articleDate = findViewById(R.id.news_article_header_date);
        articleCategory = findViewById(R.id.news_article_header_category);
        articleAuthor = findViewById(R.id.news_article_author);

        coordinatorLayout = findViewById(R.id.coordinator_layout);
        appBarLayout = findViewById(R.id.appbar);
        // Drives the toolbar title's visibility from how far the app bar has collapsed.
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);

        newsScrollView = findViewById(R.id.news_scroll_view);
        // Blocks focus for all children of the scroll view, because a child taking focus would
        // make the scroll view jump to it.
        newsScrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        articleContainer = findViewById(R.id.news_article_title_container);
        articleImage = findViewById(R.id.news_article_header_image);
        toolbarTitle = findViewById(R.id.toolbar_title);

        progressBar = findViewById(R.id.progressBar);
        mRecyclerView = findViewById(R.id.news_content_recycler);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Kept invisible behind the progress bar until addNewsContentToAdapter reveals it after
        // its delay.
        mRecyclerView.setVisibility(View.INVISIBLE);
    }

    private void loadNewsContent(final String postSlug, final boolean fromUrl) {
        if (postSlug != null) {
            Uri.Builder uriBuilder = new Uri.Builder();
            uriBuilder.encodedPath(mContext.getString(R.string.base_api_url) + mContext.getString(R.string.news_by_slug));
            if (fromUrl) {
                try {
                    final URL url = new URL(postSlug);
                    uriBuilder.appendQueryParameter("postSlug", url.getPath());
                } catch (MalformedURLException e) {
                    // On a malformed URL no postSlug parameter is added, but the request below is
                    // still sent.
                    e.printStackTrace();
                }
            } else {
                uriBuilder.appendQueryParameter("postSlug", postSlug);
            }

            final String requestUrl = uriBuilder.build().toString();
            Log.d(TAG, requestUrl);

            JsonObjectRequest searchRequest = new JsonObjectRequest(Request.Method.GET, requestUrl, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d(TAG, response.toString());
                    try {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<News>>() {
                        }.getType();
                        // The "body" field holds the article list as a JSON string, so it is read
                        // with getString and parsed again by Gson; only the first article is used.
                        List<News> list = gson.fromJson(response.getString("body"), listType);
                        // An empty or missing list leaves the progress bar showing and the list
                        // hidden.
                        if (list != null && !list.isEmpty()) {
                            newsContent = list.get(0);
                            addNewsContentToAdapter(newsContent);
                            searchRelatedNews(newsContent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d(TAG, error.toString());
                }
            });
            // Each request allows 5000 ms per attempt, with Volley's default retry count and
            // backoff.
            searchRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyRequest.getInstance(mContext).addToRequestQueue(searchRequest);
        }
    }

    private void addRelatedNews(final List<News> related) {
        // Related articles are dropped if they arrive before any adapter exists; onResume re-adds
        // the cached list later.
        if (related != null) {
            if (mAdapter != null) {
                mAdapter.addRelatedArticles(related);
            }
        }
    }

    private void addNewsContentToAdapter(final News newsContent) {
        if (newsContent != null) {
            // On the deep-link path the header was never set up, so it is set up from the fetched
            // article; this also sets articleDataLoaded and, when the article has content,
            // newsContent.
            if (!articleDataLoaded) {
                articleSetup(newsContent);
            }
            // A new adapter replaces any earlier one, so calling this again from onResume rebuilds
            // the list instead of appending to it.
            mAdapter = new NewsContentAdapter(this, mContext, isDarkTheme(), this);
            mRecyclerView.setAdapter(mAdapter);

            if (articleAuthor != null) {
                if (newsContent.getPostAuthor() != null) {
                    articleAuthor.setText("by " + newsContent.getPostAuthor());
                    articleAuthor.setVisibility(View.VISIBLE);
                } else {
                    articleAuthor.setVisibility(View.GONE);
                }
            }
            for (NewsContent content : newsContent.getContent()) {
                Log.d(TAG, "Adding - " + content.getRowData().getWidgetType());
                // A row is shown when it names no channels, or when its channel list includes
                // "allow-app"; rows limited to other channels are skipped.
                if (content.getRowData().getWidgetChannels() == null
                        || content.getRowData().getWidgetChannels().size() == 0
                        || content.getRowData().getWidgetChannels().contains("allow-app")) {
                    // Seven widget types, including text, tweets and third-party embeds, are all
                    // rendered as web view blocks; other known types get their own adapter row,
                    // and unknown types are only logged.
                    switch (content.getRowData().getWidgetType()) {
                        case "TextBlockWidget":
                        case "LegacyImportWidget":
                        case "TweetWidget":
                        case "SporcleWidget":
                        case "RiddleWidget":
                        case "InstagramWidget":
                        case "ThirdPartyV2Widget":
                            mAdapter.addWebViewBlock(content);
                            break;
                        case "ImageWidget":
                            mAdapter.addImage(content);
                            break;
                        case "ClubTVWidget":
                            mAdapter.addClubTv(content);
                            break;
                        case "YoutubeWidgetV2":
                            mAdapter.addYoutube(content);
                            break;
                        case "ClubPromoWidget":
                            mAdapter.addPromo(content);
                            break;
                        case "ImageGalleryWidget":
                            mAdapter.addGallery(content);
                            break;
                        case "FixturesListWidget":
                            mAdapter.addFixtures(content);
                            break;
                        case "QuoteWidget":
                            mAdapter.addQuote(content);
                            break;
                        case "HorizontalLineWidget":
                            mAdapter.addHorizontalLine(content);
                            break;
                        case "AccordionWidget":
                            mAdapter.addAccordion(content);
                            break;
                        case "FormWidget":
                            mAdapter.addForm(content);
                            break;
                        case "VimeoWidget":
                            mAdapter.addVimeo(content);
                            break;
                        case "AllFixturesWidget":
                            mAdapter.addAllFixtures(content);
                            break;
                        case "FootballBasicLineupWidget":
                            mAdapter.addFootballBasicLineup(content);
                            break;
                        case "FootballBasicMatchStatsWidget":
                            mAdapter.addFootballBasicMatchStats(content);
                            break;
                        default:
                            Log.d("NEWS_WIDGET", "WIDGET NOT HANDLED: " + content.getRowData().getWidgetType());
                    }
                }
            }

            // Check if paid article
            if (newsContent.getEntitlement() != null
                    && newsContent.getEntitlement().equals("paid")
                    && !LoginManager.getInstance(mContext).getAuthMethod().isPaidMember()) {
                // Only an article marked "paid" is locked, and only when the signed-in user is not
                // a paid member; a null entitlement counts as free.
                lockDownNewsArticle();
            }

            Handler handler = new Handler();
            // The list is revealed 800 ms after the rows are added, with the progress bar hidden
            // at the same moment.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "Show.......");
                    progressBar.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }, 800);
        }
    }

    private void lockDownNewsArticle() {
        // Shows the membership panel and freezes the page: the list gets a layout manager that
        // cannot scroll vertically, the toolbar loses its scroll flags so it no longer collapses,
        // and nested scrolling is turned off on both scroll containers.
        membershipFrame = findViewById(R.id.membership_paid_frame);
        if (membershipFrame != null) {
            membershipFrame.setVisibility(View.VISIBLE);
        }
        membershipFindOutMore = findViewById(R.id.membership_paid_find_out_more);
        if (membershipFindOutMore != null) {
            // Tapping "find out more" logs an analytics event and opens the membership page in a
            // custom tab.
            membershipFindOutMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsManager.getInstance(mContext).sendEvent("News_Article_Locked_Find_Out_More", null);
                    final Uri uri = Uri.parse("https://www.footballclub.example/officialmembership/?utm_source=App&utm_medium=ArticleUpsell&utm_campaign=Memberships2020/2021");
                    ChromeTabLauncher.getInstance(NativeNewsActivity.this).launchChromeTab(uri);
                }
            });
        }
        mLinearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        // Scroll flags of 0 pin the collapsing toolbar in place.
        params.setScrollFlags(0);
        collapsingToolbar.setLayoutParams(params);
        newsScrollView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Queries news search for up to 6 articles in the same category, newest first, and only when
     * the article has both a category name and category ID.
     */
    private void searchRelatedNews(final News article) {
        Log.d(TAG, "searchNews");
        if (article.getNewsCategory() != null && article.getNewsCategoryID() != null) {
            Uri.Builder uriBuilder = new Uri.Builder();
            uriBuilder.encodedPath(mContext.getString(R.string.base_api_url) + "news/search");
            uriBuilder.appendQueryParameter("start", "0");
            uriBuilder.appendQueryParameter("size", "6");
            uriBuilder.appendQueryParameter("query", article.getNewsCategory());
            uriBuilder.appendQueryParameter("filterQuery", "(and categories: '" + article.getNewsCategoryID() + "') (and content_type: 'news')");
            uriBuilder.appendQueryParameter("sort", "published_date desc");

            final String requestUrl = uriBuilder.build().toString();
            Log.d(TAG, requestUrl);

            JsonObjectRequest searchRequest = new JsonObjectRequest(Request.Method.GET, requestUrl, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d(TAG, response.toString());
                    Gson gson = new Gson();
                    NewsSearch searchResult = gson.fromJson(response.toString(), NewsSearch.class);
                    relatedNews = new ArrayList<>();
                    // The current article is skipped by ID, so a search that returns it yields at
                    // most 5 related items.
                    for (Hit hit : searchResult.getHits().getHit()) {
                        //filter out current existing article
                        if (!hit.getId().equals(article.getPostID())) {
                            // Each related item carries only the first title, date and slug value
                            // plus the image data, with no content, so opening one triggers a
                            // fetch by slug.
                            News news = new News();
                            news.setPostTitle(hit.getFields().getTitle().get(0));
                            news.setPublishedDateTime(hit.getFields().getPublishedDate().get(0));
                            news.setPostSlug(hit.getFields().getSlug().get(0));
                            news.setImageData(hit.getImageData());

                            relatedNews.add(news);
                        }
                    }
                    addRelatedNews(relatedNews);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d(TAG, error.toString());
                }
            });
            searchRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyRequest.getInstance(mContext).addToRequestQueue(searchRequest);
        }
    }

    /**
     * Looks up a video by entry ID in the video search feed and opens the player with the first
     * match; an empty result does nothing.
     */
    private void loadVideoData(final String entryId) {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.encodedPath(mContext.getString(R.string.stream_amg_video_search));
        // The query matches the entry ID with "~1", which in Lucene-style query syntax allows a
        // fuzzy match of edit distance 1.
        uriBuilder.appendQueryParameter("query", "(mediaData.entryId:" + entryId + "~1)");
        String requestUrl = uriBuilder.build().toString();
        Log.d(TAG, requestUrl);

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, requestUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());
                Gson gson = new Gson();
                VideoFeed videoFeed = gson.fromJson(response.toString(), VideoFeed.class);
                if (videoFeed != null) {
                    if (videoFeed.getItemData().size() > 0) {
                        VideoData clickedVideo = videoFeed.getItemData().get(0);
                        sendToVideoActivity(clickedVideo);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, error.toString());
            }
        });
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsObjRequest);
    }

    private void sendToVideoActivity(VideoData clickedVideo) {
        // Launch video activity
        Intent videoSelected = new Intent(this, VideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        // Passes the whole VideoData object, whereas onVideoClicked passes only an ID under
        // VIDEO_ID.
        bundle.putSerializable("VIDEO_DATA", clickedVideo);
        videoSelected.putExtras(bundle);
        startActivity(videoSelected);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.news_share:
                // newsArticle is set only from the launch extra; an article opened by deep link
                // is shared from the fetched newsContent instead.
                final News shareNews = newsArticle != null ? newsArticle : newsContent;
                if (shareNews != null) {
                    shareTextUrl(shareNews);
                }
                break;
        }
    }

    private void shareTextUrl(final News news) {
        // The shared text is the website URL with the slug appended, and spaces become "%20", so a
        // slug "my story" is shared as the base URL followed by "my%20story"; nothing is shared
        // without a slug.
        if (news.getPostSlug() != null) {
            String articleUrl = mContext.getString(R.string.website_url);
            String shareSub = "Shared from " + mContext.getString(R.string.app_name);
            String shareText = articleUrl + news.getPostSlug();

            AnalyticsManager.getInstance(mContext).sendEvent("News_Article_Share", null);

            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            // These flags go on the send intent that is wrapped in the chooser, not on the chooser
            // itself.
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Add data to the intent, the receiving app will decide
            // what to do with it.
            share.putExtra(Intent.EXTRA_SUBJECT, shareSub);
            share.putExtra(Intent.EXTRA_TEXT, shareText.replace(" ", "%20"));
            startActivity(Intent.createChooser(share, "Share"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        // Both finish and back navigation use the slide-to-the-right transition, the reverse of
        // the one used when opening a related article.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so view inflation in this activity passes through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Renders the article again on every resume, including the first one after onCreate, which
        // is where an article from the launch extra with content gets shown.
        if (newsContent != null) {
            addNewsContentToAdapter(newsContent);
        }
        if (relatedNews != null) {
            addRelatedNews(relatedNews);
        }
    }

    private enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Tracks whether the app bar is fully expanded, fully collapsed or in between, and shows the
     * toolbar title only when collapsed, where the header title has scrolled away.
     */
    AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        // Starts null, so the first callback always sets the title visibility; after that a
        // visibility call is made only when the state changes.
        private State state;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

            // Offset is 0 when fully expanded and grows negative as the bar collapses; with a
            // scroll range of 400, -400 counts as collapsed and -200 as idle.
            if (offset == 0) {
                if (state != State.EXPANDED) {
                    toolbarTitle.setVisibility(View.GONE);
                }
                state = State.EXPANDED;
            } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                if (state != State.COLLAPSED) {
                    toolbarTitle.setVisibility(View.VISIBLE);
                }
                state = State.COLLAPSED;
            } else {
                if (state != State.IDLE) {
                    toolbarTitle.setVisibility(View.GONE);
                }
                state = State.IDLE;
            }
        }
    };

    @Override
    public void onNewsItemClicked(View view, News article) {
        Log.d(TAG, "News item was clicked");
        HashMap<String, String> articleProperties = new HashMap<>();
        articleProperties.put("News_ID", article.getPostID());
        articleProperties.put("News_Title", article.getPostTitle());
        AnalyticsManager.getInstance(mContext).sendEvent("News_Article_Related_Selected", articleProperties);

        Intent selectedArticle = new Intent(mContext, NativeNewsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("NEWS_ITEM", article);
        selectedArticle.putExtras(bundle);
        startActivity(selectedArticle);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onLinkClicked(NewsPromo newsPromo) {
        if (newsPromo != null) {

            HashMap<String, String> promoProperties = new HashMap<>();
            promoProperties.put("Promo_Title", newsPromo.getTitle());
            promoProperties.put("Promo_Link", newsPromo.getButtonLink());
            promoProperties.put("Promo_Location", "News Promo");
            AnalyticsManager.getInstance(mContext).sendEvent("Promo_Selected", promoProperties);

            // The promo's button link is opened as given in a custom tab, after a Promo_Selected
            // event with its title, link and location.
            final Uri uri = Uri.parse(newsPromo.getButtonLink());
            ChromeTabLauncher.getInstance(NativeNewsActivity.this).launchChromeTab(uri);
        }
    }

    @Override
    public void onSignIn() {
        // Launch login
        LoginManager.getInstance(mContext).getAuthMethod().showLoginUI(this, 1099);
    }

    @Override
    public void onGalleryImageClicked(List<ImageData> images, int position) {
        //launch gallery activity
        Intent fullscreen = new Intent(this, GalleryActivity.class);
        // The cast works only if the list given is serializable, as an ArrayList is; any other
        // list throws ClassCastException here.
        fullscreen.putExtra("GALLERY", (Serializable) images);
        fullscreen.putExtra("STARTING_POSITION", position);
        startActivity(fullscreen);
    }

    @Override
    public void onFixtureClicked(Fixture fixture) {
        // Hands the whole fixture to the match centre under FIXTURE_DATA.
        Intent matchCentreActivity = new Intent(this, MatchCentreActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("FIXTURE_DATA", fixture);
        matchCentreActivity.putExtras(b);
        startActivity(matchCentreActivity);
    }

    @Override
    public void onVideoClicked(String videoId) {
        Intent videoPlayerActivity = new Intent(this, VideoPlayerActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("VIDEO_ID", videoId);
        videoPlayerActivity.putExtras(b);
        startActivity(videoPlayerActivity);
    }

    @Override
    public void onFormOpen(Form form) {
        Intent formActivity = new Intent(mContext, FormActivity.class);
        formActivity.putExtra("FORM", form);
        // Started for a result, but onActivityResult does no form-specific handling.
        startActivityForResult(formActivity, LAUNCH_FORM_ACTIVITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: " + requestCode);
        switch (requestCode) {
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void assignPointsSuccess(RewardsActionEnum actionEnum) {
        // Both snackbars attach to the activity's root content view and last Snackbar.LENGTH_LONG.
        Snackbar snackbar = RewardsManager.getInstance(mContext).showSuccessSnackbar(this, actionEnum, findViewById(android.R.id.content), Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void assignPointsError() {
        Snackbar snackbar = RewardsManager.getInstance(mContext).showErrorSnackbar(this, findViewById(android.R.id.content), Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached both from onCreate when no extra is present and when a running instance receives
        // a new intent.
        processDeepLinkIntent(intent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        //Empty
    }

    private void processDeepLinkIntent(Intent intent) {
        Log.d(TAG, "processDeepLinkIntent");
        Log.d(TAG, intent.toString());
        final String action = intent.getAction();
        // Check if opened via a deep link
        if (action != null && action.equals(Intent.ACTION_VIEW)) {
            // Check deep link is for supported section
            Uri uri = intent.getData();
            // A link is loaded only when its scheme is https, its host equals the
            // deeplink_website_url resource, and one path segment equals the deeplink_news_path
            // resource with its slashes removed; the full link is then passed with fromUrl true.
            if (uri != null && uri.getScheme().equals("https")
                    && uri.getHost().equals(mContext.getString(R.string.deeplink_website_url))
                    && uri.getPathSegments().contains(mContext.getString(R.string.deeplink_news_path).replace("/", ""))) {
                // Load the article
                loadNewsContent(uri.toString(), true);
            }
        }
    }

    private class AppInterface {

        // Called from web content to open a video in the app's player
        @JavascriptInterface
        public void loadAppVideo(final String videoSlug) {
            Log.d(TAG, "loadAppVideo: " + videoSlug);
            loadVideoData(videoSlug);
        }
    }
}
