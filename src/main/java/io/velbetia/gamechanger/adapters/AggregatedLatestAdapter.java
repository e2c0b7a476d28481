/*
 * Feeds a RecyclerView with a mixed, append-only list of match, news, video, promo,
 * sponsor-header, stream and social cards, and shows each kind through its own inner ViewHolder.
 * Callers build the list by calling the add methods in display order. Each add method appends the
 * item to mData and records its position in that kind's set. getItemViewType reads those sets to
 * pick the layout, and onBindViewHolder uses them to cast the item. The featured match and fan
 * engagement cards can later be replaced in place. User actions leave through the
 * AggregatedListener given to the constructor, except the audio-only listen button, which sends a
 * local broadcast instead.
 */
package io.velbetia.gamechanger.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.models.AggregatedFeedItem;
import io.velbetia.gamechanger.models.Sponsor;
import io.velbetia.gamechanger.models.SponsorLocation;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.ScorePrediction;
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.stream_play.MediaDatum;
import io.velbetia.gamechanger.models.stream_play.StreamFixture;
import io.velbetia.gamechanger.models.stream_play.StreamPlayFeed;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.v2.adapters.StreamPlayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Starts with no items; items appear only through the add methods. Nothing here removes or
 * reorders entries, so each position recorded in a type set stays valid for the adapter's
 * lifetime.
 */
