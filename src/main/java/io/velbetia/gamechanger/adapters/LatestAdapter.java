/*
 * Builds a scrolling feed that mixes many kinds of rows: sponsor headers, news cards and
 * carousels, video carousels, a trimmed league table, a live-stream carousel, a featured match
 * card and a score-prediction card. Each add method appends one object to a shared list and
 * records its index in a per-type set of positions. The RecyclerView callbacks then use those sets
 * to pick a layout, and they cast the stored object back to the class that add method stored. Each
 * holder fills its views from that object and sends taps to the listener given at construction.
 * The featured match and fan engagement rows can later be swapped in place through their update
 * methods.
 */
package io.velbetia.gamechanger.adapters;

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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.models.Sponsor;
import io.velbetia.gamechanger.models.SponsorLocation;
import io.velbetia.gamechanger.models.TableData;
import io.velbetia.gamechanger.models.TeamStanding;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.ScorePrediction;
import io.velbetia.gamechanger.models.match_centre.TeamDatum;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoSection;
import io.velbetia.gamechanger.models.stream_play.MediaDatum;
import io.velbetia.gamechanger.models.stream_play.StreamFixture;
import io.velbetia.gamechanger.models.stream_play.StreamPlayFeed;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.v2.adapters.StreamPlayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class LatestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used as the log tag in the adapter itself and in FanEngagementViewHolder. Other holders log
     * under their own literal tags.
     */
    private static final String TAG = "LatestAdapter";
    /**
     * Rows in display order, one object per row, so a row's index here is its adapter position.
     * The objects are of different classes, so only the position sets below say how to read each
     * one. Rows are only appended or replaced in place, never removed, so the recorded indices
     * stay valid.
     */
    private List<Object> mData = new ArrayList<>();
    /**
     * Used for Glide loads, resources, strings, child adapters, login checks, storage and toasts
     * throughout the holders.
     */
    private Context mContext;
    /**
     * Receives every user action from every holder. It is dereferenced without null checks, so the
     * constructor needs a real listener.
     */
    private LatestAdapterListener mCallback;

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. Each id must map to the same holder class in both switches.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NEWS_HORIZONTAL = 1;
    private static final int TYPE_NEWS_ITEM = 2;
    private static final int TYPE_VIDEO_HORIZONTAL = 3;
    private static final int TYPE_VIDEO_ITEM = 4;
    private static final int TYPE_PROMO = 5;
    private static final int TYPE_VIDEO_FEATURED = 7;
    private static final int TYPE_VIEW_ALL = 8;
    private static final int TYPE_MINI_TABLE = 9;
    public static final int TYPE_STREAM_PLAY = 10;
    private static final int TYPE_FEATURED_MATCH = 11;
    private static final int TYPE_FAN_ENGAGEMENT = 12;

    /**
     * One set per view type holding the mData indices of rows of that type. Because each add
     * method puts its new index into exactly one set, no position appears in two sets. TreeSet
     * keeps the indices sorted, so first() is the lowest position of that type.
     */
    private TreeSet<Integer> TYPE_HEADER_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_NEWS_HORIZONTAL_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_NEWS_ITEM_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_VIDEO_HORIZONTAL_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_VIDEO_ITEM_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_PROMO_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_VIDEO_FEATURED_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_VIEW_ALL_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_MINI_TABLE_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_STREAM_PLAY_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_FEATURED_MATCH_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_FAN_ENGAGEMENT_SET = new TreeSet<>();

    /**
     * Starts with no rows; the add methods must be called to fill the feed.
     */
    public LatestAdapter(Context context, LatestAdapterListener listener) {
        mContext = context;
        mCallback = listener;
    }

    /**
     * Every add method follows the same three steps: append the object, record the new last index
     * (size minus one) in that type's set, then redraw the whole list. For example, with three
     * rows already present the header lands at index 3 and 3 goes into TYPE_HEADER_SET.
     */
    public void addHeader(SponsorLocation sl) {
        mData.add(sl);
        TYPE_HEADER_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * The whole list becomes a single row, which binds to a horizontal carousel.
     */
    public void addNewsHorizontal(List<News> items) {
        mData.add(items);
        TYPE_NEWS_HORIZONTAL_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * One row per article, bound by NewsItemViewHolder.
     */
    public void addNewsItem(News n) {
        mData.add(n);
        TYPE_NEWS_ITEM_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * The same VideoSection class is stored by addVideoHorizontalFeatured too, so only the set it
     * is recorded in decides which layout the row gets.
     */
    public void addVideoHorizontal(VideoSection section) {
        mData.add(section);
        TYPE_VIDEO_HORIZONTAL_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Records the section under the featured type, which binds through VideoFeaturedViewHolder
     * with its own layout.
     */
    public void addVideoHorizontalFeatured(VideoSection section) {
        mData.add(section);
        TYPE_VIDEO_FEATURED_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * The TableData stored here is trimmed in place by MiniTableViewHolder.bind.
     */
    public void addMiniTable(TableData data) {
        mData.add(data);
        TYPE_MINI_TABLE_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * The string is both the button label suffix and the value handed back through onViewAll.
     */
    public void addViewAll(String type) {
        mData.add(type);
        TYPE_VIEW_ALL_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * The feed's fixtures are shown by a nested StreamPlayAdapter when the row binds.
     */
    public void addStreamPlay(StreamPlayFeed feed) {
        mData.add(feed);
        TYPE_STREAM_PLAY_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Each call appends another featured row. updateFeaturedMatch only ever replaces the lowest of
     * them.
     */
    public void addFeaturedMatch(Fixture f) {
        mData.add(f);
        TYPE_FEATURED_MATCH_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * True once addFeaturedMatch has run at least once. Callers can use it to choose between
     * adding a row and updating the existing one.
     */
    public boolean featuredMatchAdded() {
        if (TYPE_FEATURED_MATCH_SET.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Swaps in the new fixture at the lowest featured-match position and rebinds only that row.
     * TreeSet.first() throws NoSuchElementException on an empty set, so a featured match must have
     * been added first.
     */
    public void updateFeaturedMatch(Fixture f) {
        Log.d(TAG, "updateFeaturedMatch");
        int pos = TYPE_FEATURED_MATCH_SET.first();
        mData.set(pos, f);
        this.notifyItemChanged(pos);
    }

    /**
     * Stores a Fixture just like addFeaturedMatch. Only the set it is recorded in makes this row
     * bind as the prediction card.
     */
    public void addFanEngagementModule(Fixture f) {
        mData.add(f);
        TYPE_FAN_ENGAGEMENT_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Replaces the fixture at the lowest fan engagement position and rebinds that row. As with
     * updateFeaturedMatch, first() throws if no module was added yet.
     */
    public void updateFanEngagementModule(Fixture f) {
        Log.d(TAG, "updateFeaturedMatch");
        int pos = TYPE_FAN_ENGAGEMENT_SET.first();
        mData.set(pos, f);
        this.notifyItemChanged(pos);
    }

    @Override
    public int getItemViewType(int position) {
        if (TYPE_NEWS_HORIZONTAL_SET.contains(position))                    { return TYPE_NEWS_HORIZONTAL; }
        if (TYPE_HEADER_SET.contains(position))                             { return TYPE_HEADER; }
        if (TYPE_NEWS_ITEM_SET.contains(position))                          { return TYPE_NEWS_ITEM; }
        if (TYPE_VIDEO_HORIZONTAL_SET.contains(position))                   { return TYPE_VIDEO_HORIZONTAL; }
        if (TYPE_VIDEO_ITEM_SET.contains(position))                         { return TYPE_VIDEO_ITEM; }
        if (TYPE_PROMO_SET.contains(position))                              { return TYPE_PROMO; }
        if (TYPE_VIDEO_FEATURED_SET.contains(position))                     { return TYPE_VIDEO_FEATURED; }
        if (TYPE_VIEW_ALL_SET.contains(position))                           { return TYPE_VIEW_ALL; }
        if (TYPE_MINI_TABLE_SET.contains(position))                         { return TYPE_MINI_TABLE; }
        if (TYPE_STREAM_PLAY_SET.contains(position))                        { return TYPE_STREAM_PLAY; }
        if (TYPE_FEATURED_MATCH_SET.contains(position))                     { return TYPE_FEATURED_MATCH; }
        if (TYPE_FAN_ENGAGEMENT_SET.contains(position))                     { return TYPE_FAN_ENGAGEMENT; }
        // No set holds this position.
        return -1;
    }

    @Override
    public int getItemCount() {
        // One row per stored object; the position sets are not counted separately.
        return mData.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case TYPE_HEADER:
                // v is declared in this first case and reused by the following cases, because all
                // cases of a switch share one scope.
                View v = li.inflate(R.layout.news_header, parent, false);
                return new HeaderViewHolder(v);
            case TYPE_NEWS_HORIZONTAL:
                v = li.inflate(R.layout.news_horizontal, parent, false);
                return new NewsHorizontalViewHolder(v);
            case TYPE_NEWS_ITEM:
                v = li.inflate(R.layout.news_item, parent, false);
                return new NewsItemViewHolder(v);
            case TYPE_VIDEO_HORIZONTAL:
                v = li.inflate(R.layout.video_featured_horizontal, parent, false);
                return new VideoHorizontalViewHolder(v);
            case TYPE_VIDEO_ITEM:
                v = li.inflate(R.layout.video_item, parent, false);
                return new VideoItemViewHolder(v);
            case TYPE_PROMO:
                v = li.inflate(R.layout.promo_item, parent, false);
                return new VideoItemViewHolder(v);
            case TYPE_VIDEO_FEATURED:
                View fv = li.inflate(R.layout.latest_video_featured_horizontal, parent, false);
                return new VideoFeaturedViewHolder(fv);
            case TYPE_VIEW_ALL:
                View vav = li.inflate(R.layout.latest_view_all, parent, false);
                return new ViewAllViewHolder(vav);
            case TYPE_MINI_TABLE:
                View mti = li.inflate(R.layout.latest_mini_table, parent, false);
                return new MiniTableViewHolder(mti);
            case TYPE_STREAM_PLAY:
                View spv = li.inflate(R.layout.v2_latest_stream_play, parent, false);
                return new StreamPlayViewHolder(spv);
            case TYPE_FEATURED_MATCH:
                View aggregatedFeatured = li.inflate(R.layout.aggregated_featured_match, parent, false);
                return new FeaturedMatchViewHolder(aggregatedFeatured);
            case TYPE_FAN_ENGAGEMENT:
                View FEModule = li.inflate(R.layout.latest_fan_engagement, parent, false);
                return new FanEngagementViewHolder(FEModule);
        }
        // Reached only for a view type without a case, such as the -1 from getItemViewType.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_NEWS_HORIZONTAL:
                NewsHorizontalViewHolder nhvh = (NewsHorizontalViewHolder) holder;
                // Unchecked cast; addNewsHorizontal is the only method that records a position in
                // TYPE_NEWS_HORIZONTAL_SET, and it stores a List<News>.
                List<News> list = (List<News>) mData.get(position);
                nhvh.bind(list);
                break;
            case TYPE_NEWS_ITEM:
                NewsItemViewHolder nivh = (NewsItemViewHolder) holder;
                News news = (News) mData.get(position);
                nivh.bind(news);
                break;
            case TYPE_VIDEO_HORIZONTAL:
                VideoHorizontalViewHolder vhvh = (VideoHorizontalViewHolder) holder;
                VideoSection vs = (VideoSection) mData.get(position);
                vhvh.bind(vs);
                break;
            case TYPE_VIDEO_ITEM:
                VideoItemViewHolder viv = (VideoItemViewHolder) holder;
                VideoData vd = (VideoData) mData.get(position);
                viv.bind(vd);
                break;
            case TYPE_PROMO:
                PromoViewHolder pvh = (PromoViewHolder) holder;
                break;
            case TYPE_VIEW_ALL:
                // The stored object is the String given to addViewAll.
                ViewAllViewHolder vavh = (ViewAllViewHolder) holder;
                vavh.bind((String) mData.get(position));
                break;
            case TYPE_HEADER:
                HeaderViewHolder hvh = (HeaderViewHolder) holder;
                SponsorLocation slh = (SponsorLocation) mData.get(position);
                hvh.bind(slh);
                break;
            case TYPE_MINI_TABLE:
                MiniTableViewHolder mvh = (MiniTableViewHolder) holder;
                TableData td = (TableData) mData.get(position);
                mvh.bind(td);
                break;
            case TYPE_VIDEO_FEATURED:
                VideoFeaturedViewHolder vfvh = (VideoFeaturedViewHolder) holder;
                // The same VideoSection class as the plain carousel; the featured holder binds it
                // differently.
                final VideoSection VS = (VideoSection) mData.get(position);
                vfvh.bind(VS);
                break;
            case TYPE_STREAM_PLAY:
                StreamPlayViewHolder spvh = (StreamPlayViewHolder) holder;
                // The feed stored by addStreamPlay; its fixtures drive the nested carousel.
                StreamPlayFeed feed = (StreamPlayFeed) mData.get(position);
                spvh.bind(feed);
                break;
            case TYPE_FEATURED_MATCH:
                FeaturedMatchViewHolder fmvh = (FeaturedMatchViewHolder) holder;
                // Both this case and the fan engagement case read a Fixture; the holder type is
                // what separates them.
                Fixture fixture = (Fixture) mData.get(position);
                fmvh.bind(fixture);
                break;
            case TYPE_FAN_ENGAGEMENT:
                FanEngagementViewHolder feh = (FanEngagementViewHolder) holder;
                Fixture f = (Fixture) mData.get(position);
                feh.bind(f);
                break;
        }
    }

    /**
     * Every action the feed can raise. The host screen implements it, and the holders call it
     * directly from their click handlers and bind code.
     */
    public interface LatestAdapterListener {
        void onNewsItemClicked(View v, News n);
        void onVideoSectionViewAll(VideoSection vs);
        void onVideoItemClicked(View view, VideoData vd);
        void onViewAll(String type);
        void onViewTableClicked();
        /**
         * Receives the sponsor's link string exactly as stored, only when it is non-null.
         */
        void SponsorClicked(String link);
        /**
         * The fixture, media and id come unchanged from StreamPlayAdapter through
         * StreamPlayViewHolder.
         */
        void onStreamPlayWatch(StreamFixture fixture, MediaDatum media, String id);
        void onStreamPlayListen(StreamFixture fixture, MediaDatum media, String id);
        void onStreamLocked();
        /**
         * Called with the bound fixture when a user with video entitlements taps an active watch
         * button.
         */
        void FeaturedMatchWatch(Fixture fixture);
        void FeaturedMatchListen(Fixture fixture);
        /**
         * Wired to the buy tickets button, whose container setScreenActions keeps hidden in every
         * branch shown here.
         */
        void FeaturedMatchBuy();
        void FeaturedMatchLogin();
        void FeaturedMatchPackages();
        void FeaturedMatchCentre(Fixture fixture);
        /**
         * Raised from FeaturedMatchViewHolder.bind whenever the period is not PreMatch, FullTime,
         * Postponed or Abandoned. The countdown code also raises it when kickoff time has passed.
         * So it can fire on every bind of the same fixture.
         */
        void FeaturedMatchStarted(Fixture fixture);
        /**
         * Called with the bound fixture from the predictor option and from a shown prediction.
         */
        void FanEngagement_StartScorePredictor(Fixture fixture);
        void FanEngagement_StartShare(Fixture fixture);
    }

    /**
     * Hosts a horizontal, snapping carousel of stream fixtures with a page indicator. It relays
     * the nested adapter's clicks to mCallback.
     */
    public class StreamPlayViewHolder extends RecyclerView.ViewHolder implements StreamPlayAdapter.ClickListener {
        View view;
        RecyclerView recycler;

        public StreamPlayViewHolder(View v) {
            super(v);
            view = v;
            recycler = v.findViewById(R.id.stream_play_recycler);
        }

        public void bind(final StreamPlayFeed feed) {
            // A fresh adapter is built on every bind, so no state carries over from an earlier
            // feed.
            StreamPlayAdapter adapter = new StreamPlayAdapter(mContext, feed.getStreamFixtures(), this);
            SnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(recycler);
            // Attaching the snap helper installs it as the fling listener. Clearing it afterwards
            // leaves the recycler with no fling listener, so the next bind's new SnapHelper can
            // attach without RecyclerView rejecting it for already having one.
            recycler.setOnFlingListener(null);
            // Keeps no pooled views of view type 0, so nested views of that type are created anew
            // rather than reused.
            recycler.getRecycledViewPool().setMaxRecycledViews(0, 0);
            recycler.setAdapter(adapter);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recycler.setLayoutManager(layoutManager);

            ScrollingPagerIndicator indicator = (ScrollingPagerIndicator) view.findViewById(R.id.indicator);
            // The indicator appears only with two or more fixtures. With zero or one it is hidden
            // and never attached.
            if (feed.getStreamFixtures().size() > 1) {
                indicator.setVisibility(View.VISIBLE);
                indicator.attachToRecyclerView(recycler);
            } else {
                indicator.setVisibility(View.GONE);
            }
        }

        /**
         * Each callback forwards its arguments unchanged to the matching mCallback method.
         */
        @Override
        public void StreamFixtureWatch(StreamFixture fixture, MediaDatum media, String ID) {
            mCallback.onStreamPlayWatch(fixture, media, ID);
        }

        @Override
        public void StreamFixtureListen(StreamFixture fixture, MediaDatum media, String ID) {
            mCallback.onStreamPlayListen(fixture, media, ID);
        }

        @Override
        public void StreamLocked() {
            mCallback.onStreamLocked();
        }
    }





    /**
     * Shows the competition logo and a three-row slice of the league table around the team named
     * in TableData. It also wires the button that opens the full table.
     */
    public class MiniTableViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView competitionLogo;
        AppCompatButton viewFullTableButton;
        RecyclerView tableRecycler;
        /**
         * Rebuilt on every bind that has standings. It is left as it was when the data has no
         * standings.
         */
        TablesAdapter mAdapter;

        public MiniTableViewHolder(View v) {
            super(v);
            competitionLogo = v.findViewById(R.id.mini_table_competition_logo);
            viewFullTableButton = v.findViewById(R.id.mini_table_view_full_button);
            tableRecycler = v.findViewById(R.id.mini_table_recycler);
        }

        public void bind(TableData data) {
            Log.d("LatestAdapter", "MiniTableViewHolder  bind");

            // There is no else branch, so a recycled holder keeps its earlier logo and visibility
            // when the new data has no icons.
            if (data.getCompetitionIcons() != null) {
                competitionLogo.setVisibility(View.VISIBLE);
                // The image URL is the image_handler_url string resource followed by the icon key.
                Glide.with(mContext)
                    .load(mContext.getString(R.string.image_handler_url) + data.getCompetitionIcons().getPillFullColour()).fitCenter()
                    .into(competitionLogo);
            }

            if (data.getLeagueTable() != null && data.getLeagueTable().getTeamStandings() != null) {
                // Stays 0 if the team is not found, so the slice then starts at the top of the
                // table.
                int teamPos = 0;

                // Keeps the index of the last matching row if the team ID appears more than once.
                for (int i = 0; i < data.getLeagueTable().getTeamStandings().size(); i++) {
                    TeamStanding ts = data.getLeagueTable().getTeamStandings().get(i);
                    if (ts.getTeamID().equals(data.getTeamID())) {
                        teamPos = i;
                    }
                }

                // The team with one row above and one below, kept inside the table
                List<TeamStanding> standings = data.getLeagueTable().getTeamStandings();
                // Example with 20 rows: team at index 10 gives from 9 and to 12, which is rows 9
                // to 11. Team at 0 gives rows 0 and 1, and team at 19 gives rows 18 and 19. An
                // empty table gives an empty slice.
                int from = Math.max(0, teamPos - 1);
                int to = Math.min(standings.size(), teamPos + 2);
                // subList returns a view backed by the original list. Writing it back means this
                // TableData now holds only the slice, so binding the same object again starts from
                // those few rows.
                List<TeamStanding> list = standings.subList(from, to);
                data.getLeagueTable().setTeamStandings(list);
                Log.d("LatestAdapter", "Small list - "  + list.size());

                // A new layout manager and TablesAdapter are created on every bind; columns are
                // added before the rows.
                tableRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                mAdapter = new TablesAdapter(mContext, data.getTeamID(), null, false);
                tableRecycler.setAdapter(mAdapter);
                mAdapter.addColumns();
                mAdapter.addData(data.getLeagueTable().getTeamStandings());
            }

            // The listener is set on every bind whether or not standings were shown.
            viewFullTableButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onViewTableClicked();
                }
            });
        }
    }

    /**
     * A single button whose label and callback both use the stored type string.
     */
    public class ViewAllViewHolder extends RecyclerView.ViewHolder {
        AppCompatButton button;

        public ViewAllViewHolder(@NonNull View v) {
            super(v);
            button = v.findViewById(R.id.view_all_button);
        }

        public void bind(final String type) {
            // For a type of "News" the label reads "More News"; the same string goes back through
            // onViewAll.
            button.setText("More " + type);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onViewAll(type);
                }
            });
        }
    }

    /**
     * Binds no data; its bind method is empty.
     */
    public class PromoViewHolder extends RecyclerView.ViewHolder {
        public PromoViewHolder(@NonNull View v) {
            super(v);
        }

        public void bind(String text) {

        }
    }

    /**
     * A horizontal, snapping video carousel with no title or view-all button. Item taps are
     * forwarded to onVideoItemClicked.
     */
    public class VideoFeaturedViewHolder extends RecyclerView.ViewHolder implements VideoHorizontalAdapter.HorizTabListener {
        TextView sectionTitle;
        RecyclerView recycler;

        public VideoFeaturedViewHolder(@NonNull View v) {
            super(v);
            sectionTitle = v.findViewById(R.id.video_horizontal_title);
            recycler = v.findViewById(R.id.video_horizontal_recycler);
        }

        public void bind(final VideoSection section) {
            // The two flags are fixed at true and false here, while VideoHorizontalViewHolder
            // passes false and the section's alternate colour flag.
            VideoHorizontalAdapter adapter = new VideoHorizontalAdapter(mContext, section, this, true, false);

            SnapHelper snapHelper = new LinearSnapHelper();
            // Cleared before attaching because RecyclerView refuses a SnapHelper while another
            // fling listener is set. The previous bind's helper would otherwise still be
            // registered on a recycled holder.
            recycler.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(recycler);

            recycler.setAdapter(adapter);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recycler.setLayoutManager(layoutManager);
        }

        @Override
        public void onHorizontalItemClicked(View itemView, VideoData vd) {
            mCallback.onVideoItemClicked(itemView, vd);
        }
    }

    /**
     * A titled video carousel with a view-all button, in one of two colour schemes picked by the
     * section.
     */
    public class VideoHorizontalViewHolder extends RecyclerView.ViewHolder implements VideoHorizontalAdapter.HorizTabListener {
        LinearLayout container;
        TextView sectionTitle;
        RecyclerView recycler;
        AppCompatButton viewAllButton;

        public VideoHorizontalViewHolder(@NonNull View v) {
            super(v);
            container = v.findViewById(R.id.video_horizontal_container);
            sectionTitle = v.findViewById(R.id.video_horizontal_title);
            recycler = v.findViewById(R.id.video_horizontal_recycler);
            viewAllButton = v.findViewById(R.id.video_horizontal_view_all);
        }

        public void bind(final VideoSection section) {

            // Both branches set all four colours and the icon, so a recycled holder never keeps
            // the other scheme.
            if (section.isAlternateColor()) {
                container.setBackgroundColor(mContext.getResources().getColor(R.color.video_horizontal_background_alterate));
                sectionTitle.setTextColor(mContext.getResources().getColor(R.color.video_featured_title_color_alternate));
                viewAllButton.setTextColor(mContext.getResources().getColor(R.color.video_featured_viewall_color_alternate));
                // setCompoundDrawablesWithIntrinsicBounds takes left, top, right, bottom, so the
                // icon sits to the left of the text.
                viewAllButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_video_more_alternate, 0, 0,0);
            } else {
                container.setBackgroundColor(mContext.getResources().getColor(R.color.video_horizontal_background));
                sectionTitle.setTextColor(mContext.getResources().getColor(R.color.video_featured_title_color));
                viewAllButton.setTextColor(mContext.getResources().getColor(R.color.video_featured_viewall_color));
                viewAllButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_video_more, 0, 0,0);
            }
            // The title is set after the colours and before the carousel is built.
            sectionTitle.setText(section.getName());

            // The alternate flag is passed on so the carousel items can follow the same colour
            // scheme.
            VideoHorizontalAdapter adapter = new VideoHorizontalAdapter(mContext, section, this, false, section.isAlternateColor());

            SnapHelper snapHelper = new LinearSnapHelper();
            // Cleared before attaching a fresh SnapHelper, for the same reason as in
            // VideoFeaturedViewHolder.
            recycler.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(recycler);

            recycler.setAdapter(adapter);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recycler.setLayoutManager(layoutManager);

            // The label is the videos_more string, a space and the section name.
            viewAllButton.setText(mContext.getString(R.string.videos_more) + " " + section.getName());
            viewAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onVideoSectionViewAll(section);
                }
            });
        }

        @Override
        public void onHorizontalItemClicked(View itemView, VideoData vd) {
            mCallback.onVideoItemClicked(itemView, vd);
        }
    }

    /**
     * A single video card whose whole row is clickable.
     */
    public class VideoItemViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView image;
        TextView date;
        TextView category;
        TextView title;

        public VideoItemViewHolder(@NonNull View v) {
            super(v);
            view = v;

            image = view.findViewById(R.id.video_item_image);
            date = view.findViewById(R.id.video_item_date);
            category = view.findViewById(R.id.video_item_category);
            title = view.findViewById(R.id.video_item_title);
        }

        public void bind(final VideoData item) {
            title.setText("BIND THIS ITEM");
            date.setText("30 Sep 2019");
            category.setText("Category");

            // The image view, not the tapped row, is handed to the listener along with the item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onVideoItemClicked(image, item);
                }
            });
        }
    }

    /**
     * A single news card with title, formatted date, category and image; the whole row opens the
     * article.
     */
    public class NewsItemViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView image;
        TextView date;
        TextView category;
        TextView title;

        public NewsItemViewHolder(@NonNull View v) {
            super(v);
            view = v;

            image = view.findViewById(R.id.news_item_image);
            date = view.findViewById(R.id.news_item_date);
            category = view.findViewById(R.id.news_item_category);
            title = view.findViewById(R.id.news_item_title);
        }

        public void bind(final News item) {
            title.setText(item.getPostTitle());
            date.setText(DateUtil.formatNewsDate(item.getPublishedDateTime()));
            category.setText(item.getPostCategoryName());

            // url stays null when the article has no image data or no location. Glide's into()
            // cancels any earlier load for this view, so a recycled row does not keep finishing
            // the previous article's image.
            String url = null;
            if (item.getImageData() != null && item.getImageData().getLocation() != null) {
                url = item.getImageData().getLocation();
            }

            Glide.with(mContext)
                .load(url).fitCenter()
                .into(image);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As with videos, the image view is what the listener receives.
                    mCallback.onNewsItemClicked(image, item);
                }
            });
        }
    }

    /**
     * A horizontal, snapping news carousel; item taps go straight to onNewsItemClicked.
     */
    public class NewsHorizontalViewHolder extends RecyclerView.ViewHolder implements NewsHorizontalAdapter.HorizTabListener {
        RecyclerView recycler;

        public NewsHorizontalViewHolder(@NonNull View v) {
            super(v);
            recycler = v.findViewById(R.id.news_horizontal_recycler);
        }

        public void bind(List<News> list) {
            NewsHorizontalAdapter adapter = new NewsHorizontalAdapter(mContext, list, this);

            SnapHelper snapHelper = new LinearSnapHelper();
            // Cleared before attaching, so a recycled holder can take a new SnapHelper.
            recycler.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(recycler);

            recycler.setAdapter(adapter);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recycler.setLayoutManager(layoutManager);
        }

        @Override
        public void onHorizontalItemClicked(View v, News n) {
            mCallback.onNewsItemClicked(v, n);
        }
    }

    /**
     * Section title with an optional sponsor strip of supporting text and a logo that can open a
     * link.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView title;
        LinearLayout sponsorContainer;
        AppCompatTextView sponsorSupportingText;
        AppCompatImageView sponsorLogo;

        public HeaderViewHolder(@NonNull View v) {
            super(v);
            title = v.findViewById(R.id.news_header_title);
            sponsorContainer = v.findViewById(R.id.sponsor_container);
            sponsorSupportingText = v.findViewById(R.id.sponsor_supporting_text);
            sponsorLogo = v.findViewById(R.id.sponsor_logo);
        }

        public void bind(final SponsorLocation sl) {
            // A null location leaves every view as it was.
            if (sl == null) { return; }
            if (sl.getSectionTitle() != null) {
                title.setText(sl.getSectionTitle());
            }

            // With no sponsor the method returns early and leaves the sponsor container's
            // visibility unchanged. The container is only ever made visible here, never hidden.
            final Sponsor sponsor = sl.getSponsor(0);
            if (sponsor == null) { return; }
            sponsorContainer.setVisibility(View.VISIBLE);

            if (sponsor.getSupportingText() != null) {
                // Reads the text through getSponsors().get(0), while the null check above used the
                // sponsor returned by getSponsor(0).
                sponsorSupportingText.setText(sl.getSponsors().get(0).getSupportingText());
            }

            // Loaded only when the sponsor has an image key; the URL is the image handler base
            // plus that key.
            if (sponsor.getImageKey() != null) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + sponsor.getImageKey()).fitCenter()
                        .into(sponsorLogo);
            }
            // The else clears the listener so a recycled header does not open an earlier sponsor's
            // link.
            if (sponsor.getLink() != null) {
                sponsorLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.SponsorClicked(sponsor.getLink());
                    }
                });
            } else {
                sponsorLogo.setOnClickListener(null);
            }
        }
    }






    /**
     * Shows one match: date, venue, teams, crests, score or kickoff countdown, a status tag and
     * action buttons. Which buttons appear depends on login state, entitlements, period and
     * whether the match is today.
     */
    public class FeaturedMatchViewHolder extends RecyclerView.ViewHolder {
        View view;
        /**
         * One timer per holder. It is cancelled before a new one starts and when a non-PreMatch
         * fixture binds, so a recycled holder stops ticking for the old fixture.
         */
        CountDownTimer countDownTimer;

        /**
         * Time to kickoff split into parts. Set to -1 at bind, then filled by
         * showCountdownContainer and by each tick. activateLiveVideoAndAudio and activateLiveAudio
         * read hoursUntil and minutesUntil to decide whether the buttons are live.
         */
        long daysUntil, hoursUntil, minutesUntil, secondsUntil;
        /**
         * Copied from the fixture at bind; when true it turns on the match-day buttons whatever
         * the date or countdown.
         */
        boolean forceLiveButtons = false;

        AppCompatImageView backgroundImage, competition_logo, home_crest, away_crest;
        AppCompatTextView date_time, location, statusTag, matchMinute, extraInfo, home_team, away_team, home_score, away_score;
        AppCompatTextView countdownTimerDays, countdownTimerHours, countdownTimerMinutes, countdownTimerSeconds;
        AppCompatButton listenLiveButton, watchLiveButton, buyTicketsButton, matchCentreButton, packagesButton, loginButton;
        LinearLayout scoreContainer, packagesContainer, actionsContainer, subscriberActionsContainer, countdownContainer;
        LinearLayout buyTicketsButtonContainer, loginButtonContainer, listenLiveButtonContainer, watchLiveButtonContainer;
        RelativeLayout resultsContainer;
        View actionsSplitter, subscriberActionsSplitter;

        public FeaturedMatchViewHolder(@NonNull View v) {
            super(v);
            view = v;

            statusTag = v.findViewById(R.id.featured_match_status);
            matchMinute = v.findViewById(R.id.featured_match_minutes);
            date_time = v.findViewById(R.id.featured_match_date);
            location = v.findViewById(R.id.featured_match_location);
            competition_logo = v.findViewById(R.id.featured_match_competition_crest);
            scoreContainer = v.findViewById(R.id.featured_match_score_container);
            home_score = v.findViewById(R.id.featured_match_home_score);
            away_score = v.findViewById(R.id.featured_match_away_score);
            home_team = v.findViewById(R.id.featured_match_home_team);
            home_crest = v.findViewById(R.id.featured_match_home_crest);
            away_team = v.findViewById(R.id.featured_match_away_team);
            away_crest = v.findViewById(R.id.featured_match_away_crest);
            extraInfo = v.findViewById(R.id.featured_match_extra_info);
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
         * Fills the card in a fixed order that ends with setScreenActions. setScreenActions reads
         * the countdown fields that showCountdownContainer sets, so it has to run after that call.
         */
        public void bind(final Fixture f) {
            Log.d("AGG_FEAT", "bind");
            forceLiveButtons = f.getForceVideoAudioButtonsToAppear();
            // Reset for each fixture. A non-PreMatch fixture never reaches showCountdownContainer,
            // so its fields stay -1. The hoursUntil == 0 tests then fail, and the period check
            // alone enables the buttons.
            daysUntil = -1; hoursUntil = -1; minutesUntil = -1; secondsUntil = -1;

            // Tapping anywhere on the card opens the match centre for the bound fixture.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (f != null) {
                        mCallback.FeaturedMatchCentre(f);
                    }
                }
            });

            date_time.setText(DateUtil.formatFixtureDate(mContext, f.getKickOffUTC(), f.getKickOffTZ()));
            location.setText(f.getVenue());
            // Team data index 0 is read as home and index 1 as away throughout, so the list needs
            // at least two entries.
            home_team.setText(f.getTeamData().get(0).getShortTeamName());
            away_team.setText(f.getTeamData().get(1).getShortTeamName());

            Log.d("AGG_FEAT", "PERIOD: " + f.getPeriod());

            // Any period other than PreMatch stops the countdown and shows the score. PreMatch
            // hides the score and starts or skips the countdown.
            if (!f.getPeriod().equals("PreMatch")) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countdownContainer.setVisibility(View.GONE);
                scoreContainer.setVisibility(View.VISIBLE);
                home_score.setText(f.getTeamData().get(0).getScore());
                away_score.setText(f.getTeamData().get(1).getScore());
            } else {
                scoreContainer.setVisibility(View.GONE);
                showCountdownContainer(f);
            }

            // Hidden first, then up to three checks may set it, and the last one to run wins. The
            // order is penalties, then Abandoned or Postponed, then additional info. A postponed
            // match with additional info shows the additional info.
            extraInfo.setVisibility(View.GONE);
            if (f.getTeamData().get(0).getPenaltyShootOutScore() != null && f.getTeamData().get(1).getPenaltyShootOutScore() != null) {
                // Both scores are parsed from strings; a non-numeric value throws
                // NumberFormatException.
                int homePenalties = Integer.valueOf(f.getTeamData().get(0).getPenaltyShootOutScore());
                int awayPenalties = Integer.valueOf(f.getTeamData().get(1).getPenaltyShootOutScore());

                // The winner's count is written first. Home 5, away 3 gives "<home> win 5-3 on
                // penalties", and home 3, away 5 gives "<away> win 5-3 on penalties".
                if (homePenalties > awayPenalties) {
                    extraInfo.setText(f.getTeamData().get(0).getShortTeamName() + " win " + homePenalties + "-" + awayPenalties + " on penalties");
                    extraInfo.setVisibility(View.VISIBLE);
                } else {
                    extraInfo.setText(f.getTeamData().get(1).getShortTeamName() + " win " + awayPenalties + "-" + homePenalties + " on penalties");
                    extraInfo.setVisibility(View.VISIBLE);
                }
            }
            if (f.getPeriod().equals("Abandoned") || f.getPeriod().equals("Postponed")) {
                // The period name in upper case, such as "POSTPONED".
                extraInfo.setText(f.getPeriod().toUpperCase());
                extraInfo.setVisibility(View.VISIBLE);
            }

            if (f.getAdditionalInfo() != null) {
                extraInfo.setVisibility(View.VISIBLE);
                extraInfo.setText(f.getAdditionalInfo());
            }

            // Uses the white pill when the resource flag is on and a white key exists, otherwise
            // the full colour pill if present.
            if (f.getCompetitionIcons() != null) {
                if (mContext.getResources().getBoolean(R.bool.use_white_comp_logo_in_featured_match) && f.getCompetitionIcons().getPillWhiteColour() != null) {
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + f.getCompetitionIcons().getPillWhiteColour()).fitCenter()
                            .into(competition_logo);
                } else if (f.getCompetitionIcons().getPillFullColour() != null) {
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + f.getCompetitionIcons().getPillFullColour()).fitCenter()
                            .into(competition_logo);
                }
            }
            // Loaded after the standard icon into the same view; the later into() replaces the
            // earlier request, so a custom icon takes priority. The key gets a ".png" suffix.
            if (f.getCompetitionIconCustom() != null) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + f.getCompetitionIconCustom() + ".png").fitCenter()
                        .into(competition_logo);
            }

            // Standard crests load first.
            if (f.getTeamData().get(0).getTeamCrest() != null) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + f.getTeamData().get(0).getTeamCrest()).fitCenter()
                        .into(home_crest);
            }
            if (f.getTeamData().get(1).getTeamCrest() != null) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + f.getTeamData().get(1).getTeamCrest()).fitCenter()
                        .into(away_crest);
            }
            // Custom crests load into the same views afterwards and so take priority over the
            // standard crests, as with the competition icon.
            if (f.getTeamData().get(0).getTeamCrestCustom() != null) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + f.getTeamData().get(0).getTeamCrestCustom() + ".png").fitCenter()
                        .into(home_crest);
            }
            if (f.getTeamData().get(1).getTeamCrestCustom() != null) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + f.getTeamData().get(1).getTeamCrestCustom() + ".png").fitCenter()
                        .into(away_crest);
            }

            // Any period outside these four is treated as in play, and the host is told on each
            // bind.
            if (!f.getPeriod().equals("PreMatch") && !f.getPeriod().equals("FullTime") && !f.getPeriod().equals("Postponed") && !f.getPeriod().equals("Abandoned")) {
                mCallback.FeaturedMatchStarted(f);
            }

            // The background is shown only when the resource flag allows it. Any HomeOrAway value
            // other than "Home" uses the away drawable.
            if (mContext.getResources().getBoolean(R.bool.featured_match_show_background_image)) {
                backgroundImage.setVisibility(View.VISIBLE);

                if (f.getHomeOrAway().equals("Home")) {
                    backgroundImage.setImageDrawable(mContext.getDrawable(R.drawable.match_centre_background_home));
                } else {
                    backgroundImage.setImageDrawable(mContext.getDrawable(R.drawable.match_centre_background_away));
                }
            } else {
                backgroundImage.setVisibility(View.GONE);
            }
            // Hidden first, so only an in-play fixture with a minute value shows it.
            matchMinute.setVisibility(View.GONE);
            // Periods without their own case fall to the default and are tagged LIVE.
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
                        // A minute of "67" shows as "67' MINS".
                        matchMinute.setText(f.getMatchMinute() + "' MINS");
                        matchMinute.setVisibility(View.VISIBLE);
                    }
            }

            setScreenActions(f);
        }

        /**
         * Hides every action view, rewires the buy, login and match centre buttons, then reveals a
         * subset. The subset depends on full time, match day, login, entitlements and resource
         * flags.
         */
        private void setScreenActions(final Fixture f) {
            if (f != null) {
                Log.d("AGG_FEAT", "setScreenActions");
                // Everything starts hidden so that a recycled card never keeps an earlier
                // fixture's buttons.
                actionsContainer.setVisibility(View.GONE);
                subscriberActionsContainer.setVisibility(View.GONE);
                packagesContainer.setVisibility(View.GONE);
                loginButtonContainer.setVisibility(View.GONE);
                buyTicketsButtonContainer.setVisibility(View.GONE);
                listenLiveButtonContainer.setVisibility(View.GONE);
                watchLiveButtonContainer.setVisibility(View.GONE);
                actionsSplitter.setVisibility(View.GONE);
                subscriberActionsSplitter.setVisibility(View.GONE);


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

                // A FullTime fixture from another day skips this whole block and shows no actions.
                // Any other period, or a FullTime match today, shows the actions row.
                if (!f.getPeriod().equals("FullTime") || DateUtil.matchIsToday(mContext, f.getKickOffUTC())) {
                    actionsContainer.setVisibility(View.VISIBLE);

                    // Logged-in users lose the login button. Logged-out users see it only when the
                    // app has a login system. Buy tickets stays hidden in both cases.
                    if (LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn()) {
                        loginButtonContainer.setVisibility(View.GONE);
                        actionsSplitter.setVisibility(View.GONE);
                        buyTicketsButtonContainer.setVisibility(View.GONE);
                    } else {
                        if (mContext.getResources().getBoolean(R.bool.has_login_system)) {
                            loginButtonContainer.setVisibility(View.VISIBLE);
                        }
                        buyTicketsButtonContainer.setVisibility(View.GONE);
                        actionsSplitter.setVisibility(View.GONE);
                    }

                    // Once a match is past PreMatch, buy tickets and the splitter are hidden
                    // again.
                    if (!f.getPeriod().equals("PreMatch")) {
                        buyTicketsButtonContainer.setVisibility(View.GONE);
                        actionsSplitter.setVisibility(View.GONE);
                    }

                    // Match day means today and not Postponed or Abandoned; forceLiveButtons
                    // counts as match day regardless.
                    if ((DateUtil.matchIsToday(mContext, f.getKickOffUTC()) && !f.getPeriod().equals("Postponed") && !f.getPeriod().equals("Abandoned")) || forceLiveButtons) {
                        // Is match day
                        if (!f.getHideAppMatchCentre()) {
                            // The match centre button shows unless the fixture asks to hide it.
                            matchCentreButton.setVisibility(View.VISIBLE);
                        } else {
                            matchCentreButton.setVisibility(View.GONE);
                        }
                        // Logged-in users get video and audio if they have video entitlements,
                        // audio only if they have only audio, and the packages offer if they have
                        // neither.
                        if (LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn()) {
                            if (LoginManager.getInstance(mContext).getAuthMethod().userHasVideoEntitlements) {
                                activateLiveVideoAndAudio(f);
                            } else if (LoginManager.getInstance(mContext).getAuthMethod().userHasAudioEntitlements) {
                                activateLiveAudio(f);
                            } else {
                                showPackages();
                            }
                        } else {
                            // Logged-out users on match day see the actions row and, when the app
                            // has a login system, the login button.
                            actionsContainer.setVisibility(View.VISIBLE);

                            if (mContext.getResources().getBoolean(R.bool.has_login_system)) {
                                loginButtonContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Not match day
                        Log.d(TAG, "NOT MATCH DAY!");
                        // Off match day the subscriber row and the match centre button are hidden,
                        // and only the login button can appear.
                        actionsContainer.setVisibility(View.VISIBLE);
                        subscriberActionsContainer.setVisibility(View.GONE);
                        matchCentreButton.setVisibility(View.GONE);

                        if (LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn()) {
                            loginButtonContainer.setVisibility(View.GONE);
                            actionsSplitter.setVisibility(View.GONE);
                            buyTicketsButtonContainer.setVisibility(View.GONE);
                        } else {
                            if (mContext.getResources().getBoolean(R.bool.has_login_system)) {
                                loginButtonContainer.setVisibility(View.VISIBLE);
                            }
                            buyTicketsButtonContainer.setVisibility(View.GONE);
                            actionsSplitter.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        /**
         * Splits the time to kickoff into days, hours, minutes and seconds. It then starts a
         * one-second countdown, or reports the match as started if kickoff has passed.
         */
        private void showCountdownContainer(final Fixture fixture) {
            Log.d("AGG_FEAT", "showCountdownContainer");
            // Milliseconds to kickoff; zero or negative once kickoff time is reached.
            long diff = fixture.getKickOffUTCTimestamp() - System.currentTimeMillis();

            // Example: diff 93,784,000 gives 1 day with 7,384,000 left, then 2 hours with 184,000
            // left, then 3 minutes with 4,000 left, then 4 seconds. 86,400,000 ms per day still
            // fits in an int before the long division.
            daysUntil = diff / (24 * 60 * 60 * 1000);
            long remainder = diff - daysUntil * (24 * 60 * 60 * 1000);

            hoursUntil = remainder / (60 * 60 * 1000);
            remainder = remainder - (hoursUntil * (60 * 60 * 1000));

            minutesUntil = remainder / (60 * 1000);
            remainder = remainder - (minutesUntil * (60 * 1000));

            secondsUntil = remainder / (1000);

            // The countdown shows only while kickoff is in the future.
            if (diff > 0) {
                countdownContainer.setVisibility(View.VISIBLE);

                // Any earlier timer on this holder is cancelled before a new one starts.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Ticks every 1000 ms until diff runs out. Each tick repeats the same split and
                // writes the fields and labels again. The buttons are decided once in
                // setScreenActions and are not checked again on later ticks.
                countDownTimer = new CountDownTimer(diff, 1000) {
                    public void onTick(long millisUntilFinished) {
                        daysUntil = millisUntilFinished / (24 * 60 * 60 * 1000);
                        // The tick parameter is reused as the running remainder.
                        millisUntilFinished = millisUntilFinished - daysUntil * (24 * 60 * 60 * 1000);

                        hoursUntil = millisUntilFinished / (60 * 60 * 1000);
                        millisUntilFinished = millisUntilFinished - (hoursUntil * (60 * 60 * 1000));

                        minutesUntil = millisUntilFinished / (60 * 1000);
                        millisUntilFinished = millisUntilFinished - (minutesUntil * (60 * 1000));

                        secondsUntil = millisUntilFinished / (1000);

                        // "%02d" pads to two digits, so 4 becomes "04"; values of 100 or more show
                        // all their digits.
                        String dayText = String.format("%02d", daysUntil);
                        countdownTimerDays.setText(dayText);

                        String hourText = String.format("%02d", hoursUntil);
                        countdownTimerHours.setText(hourText);

                        String minuteText = String.format("%02d", minutesUntil);
                        countdownTimerMinutes.setText(minuteText);

                        String secondsText = String.format("%02d", secondsUntil);
                        countdownTimerSeconds.setText(secondsText);
                    }

                    public void onFinish() {
                        // When the countdown reaches zero the container is hidden.
                        countdownContainer.setVisibility(View.GONE);
                    }
                }.start();
            } else {
                // Zeroing the parts makes the hoursUntil == 0 tests pass, so the watch and listen
                // buttons open once kickoff time has passed even while the period still says
                // PreMatch.
                daysUntil = 0; hoursUntil = 0; minutesUntil = 0; secondsUntil = 0;
                countdownContainer.setVisibility(View.GONE);
                // Reports the start from the clock alone, before the fixture's period changes.
                mCallback.FeaturedMatchStarted(fixture);
            }
        }
        /**
         * Packages appear only when the resource flag is on. Otherwise a logged-in user without
         * entitlements gets no subscriber buttons.
         */
        private void showPackages() {
            if (mContext.getResources().getBoolean(R.bool.match_centre_show_packages)) {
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
         * Shows both watch and listen. Watch opens within 30 minutes of kickoff by these fields
         * and listen within 15. Both open once the match is past PreMatch or buttons are forced.
         * With hoursUntil 0 and minutesUntil 20, watch is live and listen is dimmed.
         */
        private void activateLiveVideoAndAudio(final Fixture f) {
            subscriberActionsContainer.setVisibility(View.VISIBLE);
            subscriberActionsSplitter.setVisibility(View.VISIBLE);
            watchLiveButtonContainer.setVisibility(View.VISIBLE);
            listenLiveButtonContainer.setVisibility(View.VISIBLE);



            if ((hoursUntil == 0 && minutesUntil <= 30) || !f.getPeriod().equals("PreMatch") || forceLiveButtons) {
                // The live branch sets enabled and full opacity. The dimmed branch changes only
                // the opacity, so the button still takes taps and shows the not-live toast.
                watchLiveButton.setEnabled(true);
                watchLiveButton.setAlpha(1);
                watchLiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.FeaturedMatchWatch(f);
                    }
                });
            } else {
                // Dimmed at 0.3 alpha; a tap only shows the stream_not_yet_live_message toast.
                watchLiveButton.setAlpha(0.3f);
                watchLiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(mContext, mContext.getString(R.string.stream_not_yet_live_message), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // The listen window is narrower than the watch window: 15 minutes instead of 30.
            if ((hoursUntil == 0 && minutesUntil <= 15) || !f.getPeriod().equals("PreMatch") || forceLiveButtons) {
                listenLiveButton.setEnabled(true);
                listenLiveButton.setAlpha(1);
                listenLiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.FeaturedMatchListen(f);
                    }
                });
            } else {
                // Same dimmed behaviour as the watch button, with the same toast.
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
         * Audio only: hides watch and the splitter, shows listen with the same 15-minute window. A
         * live tap sends a local broadcast instead of calling mCallback.
         */
        private void activateLiveAudio(final Fixture f) {
            subscriberActionsContainer.setVisibility(View.VISIBLE);
            watchLiveButtonContainer.setVisibility(View.GONE);
            subscriberActionsSplitter.setVisibility(View.GONE);
            listenLiveButtonContainer.setVisibility(View.VISIBLE);


            if ((hoursUntil == 0 && minutesUntil <= 15) || !f.getPeriod().equals("PreMatch") || forceLiveButtons) {
                listenLiveButton.setEnabled(true);
                listenLiveButton.setAlpha(1);
                listenLiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The broadcast carries the fixture under "FIXTURE_DATA". That putExtra
                        // only compiles because Fixture is Parcelable or Serializable.
                        Intent intent = new Intent("MESSAGE_LIVE_AUDIO_PLAYER");
                        intent.putExtra("FIXTURE_DATA", f);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    }
                });
            } else {
                // Before the window opens the button is dimmed and a tap shows the not-live toast.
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





    /**
     * Card offering the score predictor. When a prediction for this match is saved, it shows the
     * crests and predicted score with a share button.
     */
    public class FanEngagementViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set on each bind and passed to both fan engagement callbacks.
         */
        private Fixture myFixture;
        private ScorePrediction scorePrediction;
        private RelativeLayout optionsContainer, predictionContainer;
        private LinearLayout optionScorePredictor, optionLineupPredictor, lineupContainer;
        private AppCompatImageView predictionCrestHome, predictionCrestAway;
        private AppCompatTextView predictionScoreHome, predictionScoreAway;
        private AppCompatImageButton predictionShare;
        private AppCompatImageView oppositionCrest;

        public FanEngagementViewHolder(View itemView) {
            super(itemView);

            optionsContainer = itemView.findViewById(R.id.fan_engagement_options_container);
            optionScorePredictor = itemView.findViewById(R.id.fan_engagement_option_score_predictor_container);
            optionLineupPredictor = itemView.findViewById(R.id.fan_engagement_option_lineup_predictor_container);
            predictionContainer = itemView.findViewById(R.id.fan_engagement_prediction_container);
            predictionCrestHome = itemView.findViewById(R.id.fan_engagement_prediction_crest_home);
            predictionCrestAway = itemView.findViewById(R.id.fan_engagement_prediction_crest_away);
            predictionScoreHome = itemView.findViewById(R.id.fan_engagement_prediction_score_home);
            predictionScoreAway = itemView.findViewById(R.id.fan_engagement_prediction_score_away);
            predictionShare = itemView.findViewById(R.id.fan_engagement_prediction_share);
            // Share stays hidden until a saved prediction for the fixture is shown.
            predictionShare.setVisibility(View.GONE);
            lineupContainer = itemView.findViewById(R.id.fan_engagement_lineup_container);

            // One click handler serves three views and tells them apart by view id in onClick.
            optionScorePredictor.setOnClickListener(this);
            predictionShare.setOnClickListener(this);
            predictionContainer.setOnClickListener(this);
        }

        /**
         * A null fixture leaves the views as they were.
         */
        public void bind(Fixture f) {
            Log.d(TAG, "bind");
            myFixture = f;
            if (myFixture != null) {
                // With no saved prediction for this match nothing is changed, so a recycled card
                // keeps whatever it showed before.
                checkSavedScorePredictions(myFixture);
            }
        }

        /**
         * Reads every stored prediction and compares match IDs. Each match attaches the prediction
         * to the fixture and shows it, so with duplicates the last saved one wins.
         */
        private void checkSavedScorePredictions(Fixture f) {
            List<ScorePrediction> savedList = StorageUtil.getInstance(mContext).getScorePredictions();
            if (savedList != null) {
                for (ScorePrediction sp : savedList) {
                    if (f.getMatchID().equals(sp.getMatchID())) {
                        scorePrediction = sp;
                        myFixture.setScorePrediction(scorePrediction);
                        showScorePrediction(sp);
                    }
                }
            }
        }

        private void showScorePrediction(ScorePrediction sp) {
            // Shows the prediction only when its match ID equals the bound fixture's.
            if (myFixture.getMatchID().equals(sp.getMatchID())) {
                predictionShare.setVisibility(View.VISIBLE);
                if (myFixture.getTeamData().get(0).getTeamCrest() != null) {
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + myFixture.getTeamData().get(0).getTeamCrest()).fitCenter()
                            .into(predictionCrestHome);
                }
                if (myFixture.getTeamData().get(1).getTeamCrest() != null) {
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + myFixture.getTeamData().get(1).getTeamCrest()).fitCenter()
                            .into(predictionCrestAway);
                }
                // Concatenating with an empty string gives a String, so setText shows the number
                // instead of reading it as a resource id.
                predictionScoreHome.setText(sp.getHomePrediction() + "");
                predictionScoreAway.setText(sp.getAwayPrediction() + "");
                // The prediction replaces the predictor option on the card.
                predictionContainer.setVisibility(View.VISIBLE);
                optionScorePredictor.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            Log.d(TAG, "onClick");
            switch(view.getId()) {
                // Both the predictor option and an existing prediction open the predictor for the
                // bound fixture.
                case R.id.fan_engagement_option_score_predictor_container:
                case R.id.fan_engagement_prediction_container:
                    mCallback.FanEngagement_StartScorePredictor(myFixture);
                    break;
                // Share sends the bound fixture to the host.
                case R.id.fan_engagement_prediction_share:
                    mCallback.FanEngagement_StartShare(myFixture);
                    break;
            }
        }
    }
}
