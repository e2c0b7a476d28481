/*
 * Shows one news article natively: a header with title, date, category and image sits above a
 * RecyclerView whose rows are built from the article's widget list, followed by related articles.
 * onCreate picks how the article arrives. A serialized NEWS_ITEM extra is drawn by articleSetup; a
 * POST_SLUG extra or a deep link (through onNewIntent) goes through loadNewsContent.
 * loadNewsContent's single LiveData observer hands each fetched article to addNewsContentToAdapter
 * and then to searchRelatedNews. The fetched article and related list are cached in newsContent
 * and relatedNews, so onResume can rebuild a fresh adapter from them after initUI in onStart has
 * given the recycler its layout manager. Row clicks come back through the adapter's ClickListener
 * callbacks and open galleries, fixtures, videos, forms, downloads or another instance of this
 * screen.
 */
package io.velbetia.gamechanger.news_article

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.crm.CrmManager
import io.velbetia.gamechanger.databinding.ActivityNativeNewsArticleBinding
import io.velbetia.gamechanger.helpers.AnalyticsManager
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.models.ConfigResponse
import io.velbetia.gamechanger.models.ListItemHeader
import io.velbetia.gamechanger.models.WidgetListItem
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.news.Form
import io.velbetia.gamechanger.models.news.ImageData
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.models.news.NewsContent
import io.velbetia.gamechanger.models.news.NewsPromo
import io.velbetia.gamechanger.news_article.news_widgets.FormActivity
import io.velbetia.gamechanger.news_article.news_widgets.NativeNewsViewModel
import io.velbetia.gamechanger.news_article.news_widgets.gallery.GalleryActivity
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.DownloadFileWidget
import io.velbetia.gamechanger.pro.match_features.ui.match_centre.MatchCentreActivityPicker
import io.velbetia.gamechanger.rewards.RewardsActionEnum
import io.velbetia.gamechanger.rewards.RewardsManager
import io.velbetia.gamechanger.rewards.RewardsMethod
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.versions.av.data.NewsDataService
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity
import io.velbetia.gamechanger.videos2.Videos2Manager
import java.io.Serializable
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import kotlin.math.abs

class NativeNewsActivity : BaseActivity(), NewsContentAdapter.ClickListener, View.OnClickListener, RewardsMethod.AssignPointsCallback {

    companion object {
        /**
         * Request code passed with startActivityForResult when a form widget opens FormActivity.
         */
        private const val LAUNCH_FORM_ACTIVITY = 10001
        private const val TAG = "NativeNewsActivity"
        @JvmField
        var columns = 2
    }

    private lateinit var binding: ActivityNativeNewsArticleBinding

    /**
     * Holds the application context set in onCreate, so it outlives the activity; it is used for
     * resources, permission checks, config lookups and intents.
     */
    private var mContext: Context? = null
    private var mActivity: Activity? = null
    /**
     * Replaced by a new NewsContentAdapter on every addNewsContentToAdapter call and null until
     * the first article content is drawn, which is why addRelatedNews does nothing before then.
     */
    private var mAdapter: NewsContentAdapter? = null
    /**
     * Set only from the NEWS_ITEM extra. Articles loaded by slug or deep link leave it null, which
     * hides the share button and leaves related items without a fallback category.
     */
    private var newsArticle: News? = null
    /**
     * Last article whose content is ready to draw: either the NEWS_ITEM article when it already
     * has content, or the one delivered by the view model. onResume redraws from it.
     */
    private var newsContent: News? = null
    /**
     * Related articles from the last search, kept so onResume can add them to the new adapter it
     * builds.
     */
    private var relatedNews: MutableList<News>? = null
    /**
     * Read from the is_tablet resource; it picks the header image size and decides the portrait
     * lock.
     */
    private var isTablet = false

    private var articleDataLoaded = false

    /** The id of the article whose screen view, reward points and CRM actions were sent. */
    private var setUpArticleId: String? = null

    /**
     * Remembers the file asked for in onDownloadLink so the download can start from
     * onRequestPermissionsResult once permission is granted.
     */
    private var fileDownload: String? = null

    private var topPaddingView: View? = null

    private var bottomPaddingView: View? = null
    /**
     * Looked up in initUI, which runs in onStart, so it is still null when articleSetup runs from
     * onCreate for a NEWS_ITEM extra.
     */
    private var scrollUp: LinearLayout? = null

