package io.velbetia.gamechanger.activities;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoFeed;
import io.velbetia.gamechanger.utils.DateUtil;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * Shows one News item, passed as the "NEWS_ITEM" extra, by loading its web page into a WebView
 * under a collapsing header. Linked .pdf and .docx files are downloaded through DownloadManager
 * and opened once they finish; all other links open in a Chrome tab.
 */
public class NewsArticleActivity extends AppCompatActivity {

    private static final String TAG = "NewsArticleActivity";
    private static final int REQUEST_SELECT_FILE = 1;
    private Context mContext;

    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private ImageButton backButton;
    private WebView webView;

    private CollapsingToolbarLayout collapsingToolbar;
    private LinearLayout articleContainer;
    private AppCompatImageView articleImage;
    private AppCompatTextView articleTitle;
    private AppCompatTextView articleDate;
    private AppCompatTextView articleCategory;
    private AppCompatTextView toolbarTitle;

    private News newsArticle;
    private String newsUrl;
    private ProgressBar progressBar;

    private ValueCallback<Uri[]> uploadMessage;

    // The DownloadManager for downloading files
    DownloadManager dm;
    // The ID of the current download, so we can track it
    long downloadId;

    /**
     * Last known app bar position, so the toolbar title visibility changes only when the position
     * moves to a different state.
     */
    private enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_article);

        mContext = getApplicationContext();
        dm = (DownloadManager) mContext.getSystemService(DOWNLOAD_SERVICE);
        // Registered before the null-article early return, so onDestroy can always unregister it;
        // moving this below the return would make onDestroy throw when the article is missing.
        registerReceiver(downloadCompleteReceiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        boolean isLandscapeAllowed = getResources().getBoolean(R.bool.landscape_allowed);
        // Portrait is forced unless the device is a tablet and landscape is allowed; both flags
        // must be true to keep rotation.
        if (!isTablet || !isLandscapeAllowed) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent intent = getIntent();
        newsArticle = (News) intent.getSerializableExtra("NEWS_ITEM");
        newsUrl = intent.getStringExtra("NEWS_URL");

        // Nothing can be shown without an article. The overridden finish still plays the slide-out
        // transition.
        if (newsArticle == null) {
            finish();
            return;
        }

        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        coordinatorLayout = findViewById(R.id.coordinator_layout);
        appBarLayout = findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);

        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        articleContainer = findViewById(R.id.news_article_title_container);
        articleImage = findViewById(R.id.news_article_header_image);
        // Image data is optional; without it the header image stays empty.
        if (newsArticle.getImageData() != null) {
            Glide.with(mContext).load(newsArticle.getImageData().getLocation()).fitCenter().into(articleImage);
        }
        articleTitle = findViewById(R.id.news_article_header_title);
        articleDate = findViewById(R.id.news_article_header_date);
        articleCategory = findViewById(R.id.news_article_header_category);

        articleTitle.setText(newsArticle.getPostTitle());
        articleDate.setText(DateUtil.formatNewsDate(newsArticle.getPublishedDateTime()));
        articleCategory.setText(newsArticle.getPostCategoryName());
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(newsArticle.getPostTitle());

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        articleContainer.startAnimation(animation);

        webView = findViewById(R.id.news_web_view);
        progressBar = findViewById(R.id.progressBar);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Remote debugging of the page is on only for debuggable builds.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Page JavaScript reaches this as window.android; loadAppVideo is its only exposed method.
        webView.addJavascriptInterface(new AppInterface(), "android");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The WebView is hidden before loading, so it appears only when a page has
                // finished and the spinner goes away at the same time.
                webView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            // This overload serves devices below API 24; the WebResourceRequest overload below
            // serves API 24 and up. Both must apply the same rule.
            @SuppressWarnings("deprecation") // From API 24 onwards, shouldOverrideUrlLoading(WebView, WebResourceRequest) should be used.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
                Log.d(TAG, "shouldOverrideUrlLoading: " + urlString);
                // This is a substring match anywhere in the URL, so "a.pdf?x=1" also matches.
                // Returning false lets the WebView fetch the URL, which fires the DownloadListener
                // when the response is a download.
                if (urlString.contains(".pdf") || urlString.contains(".docx")) {
                    // This link is a pdf or a docx so allow the web view to download
                    // we setup a download listener on the webview to handle the file downloads
                    return false;
                } else {
                    // Deals with URIs that the WebViewClient does not want to load.
                    // Returning true from this method means that the host application wishes to take control of the URL loading.
                    // The method is not called for POST requests.
                    Uri uri = Uri.parse(urlString);
                    return handleUri(uri);
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d(TAG, "shouldOverrideUrlLoading: " + request.getUrl().toString());
                // Deals with URIs that the WebViewClient does not want to load.
                // Returning true from this method means that the host application wishes to take control of the URL loading.
                // The method is not called for POST requests.
                Uri uri = request.getUrl();
                if (uri.toString().contains(".pdf") || uri.toString().contains(".docx")) {
                    // This link is a pdf or a docx so allow the web view to download
                    // we setup a download listener on the webview to handle the file downloads
                    return false;
                } else {
                    return handleUri(uri);
                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Log.d(TAG, "onDownloadStart: " + url);

                // This is where we handle document downloads
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Check whether the storage permissions have been granted
                    if (!hasPermissions(mContext, PERMISSIONS)) {
                        // if we don't have permission
                        // keep this the url since we will need to start it in the
                        // permission result callback
                        pendingDownloadUrl = url;
                        // request the storage permission and wait for the result in the callback
                        requestPermissions(PERMISSIONS, PERMISSION_ALL);
                    } else {
                        // Permission has already been granted, start a download
                        downloadFile(url);
                    }
                } else {
                    // api version < 23
                    Uri uri = Uri.parse(url);
                    handleUri(uri);
                }
            }
        });

        webView.setVisibility(View.INVISIBLE);
        // The app view differs from the shared link only by "/app": base B and slug S give B +
        // "/app" + S here and B + S at the share button.
        String webUrl = mContext.getString(R.string.web_news_url) + "/app" + newsArticle.getPostSlug();
        Log.d(TAG, webUrl);
        webView.loadUrl(webUrl);

        final String shareSubject = "Share from " + mContext.getString(R.string.app_name);
        final String shareUrl = mContext.getString(R.string.web_news_url) + newsArticle.getPostSlug();
        ImageButton shareButton = findViewById(R.id.news_share);
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The share URL is built even when the slug is null, but it is only sent when the
                // slug exists.
                if (newsArticle.getPostSlug() != null) {
                    Log.d(TAG, "SHARE: " + shareUrl);
                    shareTextUrl(shareSubject, shareUrl);
                }
            }
        });
    }

    /**
     * Looks up a video by entry id and opens the player for the first match. The id is placed
     * inside the query as "(mediaData.entryId:" + id + "~1)" and then encoded as the "query"
     * parameter.
     */
    private void loadVideoData(String videoId) {
        String path = mContext.getString(R.string.stream_amg_video_search);
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(path);
        String queryString = "(mediaData.entryId:" + videoId + "~1)";
        builder.appendQueryParameter("query", queryString);
        String fullUrl = builder.build().toString();
        Log.d(TAG, fullUrl);

        JsonObjectRequest jsonRequest = new JsonObjectRequest
                (Request.Method.GET, fullUrl, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        Gson gson = new Gson();
                        VideoFeed data = gson.fromJson(response.toString(), VideoFeed.class);
                        if (data != null) {
                            // An empty result opens nothing, and errors are only logged, so a
                            // failed lookup gives the user no feedback.
                            if (data.getItemData().size() > 0) {
                                // Only sending one item anyway, so use the first item
                                sendToVideoActivity(data.getItemData().get(0));
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, error.toString());
                    }
                });

        // 5000 ms timeout per attempt, with Volley's default retry count and backoff.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyRequest.getInstance(mContext).addToRequestQueue(jsonRequest);
    }

    private void sendToVideoActivity(VideoData videoData) {
        Intent intent = new Intent(NewsArticleActivity.this, VideoPlayerActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("VIDEO_DATA", videoData);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * Deal with a URI: anything other than an intent URI is sent to a chrome tab
     *
     * @param uri the URI to handle
     * @return always true, the host application takes control of the URL loading
     */
    private boolean handleUri(Uri uri) {
        Log.d(TAG, "Uri =" + uri);

        // Intent URIs are not opened here, everything else is loaded into the browser
        if (!uri.getScheme().contains("intent")) {
            ChromeTabLauncher.getInstance(NewsArticleActivity.this).launchChromeTab(uri);
        }

        return true;

    }

    private void shareTextUrl(String title, String url) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Add subject and text
        share.putExtra(Intent.EXTRA_SUBJECT, title);
        // Only spaces are encoded; for example "a b" becomes "a%20b", and all other characters are
        // left as they are.
        String encodedUrl = url.replace(" ", "%20");
        share.putExtra(Intent.EXTRA_TEXT, encodedUrl);

        startActivity(Intent.createChooser(share, "Share"));
    }

    /**
     * Also runs for the early finish in onCreate, so that exit gets the same transition.
     */
    @Override
    public void finish() {
        super.finish();
        // Transitions for ending activity
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Transitions for back button press
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * Wraps the base context with ViewPump.
     *
     * @param newBase The Context to be wrapped around.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Methods here are called from page JavaScript on the WebView's bridge thread, not the UI
     * thread. loadVideoData only queues a Volley request, whose callbacks come back on the main
     * thread.
     */
    private class AppInterface {

        @JavascriptInterface
        public void loadAppVideo(String videoId) {
            Log.d(TAG, "loadAppVideo: " + videoId);
            loadVideoData(videoId);
        }
    }

    int PERMISSION_ALL = 1;
    String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    String pendingDownloadUrl;

    /**
     * An offset of 0 means fully expanded, and an absolute offset of at least the total scroll
     * range means fully collapsed. For example, with a range of 300, an offset of -300 is
     * collapsed and -150 is idle. The title shows only when collapsed.
     */
    AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {

        // Starts as null, so the first offset callback always sets the title visibility.
        private NewsArticleActivity.State state;

        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            if (i == 0) {
                if (state != NewsArticleActivity.State.EXPANDED) {
                    toolbarTitle.setVisibility(View.GONE);
                }
                state = NewsArticleActivity.State.EXPANDED;
            } else {
                if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    if (state != NewsArticleActivity.State.COLLAPSED) {
                        toolbarTitle.setVisibility(View.VISIBLE);
                    }
                    state = NewsArticleActivity.State.COLLAPSED;
                } else {
                    if (state != NewsArticleActivity.State.IDLE) {
                        toolbarTitle.setVisibility(View.GONE);
                    }
                    state = NewsArticleActivity.State.IDLE;
                }
            }
        }
    };

    /**
     * BroadcastReceiver for when the DownloadManager has completed a download
     */
    BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("NewsArticleActivity", "downloadCompleteReceiver");
            // query status of download via the DownloadManager
            long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId);
            Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(completedId));
            if (cursor != null) {
                // If the cursor is empty, the getString call below throws and the catch only logs
                // it.
                cursor.moveToFirst();
                try {// get the URI leading to the downloaded file
                    // COLUMN_LOCAL_URI is a file URI, and it is turned into a plain path because
                    // FileProvider needs a File.
                    String file = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    Log.d("NewsArticleActivity", "downloadCompleteReceiver: " + file);
                    // try to open the file
                    File filePath = new File(Uri.parse(file).getPath());
                    String filePathString = filePath.getAbsolutePath();
                    openFile(filePathString);
                } catch (Exception e) {
                    Log.e("error", "Could not open the downloaded file");
                } finally {
                    cursor.close();
                }
            }
        }
    };

    /**
     * Downloads a file using the DownloadManager
     *
     * @param url - the url to download
     */
    private void downloadFile(String url) {
        Log.d(TAG, "onDownloadStart: " + url);
        // we need to get a file name
        String fileName = downloadFileName(url);
        String cookie = CookieManager.getInstance().getCookie(url);

        // build the download request
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.addRequestHeader("Cookie", cookie);
        request.allowScanningByMediaScanner();

        // enqueue the download and open when it is completed
        downloadId = dm.enqueue(request);
    }

    /**
     * Takes the last segment of the url as a single file name inside the downloads directory
     *
     * @param url - the url to download
     * @return the file name to store the download under
     */
    private static String downloadFileName(String url) {
        String name = new File(url.substring(url.lastIndexOf("/") + 1)).getName();
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            name = "downloadfile";
        }
        return name;
    }

    /**
     * Checks if the app has all of the given permissions
     *
     * @param context     the current context
     * @param permissions the collection of permissions required by the app
     * @return true if the app has permissions, false if it does not
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult - " + requestCode);
        switch (requestCode) {
            // 1 is PERMISSION_ALL. Only the first result, for the read permission, is checked
            // before the pending download starts.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, start the pending download
                    Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
                    downloadFile(pendingDownloadUrl);
                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Always registered by this point, because onCreate registers it before any early return.
        unregisterReceiver(downloadCompleteReceiver);
    }

    private void openFile(String file) {
        Log.d("NewsArticleActivity", "openFile: " + file + "  - " + Environment.getExternalStorageDirectory());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File f = new File(file);

        // The authority must match the provider declared in the manifest. A file outside the
        // provider's configured paths makes this throw, and the receiver's catch logs that.
        Uri fileUri = FileProvider.getUriForFile(mContext, "io.velbetia.gamechanger.fileprovider", f);
        intent.setDataAndType(fileUri, mContext.getContentResolver().getType(fileUri));
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        List<ResolveInfo> resInfoList = mContext.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        // The app that will be picked is not known yet, so every app that can handle the file gets
        // access to the URI.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            mContext.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "No app available to open this file type", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    // Passes the result of a file chooser back to the pending upload callback
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The callback takes exactly one value, so it is cleared after use to prevent delivering a
        // second result.
        if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null) {
                return;
            }
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        }
    }
} // end of NewsArticleActivity
