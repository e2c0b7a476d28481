/*
 * Builds the scrolling body of a news article as a RecyclerView adapter over one flat list of
 * mixed content blocks. Callers append blocks one at a time through the add methods. Each append
 * puts the object at the end of mData, records its index in the TreeSet for that block kind, and
 * refreshes the whole list. When RecyclerView asks for a position, getItemViewType finds the set
 * holding that index and returns the matching constant. onCreateViewHolder then inflates the
 * layout and holder for that constant, and onBindViewHolder casts the stored object back to the
 * type its add method stored and binds it. Nothing here removes or inserts rows, so the recorded
 * indices stay aligned with mData.
 */
package io.velbetia.gamechanger.news_article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.databinding.NewsContentWidgetAccordionBinding;
import io.velbetia.gamechanger.databinding.NewsContentWidgetImageBinding;
import io.velbetia.gamechanger.databinding.NewsContentWidgetStreamlineEmbedBinding;
import io.velbetia.gamechanger.models.ListItemHeader;
import io.velbetia.gamechanger.models.WidgetListItem;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.news.Form;
import io.velbetia.gamechanger.models.news.ImageData;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.news.NewsContent;
import io.velbetia.gamechanger.models.news.NewsPromo;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.AccordionViewHolder;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.AllFixturesViewHolder;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.CTAWidget;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.ClubTvBrivoLixViewHolder;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.ClubTvStreamlineViewHolder;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.ContactViewHolder;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.DownloadFileWidget;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.FixturesListViewHolder;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.FootballBasicLineupViewHolder;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.FootballBasicMatchStatsViewHolder;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.FormViewHolder;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.GalleryViewHolder;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.HorizontalLineViewHolder;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.ImageViewHolder;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.ListItemHeaderViewHolder;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.PlayerOfTheMatchViewHolder;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.PromoViewHolder;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.QuoteViewHolder;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.RelatedNewsViewHolder;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.StreamlineEmbedViewHolder;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.VimeoViewHolder;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.WebViewHolder;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.WidgetListItemLeft;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.WidgetListItemRight;
import io.velbetia.gamechanger.news_article.news_widgets.view_holders.YoutubeViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Holders are typed as the base RecyclerView.ViewHolder because every row kind has its own holder
 * class; onBindViewHolder recovers the concrete class with a cast keyed on the view type.
 */