    override fun setTopPaddingView(topPaddingView: View?) {
        this.topPaddingView = topPaddingView
    }

    /**
     * The setters store the given views, but the getters return the app bar and scroll view from
     * the binding, not the stored fields.
     */
    override fun getTopPaddingView(): View? {
        return binding.appbar
    }

    override fun setBottomPaddingView(bottomPaddingView: View?) {
        this.bottomPaddingView = bottomPaddingView
    }

    override fun getBottomPaddingView(): View? {
        return binding.newsScrollView
    }

    /**
     * Request code for the storage permission asked for in onDownloadLink.
     */
    private val WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 12002

    /**
     * Created lazily by the viewModels delegate with the view model's Factory and kept across
     * configuration changes, so its LiveData can still hold the last loaded article.
     */
    private val viewModel: NativeNewsViewModel by viewModels {
        NativeNewsViewModel.Factory
    }

    /**
     * Inflates the layout, then picks the article source: NEWS_ITEM draws the header at once,
     * POST_SLUG fetches by slug, and anything else is treated as a deep link. The views wired in
     * initUI are not set up yet here, because onStart runs after this.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNativeNewsArticleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdgeInsets()
        setStatusBar()

        mContext = applicationContext
        mActivity = this

        isTablet = resources.getBoolean(R.bool.is_tablet) // will return true if it is true, and false if it is false.
        val landscapeAllowed = resources.getBoolean(R.bool.landscape_allowed)
        // Portrait is forced unless the device is a tablet and landscape_allowed is true; a phone
        // with landscape allowed is still locked, and so is a tablet without it.
        if (!isTablet || !landscapeAllowed) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }


        if (intent.hasExtra("NEWS_ITEM")) {
            newsArticle = intent.getSerializableExtra("NEWS_ITEM") as News?
            articleSetup(newsArticle)
        } else if (intent.hasExtra("POST_SLUG")) {
            loadNewsContent(intent.getStringExtra("POST_SLUG"), false)
        } else  // article not provided
            onNewIntent(intent)

        // This enabled callback takes every back press, including the ones routed from the toolbar
        // back button in onClick. finish() applies the slide-out animation as well.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
            }
        })


    }

    /**
     * initUI runs on every start, so the recycler is made invisible and given a fresh layout
     * manager again before onResume redraws the cached content.
     */
    override fun onStart() {
        super.onStart()

        initUI()
    }

    /**
     * Only the toolbar back button is handled here. The share button is first given this listener
     * in initUI, but setupShareButton then replaces it with its own.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.toolbar_back) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Every finish from this screen, including the one from the back callback, slides from left to
     * right.
     */
    override fun finish() {
        super.finish()
        this.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }


