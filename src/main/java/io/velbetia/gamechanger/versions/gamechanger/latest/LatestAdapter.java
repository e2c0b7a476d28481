/*
 * Backs a single vertical RecyclerView that mixes rows of different kinds: a sponsor header, news
 * carousels and items, video carousels, a trimmed league table, "view all" buttons, a stream-play
 * carousel and a featured-match card. Callers build the list by calling the add methods in display
 * order. Each add method appends one model object to mData and records its index in the position
 * set for its row kind. getItemViewType turns a position back into a kind. The two switches then
 * create the matching holder and cast the stored object to the type that holder binds. Holders
 * handle no navigation themselves: every click is passed to the LatestAdapterListener given to the
 * constructor. The featured-match holder also runs a kickoff countdown and chooses its action
 * buttons from the match period, the date, the login state and the user's entitlements.
 */
package io.velbetia.gamechanger.versions.gamechanger.latest;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.models.Sponsor;
import io.velbetia.gamechanger.models.SponsorLocation;
import io.velbetia.gamechanger.models.TableData;
import io.velbetia.gamechanger.models.TeamStanding;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.TeamDatum;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.stream_amg_video.BrivoLixVideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoSection;
import io.velbetia.gamechanger.models.stream_play.MediaDatum;
import io.velbetia.gamechanger.models.stream_play.StreamFixture;
import io.velbetia.gamechanger.models.stream_play.StreamPlayFeed;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.ImageUtil;
import io.velbetia.gamechanger.versions.efc.videos.EFC_StreamPlayAdapter;
import io.velbetia.gamechanger.versions.gamechanger.matches.TablesAdapter;
import io.velbetia.gamechanger.versions.gamechanger.news_tv.NewsHorizontalAdapter;
import io.velbetia.gamechanger.versions.gamechanger.news_tv.tv.VideoHorizontalAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class LatestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static String TAG = "LatestAdapter";

// Latest Screen Item Types

    private final static int TYPE_HEADER = 0;
    /**
     * Each constant is the value getItemViewType reports and the case label used by both
     * onCreateViewHolder and onBindViewHolder. A new row kind therefore needs a constant, a
     * position set, an add method and a case in all three places.
     */
    private final static int TYPE_NEWS_HORIZONTAL = 1;
    private final static int TYPE_NEWS_ITEM = 2;
    private final static int TYPE_VIDEO_HORIZONTAL = 3;
    private final static int TYPE_VIDEO_ITEM = 4;
    private final static int TYPE_PROMO = 5;
    private final static int TYPE_VIDEO_FEATURED = 7;
    private final static int TYPE_VIEW_ALL = 8;
    private final static int TYPE_MINI_TABLE = 9;
    /**
     * This is the only type constant that is public, so code outside the adapter can refer to the
     * stream-play row type.
     */
    public final static int TYPE_STREAM_PLAY = 10;
    private final static int TYPE_FEATURED_MATCH = 11;
    
    /**
     * Holds one model object per row, and the rows can be of different classes. The class at an
     * index is decided by which add method stored it: SponsorLocation, List of News, News,
     * VideoSection, TableData, String, StreamPlayFeed or Fixture. The shown methods only append or
     * replace in place, so the indexes saved in the sets below stay valid.
     */
    private List<Object> mData = new ArrayList<>();
    /**
     * Each set holds the mData indexes of one row kind. Every add method appends first and then
     * records size minus one, so each index lands in exactly one set.
     */
    private final TreeSet<Integer> TYPE_HEADER_SET = new TreeSet<>();
    private final TreeSet<Integer> TYPE_NEWS_HORIZONTAL_SET = new TreeSet<>();
    private final TreeSet<Integer> TYPE_NEWS_ITEM_SET = new TreeSet<>();
    private final TreeSet<Integer> TYPE_VIDEO_HORIZONTAL_SET = new TreeSet<>();
    private final TreeSet<Integer> TYPE_VIDEO_ITEM_SET = new TreeSet<>();
    private final TreeSet<Integer> TYPE_PROMO_SET = new TreeSet<>();
    private final TreeSet<Integer> TYPE_VIDEO_FEATURED_SET = new TreeSet<>();
    private final TreeSet<Integer> TYPE_VIEW_ALL_SET = new TreeSet<>();
    private final TreeSet<Integer> TYPE_MINI_TABLE_SET = new TreeSet<>();
    private final TreeSet<Integer> TYPE_STREAM_PLAY_SET = new TreeSet<>();
    private final TreeSet<Integer> TYPE_FEATURED_MATCH_SET = new TreeSet<>();

    /**
     * Used for Glide loads, resources, strings and the nested adapters. Layouts are inflated with
     * the parent's context instead.
     */
    Context mContext;
    /**
     * Receives every user action from every holder, including the nested carousels whose listeners
     * are forwarded here.
     */
    protected LatestAdapterListener mCallback;

    public LatestAdapter(Context context, LatestAdapterListener listener) {
        this.mContext = context;
        this.mCallback = listener;
    }

    /**
     * The host implements this to react to rows. The adapter never starts screens itself, except
     * for the live-audio broadcast in activateLiveAudio.
     */
    public interface LatestAdapterListener {
        void onNewsItemClicked(View view, News news);
        void onVideoItemClicked(View v, BrivoLixVideoData vd);
        void onVideoSectionViewAll(VideoSection vs);
        void onViewAll(String type);
        void SponsorClicked(String link);
        void onViewTableClicked();

        /**
         * The three stream-play methods pass on the arguments that EFC_StreamPlayAdapter hands to
         * StreamPlayViewHolder, without changing them.
         */
        void onStreamPlayWatch(StreamFixture streamFixture, MediaDatum initialMediaData, String sessionData);
        void onStreamPlayListen(StreamFixture streamFixture, MediaDatum initialMediaData, String sessionData);
        void onStreamLocked();

        /**
         * Called from FeaturedMatchViewHolder: the buy, login, match-centre, listen, watch and
         * packages buttons, and FeaturedMatchStarted when bind finds the match under way or past
         * kickoff.
         */
        void FeaturedMatchBuy();
        void FeaturedMatchLogin();
        void FeaturedMatchCentre(Fixture f);
        void FeaturedMatchListen(Fixture f);
        void FeaturedMatchWatch(Fixture f);
        void FeaturedMatchPackages();
        void FeaturedMatchStarted(Fixture f);
    }