public class NewsContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG         = "NewsContentAdapter";
    /**
     * Given to the holders whose constructors take a FragmentActivity: all fixtures, club TV
     * streamline, CTA, contact, fixtures list, player of the match, streamline embed and web
     * block. Most other holders get mContext instead.
     */
    private FragmentActivity mActivity;
    /**
     * Passed to holder constructors. The layouts themselves are inflated with parent.getContext(),
     * so the holders and their views may be working from different Context objects.
     */
    private Context                 mContext;
    /**
     * Set once in the constructor and passed only to WebViewHolder; no other holder receives the
     * theme flag from this adapter.
     */
    private boolean                 isDarkTheme;
    /**
     * The adapter never calls this listener itself. It is handed to the constructors of the
     * download, all fixtures, both club TV, fixtures list, form, gallery, player of the match,
     * promo, related news and streamline embed holders.
     */
    private ClickListener           mCallback;

    /**
     * Row store with mixed element types: mostly NewsContent, but also WidgetListItem,
     * ListItemHeader, and List<News> for related articles. A row's index here is the key looked up
     * in the TYPE_*_SET fields. Inserting or removing in the middle would shift positions and
     * leave those sets pointing at the wrong rows.
     */
    private List<Object> mData      = new ArrayList<>();

    /**
     * View type ids returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder. RecyclerView pools and reuses holders by these ids, so every kind needs
     * its own value. The no-match result -1 lies outside the 0 to 24 range used here.
     */
    private static final int TYPE_WEB_BLOCK                     = 0;
    private static final int TYPE_RELATED_ARTICLES              = 1;
    private static final int TYPE_IMAGE                         = 2;
    private static final int TYPE_CLUB_TV_STREAM_AMG            = 3;
    private static final int TYPE_CLUB_TV_STREAMLINE            = 4;
    private static final int TYPE_YOUTUBE                       = 5;
    private static final int TYPE_PROMO                         = 6;
    private static final int TYPE_GALLERY                       = 7;
    private static final int TYPE_FIXTURES                      = 8;
    private static final int TYPE_QUOTES                        = 9;
    private static final int TYPE_HORIZONTAL_LINE               = 10;
    private static final int TYPE_ACCORDION                     = 11;
    private static final int TYPE_FORM                          = 12;
    private static final int TYPE_VIMEO                         = 13;
    private static final int TYPE_FOOTBALL_BASIC_LINEUP         = 14;
    private static final int TYPE_FOOTBALL_BASIC_MATCH_STATS    = 15;
    private static final int TYPE_ALL_FIXTURES                  = 16;
    private static final int TYPE_PLAYER_OF_THE_MATCH           = 17;
    private static final int TYPE_STREAMLINE_EMBED              = 18;
    private static final int TYPE_CONTACT_WIDGET                = 19;
    private static final int TYPE_CTA_WIDGET                    = 20;
    private static final int TYPE_FILE_DOWNLOAD_WIDGET          = 21;
    private static final int TYPE_LIST_WIDGET_HEADER            = 22;
    private static final int TYPE_LIST_ITEM_LEFT                = 23;
    private static final int TYPE_LIST_ITEM_RIGHT               = 24;

    /**
     * Per-kind index sets. An index appears in exactly one set, because every add method appends
     * one element and records size() - 1, which is a new index each time. For example, adding a
     * web block, an image and then a header leaves the web set as {0}, the image set as {1} and
     * the header set as {2}.
     */
    private TreeSet<Integer> TYPE_WEB_BLOCK_SET                 = new TreeSet<>();
    private TreeSet<Integer> TYPE_RELATED_ARTICLES_SET          = new TreeSet<>();
    private TreeSet<Integer> TYPE_IMAGE_SET                     = new TreeSet<>();
    private TreeSet<Integer> TYPE_CLUB_TV_STREAM_AMG_SET        = new TreeSet<>();
    private TreeSet<Integer> TYPE_CLUB_TV_STREAMLINE_SET        = new TreeSet<>();
    private TreeSet<Integer> TYPE_YOUTUBE_SET                   = new TreeSet<>();
    private TreeSet<Integer> TYPE_PROMO_SET                     = new TreeSet<>();
    private TreeSet<Integer> TYPE_GALLERY_SET                   = new TreeSet<>();
    private TreeSet<Integer> TYPE_FIXTURES_SET                  = new TreeSet<>();
    private TreeSet<Integer> TYPE_QUOTES_SET                    = new TreeSet<>();
    private TreeSet<Integer> TYPE_HORIZONTAL_LINE_SET           = new TreeSet<>();
    private TreeSet<Integer> TYPE_ACCORDION_SET                 = new TreeSet<>();
    private TreeSet<Integer> TYPE_FORM_SET                      = new TreeSet<>();
    private TreeSet<Integer> TYPE_VIMEO_SET                     = new TreeSet<>();
    private TreeSet<Integer> TYPE_FOOTBALL_BASIC_LINEUP_SET     = new TreeSet<>();
    private TreeSet<Integer> TYPE_FOOTBALL_BASIC_MATCH_STATS_SET= new TreeSet<>();
    private TreeSet<Integer> TYPE_ALL_FIXTURES_SET              = new TreeSet<>();
    private TreeSet<Integer> TYPE_PLAYER_OF_THE_MATCH_SET       = new TreeSet<>();
    private TreeSet<Integer> TYPE_STREAMLINE_EMBED_SET          = new TreeSet<>();
    private TreeSet<Integer> TYPE_CONTACT_WIDGET_SET            = new TreeSet<>();
    private TreeSet<Integer> TYPE_CTA_WIDGET_SET                = new TreeSet<>();
    private TreeSet<Integer> TYPE_FILE_DOWNLOAD_WIDGET_SET      = new TreeSet<>();
    private TreeSet<Integer> TYPE_LIST_WIDGET_HEADER_SET        = new TreeSet<>();
    private TreeSet<Integer> TYPE_LIST_ITEM_LEFT_SET            = new TreeSet<>();
    private TreeSet<Integer> TYPE_LIST_ITEM_RIGHT_SET           = new TreeSet<>();

    /**
     * The host implements this contract. The adapter stores it and passes it into holder
     * constructors without invoking any of its methods.
     */
    public interface ClickListener {
        void onLinkClicked(NewsPromo promo);
        void onNewsItemClicked(View view, News news);
        void onVideoClicked(String videoId);
        void onFixtureClicked(Fixture fixture);
        /**
         * The list parameter belongs to the gallery being tapped; it is a separate value from the
         * adapter's own mData field, despite the shared name.
         */
        void onGalleryImageClicked(List<ImageData> mData, int position);
        void onFormOpen(Form form);
        void onSignIn();
        void onDownloadLink(String url);
    }

    /**
     * Activity and context are taken separately, and neither is derived from the other. The
     * adapter starts with no rows until an add method is called.
     */
    public NewsContentAdapter(FragmentActivity activity, Context context, boolean isDarkTheme, ClickListener mCallback) {
        this.mActivity      = activity;
        this.mContext       = context;
        this.isDarkTheme    = isDarkTheme;
        this.mCallback      = mCallback;
    }

    /**
     * Every add method follows the same three steps: append, record the new index under its kind,
     * then call notifyDataSetChanged. The index is read after the append, so the first row on an
     * empty list gets 0. The full refresh makes RecyclerView re-query every position rather than
     * only the new one, so each call rebinds all visible rows.
     */
    public void addFileDownloadWidget(NewsContent block) {
        this.mData.add(block);
        TYPE_FILE_DOWNLOAD_WIDGET_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Stores a WidgetListItem rather than NewsContent; onBindViewHolder casts this row back to
     * WidgetListItem for WidgetListItemRight.
     */
    public void addListItemRight(WidgetListItem item) {
        this.mData.add(item);
        TYPE_LIST_ITEM_RIGHT_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Same as the right-hand variant, but the index goes into the left set, so the row is inflated
     * from the left layout and bound by WidgetListItemLeft.
     */
    public void addListItemLeft(WidgetListItem item) {
        this.mData.add(item);
        TYPE_LIST_ITEM_LEFT_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Stores a ListItemHeader, which ListItemHeaderViewHolder binds after the matching cast in
     * onBindViewHolder.
     */
    public void addHeader(ListItemHeader header) {
        this.mData.add(header);
        TYPE_LIST_WIDGET_HEADER_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Rendered by WebViewHolder, the only holder built with the activity plus the isDarkTheme
     * flag.
     */
    public void addWebViewBlock(NewsContent block) {
        this.mData.add(block);
        TYPE_WEB_BLOCK_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Recorded under the CTA kind. Its holder, CTAWidget, is built with the activity only, with
     * neither mContext nor the listener.
     */
    public void addCTA(NewsContent block) {
        this.mData.add(block);
        TYPE_CTA_WIDGET_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addContact(NewsContent block) {
        this.mData.add(block);
        TYPE_CONTACT_WIDGET_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * The whole list becomes a single row; its articles are not split into separate positions. A
     * list of five articles therefore adds one to getItemCount. The list reference itself is what
     * gets stored in mData.
     */
    public void addRelatedArticles(List<News> relatedArticles) {
        this.mData.add(relatedArticles);
        TYPE_RELATED_ARTICLES_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addImage(NewsContent block) {
        this.mData.add(block);
        TYPE_IMAGE_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Recorded under the STREAM_AMG kind, whose holder class is ClubTvBrivoLixViewHolder; the
     * method name and the constant name differ for the same row kind.
     */
    public void addClubBrivoLixTv(NewsContent block) {
        this.mData.add(block);
        TYPE_CLUB_TV_STREAM_AMG_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Recorded under the STREAMLINE kind. Its holder is also given the activity, unlike the other
     * club TV holder.
     */
    public void addClubStreamLineTv(NewsContent block) {
        this.mData.add(block);
        TYPE_CLUB_TV_STREAMLINE_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addYoutube(NewsContent block) {
        this.mData.add(block);
        TYPE_YOUTUBE_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addPromo(NewsContent block) {
        this.mData.add(block);
        TYPE_PROMO_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * The gallery holder receives the listener; onGalleryImageClicked is the interface method that
     * carries a gallery's image list and a position.
     */
    public void addGallery(NewsContent block) {
        this.mData.add(block);
        TYPE_GALLERY_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Fixtures and all fixtures inflate the same layout but get different holder classes. Choosing
     * between addFixtures and addAllFixtures is what decides which holder binds the block.
     */
    public void addFixtures(NewsContent block) {
        this.mData.add(block);
        TYPE_FIXTURES_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Bound by AllFixturesViewHolder, which shares the fixtures layout with
     * FixturesListViewHolder.
     */
    public void addAllFixtures(NewsContent block) {
        this.mData.add(block);
        TYPE_ALL_FIXTURES_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addQuote(NewsContent block) {
        this.mData.add(block);
        TYPE_QUOTES_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * A horizontal line still stores its NewsContent block, because HorizontalLineViewHolder.bind
     * is called with it like the other content rows.
     */
    public void addHorizontalLine(NewsContent block) {
        this.mData.add(block);
        TYPE_HORIZONTAL_LINE_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addAccordion(NewsContent block) {
        this.mData.add(block);
        TYPE_ACCORDION_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addForm(NewsContent block) {
        this.mData.add(block);
        TYPE_FORM_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addVimeo(NewsContent block) {
        this.mData.add(block);
        TYPE_VIMEO_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addFootballBasicLineup(NewsContent block) {
        this.mData.add(block);
        TYPE_FOOTBALL_BASIC_LINEUP_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addFootballBasicMatchStats(NewsContent block) {
        this.mData.add(block);
        TYPE_FOOTBALL_BASIC_MATCH_STATS_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addPlayerOfTheMatch(NewsContent block) {
        this.mData.add(block);
        TYPE_PLAYER_OF_THE_MATCH_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Recorded under the streamline embed kind. This kind is separate from the club TV streamline
     * kind and has its own view-binding holder.
     */
    public void addStreamlineEmbed(NewsContent block) {
        this.mData.add(block);
        TYPE_STREAMLINE_EMBED_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder  viewHolder    = null;
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params without adding it to the parent; RecyclerView attaches the view itself.
        Context                 context         = parent.getContext();
        LayoutInflater          inflater        = LayoutInflater.from(context);
        View                    view;
        // The cases here must cover every constant getItemViewType can return for a stored row.
        // The order of the cases has no effect.
        switch (viewType) {
            case TYPE_FILE_DOWNLOAD_WIDGET:
                view                            = inflater.inflate(R.layout.download_file_widget, parent,  false);
                viewHolder                      = new DownloadFileWidget(mContext, view, mCallback);
                break;
            case TYPE_LIST_WIDGET_HEADER:
                view                            = inflater.inflate(R.layout.news_widget_list_header, parent,  false);
                viewHolder                      = new ListItemHeaderViewHolder(view);
                break;
            case TYPE_LIST_ITEM_LEFT:
                view                            = inflater.inflate(R.layout.widget_list_item_left, parent,  false);
                viewHolder                      = new WidgetListItemLeft(mContext, view);
                break;
            case TYPE_LIST_ITEM_RIGHT:
                view                            = inflater.inflate(R.layout.widget_list_item_right, parent,  false);
                viewHolder                      = new WidgetListItemRight(mContext, view);
                break;
            case TYPE_ACCORDION:
                // Accordion, image and streamline embed holders take generated view-binding
                // objects instead of a raw View. The binding's inflate method does the same
                // parent-aware, non-attaching inflation as the calls above.
                NewsContentWidgetAccordionBinding binding =
                        NewsContentWidgetAccordionBinding.inflate(inflater, parent, false);
                viewHolder                      = new AccordionViewHolder(mContext, binding);
                break;
            case TYPE_ALL_FIXTURES:
                // Same layout resource as TYPE_FIXTURES below; only the holder class differs.
                view                            = inflater.inflate(R.layout.news_content_widget_widget_fixtures, parent,  false);
                viewHolder                      = new AllFixturesViewHolder(mContext, view, mActivity, mCallback);
                break;
            case TYPE_CLUB_TV_STREAM_AMG:
                view                            = inflater.inflate(R.layout.news_content_widget_video_stream_amg, parent,  false);
                viewHolder                      = new ClubTvBrivoLixViewHolder(mContext, view, mCallback);
                break;
            case TYPE_CLUB_TV_STREAMLINE:
                view                            = inflater.inflate(R.layout.news_content_widget_video_streamline, parent,  false);
                viewHolder                      = new ClubTvStreamlineViewHolder(mContext, mActivity, view, mCallback);
                break;
            case TYPE_CTA_WIDGET:
                view                            = inflater.inflate(R.layout.cta_widget_layout, parent,  false);
                viewHolder                      = new CTAWidget(mActivity, view);
                break;
            case TYPE_CONTACT_WIDGET:
                view                            = inflater.inflate(R.layout.news_content_widget_contact, parent,  false);
                viewHolder                      = new ContactViewHolder(mActivity, view);
                break;
            case TYPE_FIXTURES:
                // Shares news_content_widget_widget_fixtures with TYPE_ALL_FIXTURES, so changes to
                // that layout affect both fixtures holders.
                view                            = inflater.inflate(R.layout.news_content_widget_widget_fixtures, parent,  false);
                viewHolder                      = new FixturesListViewHolder(mContext, view, mActivity, mCallback);
                break;
            case TYPE_FOOTBALL_BASIC_LINEUP:
                view                            = inflater.inflate(R.layout.news_content_widget_football_basic_lineup, parent,  false);
                viewHolder                      = new FootballBasicLineupViewHolder(mContext, view);
                break;
            case TYPE_FOOTBALL_BASIC_MATCH_STATS:
                view                            = inflater.inflate(R.layout.news_content_widget_football_basic_match_stats, parent,  false);
                viewHolder                      = new FootballBasicMatchStatsViewHolder(mContext, view);
                break;
            case TYPE_FORM:
                view                            = inflater.inflate(R.layout.news_content_widget_form, parent,  false);
                viewHolder                      = new FormViewHolder(mContext, view, mCallback);
                break;
            case TYPE_GALLERY:
                view                            = inflater.inflate(R.layout.news_content_widget_gallery, parent,  false);
                viewHolder                      = new GalleryViewHolder(mContext, view, mCallback);
                break;
            case TYPE_HORIZONTAL_LINE:
                view                            = inflater.inflate(R.layout.news_content_widget_horizontal_line, parent,  false);
                viewHolder                      = new HorizontalLineViewHolder(mContext, view);
                break;
            case TYPE_IMAGE:
                // The image row uses view binding like the accordion, and its holder gets mContext
                // rather than the activity.
                NewsContentWidgetImageBinding imgBinding = NewsContentWidgetImageBinding.inflate(inflater, parent, false);
                viewHolder                      = new ImageViewHolder(mContext, imgBinding);
                break;
            case TYPE_PLAYER_OF_THE_MATCH:
                view                            = inflater.inflate(R.layout.news_content_widget_player_of_the_match, parent,  false);
                viewHolder                      = new PlayerOfTheMatchViewHolder(mActivity, view, mCallback);
                break;
            case TYPE_PROMO:
                view                            = inflater.inflate(R.layout.news_content_widget_promo, parent,  false);
                viewHolder                      = new PromoViewHolder(mContext, view, mCallback);
                break;
            case TYPE_QUOTES:
                view                            = inflater.inflate(R.layout.news_content_widget_quote, parent,  false);
                viewHolder                      = new QuoteViewHolder(mContext, view);
                break;
            case TYPE_RELATED_ARTICLES:
                view                            = inflater.inflate(R.layout.news_content_widget_related_articles, parent,  false);
                viewHolder                      = new RelatedNewsViewHolder(mContext, view, mCallback);
                break;
            case TYPE_STREAMLINE_EMBED:
                // LayoutInflater.from(context) uses the same parent context as inflater above, so
                // this inflation is equivalent to the other binding cases.
                NewsContentWidgetStreamlineEmbedBinding sLBinding  = NewsContentWidgetStreamlineEmbedBinding.inflate(LayoutInflater.from(context), parent, false);
                viewHolder = new StreamlineEmbedViewHolder(sLBinding, mActivity, mContext, mCallback);
                break;
            case TYPE_VIMEO:
                view                            = inflater.inflate(R.layout.news_content_widget_vimeo, parent,  false);
                viewHolder                      = new VimeoViewHolder(mContext, view);
                break;
            case TYPE_WEB_BLOCK:
                view                            = inflater.inflate(R.layout.news_content_widget_web_block, parent,  false);
                // The only holder that receives isDarkTheme.
                viewHolder                      = new WebViewHolder(mActivity, view, isDarkTheme);
                break;
            case TYPE_YOUTUBE:
                view                            = inflater.inflate(R.layout.news_content_widget_youtube, parent,  false);
                // The YouTube holder is built from the view alone, with no context, activity or
                // listener.
                viewHolder                      = new YoutubeViewHolder(view);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView binds a holder only to a position whose view type matches the one the
        // holder was created for, so holder.getItemViewType() equals getItemViewType(position)
        // here.
        switch(holder.getItemViewType()) {
            // Each cast depends on the pairing made by the add methods. A row recorded as
            // TYPE_LIST_ITEM_LEFT holds a WidgetListItem, so storing an object through the wrong
            // add method would show up here as a ClassCastException.
            case TYPE_LIST_ITEM_LEFT:
                WidgetListItemLeft leftItem = (WidgetListItemLeft) holder;
                leftItem.bind((WidgetListItem) mData.get(position));
                break;
            case TYPE_LIST_ITEM_RIGHT:
                WidgetListItemRight rightItem = (WidgetListItemRight) holder;
                rightItem.bind((WidgetListItem) mData.get(position));
                break;
            case TYPE_LIST_WIDGET_HEADER:
                ListItemHeaderViewHolder headerViewHolder = (ListItemHeaderViewHolder) holder;
                headerViewHolder.bind((ListItemHeader) mData.get(position));
                break;
            // File download rows hold NewsContent, as addFileDownloadWidget stores the block
            // directly.
            case TYPE_FILE_DOWNLOAD_WIDGET:
                DownloadFileWidget fileDownloadWidget = (DownloadFileWidget) holder;
                fileDownloadWidget.bind((NewsContent) mData.get(position));
                break;
            case TYPE_WEB_BLOCK:
                WebViewHolder webViewHolder = (WebViewHolder) holder;
                webViewHolder.bind((NewsContent) mData.get(position));
                break;
            case TYPE_CLUB_TV_STREAM_AMG:
                ClubTvBrivoLixViewHolder amgHolder = (ClubTvBrivoLixViewHolder) holder;
                amgHolder.bind((NewsContent) mData.get(position));
                break;
            case TYPE_CLUB_TV_STREAMLINE:
                ClubTvStreamlineViewHolder slHolder = (ClubTvStreamlineViewHolder) holder;
                slHolder.bind((NewsContent) mData.get(position));
                break;
            case TYPE_YOUTUBE:
                YoutubeViewHolder youtubeViewHolder = (YoutubeViewHolder) holder;
                youtubeViewHolder.bind((NewsContent) mData.get(position));
                break;
            case TYPE_FIXTURES:
                FixturesListViewHolder fixturesListViewHolder = (FixturesListViewHolder) holder;
                fixturesListViewHolder.bind((NewsContent) mData.get(position));
                break;
            case TYPE_IMAGE:
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                imageViewHolder.bind((NewsContent) mData.get(position));
                break;
            case TYPE_PROMO:
                PromoViewHolder promoViewHolder = (PromoViewHolder) holder;
                promoViewHolder.bind((NewsContent) mData.get(position));
                break;
            case TYPE_GALLERY:
                GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
                galleryViewHolder.bind((NewsContent) mData.get(position));
                break;
            case TYPE_ALL_FIXTURES:
                AllFixturesViewHolder allFixturesViewHolder = (AllFixturesViewHolder) holder;
                allFixturesViewHolder.bind((NewsContent) mData.get(position));
                break;
            case TYPE_QUOTES:
                QuoteViewHolder quotesViewHolder = (QuoteViewHolder) holder;
                quotesViewHolder.bind((NewsContent) mData.get(position));
                break;
            case TYPE_HORIZONTAL_LINE:
                HorizontalLineViewHolder horizontalLineViewHolder = (HorizontalLineViewHolder) holder;
                horizontalLineViewHolder.bind((NewsContent) mData.get(position));
                break;
            case TYPE_ACCORDION:
                AccordionViewHolder accordianViewHolder = (AccordionViewHolder) holder;
                accordianViewHolder.bind((NewsContent) mData.get(position));
                break;
            case TYPE_FORM:
                FormViewHolder formViewHolder = (FormViewHolder) holder;
                formViewHolder.bind((NewsContent) mData.get(position));
                break;
            case TYPE_VIMEO:
                VimeoViewHolder vimeoViewHolder = (VimeoViewHolder) holder;
                vimeoViewHolder.bind((NewsContent) mData.get(position));
                break;
            case TYPE_FOOTBALL_BASIC_LINEUP:
                FootballBasicLineupViewHolder fbLUpViewHolder = (FootballBasicLineupViewHolder) holder;
                fbLUpViewHolder.bind((NewsContent) mData.get(position));
                break;
            case TYPE_FOOTBALL_BASIC_MATCH_STATS:
                FootballBasicMatchStatsViewHolder fbBMSViewHolder = (FootballBasicMatchStatsViewHolder) holder;
                fbBMSViewHolder.bind((NewsContent) mData.get(position));
                break;
            case TYPE_RELATED_ARTICLES:
                RelatedNewsViewHolder relatedNewsViewHolder = (RelatedNewsViewHolder) holder;
                // Unchecked cast: at runtime Java checks only the erased List type, so the element
                // type is not verified at this line. It holds because addRelatedArticles is the
                // only writer to this kind.
                relatedNewsViewHolder.bind((List<News>) mData.get(position));
                break;
            case TYPE_PLAYER_OF_THE_MATCH:
                PlayerOfTheMatchViewHolder potmVH = (PlayerOfTheMatchViewHolder) holder;
                potmVH.bind((NewsContent) mData.get(position));
                break;
            case TYPE_STREAMLINE_EMBED:
                StreamlineEmbedViewHolder embedViewHolder = (StreamlineEmbedViewHolder) holder;
                embedViewHolder.bind((NewsContent) mData.get(position));
                break;
            case TYPE_CONTACT_WIDGET:
                ContactViewHolder contactVH = (ContactViewHolder) holder;
                contactVH.bind((NewsContent) mData.get(position));
                break;
            // CTA rows are bound from NewsContent like most other kinds; the holder was built with
            // the activity only.
            case TYPE_CTA_WIDGET:
                CTAWidget cta = (CTAWidget) holder;
                cta.bind((NewsContent) mData.get(position));
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checks the sets one after another until one contains the position. Because indices are
        // unique across sets, the order of the checks affects only how many lookups are made, not
        // the result. Each contains call is a TreeSet lookup. For example, after a web block, an
        // image and a header are appended, position 1 misses the web and related sets, hits the
        // image set and returns 2.
        if (TYPE_WEB_BLOCK_SET.contains(position)) {
            return TYPE_WEB_BLOCK;
        } else if (TYPE_RELATED_ARTICLES_SET.contains(position)) {
            return TYPE_RELATED_ARTICLES;
        } else if (TYPE_IMAGE_SET.contains(position)) {
            return TYPE_IMAGE;
        } else if (TYPE_CLUB_TV_STREAM_AMG_SET.contains(position)) {
            return TYPE_CLUB_TV_STREAM_AMG;
        } else if (TYPE_CLUB_TV_STREAMLINE_SET.contains(position)) {
            return TYPE_CLUB_TV_STREAMLINE;
        } else if (TYPE_YOUTUBE_SET.contains(position)) {
            return TYPE_YOUTUBE;
        } else if (TYPE_PROMO_SET.contains(position)) {
            return TYPE_PROMO;
        } else if (TYPE_GALLERY_SET.contains(position)) {
            return TYPE_GALLERY;
        } else if (TYPE_FIXTURES_SET.contains(position)) {
            return TYPE_FIXTURES;
        } else if (TYPE_QUOTES_SET.contains(position)) {
            return TYPE_QUOTES;
        } else if (TYPE_HORIZONTAL_LINE_SET.contains(position)) {
            return TYPE_HORIZONTAL_LINE;
        } else if (TYPE_ACCORDION_SET.contains(position)) {
            return TYPE_ACCORDION;
        } else if (TYPE_FORM_SET.contains(position)) {
            return TYPE_FORM;
        } else if (TYPE_VIMEO_SET.contains(position)) {
            return TYPE_VIMEO;
        } else if (TYPE_FOOTBALL_BASIC_LINEUP_SET.contains(position)) {
            return TYPE_FOOTBALL_BASIC_LINEUP;
        } else if (TYPE_FOOTBALL_BASIC_MATCH_STATS_SET.contains(position)) {
            return TYPE_FOOTBALL_BASIC_MATCH_STATS;
        } else if (TYPE_ALL_FIXTURES_SET.contains(position)) {
            return TYPE_ALL_FIXTURES;
        } else if (TYPE_PLAYER_OF_THE_MATCH_SET.contains(position)) {
            return TYPE_PLAYER_OF_THE_MATCH;
        } else if (TYPE_STREAMLINE_EMBED_SET.contains(position)) {
            return TYPE_STREAMLINE_EMBED;
        } else if (TYPE_CONTACT_WIDGET_SET.contains(position)) {
            return TYPE_CONTACT_WIDGET;
        } else if (TYPE_CTA_WIDGET_SET.contains(position)) {
            return TYPE_CTA_WIDGET;
        } else if (TYPE_FILE_DOWNLOAD_WIDGET_SET.contains(position)) {
            return TYPE_FILE_DOWNLOAD_WIDGET;
        }
        else if (TYPE_LIST_WIDGET_HEADER_SET.contains(position)) {
            return TYPE_LIST_WIDGET_HEADER;
        }
        else if (TYPE_LIST_ITEM_LEFT_SET.contains(position)) {
            return TYPE_LIST_ITEM_LEFT;
        }
        else if (TYPE_LIST_ITEM_RIGHT_SET.contains(position)) {
            return TYPE_LIST_ITEM_RIGHT;
        }

        // Reached only for a position missing from every set. With the add methods as written,
        // each position below getItemCount is recorded in one set.
        return -1;
    }

    @Override
    public int getItemCount() {
        // Counts stored objects, one per row, so a related-articles list counts as a single row.
        return mData.size();
    }
}
