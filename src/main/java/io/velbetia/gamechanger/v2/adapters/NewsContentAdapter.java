/*
 * Renders an article body as one scrolling list of mixed blocks, such as web text, images, videos,
 * galleries, fixtures, quotes, forms, match data and related articles. Callers append blocks one
 * at a time through the add methods. Each add method puts the item at the end of mData and records
 * its index in the set for that block kind. getItemViewType finds which set holds a position,
 * onCreateViewHolder inflates the layout and builds the matching holder, and onBindViewHolder
 * casts the stored item and passes it to that holder's bind. The order of add calls is the order
 * on screen, and ClickListener carries taps from the holders back to the host.
 */
package io.velbetia.gamechanger.v2.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.news.Form;
import io.velbetia.gamechanger.models.news.ImageData;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.news.NewsContent;
import io.velbetia.gamechanger.models.news.NewsPromo;
import io.velbetia.gamechanger.news_widgets.AccordionViewHolder;
import io.velbetia.gamechanger.news_widgets.AllFixturesViewHolder;
import io.velbetia.gamechanger.news_widgets.ClubTvViewHolder;
import io.velbetia.gamechanger.news_widgets.FixturesListViewHolder;
import io.velbetia.gamechanger.news_widgets.FootballBasicLineupViewHolder;
import io.velbetia.gamechanger.news_widgets.FootballBasicMatchStatsViewHolder;
import io.velbetia.gamechanger.news_widgets.FormViewHolder;
import io.velbetia.gamechanger.news_widgets.GalleryViewHolder;
import io.velbetia.gamechanger.news_widgets.HorizontalLineViewHolder;
import io.velbetia.gamechanger.news_widgets.ImageViewHolder;
import io.velbetia.gamechanger.news_widgets.PromoViewHolder;
import io.velbetia.gamechanger.news_widgets.QuoteViewHolder;
import io.velbetia.gamechanger.news_widgets.VimeoViewHolder;
import io.velbetia.gamechanger.news_widgets.WebViewHolder;
import io.velbetia.gamechanger.news_widgets.YoutubeViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class NewsContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private static final String TAG = NewsContentAdapter.class.getSimpleName();

    /**
     * View type codes are returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; the values 0 to 15 are distinct, so each code maps to exactly one holder
     * class.
     */
    private static final int TYPE_WEB_BLOCK = 0;

    private static final int TYPE_RELATED_ARTICLES = 1;

    private static final int TYPE_IMAGE = 2;

    private static final int TYPE_CLUB_TV = 3;

    private static final int TYPE_YOUTUBE = 4;

    private static final int TYPE_PROMO = 5;

    private static final int TYPE_GALLERY = 6;

    private static final int TYPE_FIXTURES = 7;

    private static final int TYPE_QUOTES = 8;

    private static final int TYPE_HORIZONTAL_LINE = 9;

    private static final int TYPE_ACCORDION = 10;

    private static final int TYPE_FORM = 11;

    private static final int TYPE_VIMEO = 12;

    private static final int TYPE_FOOTBALL_BASIC_LINEUP = 13;

    private static final int TYPE_FOOTBALL_BASIC_MATCH_STATS = 14;

    private static final int TYPE_ALL_FIXTURES = 15;

    /**
     * Items in display order: each entry is a NewsContent, except entries from addRelatedArticles,
     * which are a List<News>; the real type at an index is known only from the type set that holds
     * that index.
     */
    private List<Object> mData = new ArrayList<>();

    /**
     * Indices into mData for web blocks. The sixteen sets are filled only by the add methods and
     * are never cleared, and nothing here removes from mData; each add records only the index it
     * just appended, so every index of mData sits in exactly one set.
     */
    private TreeSet<Integer> TYPE_WEB_BLOCK_SET = new TreeSet<>();
    
    private TreeSet<Integer> TYPE_RELATED_ARTICLES_SET = new TreeSet<>();

    private TreeSet<Integer> TYPE_IMAGE_SET = new TreeSet<>();

    private TreeSet<Integer> TYPE_CLUB_TV_SET = new TreeSet<>();

    private TreeSet<Integer> TYPE_YOUTUBE_SET = new TreeSet<>();

    private TreeSet<Integer> TYPE_PROMO_SET = new TreeSet<>();

    private TreeSet<Integer> TYPE_GALLERY_SET = new TreeSet<>();

    private TreeSet<Integer> TYPE_FIXTURES_SET = new TreeSet<>();

    private TreeSet<Integer> TYPE_QUOTES_SET = new TreeSet<>();

    private TreeSet<Integer> TYPE_HORIZONTAL_LINE_SET = new TreeSet<>();

    private TreeSet<Integer> TYPE_ACCORDION_SET = new TreeSet<>();

    private TreeSet<Integer> TYPE_FORM_SET = new TreeSet<>();

    private TreeSet<Integer> TYPE_VIMEO_SET = new TreeSet<>();

    private TreeSet<Integer> TYPE_FOOTBALL_BASIC_LINEUP_SET = new TreeSet<>();

    private TreeSet<Integer> TYPE_FOOTBALL_BASIC_MATCH_STATS_SET = new TreeSet<>();

    private TreeSet<Integer> TYPE_ALL_FIXTURES_SET = new TreeSet<>();

    /**
     * The activity is handed only to WebViewHolder and ClubTvViewHolder, while mContext goes to
     * most holders and to the nested related-articles adapter.
     */
    private Activity mActivity;

    private Context mContext;

    /**
     * Used only by WebViewHolder, which receives it at creation time.
     */
    private boolean isDarkTheme;

    /**
     * Shared by every holder that takes a callback, and read directly by RelatedArticlesViewHolder
     * because that holder is an inner class.
     */
    private ClickListener mCallback;

    public NewsContentAdapter(Activity activity, Context context, boolean darkTheme, ClickListener callback)
    {
        mActivity = activity;
        mContext = context;
        isDarkTheme = darkTheme;
        mCallback = callback;
    }

    /**
     * The index is taken as mData.size() - 1 after the add, so it is the slot just filled: the
     * first block added gets 0, the second gets 1, and so on. Every other add method follows the
     * same pattern with its own set.
     */
    public void addWebViewBlock(NewsContent content)
    {
        mData.add(content);
        TYPE_WEB_BLOCK_SET.add(mData.size() - 1);

        // notifyDataSetChanged makes the RecyclerView rebind all visible rows, not only the new
        // one.
        notifyDataSetChanged();
    }

    /**
     * The whole list is stored as a single item, so all related articles share one row, and that
     * row nests its own list.
     */
    public void addRelatedArticles(List<News> relatedArticles)
    {
        mData.add(relatedArticles);
        TYPE_RELATED_ARTICLES_SET.add(mData.size() - 1);

        notifyDataSetChanged();
    }

    public void addImage(NewsContent content)
    {
        mData.add(content);
        TYPE_IMAGE_SET.add(mData.size() - 1);

        notifyDataSetChanged();
    }

    public void addClubTv(NewsContent newsContent)
    {
        mData.add(newsContent);
        TYPE_CLUB_TV_SET.add(mData.size() - 1);

        notifyDataSetChanged();
    }

    public void addYoutube(NewsContent newsContent)
    {
        mData.add(newsContent);
        TYPE_YOUTUBE_SET.add(mData.size() - 1);

        notifyDataSetChanged();
    }

    public void addPromo(NewsContent newsContent)
    {
        mData.add(newsContent);
        TYPE_PROMO_SET.add(mData.size() - 1);

        notifyDataSetChanged();
    }

    public void addGallery(NewsContent newsContent)
    {
        mData.add(newsContent);
        TYPE_GALLERY_SET.add(mData.size() - 1);

        notifyDataSetChanged();
    }

    public void addFixtures(NewsContent newsContent)
    {
        mData.add(newsContent);
        TYPE_FIXTURES_SET.add(mData.size() - 1);

        notifyDataSetChanged();
    }

    /**
     * The item uses the same layout as addFixtures but is bound by AllFixturesViewHolder, which is
     * why it has its own set and type code.
     */
    public void addAllFixtures(NewsContent newsContent)
    {
        mData.add(newsContent);
        TYPE_ALL_FIXTURES_SET.add(mData.size() - 1);

        notifyDataSetChanged();
    }

    public void addQuote(NewsContent newsContent)
    {
        mData.add(newsContent);
        TYPE_QUOTES_SET.add(mData.size() - 1);

        notifyDataSetChanged();
    }

    public void addHorizontalLine(NewsContent newsContent)
    {
        mData.add(newsContent);
        TYPE_HORIZONTAL_LINE_SET.add(mData.size() - 1);

        notifyDataSetChanged();
    }

    public void addAccordion(NewsContent newsContent)
    {
        mData.add(newsContent);
        TYPE_ACCORDION_SET.add(mData.size() - 1);

        notifyDataSetChanged();
    }

    public void addForm(NewsContent newsContent)
    {
        mData.add(newsContent);
        TYPE_FORM_SET.add(mData.size() - 1);

        notifyDataSetChanged();
    }

    public void addVimeo(NewsContent newsContent)
    {
        mData.add(newsContent);
        TYPE_VIMEO_SET.add(mData.size() - 1);

        notifyDataSetChanged();
    }

    public void addFootballBasicLineup(NewsContent newsContent)
    {
        mData.add(newsContent);
        TYPE_FOOTBALL_BASIC_LINEUP_SET.add(mData.size() - 1);

        notifyDataSetChanged();
    }

    public void addFootballBasicMatchStats(NewsContent newsContent)
    {
        mData.add(newsContent);
        TYPE_FOOTBALL_BASIC_MATCH_STATS_SET.add(mData.size() - 1);

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view;
        // The inflater comes from the parent's context, so rows are inflated with the
        // RecyclerView's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Each case inflates with attachToRoot false, because the RecyclerView attaches the row
        // itself. Each holder receives only the dependencies it takes, such as the activity, the
        // context, the theme flag or the callback.
        switch (viewType)
        {
            case TYPE_WEB_BLOCK:
                view = inflater.inflate(R.layout.v2_news_content_web_block, parent, false);
                return new WebViewHolder(mActivity, mContext, view, isDarkTheme);
            case TYPE_RELATED_ARTICLES:
                view = inflater.inflate(R.layout.v2_news_content_related_articles, parent, false);
                return new RelatedArticlesViewHolder(view);
            case TYPE_IMAGE:
                view = inflater.inflate(R.layout.v2_news_content_image, parent, false);
                return new ImageViewHolder(mContext, view);
            case TYPE_CLUB_TV:
                view = inflater.inflate(R.layout.v2_news_content_video, parent, false);
                return new ClubTvViewHolder(mActivity, mContext, view, mCallback);
            case TYPE_YOUTUBE:
                view = inflater.inflate(R.layout.v2_news_content_youtube, parent, false);
                return new YoutubeViewHolder(view);
            case TYPE_PROMO:
                view = inflater.inflate(R.layout.v2_news_content_promo, parent, false);
                return new PromoViewHolder(mContext, view, mCallback);
            case TYPE_GALLERY:
                view = inflater.inflate(R.layout.v2_news_content_gallery, parent, false);
                return new GalleryViewHolder(mContext, view, mCallback);
            case TYPE_FIXTURES:
                view = inflater.inflate(R.layout.v2_news_content_fixtures, parent, false);
                return new FixturesListViewHolder(mContext, view, mCallback);
            case TYPE_QUOTES:
                view = inflater.inflate(R.layout.v2_news_content_quote, parent, false);
                return new QuoteViewHolder(mContext, view);
            case TYPE_HORIZONTAL_LINE:
                view = inflater.inflate(R.layout.v2_news_content_horizontal_line, parent, false);
                return new HorizontalLineViewHolder(mContext, view);
            case TYPE_ACCORDION:
                view = inflater.inflate(R.layout.v2_news_content_accordion, parent, false);
                return new AccordionViewHolder(mContext, view);
            case TYPE_FORM:
                view = inflater.inflate(R.layout.v2_news_content_form, parent, false);
                return new FormViewHolder(mContext, view, mCallback);
            case TYPE_VIMEO:
                view = inflater.inflate(R.layout.v2_news_content_vimeo, parent, false);
                return new VimeoViewHolder(mContext, view);
            case TYPE_FOOTBALL_BASIC_LINEUP:
                view = inflater.inflate(R.layout.news_content_football_basic_lineup, parent, false);
                return new FootballBasicLineupViewHolder(mContext, view);
            case TYPE_FOOTBALL_BASIC_MATCH_STATS:
                view = inflater.inflate(R.layout.news_content_football_basic_match_stats, parent, false);
                return new FootballBasicMatchStatsViewHolder(mContext, view);
            // This case reuses v2_news_content_fixtures; only the holder class differs from
            // TYPE_FIXTURES.
            case TYPE_ALL_FIXTURES:
                view = inflater.inflate(R.layout.v2_news_content_fixtures, parent, false);
                return new AllFixturesViewHolder(mContext, view, mCallback);
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The switch uses the holder's own view type instead of looking it up again. Each cast of
        // mData.get(position) relies on the add method for that kind having stored the matching
        // item type.
        switch (holder.getItemViewType())
        {
            case TYPE_WEB_BLOCK:
                ((WebViewHolder) holder).bind((NewsContent) mData.get(position));
                break;
            case TYPE_RELATED_ARTICLES:
                ((RelatedArticlesViewHolder) holder).bind((List<News>) mData.get(position));
                break;
            case TYPE_IMAGE:
                ((ImageViewHolder) holder).bind((NewsContent)mData.get(position));
                break;
            case TYPE_CLUB_TV:
                ((ClubTvViewHolder) holder).bind((NewsContent) mData.get(position));
                break;
            case TYPE_YOUTUBE:
                ((YoutubeViewHolder) holder).bind((NewsContent) mData.get(position));
                break;
            case TYPE_PROMO:
                ((PromoViewHolder) holder).bind((NewsContent) mData.get(position));
                break;
            case TYPE_GALLERY:
                ((GalleryViewHolder) holder).bind((NewsContent) mData.get(position));
                break;
            case TYPE_FIXTURES:
                ((FixturesListViewHolder) holder).bind((NewsContent) mData.get(position));
                break;
            case TYPE_QUOTES:
                ((QuoteViewHolder) holder).bind((NewsContent) mData.get(position));
                break;
            case TYPE_HORIZONTAL_LINE:
                ((HorizontalLineViewHolder) holder).bind((NewsContent) mData.get(position));
                break;
            case TYPE_ACCORDION:
                ((AccordionViewHolder) holder).bind((NewsContent) mData.get(position));
                break;
            case TYPE_FORM:
                ((FormViewHolder) holder).bind((NewsContent) mData.get(position));
                break;
            case TYPE_VIMEO:
                ((VimeoViewHolder) holder).bind((NewsContent) mData.get(position));
                break;
            case TYPE_FOOTBALL_BASIC_LINEUP:
                ((FootballBasicLineupViewHolder) holder).bind((NewsContent) mData.get(position));
                break;
            case TYPE_FOOTBALL_BASIC_MATCH_STATS:
                ((FootballBasicMatchStatsViewHolder) holder).bind((NewsContent) mData.get(position));
                break;
            case TYPE_ALL_FIXTURES:
                ((AllFixturesViewHolder) holder).bind((NewsContent) mData.get(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // Checks each set in turn, and each contains call is a TreeSet lookup. Since an index
        // lives in only one set, the order of checks does not change the result. For example,
        // after addImage and then addQuote, position 0 is found in TYPE_IMAGE_SET and returns 2,
        // and position 1 is found in TYPE_QUOTES_SET and returns 8.
        if (TYPE_WEB_BLOCK_SET.contains(position))
        {
            return TYPE_WEB_BLOCK;
        }
        else if (TYPE_RELATED_ARTICLES_SET.contains(position))
        {
            return TYPE_RELATED_ARTICLES;
        }
        else if (TYPE_IMAGE_SET.contains(position))
        {
            return TYPE_IMAGE;
        }
        else if (TYPE_CLUB_TV_SET.contains(position))
        {
            return TYPE_CLUB_TV;
        }
        else if (TYPE_YOUTUBE_SET.contains(position))
        {
            return TYPE_YOUTUBE;
        }
        else if (TYPE_PROMO_SET.contains(position))
        {
            return TYPE_PROMO;
        }
        else if (TYPE_GALLERY_SET.contains(position))
        {
            return TYPE_GALLERY;
        }
        else if (TYPE_FIXTURES_SET.contains(position))
        {
            return TYPE_FIXTURES;
        }
        else if (TYPE_QUOTES_SET.contains(position))
        {
            return TYPE_QUOTES;
        }
        else if (TYPE_HORIZONTAL_LINE_SET.contains(position))
        {
            return TYPE_HORIZONTAL_LINE;
        }
        else if (TYPE_ACCORDION_SET.contains(position))
        {
            return TYPE_ACCORDION;
        }
        else if (TYPE_FORM_SET.contains(position))
        {
            return TYPE_FORM;
        }
        else if (TYPE_VIMEO_SET.contains(position))
        {
            return TYPE_VIMEO;
        }
        else if (TYPE_FOOTBALL_BASIC_LINEUP_SET.contains(position))
        {
            return TYPE_FOOTBALL_BASIC_LINEUP;
        }
        else if (TYPE_FOOTBALL_BASIC_MATCH_STATS_SET.contains(position))
        {
            return TYPE_FOOTBALL_BASIC_MATCH_STATS;
        }
        else if (TYPE_ALL_FIXTURES_SET.contains(position))
        {
            return TYPE_ALL_FIXTURES;
        }

        // Reached only for a position that no add method recorded.
        return -1;
    }

    @Override
    public int getItemCount()
    {
        return mData.size();
    }

    /**
     * Non-static inner class, so it reads the adapter's mContext and mCallback directly. It hosts
     * a nested RecyclerView fed by a NewsAdapterV2 and forwards taps on articles from that adapter
     * outward.
     */
    public class RelatedArticlesViewHolder extends RecyclerView.ViewHolder implements NewsAdapterV2.NewsTabListener
    {
        private NewsAdapterV2 mAdapter;

        private LinearLayoutManager mLinearLayoutManager;

        private RecyclerView mRecyclerView;

        View view;

        public RelatedArticlesViewHolder(View itemView)
        {
            super(itemView);
            this.view = itemView;
            mRecyclerView = this.view.findViewById(R.id.related_news_recycler);
        }

        @SuppressWarnings("ConstantConditions")
        public void bind(List<News> relatedArticles)
        {
            // A fresh inner adapter and layout manager are made on every bind, so a recycled
            // holder does not keep the articles of the item it showed before.
            mAdapter = new NewsAdapterV2(mContext, this);
            mRecyclerView.setAdapter(mAdapter);
            mLinearLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);

            // Articles are added in list order; an empty list adds nothing and leaves the nested
            // list blank.
            for (News news: relatedArticles)
            {
                mAdapter.addItem(news);
            }
        }

        @Override
        public void onNewsItemClicked(View v, News news)
        {
            // The tap goes straight to the host's ClickListener, with the same view and article.
            mCallback.onNewsItemClicked(v, news);
        }

        @Override
        public void FavPlayerClicked(Player player)
        {
            // Do nothing
        }
    }

    /**
     * These are the callbacks that holders given mCallback can raise. Within this adapter's own
     * code, only onNewsItemClicked is called, from RelatedArticlesViewHolder.
     */
    public interface ClickListener
    {
        void onNewsItemClicked(View view, News news);

        void onVideoClicked(String videoUrl);

        void onFixtureClicked(Fixture fixture);

        void onGalleryImageClicked(List<ImageData> imageData, int selectedIndex);

        void onLinkClicked(NewsPromo promo);

        void onFormOpen(Form form);

        void onSignIn();
    }
}