    override fun onBackPressed() {
        super.onBackPressed()
        this.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Rebuilds the whole list from cached data on each resume. addNewsContentToAdapter creates a
     * new adapter first, so rows are not added twice. Related news must come after it, because
     * addRelatedNews needs mAdapter.
     */
    override fun onResume() {
        super.onResume()
        if (newsContent != null) {
            addNewsContentToAdapter(newsContent)
        }

        if (relatedNews != null) {
            addRelatedNews(relatedNews)
        }

    }

    /**
     * Collapse state of the app bar.
     */
    private enum class State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Shows the toolbar title and switches icon tints as the app bar moves; state makes each
     * branch act only when the state changes. With totalScrollRange 300, an offset of 0 is
     * EXPANDED, -300 is COLLAPSED and -150 is IDLE. In IDLE only the title is hidden, and the icon
     * tints keep their last colour.
     */
    var onOffsetChangedListener: AppBarLayout.OnOffsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        private var state: State? = null

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            if (verticalOffset == 0) {
                if (mContext != null) {
                    if (state !== State.EXPANDED) {
                        // collapsed article title
                        binding.toolbarTitle.visibility = View.GONE
                        ImageViewCompat.setImageTintList(binding.toolbarBack, ColorStateList.valueOf(ContextCompat.getColor(mContext!!, R.color.news_activity_header_icon_expanded)))
                        ImageViewCompat.setImageTintList(binding.newsShare, ColorStateList.valueOf(ContextCompat.getColor(mContext!!, R.color.news_activity_header_icon_expanded)))
                    }
                }
                state = State.EXPANDED
            } else if (abs(verticalOffset.toDouble()) >= appBarLayout.totalScrollRange) {
                if (mContext != null) {
                    if (state !== State.COLLAPSED) {
                        // collapsed article title
                        binding.toolbarTitle.visibility = View.VISIBLE
                        ImageViewCompat.setImageTintList(binding.toolbarBack, ColorStateList.valueOf(ContextCompat.getColor(mContext!!, R.color.news_activity_header_icon)))
                        ImageViewCompat.setImageTintList(binding.newsShare, ColorStateList.valueOf(ContextCompat.getColor(mContext!!, R.color.news_activity_header_icon)))
                    }
                }
                state = State.COLLAPSED
            } else {
                if (state !== State.IDLE) {
                    binding.toolbarTitle.visibility = View.GONE
                }
                state = State.IDLE
            }
        }
    }

    /**
     * Logs the selection and opens another instance of this activity on top, passing the item as
     * NEWS_ITEM. Related items carry only the fields copied in searchRelatedNews, with no content
     * or postID, so the new screen fetches by slug and sends its events when that content arrives.
     */
    override fun onNewsItemClicked(v: View, item: News) {
        Log.d(TAG, "News item was clicked")
        val map = HashMap<String, String?>()
        map["News_ID"] = item.postID
        map["News_Title"] = item.postTitle
        AnalyticsManager.sendEvent("News_Article_Related_Selected", map)
        val intent = Intent(mContext, NativeNewsActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("NEWS_ITEM", item)
        intent.putExtras(bundle)
        startActivity(intent)
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)

    }

    /**
     * A null promo does nothing; otherwise the button link is logged and opened through
     * ChromeTabLauncher.
     */
    override fun onLinkClicked(newsPromo: NewsPromo?) {
        if (newsPromo != null) {
            val map = HashMap<String, String?>()
            map["Promo_Title"] = newsPromo.title
            map["Promo_Link"] = newsPromo.buttonLink
            map["Promo_Location"] = "News Promo"
            AnalyticsManager.sendEvent("Promo_Selected", map)
            val uri = Uri.parse(newsPromo.buttonLink)
            ChromeTabLauncher.launchChromeTab(this, uri)
        }
    }

    /**
     * Opens the sign-in UI of the configured auth method with request code 1099, and only when the
     * context is set.
     */
    override fun onSignIn() {
        if (mContext != null) {
            LoginManager.getAuthMethod(mContext!!).showLoginUI(this, 1099)
        }
    }

    /**
     * The cast to Serializable throws if the adapter passes a list type that is not serializable,
     * so the gallery list must be one that is.
     */
    override fun onGalleryImageClicked(gallery: List<ImageData>, position: Int) {
        val intent = Intent(this, GalleryActivity::class.java)
        intent.putExtra("GALLERY", gallery as Serializable?)
        intent.putExtra("STARTING_POSITION", position)
        startActivity(intent)
    }

    /**
     * The match centre activity class comes from MatchCentreActivityPicker, so the target screen
     * is chosen there; the fixture travels as FIXTURE_DATA.
     */
    override fun onFixtureClicked(f: Fixture) {
        val intent = Intent(this, MatchCentreActivityPicker.matchCentreActivityClass)
        val bundle = Bundle()
        bundle.putSerializable("FIXTURE_DATA", f)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * The player activity comes from the active videos provider; the entry id travels as
     * CONTENT_ID.
     */
    override fun onVideoClicked(videoEntryId: String) {
        val intent = Intent(this, Videos2Manager.getInstance(mContext).videosProvider.playerActivity)
        val bundle = Bundle()
        bundle.putSerializable("CONTENT_ID", videoEntryId)
        intent.putExtras(bundle)
        startActivity(intent)
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)

    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {}

    /**
     * The form goes in the FORM extra and is launched through mActivity, which is this activity,
     * with LAUNCH_FORM_ACTIVITY as the request code.
     */
    override fun onFormOpen(form: Form) {
        val intent = Intent(mContext, FormActivity::class.java)
        intent.putExtra("form".uppercase(Locale.ROOT), form as Serializable?)
        if (mActivity != null) mActivity!!.startActivityForResult(intent, LAUNCH_FORM_ACTIVITY)
    }

    /**
     * Downloads at once when no permission is needed or it is already held. Otherwise it asks for
     * the permission and leaves the file in fileDownload for onRequestPermissionsResult. On API 33
     * and later, WRITE_EXTERNAL_STORAGE is never requested.
     */
    override fun onDownloadLink(file: String) {
        fileDownload = file

        // the storage permission is only needed up to API 32
        if (Build.VERSION.SDK_INT <= 32) {
            if (mContext != null && ContextCompat.checkSelfPermission(mContext!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // we already have the permission
                DownloadFileWidget.downloadFile(mContext, fileDownload)
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), WRITE_EXTERNAL_STORAGE_REQUEST_CODE)
            }
        } else {
            Log.d(TAG, "permissions not required: ")
            DownloadFileWidget.downloadFile(mContext, file)
        }
    }

    // handle callback for permission requests
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d(TAG, "onRequestPermissionsResult - $requestCode")
        // Walks the parallel permission and result arrays. requestCode is not checked, so any
        // grant of WRITE_EXTERNAL_STORAGE starts the last file remembered by onDownloadLink.
        for (i in permissions.indices) {
            if (permissions[i] == Manifest.permission.WRITE_EXTERNAL_STORAGE && grantResults[i] == PackageManager.PERMISSION_GRANTED && fileDownload != null) {
                // we have been given the permission
                DownloadFileWidget.downloadFile(mContext, fileDownload)
            }
        }
    }


    /**
     * Draws the header for an article and sends analytics, reward and CRM events once per article
     * id, then decides whether content still has to be fetched. setUpArticleId starts null, so an
     * item whose postID is null compares equal and skips the events.
     */
    private fun articleSetup(newsArticle: News?) {
        // The screen view, reward points and CRM actions are sent once per article id. A resume
        // that redraws the cached article, or the fetched content of an article already set up
        // from NEWS_ITEM, only redraws the header. An item without an id is set up when its
        // fetched content arrives.
        if (newsArticle?.postID != setUpArticleId) {
            setUpArticleId = newsArticle?.postID
            val map = HashMap<String, String?>()
            map["News_ID"] = newsArticle?.postID
            map["News_Title"] = newsArticle?.postTitle
            AnalyticsManager.sendEvent("News_Article_Screen_Views", map)
            // The category events use exact, case-sensitive matches, unlike the substring check on
            // postCategories below.
            if (newsArticle?.newsCategory == "Ticket News") {
                AnalyticsManager.sendEvent("Ticket_News_Article_Screen_Viewed", map)
            } else if (newsArticle?.newsCategory == "Women") {
                AnalyticsManager.sendEvent("Women_Article_Screen_Viewed", map)
            }




            // rewards provider check, constant for this build
            if ("clubone" != "clubtwo") {
                val rewardsProvider = RewardsManager.getInstance(applicationContext).getRewardsProvider()
                rewardsProvider?.allocateRewardPoints(this, RewardsActionEnum.ACTION_ARTICLE_READ, newsArticle?.postID, null)
            }

            CrmManager.getCrmProvider(this).recordCRMAction(1, DateUtil.getDateNow(null))

            // Each category whose lowercase text contains women records CRM action 3, so an
            // article with two such categories records it twice. Action 1 above is recorded once
            // per set-up article.
            if (newsArticle?.postCategories != null) {
                for (category in newsArticle.postCategories!!) {
                    if (category.lowercase(Locale.getDefault()).contains("women".lowercase(Locale.getDefault()))) {
                        CrmManager.getCrmProvider(this).recordCRMAction(3, DateUtil.getDateNow(null))
                    }
                }
            }
        }

        binding.newsArticleHeaderTitle.text = newsArticle?.postTitle

        binding.newsArticleHeaderDate.text = DateUtil.formatNewsDate(newsArticle?.publishedDateTime)

        binding.newsArticleHeaderCategory.text = newsArticle?.newsCategory

        binding.toolbarTitle.text = newsArticle?.postTitle

        // The header image is only loaded when an image for this screen size exists; otherwise the
        // image view is left as it is.
        if (newsArticle?.getImageByScreenSize(isTablet) != null) {



            // The image key is appended to the image handler URL after a fit-in/1160x1280/ path
            // segment, and Glide centres the result inside the view.
            Glide.with(binding.newsArticleHeaderImage.context)

                    .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + "fit-in/1160x1280/" + newsArticle.getImageByScreenSize(isTablet)?.key)

                    .fitCenter()
                    .into(binding.newsArticleHeaderImage)
            // For small images, the image, collapsing toolbar and app bar are all switched to wrap
            // their content, so the header shrinks to the image. The scroll-up view is hidden too,
            // but only once initUI has found it.
            if (newsArticle.usesSmallImage(isTablet)) {
                val imageParams = binding.newsArticleHeaderImage.layoutParams
                imageParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.newsArticleHeaderImage.layoutParams = imageParams
                val toolbarParams = binding.collapsingToolbar.layoutParams
                toolbarParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.collapsingToolbar.layoutParams = toolbarParams
                val appbarParams = binding.appbar.layoutParams
                appbarParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.appbar.layoutParams = appbarParams



                if (scrollUp != null) {
                    if (scrollUp != null) {
                        scrollUp!!.visibility = View.GONE
                    }
                }

            }
        }





        // articleSetup runs both for the NEWS_ITEM extra and for every article loaded into the
        // adapter. The fetch below only happens when the article has no content, so a loaded
        // article that already has content does not trigger another request; its content is kept
        // for onResume to put in the adapter.
        articleDataLoaded = true
        // only get the article is the news is null, otherwise, assume
        // it has already been loaded with content
        if (newsArticle?.content == null) {
            loadNewsContent(newsArticle?.postSlug, false)
        } else {
            newsContent = newsArticle
        }
    }

    /**
     * Wires what later drawing relies on: the click listeners, the app bar offset listener, and a
     * layout manager for the content recycler, which starts invisible until content is shown.
     */
    private fun initUI() {


        scrollUp = findViewById<LinearLayout>(R.id.news_scroll_up)

        binding.toolbarBack.setOnClickListener(this)
        binding.newsShare.setOnClickListener(this)
        binding.appbar.addOnOffsetChangedListener(onOffsetChangedListener)
        // Blocking descendant focus stops rows from taking focus, so the scroll view is not
        // scrolled to a row that requests it.
        binding.newsScrollView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        mLinearLayoutManager = LinearLayoutManager(mContext)
        binding.newsContentRecycler.layoutManager = mLinearLayoutManager
        binding.newsContentRecycler.visibility = View.INVISIBLE
        setupShareButton()


    }

    private fun loadNewsContent(postSlug: String?, usesFullUrl: Boolean) {
        if (postSlug != null) {
            val builder = Uri.Builder()
            builder.encodedPath(GcApiUrlsJvm.NEWS_BY_SLUG)
            if (usesFullUrl) {
                try {
                    builder.appendQueryParameter("postSlug", URL(postSlug).path)
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }
            } else {
                builder.appendQueryParameter("postSlug", postSlug)
            }
            val urlPath = builder.build().toString()


            viewModel.loadNewsContent(urlPath)
            // Each delivered article rebuilds the adapter through addNewsContentToAdapter and then
            // starts the related-news search for it.
            // One observer serves every load: a further one would be handed the article shown now
            // at once, and each delivery after it again.
            if (!viewModel.newsContentData.hasObservers()) viewModel.newsContentData.observe(this) { newsDataObj ->
                newsContent = newsDataObj
                addNewsContentToAdapter(newsContent)
                searchRelatedNews(newsContent)
            }
        }
    }


    /**
     * Widget types that the adapter renders through addWebViewBlock; every other type goes through
     * the if-else chain in addNewsContentToAdapter.
     */
    private val webViewWidgetTypes: Set<String> = setOf(
        "TextBlockWidget",
        "LegacyImportWidget", "TweetWidget",
        "SporcleWidget", "RiddleWidget",
        "InstagramWidget",
        "ThirdPartyV2Widget"
    )

    /**
     * Adds related items only when an adapter exists; an earlier call leaves the list in
     * relatedNews for onResume. Items without a category take the NEWS_ITEM article's category,
     * which changes the list in place, and get none when newsArticle is null.
     */
    private fun addRelatedNews(relatedNews: MutableList<News>?) {
        if (relatedNews != null && mAdapter != null) {

            for (news in relatedNews) {
                if (news.newsCategory.isNullOrEmpty()) {
                    news.newsCategory = newsArticle?.newsCategory
                }
            }

            if (mAdapter != null) {
                mAdapter!!.addRelatedArticles(relatedNews)
            }
        }
    }

    /**
     * Redraws everything for one article, in order: articleSetup for the header, a new adapter set
     * on the recycler, the author line, rows for each allowed widget, the paid-content lock, and
     * finally showing the list. The old adapter is dropped, so related items must be added again
     * after each call.
     */
    private fun addNewsContentToAdapter(newsContent: News?) {
        if (newsContent != null) {
            articleSetup(newsContent)
            mAdapter = NewsContentAdapter(this, mContext, isDarkTheme, this)

            // assign the adapter to the list view
            binding.newsContentRecycler.adapter = mAdapter

            // add the content from the API
            if (binding.newsArticleAuthor != null) {

                if (newsContent.postAuthor != null && newsContent.postAuthor!!.isNotEmpty()) {
                    binding.newsArticleAuthor.text = getString(R.string.articles_by, newsContent.postAuthor)
                    binding.newsArticleAuthor.visibility = View.VISIBLE
                } else {
                    binding.newsArticleAuthor.visibility = View.GONE
                }
            }
            if (newsContent.content != null) {
                for (item in newsContent.content!!) {
                    // A widget is shown when it names no channels or includes allow-app. For
                    // example, channels [web] skip it, while [] or [web, allow-app] keep it.
                    if ((item.rowData.widgetChannels == null || item.rowData.widgetChannels!!.size == 0
                                    || item.rowData.widgetChannels!!.contains("allow-app"))) {
                        val widgetType = item.rowData.widgetType
                        if (webViewWidgetTypes.contains(widgetType)) {
                            mAdapter?.addWebViewBlock(item)
                        } else if (widgetType == "ImageWidget") {
                            mAdapter?.addImage(item)
                        } else if (widgetType == "ClubTVWidget") {
                            mAdapter?.addClubStreamLineTv(item)
                        } else if (widgetType == "YoutubeWidgetV2") {
                            mAdapter?.addYoutube(item)
                        } else if (widgetType == "ClubPromoWidget") {
                            mAdapter?.addPromo(item)
                        } else if (widgetType == "ImageGalleryWidget") {
                            mAdapter?.addGallery(item)
                        } else if (widgetType == "FixturesListWidget") {
                            mAdapter?.addFixtures(item)
                        } else if (widgetType == "QuoteWidget") {
                            mAdapter?.addQuote(item)
                        } else if (widgetType == "HorizontalLineWidget") {
                            mAdapter?.addHorizontalLine(item)
                        } else if (widgetType == "AccordionWidget") {
                            mAdapter?.addAccordion(item)
                        } else if (widgetType == "FormWidget") {
                            mAdapter?.addForm(item)
                        } else if (widgetType == "VimeoWidget") {
                            mAdapter?.addVimeo(item)
                        } else if (widgetType == "FootballBasicLineupWidget") {
                            mAdapter?.addFootballBasicLineup(item)
                        } else if (widgetType == "FootballBasicMatchStatsWidget") {
                            mAdapter?.addFootballBasicMatchStats(item)
                        } else if (widgetType == "AllFixturesWidget") {
                            mAdapter?.addAllFixtures(item)
                        } else if (widgetType == "PlayerOfTheMatchWidget") {
                            mAdapter?.addPlayerOfTheMatch(item)
                        } else if (widgetType == "StreamlineEmbedWidget") {
                            mAdapter?.addStreamlineEmbed(item)
                        } else if (widgetType == "ContactWidget") {
                            mAdapter?.addContact(item)
                        } else if (widgetType == "CtaWidget") {
                            mAdapter?.addCTA(item)
                        } else if (widgetType == "FileDownloadWidget") {
                            mAdapter?.addFileDownloadWidget(item)
                        } else if (widgetType == "ListWidgetV2") {
                            // List widgets add a header and several rows, so getListItems parses
                            // them instead of adding them as one row.
                            getListItems(item)
                        } else if (widgetType == "NewsCarouselWidget" || widgetType == "NewsCategoryWidget") {
                            // carousel and category widgets are not shown in the article
                        } else {
                            // Unknown types are logged and left out, and the rest of the article
                            // still renders.
                            Log.d("NEWS_WIDGET", "WIDGET NOT HANDLED: " + item.rowData.widgetType)
                        }
                    }
                }
            }

            // check if this news is locked behind a membership wall
            if (newsContent.entitlement != null) {
                // paid content, lock the article for users who are not paid members
                if (newsContent.entitlement == "paid") {
                    if (mContext != null && !LoginManager.getAuthMethod(mContext!!).isPaidMember()) {
                        // show that user is not member
                        lockDownNewsArticle()
                    }
                }
            }

            // hide the progress and show the content after a short delay
            Handler().postDelayed({
                binding.progressBar.visibility = View.GONE
                binding.newsContentRecycler.visibility = View.VISIBLE

            }, 800)
        }
    }

    /**
     * Blocks reading a paid article. It shows the membership frame with a button that opens the
     * membership page through ChromeTabLauncher, and it stops the content, app bar and scroll view
     * from scrolling.
     */
    private fun lockDownNewsArticle() {

        binding.membershipPaidFrame.visibility = View.VISIBLE

        binding.membershipPaidFindOutMore.setOnClickListener {
            AnalyticsManager.sendEvent("News_Article_Locked_Find_Out_More", null)
            val uri = Uri.parse("https://www.club.example/officialmembership/?utm_source=App&utm_medium=ArticleUpsell&utm_campaign=Memberships2020/2021")
            ChromeTabLauncher.launchChromeTab(this, uri)
        }

        // remove scrolling from views
        mLinearLayoutManager = object : LinearLayoutManager(mContext) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val toolbarParams = binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        // Clearing the scroll flags keeps the collapsing toolbar from collapsing, so the header
        // stays in place over the locked content.
        toolbarParams.scrollFlags = 0
        binding.collapsingToolbar.layoutParams = toolbarParams
        binding.newsScrollView.isNestedScrollingEnabled = false
        binding.newsContentRecycler.layoutManager = mLinearLayoutManager
        binding.newsContentRecycler.isNestedScrollingEnabled = false
    }

    /**
     * Searches news in the article's postCategory, newest first, and only when the article has
     * both a category name and a category id. Results whose postID matches the article are
     * skipped. The rest become new News objects with only title, date, slug, image and category
     * copied, so opening one fetches it by slug.
     */
    private fun searchRelatedNews(article: News?) {
        if (article?.newsCategory != null && article.newsCategoryID != null) {
            NewsDataService.newsApiSearch(1,
                    6,
                    "(postCategory:\"" + article.postCategory + "\")",
                    "publishedDateTime:desc",
                    5000,
                    null
            ) { list ->
                relatedNews = ArrayList()
                // A fresh list is made for each response, so a null or empty result still passes
                // an empty list to addRelatedNews.
                if (list != null) {
                    if (list.isNotEmpty()) {
                        // Each result is destructured: its second component is the post id and its
                        // third holds the article fields.
                        for ((_, postID, newsItem) in list) {
                            if (postID != article.postID) {
                                val relatedItem = News()
                                relatedItem.postTitle = newsItem.postTitle
                                relatedItem.publishedDateTime = newsItem.publishedDateTime
                                relatedItem.postSlug = newsItem.postSlug
                                relatedItem.imageData = newsItem.imageData
                                relatedItem.newsCategory = newsItem.newsCategory
                                relatedItem.newsCategoryID = newsItem.newsCategoryID
                                relatedNews!!.add(relatedItem)
                            }
                        }
                    }
                }
                addRelatedNews(relatedNews)
            }
        }
    }

    private var mLinearLayoutManager: LinearLayoutManager? = null

    private val gson = Gson()

    /**
     * Adds a list widget's header from listTitle and listDescription, parses every listData
     * element with Gson into WidgetListItem, and adds each as a right- or left-aligned row by
     * imageAlignRight. Rows are added only after every element has parsed, so a bad element or a
     * missing listData is logged and leaves just the header.
     */
    private fun getListItems(item: NewsContent?) {

        val listItems = ArrayList<WidgetListItem>()
        try {

            mAdapter?.addHeader(ListItemHeader(item?.rowData?.widgetDataObject?.getString("listTitle"), item?.rowData?.widgetDataObject?.getString("listDescription")))

            gson.newBuilder().create()
            val jsonArry = item?.rowData?.widgetDataObject?.getJSONArray("listData")
            for (i in 0 until jsonArry!!.length()) {
                listItems.add(gson.fromJson(jsonArry.getString(i), WidgetListItem::class.java))
            }




            for (n in listItems) {
                if (n.imageAlignRight) {
                    mAdapter?.addListItemRight(n)
                } else {
                    mAdapter?.addListItemLeft(n)
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, e.toString())
        }
    }

    /**
     * Reads liveDomain from the stored config and sets up the share action. The button is hidden
     * when newsArticle is null, which is the case for articles opened by slug or deep link.
     */
    private fun setupShareButton() {
        val config: ConfigResponse? = if (mContext != null) StorageUtil.getInstance(mContext!!).getConfig() else null

        var liveDomain: String? = ""
        if (config != null) {
            if (config.core != null) {
                liveDomain = config.core?.liveDomain
            } else {
                binding.newsShare.visibility = View.INVISIBLE
            }
        } else {
            binding.newsShare.visibility = View.INVISIBLE
        }
        val share_text = "Shared from " + mContext?.getString(R.string.app_name)

        if (newsArticle == null) {
            Log.d(TAG, "NativeNewsActivity - setupShareButton: newsArticle is null - $newsArticle")
            binding.newsShare.visibility = View.GONE
            return

        } else {
            binding.newsShare.visibility = View.VISIBLE
        }
        // This listener replaces the one initUI set. The link is liveDomain followed by
        // legacyPostSlug or postSlug, chosen by the news_article_uses_legacy_post_slug resource,
        // with spaces turned into %20: liveDomain d/ and slug news/my story give
        // d/news/my%20story. A null slug shows a toast instead.
        binding.newsShare.setOnClickListener {
            val shareUrl: String? = if (mContext!!.resources.getBoolean(R.bool.news_article_uses_legacy_post_slug)) {
                if (newsArticle?.legacyPostSlug == null) {
                    null
                } else {
                    Log.d(TAG, "NativeNewsActivity - setupShareButton: newsArticle is legacyPostSlug - " + newsArticle?.postSlug)
                    liveDomain + newsArticle?.legacyPostSlug
                }
            } else {
                if (newsArticle?.postSlug == null) {
                    null
                } else {
                    Log.d(TAG, "NativeNewsActivity - setupShareButton: newsArticle is NOT legacyPostSlug - " + newsArticle?.postSlug)
                    liveDomain + newsArticle?.postSlug
                }
            }
            if (shareUrl != null) {
                Log.d(TAG, "NativeNewsActivity - setupShareButton: shareUrl - $shareUrl")
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, share_text)
                // encode spaces in the shared url
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareUrl.replace(" ", "%20"))
                startActivity(Intent.createChooser(sharingIntent, "Share"))
                AnalyticsManager.sendEvent("News_Article_Share", null)

            } else {
                Log.d(TAG, "NativeNewsActivity - setupShareButton: shareUrl is null - $shareUrl")
                Toast.makeText(mContext, "Share not available", Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Callback for the allocateRewardPoints call in articleSetup; it shows the rewards success
     * snackbar on the content root view.
     */
    override fun assignPointsSuccess(rewardsAction: RewardsActionEnum) {
        val rewardsManager = RewardsManager.getInstance(applicationContext)
        val parentView = findViewById<View>(android.R.id.content)!!
        rewardsManager.showSuccessSnackbar(this, rewardsAction, parentView, 0).show()
    }

    /**
     * Error counterpart of assignPointsSuccess, shown on the same content root view.
     */
    override fun assignPointsError() {
        val rewardsManager = RewardsManager.getInstance(applicationContext)
        val parentView = findViewById<View>(android.R.id.content)!!
        rewardsManager.showErrorSnackbar(this, parentView, 0).show()

    }

    /**
     * Also called directly from onCreate for intents without NEWS_ITEM or POST_SLUG. setIntent
     * keeps getIntent in step with the link being shown.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        processDeepLinkIntent(intent)
    }


    private fun processDeepLinkIntent(intent: Intent?) {
        Log.d(TAG, "processDeepLinkIntent: $intent")
        val action = intent?.action
        val data = intent?.data
        if (action != null) {
            if (action == Intent.ACTION_VIEW && data != null) {
                var isWebsiteNewsLink = false
                val isWebsiteScheme = data.scheme == "https"
                if (isWebsiteScheme) {
                    val host = data.host
                    if (host == mContext?.getString(R.string.deeplink_website_url)) {
                        val paths = data.pathSegments
                        val newsPath = mContext?.getString(R.string.deeplink_news_path)?.replace("/", "")
                        if (paths.contains(newsPath)) {
                            isWebsiteNewsLink = true
                            loadNewsContent(data.toString(), true)
                        }
                    }
                }
                if (!isWebsiteNewsLink) {
                    val isWebScheme: Boolean = data.scheme == mContext?.getString(R.string.deeplink_scheme)
                    if (isWebScheme) {
                        loadNewsContent(data.getQueryParameter("postSlug"), false)
                    }
                }
            }
        }

    }


}