// Adapter Methods
    public void addHeader(SponsorLocation sl) {
        // Appends the row, then records its new index, which is size minus one, in the header set.
        // Every add method below follows the same pattern.
        mData.add(sl);
        TYPE_HEADER_SET.add(mData.size() - 1);
        // Rebinds the whole list, not only the new row. Adding n rows one by one therefore
        // triggers n full refreshes.
        notifyDataSetChanged();
    }

    public void addNewsHorizontal(List<News> newsItems) {
        mData.add(newsItems);
        TYPE_NEWS_HORIZONTAL_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addNewsItem(News news) {
        mData.add(news);
        TYPE_NEWS_ITEM_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addVideoHorizontal(VideoSection vs) {
        mData.add(vs);
        TYPE_VIDEO_HORIZONTAL_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addVideoHorizontalFeatured(VideoSection vs) {
        mData.add(vs);
        TYPE_VIDEO_FEATURED_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addMiniTable(TableData tableData) {
        mData.add(tableData);
        TYPE_MINI_TABLE_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addViewAll(String pageType) {
        mData.add(pageType);
        TYPE_VIEW_ALL_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addStreamPlay(StreamPlayFeed streamPlayFeed) {
        mData.add(streamPlayFeed);
        TYPE_STREAM_PLAY_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addFeaturedMatch(Fixture fixture) {
        mData.add(fixture);
        TYPE_FEATURED_MATCH_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Lets the caller pick between addFeaturedMatch and updateFeaturedMatch, so the featured card
     * is added once and then refreshed in place.
     */
    public boolean featuredMatchAdded() {
        return !TYPE_FEATURED_MATCH_SET.isEmpty();
    }

    public void updateFeaturedMatch(Fixture fixture) {
        Log.d(TAG, "updateFeaturedMatch");
        // TreeSet.first throws NoSuchElementException when the set is empty, so call this only
        // after featuredMatchAdded returns true. When several featured matches were added, only
        // the lowest index is replaced.
        int updatePos = TYPE_FEATURED_MATCH_SET.first();
        mData.set(updatePos, fixture);
        // Rebinds just this row. FeaturedMatchViewHolder.bind then cancels or restarts its
        // countdown for the new fixture data.
        notifyItemChanged(updatePos);
    }

    // Create different ViewHolders for the given ViewType
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false, because the RecyclerView attaches the row itself.
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {

            case TYPE_HEADER: {
                View view = inflater.inflate(R.layout.news_header, parent, false);
                return new HeaderViewHolder(view);
            }


            case TYPE_NEWS_HORIZONTAL: {
                View view = inflater.inflate(R.layout.news_horizontal, parent, false);
                return new NewsHorizontalViewHolder(view);
            }

            case TYPE_NEWS_ITEM: {
                View view = inflater.inflate(R.layout.news_item, parent, false);
                return new NewsItemViewHolder(view);
            }

            case TYPE_VIDEO_HORIZONTAL: {
                View view = inflater.inflate(R.layout.video_featured_horizontal, parent, false);
                return new VideoHorizontalViewHolder(view);
            }

            case TYPE_VIDEO_FEATURED: {
                View view = inflater.inflate(R.layout.latest_video_featured_horizontal, parent, false);
                return new VideoFeaturedViewHolder(view);
            }

            case TYPE_VIDEO_ITEM: {
                View view = inflater.inflate(R.layout.video_item, parent, false);
                return new VideoItemViewHolder(view);
            }

            case TYPE_PROMO: {
                View view = inflater.inflate(R.layout.promo_item, parent, false);
                return new VideoItemViewHolder(view);
            }

            case TYPE_VIEW_ALL: {
                View view = inflater.inflate(R.layout.latest_view_all, parent, false);
                return new ViewAllViewHolder(view);
            }

            case TYPE_MINI_TABLE: {
                View view = inflater.inflate(R.layout.latest_mini_table, parent, false);
                return new MiniTableViewHolder(view);
            }

            case TYPE_STREAM_PLAY: {
                View view = inflater.inflate(R.layout.efc_latest_stream_play, parent, false);
                return new StreamPlayViewHolder(view);
            }

            case TYPE_FEATURED_MATCH: {
                View view = inflater.inflate(R.layout.aggregated_featured_match, parent, false);
                return new FeaturedMatchViewHolder(view);
            }

            default:
                return null;
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Switches on the holder's own type, which came from getItemViewType for this position.
        // The cast of mData.get(position) is correct because the add method that recorded the
        // position also stored an object of that class.
        switch (holder.getItemViewType()) {

            case TYPE_HEADER:
                HeaderViewHolder headerView = (HeaderViewHolder) holder;
                headerView.bind((SponsorLocation)mData.get(position));
                break;


            case TYPE_NEWS_HORIZONTAL:
                NewsHorizontalViewHolder newHorizView = (NewsHorizontalViewHolder) holder;
                // Unchecked generic cast. Only addNewsHorizontal stores lists, and those lists
                // hold News.
                newHorizView.bind((List<News>)mData.get(position));
                break;

            case TYPE_NEWS_ITEM:
                NewsItemViewHolder newsItemView = (NewsItemViewHolder) holder;
                newsItemView.bind((News)mData.get(position));
                break;

            case TYPE_VIDEO_HORIZONTAL:
                VideoHorizontalViewHolder videoHorizView = (VideoHorizontalViewHolder) holder;
                videoHorizView.bind((VideoSection)mData.get(position));
                break;

            case TYPE_VIDEO_FEATURED:
                VideoFeaturedViewHolder videoHorizFeaturedView = (VideoFeaturedViewHolder) holder;
                videoHorizFeaturedView.bind((VideoSection)mData.get(position));
                break;

            case TYPE_VIDEO_ITEM:
                VideoItemViewHolder itemView = (VideoItemViewHolder) holder;
                itemView.bind((BrivoLixVideoData)mData.get(position));
                break;

            case TYPE_PROMO:
                PromoViewHolder viewHolder = (PromoViewHolder) holder;
                break;

            case TYPE_VIEW_ALL:
                ViewAllViewHolder viewAllViewHolderView = (ViewAllViewHolder) holder;
                viewAllViewHolderView.bind((String)mData.get(position));
                break;

            case TYPE_MINI_TABLE:
                MiniTableViewHolder miniTableViewHolder = (MiniTableViewHolder) holder;
                miniTableViewHolder.bind((TableData)mData.get(position));
                break;

            case TYPE_STREAM_PLAY:
                StreamPlayViewHolder streamPlayViewHolder = (StreamPlayViewHolder) holder;
                streamPlayViewHolder.bind((StreamPlayFeed)mData.get(position));
                break;

            case TYPE_FEATURED_MATCH:
                FeaturedMatchViewHolder featuredMatchViewHolder = (FeaturedMatchViewHolder)holder;
                featuredMatchViewHolder.bind((Fixture)mData.get(position));
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {

        // The first set that contains the position decides the type. Because no index sits in two
        // sets, the order of the checks does not change the result. An index found in no set gives
        // -1.
        if (TYPE_NEWS_HORIZONTAL_SET.contains(position)) return TYPE_NEWS_HORIZONTAL;
        if (TYPE_HEADER_SET.contains(position)) return TYPE_HEADER;
        if (TYPE_NEWS_ITEM_SET.contains(position)) return TYPE_NEWS_ITEM;
        if (TYPE_VIDEO_HORIZONTAL_SET.contains(position)) return TYPE_VIDEO_HORIZONTAL;
        if (TYPE_VIDEO_ITEM_SET.contains(position)) return TYPE_VIDEO_ITEM;
        if (TYPE_PROMO_SET.contains(position)) return TYPE_PROMO;
        if (TYPE_VIDEO_FEATURED_SET.contains(position)) return TYPE_VIDEO_FEATURED;
        if (TYPE_VIEW_ALL_SET.contains(position)) return TYPE_VIEW_ALL;
        if (TYPE_MINI_TABLE_SET.contains(position)) return TYPE_MINI_TABLE;
        if (TYPE_STREAM_PLAY_SET.contains(position)) return TYPE_STREAM_PLAY;
        if (TYPE_FEATURED_MATCH_SET.contains(position)) return TYPE_FEATURED_MATCH;
        return -1;

    }

    @Override
    public int getItemCount() {
        // Every stored object is one row. Nested carousel items are counted by their own adapters.
        return mData.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // A CountDownTimer keeps ticking after its view scrolls away. Cancelling it here stops a
        // recycled featured-match holder from writing countdown text into a row that is about to
        // show different data.
        if (holder instanceof FeaturedMatchViewHolder && ((FeaturedMatchViewHolder) holder).countDownTimer != null) {
            ((FeaturedMatchViewHolder) holder).countDownTimer.cancel();
        }
    }

// View Holders

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views looked up once per holder and reused on every bind.
         */
        AppCompatTextView title;
        LinearLayout sponsorContainer;
        AppCompatTextView sponsorSupportingText;
        AppCompatImageView sponsorLogo;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.news_header_title);
            sponsorContainer = itemView.findViewById(R.id.sponsor_container);
            sponsorSupportingText = itemView.findViewById(R.id.sponsor_supporting_text);
            sponsorLogo = itemView.findViewById(R.id.sponsor_logo);
        }

        /**
         * A null SponsorLocation leaves the row as it was. A null title or a missing sponsor
         * leaves the matching views unchanged, and the sponsor container is only ever made visible
         * here, never hidden.
         */
        public void bind(SponsorLocation sponsorLocation) {
            if (sponsorLocation != null) {
                if (sponsorLocation.getSectionTitle() != null) {
                    title.setText(sponsorLocation.getSectionTitle());
                }
                // Only the first sponsor of the location is shown, even when more are attached.
                final Sponsor sponsor = sponsorLocation.getSponsor(0);
                if (sponsor != null) {
                    sponsorContainer.setVisibility(View.VISIBLE);
                    if (sponsor.getSupportingText() != null) {
                        // Reads the same first sponsor through getSponsors().get(0), so this is
                        // the same text that was null-checked just above.
                        sponsorSupportingText.setText(sponsorLocation.getSponsors().get(0).getSupportingText());
                    }
                    if (sponsor.getImageKey() != null) {
                        // The image key is appended to the image handler base URL, and fitCenter
                        // keeps the whole logo visible inside the view.
                        Glide.with(mContext)
                                .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + sponsor.getImageKey())
                                .fitCenter()
                                .into(sponsorLogo);
                    }
                    if (sponsor.getLink() != null) {
                        sponsorLogo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Sends the sponsor's link as it is and leaves opening it to the
                                // listener.
                                mCallback.SponsorClicked(sponsor.getLink());
                            }
                        });
                    } else {
                        // Clears any listener left by an earlier bind of this reused holder, so a
                        // logo without a link does not open the previous sponsor's link.
                        sponsorLogo.setOnClickListener(null);
                    }
                }
            }
        }
    }


    /**
     * Acts as the click listener for the nested NewsHorizontalAdapter and passes its item clicks
     * on to mCallback.
     */
    public class NewsHorizontalViewHolder extends RecyclerView.ViewHolder implements NewsHorizontalAdapter.HorizTabListener {

        RecyclerView recycler;

        public NewsHorizontalViewHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.news_horizontal_recycler);
        }

        public void bind(List<News> newsItems) {

              // A new inner adapter is built on every bind, so the carousel starts again with this
              // row's list.
              NewsHorizontalAdapter adapter = new NewsHorizontalAdapter(mContext,newsItems,this);
              SnapHelper snapHelper = new LinearSnapHelper();
              // SnapHelper.attachToRecyclerView throws IllegalStateException if the RecyclerView
              // already has an OnFlingListener. The helper attached by the previous bind set one,
              // so it is cleared before a fresh helper is attached.
              recycler.setOnFlingListener(null);
              snapHelper.attachToRecyclerView(recycler);
              recycler.setAdapter(adapter);
              // With a horizontal LinearLayoutManager and the LinearSnapHelper, a fling stops with
              // one card centred.
              recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }

        @Override
        public void onHorizontalItemClicked(View v, News news) {
            mCallback.onNewsItemClicked(v,news);
        }
    }


    public class NewsItemViewHolder extends RecyclerView.ViewHolder {

        View view;
        ImageView image;
        TextView date;
        TextView category;
        TextView title;

        public NewsItemViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            image = itemView.findViewById(R.id.news_item_image);
            date = itemView.findViewById(R.id.news_item_date);
            category = itemView.findViewById(R.id.news_item_category);
            title = itemView.findViewById(R.id.news_item_title);
        }

        /**
         * Text fields are set on every bind, so a reused row never shows the previous article's
         * title, date or category.
         */
        public void bind(final News newsItem) {

            title.setText(newsItem.getPostTitle());
            date.setText(DateUtil.formatNewsDate(newsItem.getPublishedDateTime()));
            category.setText(newsItem.getNewsCategory());

            // Stays null when the article has no image data or no key, so no URL is built from a
            // missing key.
            String imageUrl = null;
            if (newsItem.getImageData() != null && newsItem.getImageData().getKey() != null) {
                imageUrl = GcApiUrlsJvm.IMAGE_HANDLER_URL + newsItem.getImageData().getKey();
            }
            // Glide also accepts a null model. That still replaces any earlier request on this
            // ImageView, so a reused row does not keep the previous image.
            Glide.with(mContext)
                    .load(imageUrl)
                    .fitCenter()
                    .into(image);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the image view rather than the whole row as the view argument,
                    // together with the article.
                    mCallback.onNewsItemClicked(image,newsItem);
                }
            });

        }
    }


    /**
     * Shows one VideoSection as a titled horizontal carousel with a "more" button, coloured
     * according to the section's alternate-colour flag.
     */
    public class VideoHorizontalViewHolder extends RecyclerView.ViewHolder implements VideoHorizontalAdapter.HorizTabListener {

        TextView sectionTitle;
        RecyclerView recycler;
        AppCompatButton viewAllButton;
        LinearLayout container;

        public VideoHorizontalViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.video_horizontal_container);
            sectionTitle = itemView.findViewById(R.id.video_horizontal_title);
            recycler = itemView.findViewById(R.id.video_horizontal_recycler);
            viewAllButton = itemView.findViewById(R.id.video_horizontal_view_all);
        }

        public void bind(final VideoSection section) {

              // Every colour and the button icon are set in both branches, so a reused holder
              // never keeps the other scheme's colours.
              if(section.getAlternateColor()) {
                  container.setBackgroundColor(mContext.getResources().getColor(R.color.video_horizontal_background_alterate));
                  sectionTitle.setTextColor(mContext.getResources().getColor(R.color.video_featured_title_color_alternate));
                  viewAllButton.setTextColor(mContext.getResources().getColor(R.color.video_featured_viewall_color_alternate));
                  viewAllButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_video_more_alternate, 0, 0, 0);
              } else {
                  container.setBackgroundColor(mContext.getResources().getColor(R.color.video_horizontal_background));
                  sectionTitle.setTextColor(mContext.getResources().getColor(R.color.video_featured_title_color));
                  viewAllButton.setTextColor(mContext.getResources().getColor(R.color.video_featured_viewall_color));
                  viewAllButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_video_more, 0, 0, 0);
              }

              sectionTitle.setText(section.getName());

              // Thumbnail overlays are off here, while VideoFeaturedViewHolder turns them on. The
              // alternate-colour flag is passed on so the cards match the section background.
              boolean thumbOverlays = false;
              boolean alternateColor = section.getAlternateColor();
              VideoHorizontalAdapter adapter = new VideoHorizontalAdapter(mContext, section, this, thumbOverlays, alternateColor,null,null);
              SnapHelper snapHelper = new LinearSnapHelper();
              // Clears the fling listener left by the previous bind, because attaching a new
              // SnapHelper would throw while one is still set.
              recycler.setOnFlingListener(null);
              snapHelper.attachToRecyclerView(recycler);
              recycler.setAdapter(adapter);
              recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

              // Builds the label from the localized "more" string, a space and the section name.
              viewAllButton.setText(mContext.getString(R.string.videos_more) + " " + section.getName());
              viewAllButton.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // Passes the whole section, not just its name, so the listener can open that
                      // section's full list.
                      mCallback.onVideoSectionViewAll(section);
                  }
              });


        }

        @Override
        public void onHorizontalItemClicked(View v, BrivoLixVideoData videoData) {
            mCallback.onVideoItemClicked(v,videoData);
        }
    }

    /**
     * Shows a featured VideoSection as a carousel with thumbnail overlays and no alternate
     * colours. The section title view is looked up but not set in bind.
     */
    public class VideoFeaturedViewHolder extends RecyclerView.ViewHolder implements VideoHorizontalAdapter.HorizTabListener {

        TextView sectionTitle;
        RecyclerView recycler;

        public VideoFeaturedViewHolder(View itemView) {
            super(itemView);
            sectionTitle = itemView.findViewById(R.id.video_horizontal_title);
            recycler = itemView.findViewById(R.id.video_horizontal_recycler);
        }

        public void bind(final VideoSection items) {

            boolean thumbOverlays = true;
            boolean altColors = false;
            // The same inner adapter as the plain video row, called with overlays on and alternate
            // colours off. Its last two arguments are null in both rows.
            VideoHorizontalAdapter adapter = new VideoHorizontalAdapter(mContext, items, this, thumbOverlays, altColors,null,null);
            SnapHelper snapHelper = new LinearSnapHelper();
            // The fling listener is cleared for the same reason as in the other carousels:
            // attachToRecyclerView throws while one is set.
            recycler.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(recycler);
            recycler.setAdapter(adapter);
            recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        }

        @Override
        public void onHorizontalItemClicked(View v, BrivoLixVideoData videoData) {
            mCallback.onVideoItemClicked(v,videoData);
        }
    }


    public class VideoItemViewHolder extends RecyclerView.ViewHolder {

        View view;
        ImageView image;
        TextView date;
        TextView category;
        TextView title;

        public VideoItemViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            image = itemView.findViewById(R.id.video_item_image);
            date = itemView.findViewById(R.id.video_item_date);
            category = itemView.findViewById(R.id.video_item_category);
            title = itemView.findViewById(R.id.video_item_title);
        }

        public void bind(final BrivoLixVideoData item) {

            title.setText("BIND THIS ITEM");
            date.setText("30 Sep 2019");
            category.setText("Category");

            // The click passes the image view and the bound video data to the listener.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onVideoItemClicked(image,item);
                }
            });
        }
    }


    public class ViewAllViewHolder extends RecyclerView.ViewHolder {

        AppCompatButton button;

        public ViewAllViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.view_all_button);
        }

        /**
         * The button reads "More " followed by the page type string, and the click hands that same
         * string back to onViewAll.
         */
        public void bind(final String pageType) {

            button.setText("More " + pageType);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onViewAll(pageType);
                }
            });
        }
    }


    public class MiniTableViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView competitionLogo;
        AppCompatButton viewFullTableButton;
        RecyclerView tableRecycler;
        TablesAdapter mAdapter;

        public MiniTableViewHolder(View itemView) {
            super(itemView);
            competitionLogo = itemView.findViewById(R.id.mini_table_competition_logo);
            viewFullTableButton = itemView.findViewById(R.id.mini_table_view_full_button);
            tableRecycler = itemView.findViewById(R.id.mini_table_recycler);
        }

        /**
         * Fills a small standings table: the competition logo, a three-row window around the team
         * and a full-table button.
         */
        public void bind(final TableData tableData) {
            Log.d(TAG, "MiniTableViewHolder  bind");

            // The logo is only shown when icons exist. It is never hidden again here, so a reused
            // holder whose new data has no icons keeps its earlier state.
            if (tableData.getCompetitionIcons() != null) {
                competitionLogo.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + tableData.getCompetitionIcons().getPillFullColour())
                        .fitCenter()
                        .into(competitionLogo);
            }


            if (tableData.getLeagueTable() != null) {
                if (tableData.getLeagueTable().getTeamStandings() != null) {
                    // Scans every standing for the team's ID. When no row matches, the index stays
                    // 0 and the window shows the top of the table. When several rows match, the
                    // last one wins.
                    int myTeamIndex = 0;
                    for (int i = 0; i < tableData.getLeagueTable().getTeamStandings().size(); i++) {
                        TeamStanding ts = tableData.getLeagueTable().getTeamStandings().get(i);
                        // ts.getTeamID() must not be null here, because equals is called on it.
                        if (ts.getTeamID().equals(tableData.getTeamID())) {
                            myTeamIndex = i;
                        }
                    }
                    // Three rows around the team, kept within the table bounds
                    List<TeamStanding> standings = tableData.getLeagueTable().getTeamStandings();
                    // Starts one row above the team, but no later than three rows from the end and
                    // no earlier than 0. With 20 teams: team at 0 gives 0 to 3, team at 10 gives 9
                    // to 12, team at 19 gives min(18, 17) = 17, so 17 to 20. With only 2 teams:
                    // max(0, min(-1, -1)) = 0, and toIndex = min(2, 3) = 2.
                    int fromIndex = Math.max(0, Math.min(myTeamIndex - 1, standings.size() - 3));
                    int toIndex = Math.min(standings.size(), fromIndex + 3);
                    // subList returns a view backed by the original standings list, not a separate
                    // copy.
                    List<TeamStanding> smallList = (standings.subList(fromIndex, toIndex));
                    // Writes the window back into tableData, so the getTeamStandings call below
                    // hands exactly these rows to the adapter.
                    tableData.getLeagueTable().setTeamStandings(smallList);
                    Log.d(TAG, "Small list - " + smallList.size());


                    tableRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                    // A new TablesAdapter is built for each bind, created with the team ID and
                    // attached before any rows are added.
                    mAdapter = new TablesAdapter(mContext, tableData.getTeamID(), null, false);
                    tableRecycler.setAdapter(mAdapter);
                    // The columns are added before the standings rows.
                    mAdapter.addColumns();
                    mAdapter.addData(tableData.getLeagueTable().getTeamStandings());
                }
            }


            viewFullTableButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the full table is left to the listener. The button itself carries no
                    // table data.
                    mCallback.onViewTableClicked();
                }
            });

        }
    }

    /**
     * Wraps EFC_StreamPlayAdapter in a horizontal paging carousel and forwards its watch, listen
     * and locked events to mCallback.
     */
    private class StreamPlayViewHolder extends RecyclerView.ViewHolder implements EFC_StreamPlayAdapter.ClickListener {

        View view;
        RecyclerView recycler;
        /**
         * Created once per holder, so every bind attaches the same helper to the same
         * RecyclerView. For that reason this row does not clear the fling listener as the other
         * carousels do.
         */
        SnapHelper snapHelper = new LinearSnapHelper();

        public StreamPlayViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            this.recycler = itemView.findViewById(R.id.stream_play_recycler);
        }

        public void bind(StreamPlayFeed streamPlayFeed) {

            // getStreamFixtures() must not be null, because its size is read again below to decide
            // whether the indicator is shown.
            EFC_StreamPlayAdapter adapter = new EFC_StreamPlayAdapter(mContext,streamPlayFeed.getStreamFixtures(),this);

            snapHelper.attachToRecyclerView(recycler);
            // Keeps no spare views of inner view type 0 in the pool, so such views are created
            // fresh each time instead of being reused.
            recycler.getRecycledViewPool().setMaxRecycledViews(0, 0);
            recycler.setAdapter(adapter);
            recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            ScrollingPagerIndicator recyclerIndicator = view.findViewById(R.id.indicator);
            // The page indicator is only attached when there is more than one fixture. With zero
            // or one fixture it is removed from the layout.
            if (streamPlayFeed.getStreamFixtures().size() > 1) {
                recyclerIndicator.setVisibility(View.VISIBLE);
                recyclerIndicator.attachToRecyclerView(recycler);
            } else {
                recyclerIndicator.setVisibility(View.GONE);
            }

        }

        @Override
        public void streamFixtureWatch(StreamFixture streamFixture, MediaDatum initialMediaData, String sessionData) {
            mCallback.onStreamPlayWatch(streamFixture,initialMediaData,sessionData);
        }

        @Override
        public void streamFixtureListen(StreamFixture streamFixture, MediaDatum initialMediaData, String sessionData) {
            mCallback.onStreamPlayListen(streamFixture,initialMediaData,sessionData);
        }

        @Override
        public void streamLocked() {
            mCallback.onStreamLocked();
        }
    }
    

    public class PromoViewHolder extends RecyclerView.ViewHolder {

        public PromoViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(String s) {
            
        }
    }


    /**
     * Draws one Fixture as a match card: score or countdown, status tag, extra info, crests and
     * logos, and action buttons. Its countdown state lives in the fields below and in
     * countDownTimer.
     */
    public class FeaturedMatchViewHolder extends RecyclerView.ViewHolder {

        View view;
        /**
         * Copied from the fixture on each bind. When true, the live watch and listen buttons
         * appear and are clickable whatever the date or the time left before kickoff.
         */
        boolean forceLiveButtons = false;
        AppCompatTextView statusTag;
        AppCompatTextView matchMinute;
        AppCompatTextView date_time;
        AppCompatTextView location;
        AppCompatImageView competition_logo;
        LinearLayout scoreContainer;
        AppCompatTextView home_score;
        AppCompatTextView away_score;
        AppCompatTextView home_team;
        AppCompatImageView home_crest;
        AppCompatTextView away_team;
        AppCompatImageView away_crest;
        AppCompatTextView extraInfo;
        LinearLayout actionsContainer;
        LinearLayout subscriberActionsContainer;
        LinearLayout packagesContainer;
        LinearLayout loginButtonContainer;
        LinearLayout buyTicketsButtonContainer;
        LinearLayout listenLiveButtonContainer;
        LinearLayout watchLiveButtonContainer;
        AppCompatButton loginButton;
        AppCompatButton buyTicketsButton;
        View actionsSplitter;
        View subscriberActionsSplitter;
        AppCompatButton listenLiveButton;
        AppCompatButton watchLiveButton;
        AppCompatButton matchCentreButton;
        AppCompatButton packagesButton;
        AppCompatImageView backgroundImage;
        LinearLayout countdownContainer;
        AppCompatTextView countdownTimerDays;
        AppCompatTextView countdownTimerHours;
        AppCompatTextView countdownTimerMinutes;
        AppCompatTextView countdownTimerSeconds;
        RelativeLayout resultsContainer;
        /**
         * At most one timer is active per holder. It is cancelled when the match is no longer
         * PreMatch, before a new one starts, and when the holder is recycled.
         */
        CountDownTimer countDownTimer;

        /**
         * Time left before kickoff, split into parts. bind resets them to -1 and
         * showCountdownContainer fills them in. For a fixture that is not PreMatch they stay -1,
         * and activateLiveVideoAndAudio and activateLiveAudio read them.
         */
        long daysUntil;
        long hoursUntil;
        long minutesUntil;
        long secondsUntil;


        public FeaturedMatchViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            statusTag = itemView.findViewById(R.id.featured_match_status);
            matchMinute = itemView.findViewById(R.id.featured_match_minutes);
            date_time = itemView.findViewById(R.id.featured_match_date);
            location = itemView.findViewById(R.id.featured_match_location);
            competition_logo = itemView.findViewById(R.id.featured_match_competition_crest);
            scoreContainer = itemView.findViewById(R.id.featured_match_score_container);
            home_score = itemView.findViewById(R.id.featured_match_home_score);
            away_score = itemView.findViewById(R.id.featured_match_away_score);
            home_team = itemView.findViewById(R.id.featured_match_home_team);
            home_crest = itemView.findViewById(R.id.featured_match_home_crest);
            away_team = itemView.findViewById(R.id.featured_match_away_team);
            away_crest = itemView.findViewById(R.id.featured_match_away_crest);
            extraInfo = itemView.findViewById(R.id.featured_match_extra_info);
            actionsContainer = view.findViewById(R.id.featured_match_actions);
            subscriberActionsContainer = view.findViewById(R.id.featured_match_subscriber_actions);
            packagesContainer = view.findViewById(R.id.featured_match_packages_container);
            loginButtonContainer = view.findViewById(R.id.featured_match_login_container);
            buyTicketsButtonContainer = view.findViewById(R.id.featured_match_buy_tickets_container);
            listenLiveButtonContainer = view.findViewById(R.id.featured_match_listen_live_container);
            watchLiveButtonContainer = view.findViewById(R.id.featured_match_watch_live_container);
            loginButton = view.findViewById(R.id.featured_match_sign_in);
            buyTicketsButton = view.findViewById(R.id.featured_match_buy_tickets);
            actionsSplitter = view.findViewById(R.id.featured_match_actions_splitter);
            subscriberActionsSplitter = view.findViewById(R.id.featured_match_subscriber_actions_splitter);
            listenLiveButton = view.findViewById(R.id.featured_match_listen_live);
            watchLiveButton = view.findViewById(R.id.featured_match_watch_live);
            matchCentreButton = view.findViewById(R.id.featured_match_match_centre_button);
            packagesButton = view.findViewById(R.id.featured_match_packages_button);
            backgroundImage = view.findViewById(R.id.featured_match_background_image);
            countdownContainer = view.findViewById(R.id.featured_match_countdown_container);
            countdownTimerDays = view.findViewById(R.id.featured_match_countdown_timer_days);
            countdownTimerHours = view.findViewById(R.id.featured_match_countdown_timer_hours);
            countdownTimerMinutes = view.findViewById(R.id.featured_match_countdown_timer_minutes);
            countdownTimerSeconds = view.findViewById(R.id.featured_match_countdown_timer_seconds);
        }


        /**
         * The order matters: the period decides score versus countdown, and the countdown fills
         * the until fields before setScreenActions reads them at the end. getPeriod() and
         * getTeamData() must be non-null, and the team list needs at least two entries.
         */
        public void bind(final Fixture f) {
            Log.d("AGG_FEAT", "bind");

            forceLiveButtons = f.getForceVideoAudioButtonsToAppear();
            // Clears values from the previous fixture this reused holder showed.
            daysUntil = -1;hoursUntil = -1;minutesUntil = -1;secondsUntil = -1;

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (f != null) {
                        mCallback.FeaturedMatchCentre(f);
                    }
                }
            });

            // Set Timestring
            if (f.getKickOffTime_Custom() != null) {
                date_time.setText(f.getKickOffTime_Custom());
            } else {
                // Falls back to a date built from the UTC kickoff and its time zone when no custom
                // kickoff text is set.
                date_time.setText(DateUtil.formatFixtureDate(mContext, f.getKickOffUTC(), f.getKickOffTZ()));
            }
            location.setText(f.getVenue());
            // Index 0 fills the home views and index 1 the away views, both here and for scores,
            // penalties and crests below.
            home_team.setText(f.getTeamData().get(0).getShortTeamName());
            away_team.setText(f.getTeamData().get(1).getShortTeamName());


            // Show score if game has started
            Log.d("AGG_FEAT", "PERIOD: " + f.getPeriod());
            // Every period other than "PreMatch", including FullTime, Postponed and Abandoned,
            // shows the score instead of the countdown.
            if (!f.getPeriod().equals("PreMatch")) {

                // Stops a countdown started while the same holder showed this or another fixture
                // as PreMatch.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countdownContainer.setVisibility(View.GONE);
                scoreContainer.setVisibility(View.VISIBLE);
                home_score.setText(f.getTeamData().get(0).getScore());
                away_score.setText(f.getTeamData().get(1).getScore());

            } else {

                // Before kickoff the score is hidden and the countdown logic decides whether the
                // timer is visible.
                scoreContainer.setVisibility(View.GONE);
                showCountdownContainer(f);
            }


            // Show any extra Info
            extraInfo.setVisibility(View.GONE);
            // Penalty scores are parsed as integers, and the team with more penalties is named
            // first, for example "Home win 5-4 on penalties".
            if (f.getTeamData().get(0).getPenaltyShootOutScore() != null && f.getTeamData().get(1).getPenaltyShootOutScore() != null) {
                int homePens = Integer.valueOf(f.getTeamData().get(0).getPenaltyShootOutScore());
                int awayPens = Integer.valueOf(f.getTeamData().get(1).getPenaltyShootOutScore());
                if (homePens > awayPens) {
                    extraInfo.setText(f.getTeamData().get(0).getShortTeamName() + " win " + homePens + "-" + awayPens + " on penalties");
                    extraInfo.setVisibility(View.VISIBLE);
                } else {
                    extraInfo.setText(f.getTeamData().get(1).getShortTeamName() + " win " + awayPens + "-" + homePens + " on penalties");
                    extraInfo.setVisibility(View.VISIBLE);
                }
            }
            // Later steps overwrite earlier ones: additional info replaces the Abandoned or
            // Postponed text, which replaces the penalty text. The view starts hidden, so it is
            // only shown when one of the three applies.
            if (f.getPeriod().equals("Abandoned") || f.getPeriod().equals("Postponed")) {
                extraInfo.setText(f.getPeriod().toUpperCase());
                extraInfo.setVisibility(View.VISIBLE);
            }
            if (f.getAdditionalInfo() != null) {
                extraInfo.setVisibility(View.VISIBLE);
                extraInfo.setText(f.getAdditionalInfo());
            }


            // Set Logos

            if (f.getCompetitionIcons() != null) {
                // A resource flag chooses the white pill logo. If that flag is set but the white
                // pill is missing, it falls back to the full-colour one.
                boolean usesWhiteLogo = mContext.getResources().getBoolean(R.bool.use_white_comp_logo_in_featured_match);
                if (usesWhiteLogo && f.getCompetitionIcons().getPillWhiteColour() != null) {
                    Glide.with(mContext)
                            .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + f.getCompetitionIcons().getPillWhiteColour())
                            .fitCenter()
                            .into(competition_logo);
                } else {
                    if (f.getCompetitionIcons().getPillFullColour() != null) {
                        Glide.with(mContext)
                                .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + f.getCompetitionIcons().getPillFullColour())
                                .fitCenter()
                                .into(competition_logo);
                    }
                }
            }
            // Loaded after the pill logos into the same view, so when a custom icon exists it
            // replaces them. ".png" is appended to the key.
            if (f.getCompetitionIconCustom() != null) {
                Glide.with(mContext)
                        .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + f.getCompetitionIconCustom() + ".png")
                        .fitCenter()
                        .into(competition_logo);
            }

            // ImageUtil builds each crest URI from the fixture and team index: 0 for home, 1 for
            // away.
            Glide.with(mContext)
                    .load(ImageUtil.getTeamCrestUri(mContext, f, 0, false))
                    .into(home_crest);
            Glide.with(mContext)
                    .load(ImageUtil.getTeamCrestUri(mContext, f, 1, false))
                    .into(away_crest);


            // Check if game has started
            if (!f.getPeriod().equals("PreMatch") && !f.getPeriod().equals("FullTime") && !f.getPeriod().equals("Postponed") && !f.getPeriod().equals("Abandoned")) {
                // Runs for any period other than the four listed. Because showCountdownContainer
                // only reports a start for PreMatch fixtures, the listener hears
                // FeaturedMatchStarted at most once per bind, and it hears it again on every
                // rebind.
                mCallback.FeaturedMatchStarted(f);
            }


            // Match Screen UI Items
            boolean showBackgroundImage = mContext.getResources().getBoolean(R.bool.featured_match_show_background_image);
            // A resource flag turns the background image on. The home image is used only when
            // getHomeOrAway() equals "Home", and every other value gets the away image.
            if (showBackgroundImage) {
                backgroundImage.setVisibility(View.VISIBLE);
                if (f.getHomeOrAway().equals("Home")) {
                    backgroundImage.setImageDrawable(mContext.getDrawable(R.mipmap.match_centre_background_home));
                } else {
                    backgroundImage.setImageDrawable(mContext.getDrawable(R.mipmap.match_centre_background_away));
                }
            } else {
                backgroundImage.setVisibility(View.GONE);
            }


            // Status tag
            matchMinute.setVisibility(View.GONE);
            // The four named periods get fixed tags. Any other period counts as live and shows
            // "LIVE", plus the minute when one is present, for example "67' MINS".
            switch (f.getPeriod()) {
                case "PreMatch":
                    statusTag.setVisibility(View.GONE);
                    break;
                case "FullTime":
                    statusTag.setText("FT");
                    statusTag.setVisibility(View.VISIBLE);
                    break;
                case "Abandoned":
                    statusTag.setText("ABANDONED");
                    statusTag.setVisibility(View.VISIBLE);
                    break;
                case "Postponed":
                    statusTag.setText("POSTPONED");
                    statusTag.setVisibility(View.VISIBLE);
                    break;
                default:
                    statusTag.setText("LIVE");
                    statusTag.setVisibility(View.VISIBLE);

                    if (f.getMatchMinute() != null) {
                        matchMinute.setText(f.getMatchMinute() + "' MINS");
                        matchMinute.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // Runs last so it can read the until fields and forceLiveButtons that were set earlier
            // in bind.
            setScreenActions(f);
        }


        /**
         * Decides which buttons the card shows. It hides every container first and then shows them
         * by match state, login state and entitlements. The show-or-hide choice is made once per
         * bind, and later countdown ticks do not run it again.
         */
        private void setScreenActions(final Fixture f) {

            if (f != null) {
                Log.d("AGG_FEAT", "setScreenActions");
                // The holder is reused across fixtures, so every container is hidden before the
                // checks below turn some back on.
                actionsContainer.setVisibility(View.GONE);
                subscriberActionsContainer.setVisibility(View.GONE);
                packagesContainer.setVisibility(View.GONE);
                loginButtonContainer.setVisibility(View.GONE);
                buyTicketsButtonContainer.setVisibility(View.GONE);
                listenLiveButtonContainer.setVisibility(View.GONE);
                watchLiveButtonContainer.setVisibility(View.GONE);
                actionsSplitter.setVisibility(View.GONE);
                subscriberActionsSplitter.setVisibility(View.GONE);

                // Listeners are set again on each call so they always refer to the fixture of this
                // bind.
                buyTicketsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.FeaturedMatchBuy();
                    }
                });
                loginButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.FeaturedMatchLogin();
                    }
                });
                matchCentreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (f != null) {
                            mCallback.FeaturedMatchCentre(f);
                        }
                    }
                });

