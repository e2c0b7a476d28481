/*
 * Feeds a vertical RecyclerView with a mixed home feed of sections: a featured fixture, a fixture
 * strip, top stories, fav players, videos, a sponsor, stream play, rover experiences and two
 * static rows. Callers append each section through its add method, which stores the model object
 * in mData and records that index in the section's TreeSet. getItemViewType maps a position back
 * to a view type through those sets, and onBindViewHolder casts the stored object back to the type
 * its add method took. Most sections bind a nested horizontal RecyclerView with its own adapter,
 * and each view holder forwards that adapter's clicks to the one ClickListener given to the
 * constructor.
 */
package io.velbetia.gamechanger.v2.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.Globals;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.RoverExperience;
import io.velbetia.gamechanger.models.Sponsor;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.models.stream_amg_video.VideoSection;
import io.velbetia.gamechanger.models.stream_play.MediaDatum;
import io.velbetia.gamechanger.models.stream_play.StreamFixture;
import io.velbetia.gamechanger.models.stream_play.StreamPlayFeed;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.StorageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class LatestAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "LatestAdapterV2";

    /**
     * Used for Glide requests, colours, string resources, StorageUtil and the nested adapters;
     * inflation in onCreateViewHolder uses the parent's context instead.
     */
    private Context mContext;
    private ClickListener mCallback;

    /**
     * One entry per row, in append order. Its runtime type depends on the section: a Fixture, a
     * List of Fixture, News, Player or RoverExperience, a VideoSection, a Sponsor, a
     * StreamPlayFeed or a String.
     */
    private List<Object> mData = new ArrayList<>();

    /**
     * View type codes returned by getItemViewType and switched on when creating and binding
     * holders; getItemViewType returns -1 for a position found in no set.
     */
    private static final int TYPE_FEATURED_MATCH = 0;
    private static final int TYPE_MATCHES = 1;
    private static final int TYPE_TOP_STORIES = 2;
    private static final int TYPE_FAV_PLAYERS = 3;
    private static final int TYPE_TOP_VIDEOS = 4;
    private static final int TYPE_SPONSOR = 5;
    private static final int TYPE_TICKET = 6;
    private static final int TYPE_SINGLE = 7;
    private static final int TYPE_STREAM_PLAY = 8;
    private static final int TYPE_ROVER_EXPERIENCES = 9;

    /**
     * Positions in mData for each section. Each add call puts its new index into exactly one set,
     * so the sets never overlap. Adding the same section twice leaves two positions in its set.
     * Rows are only appended or replaced, never removed, so stored positions stay valid.
     */
    private TreeSet<Integer> TYPE_FEATURED_MATCH_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_MATCHES_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_TOP_STORIES_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_FAV_PLAYERS_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_TOP_VIDEOS_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_SPONSOR_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_TICKET_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_SINGLE_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_STREAM_PLAY_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_ROVER_EXPERIENCES_SET = new TreeSet<>();

    public LatestAdapterV2(Context context, ClickListener listener) {
        mContext = context;
        mCallback = listener;
    }

    /**
     * Appends the row and records its index as size minus one, so the fourth row added of any kind
     * gets index 3. notifyDataSetChanged rebinds every row, not only the new one; all the add
     * methods below follow this same pattern.
     */
    public void addStreamPlay(StreamPlayFeed streamFixtures) {
        mData.add(streamFixtures);

        TYPE_STREAM_PLAY_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addFeaturedMatch(Fixture fixture) {
        mData.add(fixture);

        TYPE_FEATURED_MATCH_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Tells callers whether to call addFeaturedMatch or updateFeaturedMatch. The update needs at
     * least one recorded position, because TreeSet.first throws NoSuchElementException on an empty
     * set.
     */
    public boolean featuredMatchAdded() {
        return !TYPE_FEATURED_MATCH_SET.isEmpty();
    }

    /**
     * Replaces the lowest-index featured row in place and notifies only that position, so the
     * other rows are not rebound.
     */
    public void updateFeaturedMatch(Fixture fixture) {
        Log.d(TAG, "updateFeaturedMatch");
        int position = TYPE_FEATURED_MATCH_SET.first();
        mData.set(position, fixture);
        notifyItemChanged(position);
    }

    /**
     * The whole list is stored as one row; MatchesViewHolder shows it as a horizontal strip.
     */
    public void addMatches(List<Fixture> fixtureList) {
        mData.add(fixtureList);

        TYPE_MATCHES_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Same role as featuredMatchAdded, guarding updateMatches, whose TreeSet.first call fails on
     * an empty set.
     */
    public boolean matchesAdded() {
        return !TYPE_MATCHES_SET.isEmpty();
    }

    /**
     * Swaps the list in the first matches row and rebinds only that row. MatchesViewHolder.bind
     * rebuilds its window and adapter from the new list.
     */
    public void updateMatches(List<Fixture> list) {
        Log.d(TAG, "updateMatches");
        int position = TYPE_MATCHES_SET.first();
        mData.set(position, list);
        notifyItemChanged(position);
    }

    /**
     * Which top stories row this is matters: the position of this row becomes the type argument of
     * TopStoriesViewHolder.bind.
     */
    public void addTopStories(List<News> newsList) {
        mData.add(newsList);

        TYPE_TOP_STORIES_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addFavPlayers(List<Player> playerList) {
        mData.add(playerList);

        TYPE_FAV_PLAYERS_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addTopVideos(VideoSection videoSection) {
        mData.add(videoSection);

        TYPE_TOP_VIDEOS_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addSponsor(Sponsor sponsor) {
        mData.add(sponsor);

        TYPE_SPONSOR_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * The string only fills the slot in mData; TicketViewHolder.bind takes no argument, so its
     * content is never read.
     */
    public void addTicket(String placeholder) {
        mData.add(placeholder);

        TYPE_TICKET_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * As with addTicket, the string only holds the position, because SingleViewHolder.bind reads
     * nothing.
     */
    public void addSingle(String placeholder) {
        mData.add(placeholder);

        TYPE_SINGLE_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addRoverExperiences(List<RoverExperience> experienceList) {
        mData.add(experienceList);

        TYPE_ROVER_EXPERIENCES_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }


    /**
     * The sets are checked in this fixed order, and the first set holding the position decides the
     * type. Because each position lies in exactly one set, the order does not change the result.
     */
    public int getItemViewType(int position) {

        if (TYPE_FEATURED_MATCH_SET.contains(position))
            return TYPE_FEATURED_MATCH;
        else if (TYPE_MATCHES_SET.contains(position))
            return TYPE_MATCHES;
        else if (TYPE_TOP_STORIES_SET.contains(position))
            return TYPE_TOP_STORIES;
        else if (TYPE_FAV_PLAYERS_SET.contains(position))
            return TYPE_FAV_PLAYERS;
        else if (TYPE_TOP_VIDEOS_SET.contains(position))
            return TYPE_TOP_VIDEOS;
        else if (TYPE_SPONSOR_SET.contains(position))
            return TYPE_SPONSOR;
        else if (TYPE_TICKET_SET.contains(position))
            return TYPE_TICKET;
        else if (TYPE_SINGLE_SET.contains(position))
            return TYPE_SINGLE;
        else if (TYPE_STREAM_PLAY_SET.contains(position))
            return TYPE_STREAM_PLAY;
        else if (TYPE_ROVER_EXPERIENCES_SET.contains(position))
            return TYPE_ROVER_EXPERIENCES;

        // Reached only for a position that no add method recorded; onCreateViewHolder has no case
        // for -1 and returns null.
        return -1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        // Each layout is inflated with attachToRoot false, because RecyclerView attaches the
        // returned item view itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        switch (viewType) {
            case TYPE_FEATURED_MATCH:
                view = inflater.inflate(R.layout.v2_latest_featured_match, parent, false);
                return new FeaturedMatchViewHolder(view);
            case TYPE_MATCHES:
                view = inflater.inflate(R.layout.v2_latest_matches, parent, false);
                return new MatchesViewHolder(view);
            case TYPE_TOP_STORIES:
                view = inflater.inflate(R.layout.v2_latest_top_stories, parent, false);
                return new TopStoriesViewHolder(view);
            case TYPE_FAV_PLAYERS:
                view = inflater.inflate(R.layout.v2_latest_fav_players, parent, false);
                return new FavPlayersViewHolder(view);
            case TYPE_TOP_VIDEOS:
                view = inflater.inflate(R.layout.v2_latest_top_videos, parent, false);
                return new TopVideosViewHolder(view);
            case TYPE_SPONSOR:
                view = inflater.inflate(R.layout.v2_latest_sponsor, parent, false);
                return new SponsorViewHolder(view);
            case TYPE_TICKET:
                view = inflater.inflate(R.layout.v2_latest_ticket, parent, false);
                return new TicketViewHolder(view);
            case TYPE_SINGLE:
                view = inflater.inflate(R.layout.v2_latest_single, parent, false);
                return new SingleViewHolder(view);
            case TYPE_STREAM_PLAY:
                view = inflater.inflate(R.layout.v2_latest_stream_play, parent, false);
                return new StreamPlayViewHolder(view);
            case TYPE_ROVER_EXPERIENCES:
                view = inflater.inflate(R.layout.v2_latest_rover_experiences, parent, false);
                return new RoverExperiencesViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type, which RecyclerView took from getItemViewType for
        // this position. Each unchecked cast depends on the section's add method having stored the
        // matching model type at that index.
        switch (holder.getItemViewType()) {
            case TYPE_FEATURED_MATCH:
                FeaturedMatchViewHolder featuredMatch = (FeaturedMatchViewHolder) holder;
                featuredMatch.bind((Fixture) mData.get(position));
                break;
            case TYPE_MATCHES:
                MatchesViewHolder matches = (MatchesViewHolder) holder;
                matches.bind((List<Fixture>) mData.get(position));
                break;
            case TYPE_TOP_STORIES:
                TopStoriesViewHolder topStories = (TopStoriesViewHolder) holder;
                // The adapter position is passed as the type argument. Position 0 therefore styles
                // the top stories row differently from the same row placed lower down.
                topStories.bind((List<News>) mData.get(position), position);
                break;
            case TYPE_FAV_PLAYERS:
                FavPlayersViewHolder favPlayer = (FavPlayersViewHolder) holder;
                favPlayer.bind((List<Player>) mData.get(position));
                break;
            case TYPE_TOP_VIDEOS:
                TopVideosViewHolder topVideos = (TopVideosViewHolder) holder;
                topVideos.bind((VideoSection) mData.get(position));
                break;
            case TYPE_SPONSOR:
                SponsorViewHolder sponsor = (SponsorViewHolder) holder;
                sponsor.bind((Sponsor) mData.get(position));
                break;
            case TYPE_TICKET:
                TicketViewHolder ticket = (TicketViewHolder) holder;
                // Ticket and single rows bind nothing, because their layouts are static.
                ticket.bind();
                break;
            case TYPE_SINGLE:
                SingleViewHolder single = (SingleViewHolder) holder;
                single.bind();
                break;
            case TYPE_STREAM_PLAY:
                StreamPlayViewHolder streamPlay = (StreamPlayViewHolder) holder;
                streamPlay.bind((StreamPlayFeed) mData.get(position));
                break;
            case TYPE_ROVER_EXPERIENCES:
                RoverExperiencesViewHolder roverExperiences = (RoverExperiencesViewHolder) holder;
                roverExperiences.bind((List<RoverExperience>) mData.get(position));
                break;
            default:
        }
    }


    /**
     * Card for one fixture: team names, crests, competition logo and either the kick-off date and
     * time or the score. Tapping the card reports the fixture as featured.
     */
    public class FeaturedMatchViewHolder extends RecyclerView.ViewHolder {

        View view;

        AppCompatTextView date, time, home_team, away_team, home_score, away_score;
        AppCompatImageView competition_logo, home_crest, away_crest;
        LinearLayout featured_container, score_container, time_container;
        AppCompatButton featured_match_centre_button;

        public FeaturedMatchViewHolder(View itemView) {
            super(itemView);

            view = itemView;

            date = itemView.findViewById(R.id.featured_item_date);
            time = itemView.findViewById(R.id.featured_item_time);
            competition_logo = itemView.findViewById(R.id.featured_item_competition_logo);
            home_team = itemView.findViewById(R.id.featured_item_home_team);
            home_crest = itemView.findViewById(R.id.featured_item_home_crest);
            home_score = itemView.findViewById(R.id.featured_item_home_score);
            away_team = itemView.findViewById(R.id.featured_item_away_team);
            away_crest = itemView.findViewById(R.id.featured_item_away_crest);
            away_score = itemView.findViewById(R.id.featured_item_away_score);
            featured_container = itemView.findViewById(R.id.featured_container);
            score_container = itemView.findViewById(R.id.featured_score_container);
            time_container = itemView.findViewById(R.id.featured_time_container);

            featured_match_centre_button = itemView.findViewById(R.id.featured_match_centre_button);
        }

        /**
         * A null fixture leaves every view, and any click listener from an earlier bind of this
         * recycled holder, unchanged.
         */
        public void bind(final Fixture fixture) {
            if (fixture != null) {
                final TypedValue value = new TypedValue();

                date.setText(DateUtil.formatFixtureDateEV(mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ()));
                time.setText(DateUtil.formatKOTime(mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ()));


                // Team data entry 0 is treated as the home side and entry 1 as the away side
                // throughout, so the list needs at least two entries. Initials are shown when
                // present, otherwise the full team name.
                if (fixture.getTeamData().get(0).getTeamNameInitials() != null)
                    home_team.setText(fixture.getTeamData().get(0).getTeamNameInitials());
                else
                    home_team.setText(fixture.getTeamData().get(0).getTeamName());
                if (fixture.getTeamData().get(1).getTeamNameInitials() != null)
                    away_team.setText(fixture.getTeamData().get(1).getTeamNameInitials());
                else
                    away_team.setText(fixture.getTeamData().get(1).getTeamName());


                home_score.setText(fixture.getTeamData().get(0).getScore());
                away_score.setText(fixture.getTeamData().get(1).getScore());

                // White and the theme accent colour mark the two sides. When getHomeOrAway is
                // "Home" the home name is white and the away name accent; any other value swaps
                // them. The equals call needs a non-null value.
                int white_color = ContextCompat.getColor(mContext, R.color.white);
                int accent_color = ContextCompat.getColor(mContext, R.color.colorAccent);

                if (fixture.getHomeOrAway().equals("Home")) {
                    home_team.setTextColor(white_color);
                    away_team.setTextColor(accent_color);
                } else {
                    home_team.setTextColor(accent_color);
                    away_team.setTextColor(white_color);
                }

                // Any period other than "PreMatch" shows the score and hides the kick-off time.
                if (!"PreMatch".equals(fixture.getPeriod())) {
                    score_container.setVisibility(View.VISIBLE);
                    time_container.setVisibility(View.GONE);

                    home_score.setText(fixture.getTeamData().get(0).getScore());
                    away_score.setText(fixture.getTeamData().get(1).getScore());
                } else {
                    score_container.setVisibility(View.GONE);
                    time_container.setVisibility(View.VISIBLE);
                }


                // Each image URL is the image_handler_url string resource followed by a key. The
                // custom icons below are requested after the standard ones into the same views.
                // When both exist, the later custom request, with ".png" appended, takes over the
                // view in Glide.
                if (fixture.getCompetitionIcons() != null)
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIcons().getPillWhiteColour())
                            .fitCenter()
                            .into(competition_logo);
                if (fixture.getTeamData().get(0).getTeamCrest() != null)
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrest())
                            .fitCenter()
                            .into(home_crest);
                if (fixture.getTeamData().get(1).getTeamCrest() != null)
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrest())
                            .fitCenter()
                            .into(away_crest);

                if (fixture.getCompetitionIconCustom() != null)
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIconCustom() + ".png")
                            .fitCenter()
                            .into(competition_logo);
                if (fixture.getTeamData().get(0).getTeamCrestCustom() != null)
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrestCustom() + ".png")
                            .fitCenter()
                            .into(home_crest);
                if (fixture.getTeamData().get(1).getTeamCrestCustom() != null)
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrestCustom() + ".png")
                            .fitCenter()
                            .into(away_crest);

                // The listener is rebuilt on every bind so it captures this fixture. It passes
                // true to mark the featured card, whereas the match strip passes false.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.onFixtureClicked(fixture, true);
                    }
                });

            }
        }
    }

    /**
     * Shows a short horizontal strip of fixtures around the stored featured match, with a pager
     * indicator, and forwards match centre, report and highlight clicks.
     */
    public class MatchesViewHolder extends RecyclerView.ViewHolder implements LatestMatchesAdapter.ClickListener {

        View view;

        RecyclerView recycler;

        public MatchesViewHolder(View itemView) {
            super(itemView);

            view = itemView;

            recycler = itemView.findViewById(R.id.latest_matches_recycler);
        }

        /**
         * Builds a new LatestMatchesAdapter on every bind, so items from an earlier bind of this
         * recycled holder are not carried over.
         */
        public void bind(List<Fixture> matchList) {
            LatestMatchesAdapter adapter = new LatestMatchesAdapter(mContext, this);

            SnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(recycler);

            Log.d(TAG, "Sorting fixtures");

            // The featured match stored by StorageUtil decides the centre of the strip. With none
            // stored, the centre is the list size, one past the end. With one stored, the centre
            // starts at 0 and moves to the last fixture whose match ID equals the stored one. An
            // ID missing from the list therefore centres on the first fixture.
            Fixture featuredMatch = StorageUtil.getInstance(mContext).getFeaturedMatch();

            int currentIndex = matchList.size();

            if (featuredMatch != null) {
                currentIndex = 0;

                for (int index1 = 0; index1 < matchList.size(); index1++) {
                    Fixture fixture1 = matchList.get(index1);
                    if (featuredMatch.getMatchID().equals(fixture1.getMatchID())) {
                        currentIndex = index1;
                    }
                }
            }

            Log.d(TAG, "featuredMatchIndex = " + currentIndex);

            // Show the featured match with one fixture either side of it
            int startIndex = (currentIndex - 1);
            int endIndex = (currentIndex + 1) + 1;

            // Clamping keeps subList in range. A centre of 0 gives 0 to 2, and an empty list gives
            // 0 to 0, an empty window.
            if (startIndex < 0) {
                startIndex = 0;
            }

            if (endIndex > matchList.size()) {
                endIndex = matchList.size();
            }

            // subList returns a view backed by matchList, so matchList must not change in
            // structure while the window is still in use.
            List<Fixture> recentFixtures = matchList.subList(startIndex, endIndex);

            Log.d(TAG, "Start index: " + startIndex + "     End index: " + endIndex);

            Log.d(TAG, "Recent Fixtures:" + recentFixtures.size());

            // initialIndex is a position within the window, used later as the first item to scroll
            // to. It stays 0 when the featured match is not in the window.
            int initialIndex = 0;

            for (int a = 0; a < recentFixtures.size(); a++) {
                Fixture fixture = recentFixtures.get(a);

                // When the featured match's kick-off is not today (by DateUtil.matchIsToday), the
                // fixture is added as featured and becomes the scroll target. When it is today,
                // the fixture is left out of this adapter and the target moves one slot back. For
                // a window of A, F, B with F featured, this gives adapter A, F, B with target 1 if
                // not today, and adapter A, B with target 0 if today.
                if (featuredMatch != null && featuredMatch.getMatchID().equals(fixture.getMatchID())) {
                    if (!DateUtil.matchIsToday(mContext, featuredMatch.getKickOffUTC())) {
                        adapter.addFeatured(fixture);
                        initialIndex = a;
                    } else {
                        if (a > 0) {
                            initialIndex = a - 1;
                        } else {
                            initialIndex = 0;
                        }
                    }
                } else {
                    // Fixtures with a null period are skipped. PreMatch, Postponed and Abandoned
                    // fixtures go in as upcoming fixtures, and any other period goes in as a
                    // result.
                    if (fixture.getPeriod() != null) {
                        if (fixture.getPeriod().equals("PreMatch") || fixture.getPeriod().equals("Postponed") || fixture.getPeriod().equals("Abandoned")) {
                            adapter.addFixture(fixture);
                        } else {
                            adapter.addResult(fixture);
                        }
                    }
                }
            }

            // SnapHelper.attachToRecyclerView throws IllegalStateException when the RecyclerView
            // already has a fling listener. Clearing the listener here lets the next bind of this
            // recycled holder attach a new helper. The helper's scroll listener still snaps once
            // scrolling settles.
            recycler.setOnFlingListener(null);
            recycler.setAdapter(adapter);
            recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            // The target is an index in the window. When skipped or left-out fixtures shift the
            // adapter's items, it may not match the adapter position exactly.
            recycler.scrollToPosition(initialIndex);

            // Attached on every bind and always visible, unlike the stream play row, which hides
            // the indicator for a single item.
            ScrollingPagerIndicator scrollingPagerIndicator = view.findViewById(R.id.indicator);
            scrollingPagerIndicator.attachToRecyclerView(recycler);
        }

        /**
         * The three adapter callbacks below pass straight through to the outer listener. A match
         * centre tap is reported with featured set to false.
         */
        @Override
        public void onMatchCentre(Fixture fixture) {
            mCallback.onFixtureClicked(fixture, false);
        }

        @Override
        public void onMatchReport(News news) {
            mCallback.onNewsItemClicked(null, news);
        }

        @Override
        public void onMatchHighlights(VideoData videoData) {
            mCallback.onVideoClicked(videoData);
        }
    }


    /**
     * Horizontal list of news stories with a title, a view-all button, an optional background and
     * a seasonal decoration strip loaded from the global settings.
     */
    public class TopStoriesViewHolder extends RecyclerView.ViewHolder implements TopStoriesAdapter.ClickListener {

        View view;

        AppCompatTextView title;
        AppCompatButton viewAll;
        View backgroundView;
        RecyclerView recycler;
        View seasonalDecoration;

        public TopStoriesViewHolder(View itemView) {
            super(itemView);

            view = itemView;

            title = itemView.findViewById(R.id.top_stories_title);
            backgroundView = itemView.findViewById(R.id.top_stories_background);
            recycler = itemView.findViewById(R.id.top_stories_recycler);
            viewAll = itemView.findViewById(R.id.top_stories_view_all);
            seasonalDecoration = itemView.findViewById(R.id.top_stories_seasonal_decoration);

        }

        /**
         * The type argument is the adapter position of this row, not a view type constant.
         */
        public void bind(List<News> newsList, int type) {

            final TypedValue value = new TypedValue();

            // The accent colour comes from the current theme's accent_text_color attribute,
            // resolved to a colour resource.
            mContext.getTheme().resolveAttribute(R.attr.accent_text_color, value, true);
            int accent = ContextCompat.getColor(mContext, value.resourceId);
            int white = ContextCompat.getColor(mContext, R.color.white);

            // As the first row, the title and view-all text and icons are white over the visible
            // background view. At any other position they take the accent colour and the
            // background is hidden.
            if (type == 0) {
                title.setTextColor(white);
                viewAll.setTextColor(white);

                setTextViewDrawableColor(viewAll, white);

                backgroundView.setVisibility(View.VISIBLE);
            } else {
                title.setTextColor(accent);
                viewAll.setTextColor(accent);

                setTextViewDrawableColor(viewAll, accent);
                backgroundView.setVisibility(View.GONE);
            }

            Globals globalVariables = StorageUtil.getInstance(mContext).getGlobalVariables();

            // Every link in the chain may be null. When any is missing, the decoration view keeps
            // whatever background it already had.
            if (globalVariables != null &&
                    globalVariables.getSeasonalStyling() != null &&
                    globalVariables.getSeasonalStyling().getImageUrl() != null) {

                String seasonalImageUrl = mContext.getString(R.string.image_handler_url) + globalVariables.getSeasonalStyling().getImageUrl();

                Log.d(TAG, seasonalImageUrl);

                // Loaded as a Bitmap rather than straight into a view, so it can be wrapped in a
                // drawable that repeats horizontally.
                Glide.with(mContext)
                        .asBitmap()
                        .load(seasonalImageUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), resource);
                                // Only the X tile mode is set, so the image repeats across the
                                // width of the decoration view.
                                drawable.setTileModeX(Shader.TileMode.REPEAT);
                                seasonalDecoration.setBackground(drawable);
                            }
                        });

            }

            // A new adapter is created on each bind; the fling listener is cleared after attaching
            // the snap helper for the same rebind reason as in the match strip.
            TopStoriesAdapter adapter = new TopStoriesAdapter(mContext, newsList, this);

            SnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(recycler);

            recycler.setOnFlingListener(null);
            recycler.setAdapter(adapter);
            recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onNewsViewAll();
                }
            });
        }

        /**
         * Tints every compound drawable of the button (left, top, right, bottom) and skips empty
         * slots. SRC_IN paints the colour wherever the drawable is opaque, so an icon matches its
         * text colour.
         */
        private void setTextViewDrawableColor(AppCompatButton textView, int color) {
            for (Drawable drawable : textView.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                }
            }
        }

        @Override
        public void onNewsItemClicked(View view, News news) {
            mCallback.onNewsItemClicked(view, news);
        }
    }


    /**
     * Horizontal list of players with no snapping, which forwards a player tap to the outer
     * listener.
     */
    public class FavPlayersViewHolder extends RecyclerView.ViewHolder implements FavPlayersAdapter.ClickListener {

        View view;

        RecyclerView recycler;

        public FavPlayersViewHolder(View itemView) {
            super(itemView);

            view = itemView;

            recycler = itemView.findViewById(R.id.latest_fav_players_recycler);
        }

        /**
         * With no SnapHelper here, clearing the fling listener only removes any one left on the
         * view.
         */
        public void bind(List<Player> players) {
            FavPlayersAdapter adapter = new FavPlayersAdapter(mContext, players, this);

            recycler.setOnFlingListener(null);
            recycler.setAdapter(adapter);
            recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        }


        @Override
        public void FavPlayerClicked(Player player) {
            mCallback.FavPlayerClicked(player);
        }
    }


    /**
     * Horizontal list of videos from one VideoSection, with snapping, a view-all button and a
     * video tap callback.
     */
    public class TopVideosViewHolder extends RecyclerView.ViewHolder implements VideoCategoryAdapter.ClickListener {

        View view;

        AppCompatTextView title;
        AppCompatButton viewAll;
        RecyclerView recycler;

        public TopVideosViewHolder(View itemView) {
            super(itemView);

            view = itemView;

            recycler = itemView.findViewById(R.id.video_category_recycler);
            viewAll = itemView.findViewById(R.id.video_category_view_all);
            title = itemView.findViewById(R.id.video_category_title);

        }

        public void bind(VideoSection videoSection) {
            // The adapter receives the section's item data, this holder as its click listener and
            // a constant true flag.
            VideoCategoryAdapter adapter = new VideoCategoryAdapter(mContext, videoSection.getItemData(), this, true);

            SnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(recycler);

            recycler.setOnFlingListener(null);
            recycler.setAdapter(adapter);
            recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.onVideoViewAll();
                }
            });
        }

        @Override
        public void VideoClicked(VideoData data) {
            mCallback.onVideoClicked(data);
        }
    }


    /**
     * Sponsor banner image that opens the sponsor's link when tapped.
     */
    public class SponsorViewHolder extends RecyclerView.ViewHolder {

        View view;

        AppCompatImageView image;

        public SponsorViewHolder(View itemView) {
            super(itemView);

            view = itemView;
            image = itemView.findViewById(R.id.sponsor_image);
        }

        public void bind(final Sponsor sponsor) {
            // The image is requested only for a non-null, non-empty key; otherwise the image view
            // keeps its current content.
            if (sponsor.getImageKey() != null && !sponsor.getImageKey().isEmpty()) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + sponsor.getImageKey())
                        .centerInside()
                        .into(image);
            }

            // With no link, the click listener is cleared so that a recycled view does not keep
            // opening an earlier sponsor's link.
            if (sponsor.getLink() != null && !sponsor.getLink().isEmpty()) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCallback.onSponsorClicked(sponsor.getLink());
                    }
                });
            } else {
                view.setOnClickListener(null);
            }
        }
    }


    /**
     * Static ticket row; its layout is shown as inflated.
     */
    public class TicketViewHolder extends RecyclerView.ViewHolder {

        View view;

        public TicketViewHolder(View itemView) {
            super(itemView);

            view = itemView;
        }

        public void bind() {

        }
    }


    /**
     * Static single row; its layout is shown as inflated.
     */
    public class SingleViewHolder extends RecyclerView.ViewHolder {

        View view;

        public SingleViewHolder(View itemView) {
            super(itemView);

            view = itemView;
        }

        public void bind() {

        }
    }

    /**
     * Horizontal, snapping list of stream fixtures that forwards watch, listen and locked events
     * to the outer listener.
     */
    public class StreamPlayViewHolder extends RecyclerView.ViewHolder implements StreamPlayAdapter.ClickListener {

        View view;

        RecyclerView recycler;

        public StreamPlayViewHolder(View itemView) {
            super(itemView);

            view = itemView;

            recycler = itemView.findViewById(R.id.stream_play_recycler);
        }

        public void bind(StreamPlayFeed feed) {
            // getStreamFixtures is read twice in this bind and must return a non-null list.
            StreamPlayAdapter adapter = new StreamPlayAdapter(mContext, feed.getStreamFixtures(), this);

            SnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(recycler);

            recycler.setOnFlingListener(null);
            recycler.setAdapter(adapter);
            recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            ScrollingPagerIndicator scrollingPagerIndicator = view.findViewById(R.id.indicator);
            // The pager indicator is shown and attached only when there is more than one fixture.
            // With one fixture or none it is hidden and not attached.
            if (feed.getStreamFixtures().size() > 1) {
                scrollingPagerIndicator.setVisibility(View.VISIBLE);
                scrollingPagerIndicator.attachToRecyclerView(recycler);
            } else {
                scrollingPagerIndicator.setVisibility(View.GONE);
            }
        }


        /**
         * Passes the fixture, media datum and media ID straight through to the outer listener.
         */
        @Override
        public void StreamFixtureWatch(StreamFixture fixture, MediaDatum mediaDatum, String mediaId) {
            mCallback.onStreamPlayWatch(fixture, mediaDatum, mediaId);
        }

        @Override
        public void StreamFixtureListen(StreamFixture fixture, MediaDatum mediaDatum, String mediaId) {
            mCallback.onStreamPlayListen(fixture, mediaDatum, mediaId);
        }

        /**
         * Carries no data; the outer listener decides how to react to a locked stream.
         */
        @Override
        public void StreamLocked() {
            mCallback.onStreamLocked();
        }
    }

    /**
     * Horizontal, snapping list of rover experiences with a view-all button and an item tap
     * callback.
     */
    public class RoverExperiencesViewHolder extends RecyclerView.ViewHolder implements RoverExperienceAdapter.ClickListener {

        View view;

        RecyclerView recycler;
        AppCompatTextView title;
        AppCompatButton viewAll;

        public RoverExperiencesViewHolder(View itemView) {
            super(itemView);

            view = itemView;

            recycler = view.findViewById(R.id.experiences_recycler);
            title = view.findViewById(R.id.experiences_title);
            viewAll = view.findViewById(R.id.experiences_view_all);
        }

        public void bind(List<RoverExperience> roverExperiences) {
            // A new adapter is created on each bind. The fling listener is cleared after attaching
            // the snap helper, as in the other snapping rows.
            RoverExperienceAdapter adapter = new RoverExperienceAdapter(mContext, roverExperiences, this);

            SnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(recycler);

            recycler.setOnFlingListener(null);
            recycler.setAdapter(adapter);
            recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onRoverViewAll();
                }
            });
        }

        @Override
        public void onRoverItemClicked(RoverExperience roverExperience) {
            mCallback.onRoverItemClicked(roverExperience);
        }
    }


    /**
     * Single receiver for every tap in the feed; the view holders relay their nested adapters'
     * callbacks to it. The featured flag of onFixtureClicked is true from the featured card and
     * false from the match strip. onNewsItemClicked gets a null view when the tap comes from a
     * match report.
     */
    public interface ClickListener {
        void onFixtureClicked(Fixture fixture, boolean featured);

        void onNewsItemClicked(View view, News news);

        void onNewsViewAll();

        void onVideoClicked(VideoData data);

        void onVideoViewAll();

        void onSponsorClicked(String url);

        void onStreamPlayWatch(StreamFixture streamFixture, MediaDatum mediaDatum, String mediaId);

        void onStreamPlayListen(StreamFixture streamFixture, MediaDatum datum, String clockTime);

        void onStreamLocked();

        void FavPlayerClicked(Player data);

        void onRoverItemClicked(RoverExperience roverExperience);

        void onRoverViewAll();
    }
}