public class AggregatedLatestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Log tag used by the adapter and most holders; the featured match holder also logs under its
     * own separate tag.
     */
    private static final String TAG = "AggLatAdapter";

    /**
     * Holds items of several classes side by side: Fixture, News, a List of News, SponsorLocation,
     * StreamPlayFeed and AggregatedFeedItem. The class of an entry is known only through the type
     * set holding its index. The casts in onBindViewHolder therefore depend on each add method
     * storing the class its holder expects.
     */
    private List<Object> mData;
    /**
     * Used by every holder for resources, Glide loads, toasts, and the login and storage
     * singletons.
     */
    private Context mContext;
    /**
     * Receives every card action; holders call it without checking for null, so a listener must be
     * supplied.
     */
    private AggregatedListener mCallback;

    //  TYPES
    private static final int TYPE_FEATURED_MATCH = 0;
    /**
     * View type codes are returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. They must stay distinct from each other and from -1, which getItemViewType
     * returns for a position no set records.
     */
    private static final int TYPE_NEWS_HERO = 1;
    private static final int TYPE_FEATURED_NEWS = 2;
    private static final int TYPE_HEADER = 3;
    private static final int TYPE_STREAM_PLAY = 4;
    private static final int TYPE_FAN_ENGAGEMENT = 5;
    private static final int TYPE_STREAM_VID = 6;
    private static final int TYPE_MATCH = 7;
    private static final int TYPE_PROMO = 8;
    private static final int TYPE_TWITTER = 9;
    private static final int TYPE_INSTAGRAM = 10;
    private static final int TYPE_NEWS = 11;

    //  DATA TYPES
    private TreeSet<Integer> TYPE_FEATURED_MATCH_SET = new TreeSet<>();
    /**
     * Each set holds the adapter positions of one card kind. A position is added only once, by the
     * add method for that kind, so the sets never share an index. TreeSet keeps the indices
     * sorted, which makes first() in the update methods return the earliest card of that kind.
     */
    private TreeSet<Integer> TYPE_NEWS_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_STREAM_VID_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_MATCH_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_PROMO_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_FEATURED_NEWS_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_HEADER_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_NEWS_HERO_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_STREAM_PLAY_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_TWITTER_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_INSTAGRAM_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_FAN_ENGAGEMENT_SET = new TreeSet<>();

    /**
     * One shared parser turns an AggregatedFeedItem's content string into News or Fixture objects
     * in the news and match holders.
     */
    private Gson gson;


    /**
     * The list starts empty, and the listener is stored as given for use by every holder.
     */
    public AggregatedLatestAdapter(Context context, AggregatedListener listener) {
        mData = new ArrayList<>();
        mContext = context;
        mCallback = listener;
        gson = new Gson();
    }

    /**
     * Appends the fixture and records its index. size() - 1 after the add is the new item's
     * position; for example, the fourth item added gets index 3. notifyDataSetChanged rebinds the
     * whole list, not just the new row.
     */
    public void addFeaturedMatch(Fixture fixture) {
        mData.add(fixture);
        TYPE_FEATURED_MATCH_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Lets callers check that a featured match card exists before calling updateFeaturedMatch.
     * That method calls first(), which throws NoSuchElementException on an empty TreeSet.
     */
    public boolean featuredMatchAdded() {
        return !TYPE_FEATURED_MATCH_SET.isEmpty();
    }

    /**
     * Replaces the earliest featured match in place and rebinds only that row. The row keeps its
     * view type because its position stays in the same set.
     */
    public void updateFeaturedMatch(Fixture fixture) {
        Log.d(TAG, "updateFeaturedMatch");
        int index = TYPE_FEATURED_MATCH_SET.first();
        mData.set(index, fixture);
        notifyItemChanged(index);
    }

    /**
     * Appends a news feed item of type TYPE_NEWS. NewsViewHolder binds it by parsing the item's
     * content as News.
     */
    public void addNews(AggregatedFeedItem newsItem) {
        mData.add(newsItem);
        TYPE_NEWS_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Appends a video feed item. StreamVidViewHolder later reads its title and stream ID from the
     * JSON content.
     */
    public void addStreamVid(AggregatedFeedItem streamVid) {
        mData.add(streamVid);
        TYPE_STREAM_VID_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Appends a match feed item; MatchViewHolder decodes its content into a Fixture.
     */
    public void addMatch(AggregatedFeedItem match) {
        mData.add(match);
        TYPE_MATCH_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Appends a promo item. Its image and click use the feed item directly, with no parsing of its
     * content.
     */
    public void addPromo(AggregatedFeedItem promo) {
        mData.add(promo);
        TYPE_PROMO_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Stores the whole news list as a single adapter entry, so one horizontal carousel row covers
     * all of those articles.
     */
    public void addFeaturedNews(List<News> newsItems) {
        mData.add(newsItems);
        TYPE_FEATURED_NEWS_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Appends the section header. The SponsorLocation may be null, in which case HeaderViewHolder
     * only sets the title text.
     */
    public void addHeader(SponsorLocation position) {
        mData.add(position);
        TYPE_HEADER_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Appends one large news card, bound directly from the News object without any JSON parsing.
     */
    public void addNewsHero(News newsItem) {
        mData.add(newsItem);
        TYPE_NEWS_HERO_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Stores the whole stream feed as one row; its fixtures are shown in a nested horizontal list.
     */
    public void addStreamPlay(StreamPlayFeed fixtureList) {
        mData.add(fixtureList);
        TYPE_STREAM_PLAY_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Appends a Twitter post. Its text, handle and link come from keys in the item's JSON content,
     * and its picture comes from the image data.
     */
    public void addTwitter(AggregatedFeedItem feedItem) {
        mData.add(feedItem);
        TYPE_TWITTER_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Appends an Instagram post. Its handle and link are read from the JSON content, and its
     * picture comes from the item's image data.
     */
    public void addInstagram(AggregatedFeedItem feedItem) {
        mData.add(feedItem);
        TYPE_INSTAGRAM_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Appends the fan engagement card for this fixture; updateFanEngagementModule can refresh it
     * later.
     */
    public void addFanEngagementModule(Fixture fixture) {
        mData.add(fixture);
        TYPE_FAN_ENGAGEMENT_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Works like updateFeaturedMatch but for the earliest fan engagement card. Calling it before
     * addFanEngagementModule throws from first() on the empty set.
     */
    public void updateFanEngagementModule(Fixture fixture) {
        Log.d(TAG, "updateFeaturedMatch");
        int index = TYPE_FAN_ENGAGEMENT_SET.first();
        mData.set(index, fixture);
        notifyItemChanged(index);
    }

    /**
     * Maps each view type code to its layout and holder class. Views are inflated with
     * attachToRoot false because RecyclerView attaches item views itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case TYPE_FEATURED_MATCH:
                view = inflater.inflate(R.layout.aggregated_featured_match, parent, false);
                return new FeaturedMatchViewHolder(view);
            case TYPE_NEWS_HERO:
                view = inflater.inflate(R.layout.aggregated_news_hero, parent, false);
                return new NewsHeroViewHolder(view);
            case TYPE_FEATURED_NEWS:
                view = inflater.inflate(R.layout.aggregated_featured_news, parent, false);
                return new FeaturedNewsViewHolder(view);
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.aggregated_news_header, parent, false);
                return new HeaderViewHolder(view);
            case TYPE_STREAM_PLAY:
                view = inflater.inflate(R.layout.aggregated_stream_play, parent, false);
                return new StreamPlayViewHolder(view);
            case TYPE_FAN_ENGAGEMENT:
                view = inflater.inflate(R.layout.latest_fan_engagement, parent, false);
                return new FanEngagementViewHolder(view);
            case TYPE_STREAM_VID:
                view = inflater.inflate(R.layout.aggregated_video_item, parent, false);
                return new StreamVidViewHolder(view);
            case TYPE_MATCH:
                view = inflater.inflate(R.layout.aggregated_match_item, parent, false);
                return new MatchViewHolder(view);
            case TYPE_PROMO:
                view = inflater.inflate(R.layout.aggregated_promo_item, parent, false);
                return new PromoViewHolder(view);
            case TYPE_TWITTER:
                view = inflater.inflate(R.layout.aggregated_twitter, parent, false);
                return new TwitterViewHolder(view);
            case TYPE_INSTAGRAM:
                view = inflater.inflate(R.layout.aggregated_instagram, parent, false);
                return new InstagramViewHolder(view);
            case TYPE_NEWS:
                view = inflater.inflate(R.layout.aggregated_news_item, parent, false);
                return new NewsViewHolder(view);
        }
        return null;
    }

    /**
     * The switch uses the holder's own view type, so each cast matches what the add method for
     * that type stored. The List of News cast is unchecked, because generic types are erased at
     * run time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The entry is read as a plain Object; only the view type decides which class it is cast
        // to below.
        Object object = mData.get(position);

        switch (holder.getItemViewType()) {
            case TYPE_FEATURED_MATCH:
                FeaturedMatchViewHolder matchViewHolder = (FeaturedMatchViewHolder) holder;
                matchViewHolder.bind((Fixture) object);
                break;
            case TYPE_NEWS_HERO:
                NewsHeroViewHolder newsViewHolder = (NewsHeroViewHolder) holder;
                newsViewHolder.bind((News) object);
                break;
            case TYPE_FEATURED_NEWS:
                FeaturedNewsViewHolder featuredViewHolder = (FeaturedNewsViewHolder) holder;
                featuredViewHolder.bind((List<News>) object);
                break;
            case TYPE_HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.bind((SponsorLocation) object);
                break;
            case TYPE_STREAM_PLAY:
                StreamPlayViewHolder streamPlayViewHolder = (StreamPlayViewHolder) holder;
                streamPlayViewHolder.bind((StreamPlayFeed) object);
                break;
            case TYPE_FAN_ENGAGEMENT:
                FanEngagementViewHolder fanEngageHolder = (FanEngagementViewHolder) holder;
                fanEngageHolder.bind((Fixture) object);
                break;
            case TYPE_STREAM_VID:
                StreamVidViewHolder vidViewHolder = (StreamVidViewHolder) holder;
                vidViewHolder.bind((AggregatedFeedItem) object);
                break;
            case TYPE_MATCH:
                MatchViewHolder aggMatchViewHolder = (MatchViewHolder) holder;
                aggMatchViewHolder.bind((AggregatedFeedItem) object);
                break;
            case TYPE_PROMO:
                PromoViewHolder promoViewHolder = (PromoViewHolder) holder;
                promoViewHolder.bind((AggregatedFeedItem) object);
                break;
            case TYPE_TWITTER:
                TwitterViewHolder twitterViewHolder = (TwitterViewHolder) holder;
                twitterViewHolder.bind((AggregatedFeedItem) object);
                break;
            case TYPE_INSTAGRAM:
                InstagramViewHolder instagramViewHolder = (InstagramViewHolder) holder;
                instagramViewHolder.bind((AggregatedFeedItem) object);
                break;
            case TYPE_NEWS:
                NewsViewHolder aggNewsViewHolder = (NewsViewHolder) holder;
                aggNewsViewHolder.bind((AggregatedFeedItem) object);
                break;
        }
    }

    /**
     * Looks the position up in each type set in turn; each TreeSet lookup is logarithmic in that
     * set's size. At most twelve lookups are made per row. Because no index sits in two sets, the
     * order of the checks does not change the result.
     */
    @Override
    public int getItemViewType(int position) {
        if (TYPE_FEATURED_MATCH_SET.contains(position)) {
            return TYPE_FEATURED_MATCH;
        } else if (TYPE_NEWS_SET.contains(position)) {
            return TYPE_NEWS;
        } else if (TYPE_STREAM_VID_SET.contains(position)) {
            return TYPE_STREAM_VID;
        } else if (TYPE_MATCH_SET.contains(position)) {
            return TYPE_MATCH;
        } else if (TYPE_PROMO_SET.contains(position)) {
            return TYPE_PROMO;
        } else if (TYPE_FEATURED_NEWS_SET.contains(position)) {
            return TYPE_FEATURED_NEWS;
        } else if (TYPE_HEADER_SET.contains(position)) {
            return TYPE_HEADER;
        } else if (TYPE_NEWS_HERO_SET.contains(position)) {
            return TYPE_NEWS_HERO;
        } else if (TYPE_STREAM_PLAY_SET.contains(position)) {
            return TYPE_STREAM_PLAY;
        } else if (TYPE_TWITTER_SET.contains(position)) {
            return TYPE_TWITTER;
        } else if (TYPE_INSTAGRAM_SET.contains(position)) {
            return TYPE_INSTAGRAM;
        } else if (TYPE_FAN_ENGAGEMENT_SET.contains(position)) {
            return TYPE_FAN_ENGAGEMENT;
        }
        return -1;
    }

    /**
     * Equals the number of add calls made so far, since each one appends exactly one entry.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Callbacks through which the cards report user actions to the host. Not-yet-live taps show a
     * toast from inside the adapter, and the audio-only listen button sends a local broadcast
     * instead of calling one of these methods.
     */
    public interface AggregatedListener {
        void SponsorClicked(String url);
        void NewsViewAll();
        void onNewsItemClicked(View v, News news);
        void onMatchItemClicked(Fixture match);
        void onVideoItemClicked(String videoID);
        void onPromoItemClicked(AggregatedFeedItem aggregatedItem);
        void onStreamLocked();
        void onStreamPlayWatch(StreamFixture match, MediaDatum media, String colour);
        void onStreamPlayListen(StreamFixture match, MediaDatum media, String colour);
        void FeaturedMatchWatch(Fixture fixture);
        void FeaturedMatchListen(Fixture fixture);
        void FeaturedMatchBuy();
        void FeaturedMatchLogin();
        void FeaturedMatchPackages();
        void FeaturedMatchCentre(Fixture fixture);
        void FeaturedMatchStarted(Fixture fixture);
        void FanEngagement_StartScorePredictor(Fixture fixture);
        void FanEngagement_StartShare(Fixture fixture);
        void onSocialClicked(String url);
    }


    /**
     * Shows the featured fixture with either its score or a live countdown, a status tag, and
     * action buttons. Which buttons appear depends on match day, login state and entitlements. The
     * countdown fields are shared between the countdown code and the checks that enable the live
     * buttons.
     */
    public class FeaturedMatchViewHolder extends RecyclerView.ViewHolder {

        View view;
        RelativeLayout resultsContainer;
        AppCompatTextView statusTag, matchMinute;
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
        /**
         * At most one timer runs per holder. It is cancelled before a new one starts and also when
         * the bound match is no longer PreMatch.
         */
        CountDownTimer countDownTimer;
        /**
         * Time left to kickoff, split into units. -1 means not computed for this bind, and 0 means
         * kickoff has passed. The live-button methods read the values as they stand at the end of
         * bind.
         */
        long daysUntil, hoursUntil, minutesUntil, secondsUntil;
        LinearLayout countdownContainer;
        AppCompatTextView countdownTimerDays;
        AppCompatTextView countdownTimerHours;
        AppCompatTextView countdownTimerMinutes;
        AppCompatTextView countdownTimerSeconds;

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
        View actionsSplitter, subscriberActionsSplitter;
        AppCompatButton listenLiveButton;
        AppCompatButton watchLiveButton;
        AppCompatButton matchCentreButton;
        AppCompatButton packagesButton;
        AppCompatImageView backgroundImage;

        /**
         * Read from the fixture on every bind. When true, the live buttons are reached and enabled
         * whatever the date or countdown.
         */
        boolean forceLiveButtons = false;

        public FeaturedMatchViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            statusTag = view.findViewById(R.id.featured_match_status);
            matchMinute = view.findViewById(R.id.featured_match_minutes);
            date_time = view.findViewById(R.id.featured_match_date);
            location = view.findViewById(R.id.featured_match_location);
            competition_logo = view.findViewById(R.id.featured_match_competition_crest);
            scoreContainer = view.findViewById(R.id.featured_match_score_container);
            home_score = view.findViewById(R.id.featured_match_home_score);
            away_score = view.findViewById(R.id.featured_match_away_score);
            home_team = view.findViewById(R.id.featured_match_home_team);
            home_crest = view.findViewById(R.id.featured_match_home_crest);
            away_team = view.findViewById(R.id.featured_match_away_team);
            away_crest = view.findViewById(R.id.featured_match_away_crest);
            extraInfo = view.findViewById(R.id.featured_match_extra_info);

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
         * Fills the card in a fixed order: text, score or countdown, extra info, logos and crests,
         * background, status tag, and finally the action buttons. The countdown fields are reset
         * before showCountdownContainer runs, because setScreenActions reads them at the very end.
         */
        public void bind(final Fixture f) {

            Log.d("AGG_FEAT", "bind");
            forceLiveButtons = f.getForceVideoAudioButtonsToAppear();

            // Resetting to -1 keeps a rebound holder from carrying countdown values left over from
            // its previous fixture.
            daysUntil = -1;
            hoursUntil = -1;
            minutesUntil = -1;
            secondsUntil = -1;

            // Tapping anywhere on the card opens the match centre for this fixture.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (f != null) {
                        mCallback.FeaturedMatchCentre(f);
                    }
                }
            });

            // Date text comes from DateUtil.formatFixtureDate, using the kickoff time in UTC
            // together with its time zone.
            date_time.setText(DateUtil.formatFixtureDate(mContext, f.getKickOffUTC(), f.getKickOffTZ()));
            location.setText(f.getVenue());
            // Team data index 0 is treated as the home side and index 1 as the away side
            // throughout this holder. A fixture with fewer than two entries throws
            // IndexOutOfBoundsException here.
            home_team.setText(f.getTeamData().get(0).getShortTeamName());
            away_team.setText(f.getTeamData().get(1).getShortTeamName());

            Log.d("AGG_FEAT", "PERIOD: " + f.getPeriod());

            // Any period other than PreMatch shows the score and stops a running countdown. A card
            // that was counting down therefore switches to the score when the fixture is updated
            // after kickoff.
            if (!f.getPeriod().equals("PreMatch")) {
                scoreContainer.setVisibility(View.VISIBLE);
                countdownContainer.setVisibility(View.GONE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                home_score.setText(f.getTeamData().get(0).getScore());
                away_score.setText(f.getTeamData().get(1).getScore());
            } else {
                scoreContainer.setVisibility(View.GONE);
                showCountdownContainer(f);
            }

            // extraInfo is hidden first, then overwritten by each later rule that applies, so the
            // last one wins. Additional info overrides Abandoned or Postponed, and either of those
            // overrides the penalty result.
            extraInfo.setVisibility(View.GONE);
            if (f.getTeamData().get(0).getPenaltyShootOutScore() != null && f.getTeamData().get(1).getPenaltyShootOutScore() != null) {
                // Penalty scores are stored as text and parsed to int; a non-numeric value throws
                // NumberFormatException. For example, home 5 and away 4 produces the home short
                // name followed by win 5-4 on penalties.
                int home_penalties = Integer.valueOf(f.getTeamData().get(0).getPenaltyShootOutScore());
                int away_penalties = Integer.valueOf(f.getTeamData().get(1).getPenaltyShootOutScore());

                if (home_penalties > away_penalties) {
                    String extra = f.getTeamData().get(0).getShortTeamName() + " win " + home_penalties + "-" + away_penalties + " on penalties";
                    extraInfo.setText(extra);
                    extraInfo.setVisibility(View.VISIBLE);
                } else {
                    String extra = f.getTeamData().get(1).getShortTeamName() + " win " + away_penalties + "-" + home_penalties + " on penalties";
                    extraInfo.setText(extra);
                    extraInfo.setVisibility(View.VISIBLE);
                }
            }

            if (f.getPeriod().equals("Abandoned") || f.getPeriod().equals("Postponed")) {
                extraInfo.setText(f.getPeriod().toUpperCase());
                extraInfo.setVisibility(View.VISIBLE);
            }

            if (f.getAdditionalInfo() != null) {
                extraInfo.setVisibility(View.VISIBLE);
                extraInfo.setText(f.getAdditionalInfo());
            }

            // When the white-logo resource flag is set and a white pill exists, the white pill is
            // loaded. Otherwise the full-colour pill is loaded if present.
            if (f.getCompetitionIcons() != null) {
                if (mContext.getResources().getBoolean(R.bool.use_white_comp_logo_in_featured_match) && f.getCompetitionIcons().getPillWhiteColour() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + f.getCompetitionIcons().getPillWhiteColour()).fitCenter().into(competition_logo);
                } else if (f.getCompetitionIcons().getPillFullColour() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + f.getCompetitionIcons().getPillFullColour()).fitCenter().into(competition_logo);
                }
            }

            // The custom competition icon is requested after the pill. Glide replaces an earlier
            // request on the same view with the newer one, so the custom icon is the one shown.
            if (f.getCompetitionIconCustom() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + f.getCompetitionIconCustom() + ".png").fitCenter().into(competition_logo);
            }

            if (f.getTeamData().get(0).getTeamCrest() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + f.getTeamData().get(0).getTeamCrest()).fitCenter().into(home_crest);
            }

            if (f.getTeamData().get(1).getTeamCrest() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + f.getTeamData().get(1).getTeamCrest()).fitCenter().into(away_crest);
            }

            // Custom crests are requested after the standard ones for the same reason, so they
            // take precedence on each side.
            if (f.getTeamData().get(0).getTeamCrestCustom() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + f.getTeamData().get(0).getTeamCrestCustom() + ".png").fitCenter().into(home_crest);
            }

            if (f.getTeamData().get(1).getTeamCrestCustom() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + f.getTeamData().get(1).getTeamCrestCustom() + ".png").fitCenter().into(away_crest);
            }

            // Reports the match as in progress for every period other than PreMatch, FullTime,
            // Postponed or Abandoned. This runs on every bind, so the listener can receive it
            // several times for the same fixture.
            if (!f.getPeriod().equals("PreMatch") && !f.getPeriod().equals("FullTime") && !f.getPeriod().equals("Postponed") && !f.getPeriod().equals("Abandoned")) {
                mCallback.FeaturedMatchStarted(f);
            }

            // The home drawable is used when getHomeOrAway is exactly Home; any other value gets
            // the away drawable.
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

            // The minute label is hidden up front and shown only for a live period that has a
            // minute value; for example, 67 is shown as 67' MINS.
            matchMinute.setVisibility(View.GONE);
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
                // Any period not listed above counts as live and gets the LIVE tag.
                default:
                    statusTag.setText("LIVE");
                    statusTag.setVisibility(View.VISIBLE);
                    if (f.getMatchMinute() != null) {
                        matchMinute.setText(f.getMatchMinute() + "' MINS");
                        matchMinute.setVisibility(View.VISIBLE);
                    }
                    break;
            }

            // Runs last so that showCountdownContainer has already set the countdown values the
            // live-button checks read.
            setScreenActions(f);
        }

        /**
         * Hides every action container and sets the base button listeners. It then shows parts
         * again depending on period, whether DateUtil.matchIsToday holds for the kickoff, login
         * state and entitlements.
         */
        private void setScreenActions(final Fixture f) {

            if (f != null) {

                Log.d("AGG_FEAT", "setScreenActions");
                // Everything starts hidden so a recycled holder never keeps buttons left over from
                // its previous state.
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

                // Actions appear unless the match is FullTime on a day other than today; a match
                // that finished today still shows them.
                if (!f.getPeriod().equals("FullTime") || (DateUtil.matchIsToday(mContext, f.getKickOffUTC()))) {
                    actionsContainer.setVisibility(View.VISIBLE);

                    // Logged-in users never see the login button. Guests see it only when the
                    // has_login_system resource flag is true.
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

                    if (!f.getPeriod().equals("PreMatch")) {
                        buyTicketsButtonContainer.setVisibility(View.GONE);
                        actionsSplitter.setVisibility(View.GONE);
                    }

                    // Java groups this as (today and neither Postponed nor Abandoned) or
                    // forceLiveButtons, so the force flag alone is enough to reach the live-button
                    // logic.
                    if ((DateUtil.matchIsToday(mContext, f.getKickOffUTC()) && (!f.getPeriod().equals("Postponed") && !f.getPeriod().equals("Abandoned")) || forceLiveButtons)) {

                        // The match centre button shows unless the fixture asks for the in-app
                        // match centre to be hidden.
                        if (!f.getHideAppMatchCentre()) {
                            matchCentreButton.setVisibility(View.VISIBLE);
                        } else {
                            matchCentreButton.setVisibility(View.GONE);
                        }

                        // Entitlements are checked in order. Video entitlement gives both watch
                        // and listen, audio alone gives listen, and with neither the packages
                        // offer is shown.
                        if (LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn()) {
                            if (LoginManager.getInstance(mContext).getAuthMethod().userHasVideoEntitlements) {
                                activateLiveVideoAndAudio(f);
                            } else if (LoginManager.getInstance(mContext).getAuthMethod().userHasAudioEntitlements) {
                                activateLiveAudio(f);
                            } else {
                                showPackages();
                            }
                        } else {
                            actionsContainer.setVisibility(View.VISIBLE);
                            if (mContext.getResources().getBoolean(R.bool.has_login_system)) {
                                loginButtonContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Off match day, the match centre button and subscriber actions are
                        // hidden, leaving at most the login button in view.
                        Log.d(TAG, "NOT MATCH DAY!");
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
         * Splits the time to kickoff into days, hours, minutes and seconds by repeated division
         * and subtraction; for example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second.
         * If kickoff is ahead, a CountDownTimer refreshes the four labels each second. Otherwise
         * the fields are zeroed, the countdown is hidden and the match is reported as started.
         */
        private void showCountdownContainer(Fixture fixture) {

            // Negative once kickoff has passed. It is measured against the device clock, so a
            // wrong clock shifts the countdown by the same amount.
            long timeDifferenceMilliSeconds = fixture.getKickOffUTCTimestamp() - System.currentTimeMillis();
            long remainingMilliSeconds = timeDifferenceMilliSeconds;
            // 1000*60*60*24 is 86,400,000, which still fits in an int. Dividing a long by it keeps
            // whole days and drops the remainder.
            daysUntil = (remainingMilliSeconds / (1000 * 60 * 60 * 24));
            remainingMilliSeconds = remainingMilliSeconds - (daysUntil * (1000 * 60 * 60 * 24));
            hoursUntil = (remainingMilliSeconds / (1000 * 60 * 60));
            remainingMilliSeconds = remainingMilliSeconds - (hoursUntil * (1000 * 60 * 60));
            minutesUntil = (remainingMilliSeconds / (1000 * 60));
            remainingMilliSeconds = remainingMilliSeconds - (minutesUntil * (1000 * 60));
            secondsUntil = (remainingMilliSeconds / (1000));

            if (timeDifferenceMilliSeconds > 0) {
                countdownContainer.setVisibility(View.VISIBLE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                // Ticks every 1000 ms for the whole remaining time. Each tick repeats the split on
                // the time left and formats every part with %02d, so 5 becomes 05.
                countDownTimer = new CountDownTimer(timeDifferenceMilliSeconds, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        daysUntil = (millisUntilFinished / (1000 * 60 * 60 * 24));
                        millisUntilFinished = millisUntilFinished - (daysUntil * (1000 * 60 * 60 * 24));
                        hoursUntil = (millisUntilFinished / (1000 * 60 * 60));
                        millisUntilFinished = millisUntilFinished - (hoursUntil * (1000 * 60 * 60));
                        minutesUntil = (millisUntilFinished / (1000 * 60));
                        millisUntilFinished = millisUntilFinished - (minutesUntil * (1000 * 60));
                        secondsUntil = (millisUntilFinished / (1000));
                        String daysUntilString = String.format("%02d", daysUntil);
                        countdownTimerDays.setText(daysUntilString);
                        String hoursUntilString = String.format("%02d", hoursUntil);
                        countdownTimerHours.setText(hoursUntilString);
                        String minutesUntilString = String.format("%02d", minutesUntil);
                        countdownTimerMinutes.setText(minutesUntilString);
                        String secondsUntilString = String.format("%02d", secondsUntil);
                        countdownTimerSeconds.setText(secondsUntilString);
                    }

                    @Override
                    public void onFinish() {
                        countdownContainer.setVisibility(View.GONE);
                    }
                }.start();
            } else {
                // Zeroed values pass the hour and minute checks in the live-button methods, so a
                // PreMatch fixture past its kickoff time gets active buttons.
                daysUntil = 0;
                hoursUntil = 0;
                minutesUntil = 0;
                secondsUntil = 0;

                countdownContainer.setVisibility(View.GONE);
                mCallback.FeaturedMatchStarted(fixture);
            }
        }

        /**
         * Shows the packages offer only when the match_centre_show_packages flag allows it. With
         * the flag off, a logged-in user without entitlements sees no subscriber action.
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
         * Shows both the watch and listen buttons and decides separately whether each is active.
         * For example, with 20 minutes to kickoff (hours 0, minutes 20), watch is active because
         * 20 <= 30, while listen is dimmed because 20 > 15.
         */
        private void activateLiveVideoAndAudio(final Fixture f) {
            subscriberActionsContainer.setVisibility(View.VISIBLE);
            subscriberActionsSplitter.setVisibility(View.VISIBLE);
            watchLiveButtonContainer.setVisibility(View.VISIBLE);
            listenLiveButtonContainer.setVisibility(View.VISIBLE);

            // Active when the countdown values set at bind show zero hours and at most 30 minutes,
            // or the period is past PreMatch, or the force flag is set. The state is decided only
            // at bind; later timer ticks change the fields but do not rerun this check.
            if ((hoursUntil == 0 && minutesUntil <= 30) || (!f.getPeriod().equals("PreMatch")) || forceLiveButtons) {
                watchLiveButton.setEnabled(true);
                watchLiveButton.setAlpha(1.0f);
                watchLiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.FeaturedMatchWatch(f);
                    }
                });
            } else {
                // The inactive button stays clickable but is dimmed to 30% alpha, and tapping it
                // only shows the not-yet-live toast.
                watchLiveButton.setAlpha(0.3f);
                watchLiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(mContext, mContext.getString(R.string.stream_not_yet_live_message), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // Listen uses a 15-minute window instead of 30 but otherwise follows the same rules as
            // watch.
            if ((hoursUntil == 0 && minutesUntil <= 15) || (!f.getPeriod().equals("PreMatch")) || forceLiveButtons) {
                listenLiveButton.setEnabled(true);
                listenLiveButton.setAlpha(1.0f);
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
         * Used for users with audio entitlement only. It hides the watch button and its splitter
         * and applies the same 15-minute rule as the listen button above.
         */
        private void activateLiveAudio(final Fixture f) {
            subscriberActionsContainer.setVisibility(View.VISIBLE);

            watchLiveButtonContainer.setVisibility(View.GONE);
            subscriberActionsSplitter.setVisibility(View.GONE);

            listenLiveButtonContainer.setVisibility(View.VISIBLE);

            if ((hoursUntil == 0 && minutesUntil <= 15) || (!f.getPeriod().equals("PreMatch")) || forceLiveButtons) {
                listenLiveButton.setEnabled(true);
                listenLiveButton.setAlpha(1.0f);
                listenLiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This click sends a local broadcast with the fixture under FIXTURE_DATA
                        // instead of calling the listener. A receiver must be registered for
                        // MESSAGE_LIVE_AUDIO_PLAYER, and Fixture must be a type that putExtra
                        // accepts.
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


    /**
     * A large single news card, bound directly from a News object.
     */
    public class NewsHeroViewHolder extends RecyclerView.ViewHolder {

        View view;
        AppCompatImageView image;
        AppCompatTextView date;
        AppCompatTextView category;
        AppCompatTextView title;

        public NewsHeroViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            image = view.findViewById(R.id.news_item_image);
            date = view.findViewById(R.id.news_item_date);
            category = view.findViewById(R.id.news_item_category);
            title = view.findViewById(R.id.news_item_title);
        }

        public void bind(final News newsItem) {
            if (newsItem != null) {

                title.setText(newsItem.getPostTitle());
                date.setText(DateUtil.formatNewsDate(newsItem.getPublishedDateTime()));
                category.setText(newsItem.getPostCategoryName());
                // The is_tablet resource flag picks the tablet or phone image variant. The image
                // is loaded by its key only when that variant has a location.
                boolean isTablet = mContext.getResources().getBoolean(R.bool.is_tablet);
                if (newsItem.getImageByScreenSize(isTablet) != null && newsItem.getImageByScreenSize(isTablet).getLocation() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + newsItem.getImageByScreenSize(isTablet).getKey()).centerCrop().into(image);
                }

                // Passes the tapped card's image view to the listener along with the item, not the
                // whole card view.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.onNewsItemClicked(image, newsItem);
                    }
                });
            }
        }
    }

    /**
     * A horizontal, snapping carousel of news. It receives item taps from NewsHorizontalAdapter
     * and forwards them to the adapter's listener.
     */
    public class FeaturedNewsViewHolder extends RecyclerView.ViewHolder implements NewsHorizontalAdapter.HorizTabListener {

        RecyclerView recycler;
        AppCompatButton viewAll;

        public FeaturedNewsViewHolder(View itemView) {
            super(itemView);
            recycler = itemView.findViewById(R.id.news_horizontal_recycler);
            viewAll = itemView.findViewById(R.id.news_horizontal_view_all);
        }

        public void bind(List<News> newsItems) {

            // A new nested adapter, snap helper and layout manager are created on every bind.
            NewsHorizontalAdapter horizontalAdapter = new NewsHorizontalAdapter(mContext, newsItems, this);
            SnapHelper helper = new LinearSnapHelper();
            // SnapHelper.attachToRecyclerView throws IllegalStateException when the RecyclerView
            // already has a fling listener. The listener left by the previous bind's helper is
            // cleared first for that reason.
            recycler.setOnFlingListener(null);
            helper.attachToRecyclerView(recycler);
            recycler.setAdapter(horizontalAdapter);
            recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.NewsViewAll();
                }
            });
        }


        /**
         * Forwards a carousel tap together with the view that was tapped.
         */
        @Override
        public void onHorizontalItemClicked(View view, News news) {
            mCallback.onNewsItemClicked(view, news);
        }
    }

    /**
     * Shows the section title and, optionally, a sponsor; only the location's first sponsor is
     * used.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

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

        public void bind(SponsorLocation position) {

            title.setText(mContext.getString(R.string.aggregated_header_text));

            if (position != null) {

                // getSponsor(0) picks the first sponsor. When it is null, the sponsor views are
                // left untouched.
                final Sponsor sponsor = position.getSponsor(0);

                if (sponsor != null) {
                    sponsorContainer.setVisibility(View.VISIBLE);

                    if (sponsor.getSupportingText() != null) {
                        sponsorSupportingText.setText(sponsor.getSupportingText());
                    }

                    // The logo URL is the image handler base string from resources followed by the
                    // sponsor's image key.
                    if (sponsor.getImageKey() != null) {
                        String url = mContext.getString(R.string.image_handler_url) + sponsor.getImageKey();
                        Glide.with(mContext).load(url).fitCenter().into(sponsorLogo);
                    }

                    // Only the logo is clickable, and only when the sponsor has a link.
                    if (sponsor.getLink() != null) {
                        sponsorLogo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCallback.SponsorClicked(sponsor.getLink());
                            }
                        });
                    }
                }
            }

        }
    }

    /**
     * A nested horizontal list of stream fixtures. Its watch, listen and locked callbacks pass
     * straight through to the adapter's listener.
     */
    public class StreamPlayViewHolder extends RecyclerView.ViewHolder implements StreamPlayAdapter.ClickListener {

        View view;
        RecyclerView recycler;

        public StreamPlayViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            recycler = view.findViewById(R.id.stream_play_recycler);
        }

        public void bind(final StreamPlayFeed fixtureList) {

            StreamPlayAdapter adapter = new StreamPlayAdapter(mContext, fixtureList.getStreamFixtures(), this);
            SnapHelper snapHelper = new LinearSnapHelper();
            // Here the helper is attached first and the fling listener cleared afterwards. That
            // leaves no listener for the next bind's attach call to fail on.
            snapHelper.attachToRecyclerView(recycler);
            recycler.setOnFlingListener(null);
            recycler.setAdapter(adapter);
            recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // The indicator is looked up on every bind rather than kept from the constructor.
            ScrollingPagerIndicator scrollingPagerIndicator = (ScrollingPagerIndicator) view.findViewById(R.id.indicator);

            // The page indicator appears only for two or more fixtures and is hidden for one or
            // none.
            if (fixtureList.getStreamFixtures().size() > 1) {
                scrollingPagerIndicator.setVisibility(View.VISIBLE);
                scrollingPagerIndicator.attachToRecyclerView(recycler);
            } else {
                scrollingPagerIndicator.setVisibility(View.GONE);
            }
        }

        /**
         * Pure forwarding; the competition colour string reaches the listener unchanged.
         */
        @Override
        public void StreamFixtureWatch(StreamFixture match, MediaDatum media, String competitionColour) {
            mCallback.onStreamPlayWatch(match, media, competitionColour);
        }

        @Override
        public void StreamFixtureListen(StreamFixture match, MediaDatum media, String competitionColour) {
            mCallback.onStreamPlayListen(match, media, competitionColour);
        }

        @Override
        public void StreamLocked() {
            mCallback.onStreamLocked();
        }
    }

    /**
     * A score prediction card: it offers to predict the score against the opponent, or shows a
     * saved prediction with a share button. The holder is the click listener for the three
     * tappable areas, set once in the constructor. It works on myFixture from the latest bind.
     */
    public class FanEngagementViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Fixture myFixture;
        private AppCompatImageView oppositionCrest;
        private RelativeLayout optionsContainer;
        private LinearLayout optionScorePredictor;
        private LinearLayout optionLineupPredictor;
        private AppCompatTextView optionScorePredictorTitle;

        private RelativeLayout predictionContainer;
        private AppCompatImageView predictionCrestHome;
        private AppCompatImageView predictionCrestAway;
        private AppCompatTextView predictionScoreHome;
        private AppCompatTextView predictionScoreAway;
        /**
         * The saved prediction found for the bound fixture, if any. checkSavedScorePredictions
         * sets it and also copies it onto the fixture.
         */
        private ScorePrediction scorePrediction;
        private AppCompatImageButton predictionShare;
        private LinearLayout lineupContainer;

        public FanEngagementViewHolder(View view) {
            super(view);

            optionsContainer = view.findViewById(R.id.fan_engagement_options_container);

            optionScorePredictor = view.findViewById(R.id.fan_engagement_option_score_predictor_container);
            optionLineupPredictor = view.findViewById(R.id.fan_engagement_option_lineup_predictor_container);
            optionScorePredictorTitle = view.findViewById(R.id.fan_engagement_option_score_predicor_title);

            predictionContainer = view.findViewById(R.id.fan_engagement_prediction_container);
            predictionCrestHome = view.findViewById(R.id.fan_engagement_prediction_crest_home);
            predictionCrestAway = view.findViewById(R.id.fan_engagement_prediction_crest_away);
            predictionScoreHome = view.findViewById(R.id.fan_engagement_prediction_score_home);
            predictionScoreAway = view.findViewById(R.id.fan_engagement_prediction_score_away);
            predictionShare = view.findViewById(R.id.fan_engagement_prediction_share);
            // The share button stays hidden until a saved prediction is shown.
            predictionShare.setVisibility(View.GONE);

            lineupContainer = view.findViewById(R.id.fan_engagement_lineup_container);

            // All three areas share this holder's onClick, which tells them apart by view ID.
            optionScorePredictor.setOnClickListener(this);
            predictionShare.setOnClickListener(this);
            predictionContainer.setOnClickListener(this);
        }

        public void bind(Fixture fixture) {
            myFixture = fixture;

            if (myFixture != null) {

                // Opponent is the away side when playing at home
                int index = myFixture.getHomeOrAway().equals("Home") ? 1 : 0;
                // For example, in an away fixture the index is 0, so the title names the team at
                // index 0, the home side.
                optionScorePredictorTitle.setText("Predict the score vs " + myFixture.getTeamData().get(index).getShortTeamName());

                checkSavedScorePredictions(myFixture);
            }
        }

        private void checkSavedScorePredictions(Fixture fixture) {

            // Predictions are read from local storage through StorageUtil on every bind.
            List<ScorePrediction> predictions = StorageUtil.getInstance(mContext).getScorePredictions();

            if (predictions != null) {
                // Every prediction with the same match ID is applied in turn, so with duplicates
                // the last one in the list is shown.
                for (ScorePrediction prediction : predictions) {
                    if (fixture.getMatchID().equals(prediction.getMatchID())) {
                        scorePrediction = prediction;
                        myFixture.setScorePrediction(scorePrediction);
                        showScorePrediction(prediction);
                    }
                }
            }

            // With no saved prediction and a match past PreMatch, the predictor option is hidden,
            // because predictions are taken only before kickoff.
            if (scorePrediction == null && !myFixture.getPeriod().equals("PreMatch")) {
                optionScorePredictor.setVisibility(View.GONE);
            }
        }

        private void showScorePrediction(ScorePrediction p) {

            // Only a prediction whose match ID equals the bound fixture's fills the card.
            if (myFixture.getMatchID().equals(p.getMatchID())) {

                predictionShare.setVisibility(View.VISIBLE);

                if (myFixture.getTeamData().get(0).getTeamCrest() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + myFixture.getTeamData().get(0).getTeamCrest()).fitCenter().into(predictionCrestHome);
                }

                if (myFixture.getTeamData().get(1).getTeamCrest() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + myFixture.getTeamData().get(1).getTeamCrest()).fitCenter().into(predictionCrestAway);
                }

                // Concatenating with an empty string turns the numbers into text. setText with a
                // bare int would treat it as a resource ID.
                predictionScoreHome.setText("" + p.getHomePrediction());
                predictionScoreAway.setText("" + p.getAwayPrediction());

                predictionContainer.setVisibility(View.VISIBLE);
                optionScorePredictor.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            Log.d(TAG, "onClick");

            // Both the option and an existing prediction open the predictor, but only while the
            // match is PreMatch. Afterwards a toast says the prediction can no longer change.
            switch (v.getId()) {
                case R.id.fan_engagement_option_score_predictor_container:
                case R.id.fan_engagement_prediction_container:

                    if (myFixture.getPeriod().equals("PreMatch")) {
                        mCallback.FanEngagement_StartScorePredictor(myFixture);
                    } else {
                        Toast.makeText(mContext, "Prediction can not be updated after kickoff", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case R.id.fan_engagement_prediction_share:
                    mCallback.FanEngagement_StartShare(myFixture);
                    break;
            }
        }
    }

    /**
     * A video card read from the feed item's JSON content: title, stream ID and an image. Its
     * click passes the stream ID to the listener.
     */
    public class StreamVidViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView image;
        private AppCompatImageView icon;
        private AppCompatTextView title;
        private AppCompatTextView category;
        private AppCompatTextView date;
        private AppCompatTextView duration;
        private View view;
        private AggregatedFeedItem aggregatedFeedItem;

        public StreamVidViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            duration = itemView.findViewById(R.id.video_item_duration);
            image = itemView.findViewById(R.id.video_item_image);
            icon = itemView.findViewById(R.id.video_item_icon);
            date = itemView.findViewById(R.id.video_item_date);
            category = itemView.findViewById(R.id.video_item_category);
            title = itemView.findViewById(R.id.video_item_title);
        }

        public void bind(AggregatedFeedItem feedItem) {
            aggregatedFeedItem = feedItem;

            // The title and click are cleared first, so a recycled card never keeps the previous
            // video's text or target if parsing fails.
            title.setText(null);
            view.setOnClickListener(null);
            try {
                // getString throws JSONException for a missing key, which skips the rest of the
                // block. For example, content without streamID keeps its title but gets no image
                // or click.
                JSONObject jsonObj = new JSONObject(aggregatedFeedItem.getContent().toString());

                String rawTitle = jsonObj.getString("title");
                if (rawTitle != null) {
                    title.setText(rawTitle);
                }

                boolean imageFound = false;
                final String videoID = jsonObj.getString("streamID");

                // A location in the item's own image data is used when present, and no thumbnail
                // is built.
                if (aggregatedFeedItem.getImageData() != null) {
                    if (aggregatedFeedItem.getImageData().getLocation() != null) {
                        Glide.with(mContext).load(aggregatedFeedItem.getImageData().getLocation()).into(image);
                        imageFound = true;
                    }

                    Log.d(TAG, String.valueOf(aggregatedFeedItem.getImageData().getLocation()));
                }

                // Fall back to the stream thumbnail when the feed item has no image
                if (!imageFound) {
                    // The thumbnail address is built from the partner ID resource and the stream
                    // ID; the other path segments are fixed.
                    final String partnerID = mContext.getString(R.string.stream_amg_partner_id);
                    if (videoID != null && partnerID != null) {
                        String url = "https://open.http.mp.brivolix.com/p/" + partnerID + "/sp/" + partnerID + "00/thumbnail/entry_id/" + videoID + "/version/100002/acv/202/width/592/height/351";
                        Glide.with(mContext).load(url).into(image);
                    }
                }

                // videoID is final, so the listener keeps the value read in this bind.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.onVideoItemClicked(videoID);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A standard news card. The feed item's content is parsed into News with the shared Gson
     * instance on every bind.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {

        View view;
        AppCompatImageView image;
        AppCompatTextView date;
        AppCompatTextView category;
        AppCompatTextView title;

        public NewsViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            image = itemView.findViewById(R.id.news_item_image);
            date = itemView.findViewById(R.id.news_item_date);
            category = itemView.findViewById(R.id.news_item_category);
            title = itemView.findViewById(R.id.news_item_title);
        }

        public void bind(final AggregatedFeedItem item) {

            String jsonContent = item.getContent().toString();

            final News newsItem = gson.fromJson(jsonContent, News.class);
            if (newsItem != null) {

                title.setText(newsItem.getPostTitle());
                date.setText(DateUtil.formatNewsDate(newsItem.getPublishedDateTime()));
                category.setText(newsItem.getPostCategoryName());
                // The image loads, center-cropped, only when the parsed item has image data with a
                // location.
                if (newsItem.getImageData() != null && newsItem.getImageData().getLocation() != null) {
                    Glide.with(mContext).load(newsItem.getImageData().getLocation()).centerCrop().into(image);
                }

                // Like the hero card, this passes the image view along with the parsed item.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.onNewsItemClicked(image, newsItem);
                    }
                });
            }
        }
    }

    /**
     * A compact result card whose feed item content is decoded into a Fixture. The button opens
     * that fixture through the listener.
     */
    public class MatchViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView compLogo;
        private AppCompatImageView homeCrest;
        private AppCompatImageView awayCrest;
        private AppCompatTextView homeScore;
        private AppCompatTextView homeTeam;
        private AppCompatTextView awayScore;
        private AppCompatTextView awayTeam;
        private AppCompatButton matchButton;

        public MatchViewHolder(View itemView) {
            super(itemView);

            compLogo = itemView.findViewById(R.id.agg_match_comp_logo);
            homeCrest = itemView.findViewById(R.id.agg_match_home_crest);
            awayCrest = itemView.findViewById(R.id.agg_match_away_crest);
            homeScore = itemView.findViewById(R.id.agg_match_home_score);
            homeTeam = itemView.findViewById(R.id.agg_match_home_team);
            awayScore = itemView.findViewById(R.id.agg_match_away_score);
            awayTeam = itemView.findViewById(R.id.agg_match_away_team);
            matchButton = itemView.findViewById(R.id.agg_match_button);
        }

        public void bind(AggregatedFeedItem item) {

            String jsonContent = item.getContent().toString();

            final Fixture fixture = gson.fromJson(jsonContent, Fixture.class);
            if (fixture != null) {

                // The short team name is used when present, and the full name when the short one
                // is null.
                if (fixture.getTeamData().get(0).getShortTeamName() != null) {
                    homeTeam.setText(fixture.getTeamData().get(0).getShortTeamName());
                } else {
                    homeTeam.setText(fixture.getTeamData().get(0).getTeamName());
                }

                if (fixture.getTeamData().get(1).getShortTeamName() != null) {
                    awayTeam.setText(fixture.getTeamData().get(1).getShortTeamName());
                } else {
                    awayTeam.setText(fixture.getTeamData().get(1).getTeamName());
                }

                homeScore.setText(fixture.getTeamData().get(0).getScore());
                awayScore.setText(fixture.getTeamData().get(1).getScore());


                // Only the white pill variant is loaded here. A custom competition icon requested
                // later replaces it, just as custom crests replace the standard ones.
                if (fixture.getCompetitionIcons() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIcons().getPillWhiteColour()).fitCenter().into(compLogo);
                }

                if (fixture.getTeamData().get(0).getTeamCrest() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrest()).fitCenter().into(homeCrest);
                }

                if (fixture.getTeamData().get(1).getTeamCrest() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrest()).fitCenter().into(awayCrest);
                }

                if (fixture.getCompetitionIconCustom() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIconCustom() + ".png").fitCenter().into(compLogo);
                }

                if (fixture.getTeamData().get(0).getTeamCrestCustom() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrestCustom() + ".png").fitCenter().into(homeCrest);
                }

                if (fixture.getTeamData().get(1).getTeamCrestCustom() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrestCustom() + ".png").fitCenter().into(awayCrest);
                }

                matchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.onMatchItemClicked(fixture);
                    }
                });
            }

        }
    }

    /**
     * A promo image card; its click hands the whole feed item to the listener.
     */
    public class PromoViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private AppCompatImageView image;

        public PromoViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            image = itemView.findViewById(R.id.promo_image);
        }

        public void bind(final AggregatedFeedItem item) {

            // Without image data, the image view keeps whatever it showed before; the click is set
            // either way.
            if (item.getImageData() != null) {
                Glide.with(mContext).load(item.getImageData().getLocation()).fitCenter().into(image);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onPromoItemClicked(item);
                }
            });
        }
    }

    /**
     * A tweet card: the image comes from the item's image data, the text is rendered from the html
     * content key, and the handle and external link come from the JSON.
     */
    public class TwitterViewHolder extends RecyclerView.ViewHolder {

        View view;
        AppCompatImageView image;
        AppCompatTextView text;
        AppCompatTextView handle;

        public TwitterViewHolder(View itemView) {
            super(itemView);
            view = itemView;

            image = itemView.findViewById(R.id.twitter_image);
            text = itemView.findViewById(R.id.twitter_text);
            handle = itemView.findViewById(R.id.twitter_handle);
        }

        public void bind(final AggregatedFeedItem item) {

            // No fit or crop option is given, so Glide follows the image view's own scale type.
            if (item.getImageData() != null) {
                Glide.with(mContext).load(item.getImageData().getLocation()).into(image);
            }

            // The click is cleared before parsing. A post without a link, or with broken JSON, is
            // then not clickable with an earlier post's URL.
            view.setOnClickListener(null);
            try {
                JSONObject jsonObj = new JSONObject(item.getContent().toString());

                String html = jsonObj.getString("html");
                if (html != null) {
                    // Html.fromHtml with a mode flag exists from API 24 on; older versions use the
                    // single-argument form.
                    if (Build.VERSION.SDK_INT >= 24) {
                        text.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)); // for 24 api and more
                    } else {
                        text.setText(Html.fromHtml(html));// or for older api
                    }
                }

                String postHandle = jsonObj.getString("handle");
                if (postHandle != null) {
                    handle.setText(postHandle);
                }

                // A missing html or handle key throws before this point, so such a post gets no
                // link.
                final String externalUrl = jsonObj.getString("externalUrl");
                if (externalUrl != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCallback.onSocialClicked(externalUrl);
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * An Instagram card: the image comes from the item's image data, and the handle and external
     * link come from the JSON content.
     */
    public class InstagramViewHolder extends RecyclerView.ViewHolder {

        View view;
        AppCompatImageView image;
        AppCompatTextView handle;

        public InstagramViewHolder(View itemView) {
            super(itemView);
            view = itemView;

            image = itemView.findViewById(R.id.instagram_image);
            handle = itemView.findViewById(R.id.instagram_handle);
        }

        public void bind(final AggregatedFeedItem item) {

            if (item.getImageData() != null) {
                Glide.with(mContext).load(item.getImageData().getLocation()).into(image);
            }

            // If the handle key is missing, the exception skips reading externalUrl, so this bind
            // sets no new click.
            try {
                JSONObject jsonObj = new JSONObject(item.getContent().toString());

                String postHandle = jsonObj.getString("handle");
                if (postHandle != null) {
                    handle.setText(postHandle);
                }

                final String externalUrl = jsonObj.getString("externalUrl");
                if (externalUrl != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCallback.onSocialClicked(externalUrl);
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