// if game not over
                if (!f.getPeriod().equals("FullTime") || (DateUtil.matchIsToday(mContext, f.getKickOffUTC()))) {
                    // Actions are shown unless the match is FullTime on a day other than today. A
                    // FullTime match that kicked off today still gets them.
                    actionsContainer.setVisibility(View.VISIBLE);
                    // A logged-in user never sees the login button. A logged-out user sees it only
                    // when the app's has_login_system flag is set.
                    if (LoginManager.INSTANCE.getAuthMethod(mContext).isUserLoggedIn()) {
                        loginButtonContainer.setVisibility(View.GONE);
                        actionsSplitter.setVisibility(View.GONE);
                        buyTicketsButtonContainer.setVisibility(View.GONE);
                    } else {
                        boolean hasLoginSystem = mContext.getResources().getBoolean(R.bool.has_login_system);
                        if (hasLoginSystem) {
                            loginButtonContainer.setVisibility(View.VISIBLE);
                        }
                        buyTicketsButtonContainer.setVisibility(View.GONE);
                        actionsSplitter.setVisibility(View.GONE);
                    }

                    // Once the match has left PreMatch, the ticket button and its splitter stay
                    // hidden.
                    if (!f.getPeriod().equals("PreMatch")) {
                        buyTicketsButtonContainer.setVisibility(View.GONE);
                        actionsSplitter.setVisibility(View.GONE);
                    }

                    // Off match day, or for a Postponed or Abandoned match, the live and
                    // match-centre buttons stay hidden unless forceLiveButtons is set. Only the
                    // login choice repeats here.
                    if (((!DateUtil.matchIsToday(mContext, f.getKickOffUTC())) || (f.getPeriod().equals("Postponed") || f.getPeriod().equals("Abandoned"))) && !forceLiveButtons) {
                        Log.d(TAG, "NOT MATCH DAY!");
                        actionsContainer.setVisibility(View.VISIBLE);
                        subscriberActionsContainer.setVisibility(View.GONE);
                        matchCentreButton.setVisibility(View.GONE);
                        if (LoginManager.INSTANCE.getAuthMethod(mContext).isUserLoggedIn()) {
                            loginButtonContainer.setVisibility(View.GONE);
                            actionsSplitter.setVisibility(View.GONE);
                            buyTicketsButtonContainer.setVisibility(View.GONE);
                        } else {
                            boolean hasLoginSystem = mContext.getResources().getBoolean(R.bool.has_login_system);
                            if (hasLoginSystem) {
                                loginButtonContainer.setVisibility(View.VISIBLE);
                            }
                            buyTicketsButtonContainer.setVisibility(View.GONE);
                            actionsSplitter.setVisibility(View.GONE);
                        }
                    } else {
// Is match day, or live buttons are forced
                        if (f.getHideAppMatchCentre() == false) {
                            matchCentreButton.setVisibility(View.VISIBLE);
                        } else {
                            matchCentreButton.setVisibility(View.GONE);
                        }
                        // Video entitlement shows both watch and listen, audio entitlement shows
                        // listen only, and a logged-in user with neither sees the packages button
                        // when the resource flag allows it.
                        if (LoginManager.INSTANCE.getAuthMethod(mContext).isUserLoggedIn()) {
                            if (LoginManager.INSTANCE.getAuthMethod(mContext).userHasVideoEntitlements) {
                                activateLiveVideoAndAudio(f);
                            } else if (LoginManager.INSTANCE.getAuthMethod(mContext).userHasAudioEntitlements) {
                                activateLiveAudio(f);
                            } else {
                                showPackages();
                            }
                        } else {
                            // A logged-out user on match day gets no live buttons, only the login
                            // button when the app has a login system.
                            actionsContainer.setVisibility(View.VISIBLE);
                            boolean hasLoginSystem = mContext.getResources().getBoolean(R.bool.has_login_system);
                            if (hasLoginSystem) {
                                loginButtonContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }


        /**
         * Splits the time until kickoff into days, hours, minutes and seconds. When kickoff is
         * still ahead it starts a one-second countdown. When kickoff has passed it hides the
         * countdown and reports the match as started.
         */
        private void showCountdownContainer(final Fixture f) {
            Log.d("AGG_FEAT", "showCountdownContainer");
            long koUnixTime = f.getKickOffUTCTimestamp();
            long unixTime = System.currentTimeMillis();

            // Negative once kickoff has passed. The split below then gives negative parts, which
            // only the else branch replaces with zeros.
            long timeUntil = koUnixTime - unixTime;
            long startingTimeTill = timeUntil;

            // Integer division peels off whole days, then hours, minutes and seconds. For example,
            // 90,061,000 ms gives 1 day, leaves 3,661,000, then 1 hour, leaves 61,000, then 1
            // minute and 1 second.
            daysUntil = startingTimeTill / (1000 * 60 * 60 * 24);
            startingTimeTill -= daysUntil * (1000 * 60 * 60 * 24);
            hoursUntil = startingTimeTill / (1000 * 60 * 60);
            startingTimeTill -= hoursUntil * (1000 * 60 * 60);
            minutesUntil = startingTimeTill / (1000 * 60);
            startingTimeTill -= minutesUntil * (1000 * 60);
            secondsUntil = startingTimeTill / 1000;

            if (timeUntil > 0) {

                countdownContainer.setVisibility(View.VISIBLE);

                // Cancels the previous timer so two timers never write into the same text views.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Counts down the full time left and ticks every 1000 ms. The text views are first
                // filled on the first tick, not here.
                countDownTimer = new CountDownTimer(timeUntil, 1000) {

                    public void onTick(long millisUntilFinished) {

                        // Repeats the same day, hour, minute and second split on the time
                        // remaining. The shared until fields stay current between binds.
                        daysUntil = millisUntilFinished / (1000 * 60 * 60 * 24);
                        millisUntilFinished -= daysUntil * (1000 * 60 * 60 * 24);

                        hoursUntil = millisUntilFinished / (1000 * 60 * 60);
                        millisUntilFinished -= hoursUntil * (1000 * 60 * 60);

                        minutesUntil = millisUntilFinished / (1000 * 60);
                        millisUntilFinished -= minutesUntil * (1000 * 60);

                        secondsUntil = millisUntilFinished / (1000);


                        // Pads each part to at least two digits, for example 5 becomes "05". A
                        // value of 100 or more days still prints in full.
                        String days = String.format("%02d", daysUntil);
                        countdownTimerDays.setText(days);

                        String hours = String.format("%02d", hoursUntil);
                        countdownTimerHours.setText(hours);

                        String minutes = String.format("%02d", minutesUntil);
                        countdownTimerMinutes.setText(minutes);

                        String seconds = String.format("%02d", secondsUntil);
                        countdownTimerSeconds.setText(seconds);

                    }

                    public void onFinish() {
                        // Only hides the countdown. The next bind, for example through
                        // updateFeaturedMatch, decides what shows next.
                        countdownContainer.setVisibility(View.GONE);
                    }

                }.start();
            } else {
                // When kickoff time has been reached but the period is still PreMatch, the parts
                // are set to zero. The live-button checks then treat the match as starting now.
                daysUntil = 0;
                hoursUntil = 0;
                minutesUntil = 0;
                secondsUntil = 0;
                countdownContainer.setVisibility(View.GONE);
                mCallback.FeaturedMatchStarted(f);
            }
        }


        /**
         * Shows the packages button only when the match_centre_show_packages resource flag is
         * true. Otherwise the container stays hidden, as setScreenActions left it.
         */
        private void showPackages() {

            boolean shoudlShowPackages = mContext.getResources().getBoolean(R.bool.match_centre_show_packages);
            if (shoudlShowPackages) {
                packagesContainer.setVisibility(View.VISIBLE);
                packagesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.FeaturedMatchPackages();
                    }
                });
            }

        }


        /**
         * Shows both live buttons. Each one either opens its stream through the listener or, while
         * greyed out at alpha 0.3, only shows a "not yet live" toast.
         */
        private void activateLiveVideoAndAudio(final Fixture f) {
            subscriberActionsContainer.setVisibility(View.VISIBLE);
            subscriberActionsSplitter.setVisibility(View.VISIBLE);
            watchLiveButtonContainer.setVisibility(View.VISIBLE);
            listenLiveButtonContainer.setVisibility(View.VISIBLE);

            // Watch opens when hoursUntil is 0 and minutesUntil is at most 30, or once the period
            // has left PreMatch, or when forceLiveButtons is set. For example, 0 h 25 min opens it
            // and 1 h 5 min does not. The values come from the split made at bind time.
            if ((hoursUntil == 0 && minutesUntil <= 30) || (!f.getPeriod().equals("PreMatch")) || forceLiveButtons) {
                watchLiveButton.setEnabled(true);
                watchLiveButton.setAlpha(1f);
                watchLiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.FeaturedMatchWatch(f);
                    }
                });
            } else {
                // The button stays in place but faded, and a tap shows the not-yet-live message
                // instead of starting the stream.
                watchLiveButton.setAlpha(0.3f);
                watchLiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(mContext, mContext.getString(R.string.stream_not_yet_live_message), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // Listen uses a 15-minute window, so with 0 h 20 min before kickoff watch is active
            // and listen is still faded.
            if ((hoursUntil == 0 && minutesUntil <= 15) || (!f.getPeriod().equals("PreMatch")) || forceLiveButtons) {
                listenLiveButton.setEnabled(true);
                listenLiveButton.setAlpha(1f);
                listenLiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.FeaturedMatchListen(f);
                    }
                });
            } else {
                listenLiveButton.setAlpha(0.3f);
                listenLiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(mContext, mContext.getString(R.string.stream_not_yet_live_message), Toast.LENGTH_SHORT).show();
                    }
                });
            }


        }

        /**
         * Shows only the listen button and hides the watch button and the splitter between them.
         * The 15-minute rule is the same as in activateLiveVideoAndAudio.
         */
        private void activateLiveAudio(final Fixture f) {
            subscriberActionsContainer.setVisibility(View.VISIBLE);
            watchLiveButtonContainer.setVisibility(View.GONE);
            subscriberActionsSplitter.setVisibility(View.GONE);
            listenLiveButtonContainer.setVisibility(View.VISIBLE);

            if ((hoursUntil == 0 && minutesUntil <= 15) || (!f.getPeriod().equals("PreMatch")) || forceLiveButtons) {
                listenLiveButton.setEnabled(true);
                listenLiveButton.setAlpha(1f);
                listenLiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other actions, this sends a local broadcast instead of
                        // calling mCallback. Receivers must register for the
                        // "MESSAGE_LIVE_AUDIO_PLAYER" action and read the fixture from the
                        // "FIXTURE_DATA" extra, which putExtra accepts only because Fixture is
                        // Serializable or Parcelable.
                        Intent intent = new Intent("MESSAGE_LIVE_AUDIO_PLAYER");
                        intent.putExtra("FIXTURE_DATA", f);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    }
                });
            } else {
                listenLiveButton.setAlpha(0.3f);
                listenLiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(mContext, mContext.getString(R.string.stream_not_yet_live_message), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

}
