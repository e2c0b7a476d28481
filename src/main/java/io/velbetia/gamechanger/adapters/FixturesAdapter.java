/*
 * Feeds a RecyclerView with one flat, append-only list that mixes section header strings, past
 * results, a featured next-match card, upcoming fixtures and calendar-subscription links, and
 * answers the sticky-header lookups made by StickyHeaderItemDecoration. Each add method appends to
 * mData and records the new index in the set for its row kind. getItemViewType reads those sets
 * back so onCreateViewHolder can pick a layout and onBindViewHolder a holder. Row taps are
 * forwarded to the OnClickListener given at construction, so the hosting screen decides what
 * happens. The featured card also runs its own countdown to kick-off, and the time left decides
 * when its live video and audio buttons become usable.
 */
package io.velbetia.gamechanger.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.helpers.SponsorManager;
import io.velbetia.gamechanger.helpers.StickyHeaderItemDecoration;
import io.velbetia.gamechanger.models.AppSettings;
import io.velbetia.gamechanger.models.Globals;
import io.velbetia.gamechanger.models.SponsorLocation;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.StorageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Implements the sticky header interface so the item decoration can find the section header above
 * the current scroll position and fill its pinned copy.
 */
public class FixturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderItemDecoration.StickyHeaderInterface {
    /**
     * Log tag for the match-day debug message in setScreenActions.
     */
    private static final String TAG = "FixturesAdapter";

    /**
     * Rows in display order, each either a String (a header title or a calendar link) or a
     * Fixture. An entry's index is its adapter position, and only the matching TYPE_*_SET says
     * which of the two String meanings applies.
     */
    private List<Object> mData = new ArrayList<>();

    private Context mContext;

    /**
     * View type codes returned by getItemViewType. onCreateViewHolder and onBindViewHolder switch
     * on the same values, so the codes must stay distinct.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_RESULT = 1;
    private static final int TYPE_NEXT = 2;
    private static final int TYPE_FIXTURE = 3;
    private static final int TYPE_CAL = 4;

    /**
     * Each set holds the mData indices of one row kind. Rows are only ever appended through the
     * add methods, each of which records its index in one set, so every index below mData.size()
     * sits in exactly one set.
     */
    private TreeSet<Integer> TYPE_HEADER_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_RESULT_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_NEXT_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_FIXTURE_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_CAL_SET = new TreeSet<>();

    /**
     * Receives every user action from the rows. It is read at tap time and when a countdown
     * finishes, and only the calendar handlers check it for null.
     */
    private OnClickListener mCallback;

    /**
     * Callbacks into the hosting screen. The adapter itself navigates nowhere; it passes only the
     * Fixture or link of the row that was tapped.
     */
    public interface OnClickListener {

        /**
         * Called by the featured card's watch button once that button is active.
         */
        void Watch(Fixture fixture);

        /**
         * Called by the listen button on the video-and-audio path only. The audio-only path sends
         * a local broadcast instead.
         */
        void Listen(Fixture fixture);

        /**
         * Called from NextViewHolder when the featured fixture is in a live period, when its
         * kick-off has already passed at bind, and when its countdown finishes, so it can fire
         * more than once for one fixture.
         */
        void MatchStarted(Fixture fixture);

        /**
         * Called by taps on any fixture, result or featured row, and by the featured card's
         * match-centre button.
         */
        void MatchCentre(Fixture fixture);

        /**
         * Called by the featured card's login button.
         */
        void Login();

        void Buy();

        /**
         * Called by the packages button, which is offered to signed-in users who have no live
         * entitlements.
         */
        void Packages();

        /**
         * Receives the link of the first sponsor in the fixtures-page sponsor location.
         */
        void SponsorClicked(String link);

        /**
         * Receives either a calendar row's stored string or the link held in the stored app
         * settings.
         */
        void EcalOpen(String ecalLink);

    }

    /**
     * The context is kept for the adapter's whole lifetime and is used for resources, Glide loads,
     * storage lookups and toasts.
     */
    public FixturesAdapter(Context context, OnClickListener callback) {
        mContext = context;
        mCallback = callback;
    }

    /**
     * Appends a section title. getHeaderPositionForItem later walks back to the nearest such index
     * to choose the sticky title.
     */
    public void addHeader(String header) {
        mData.add(header);

        TYPE_HEADER_SET.add(mData.size() - 1);

        // Refreshes the whole list after each single append, so adding n rows one by one triggers
        // n full refreshes.
        notifyDataSetChanged();
    }

    /**
     * Appends a past match, drawn by ResultViewHolder.
     */
    public void addResult(Fixture result) {
        mData.add(result);

        TYPE_RESULT_SET.add(mData.size() - 1);

        notifyDataSetChanged();
    }

    /**
     * Appends the featured match card, drawn by NextViewHolder with its countdown.
     */
    public void addNextMatch(Fixture nextMatch) {
        mData.add(nextMatch);

        TYPE_NEXT_SET.add(mData.size() - 1);

        notifyDataSetChanged();
    }

    /**
     * Appends an upcoming match, drawn as a compact row by FixtureViewHolder.
     */
    public void addFixture(Fixture fixture) {
        mData.add(fixture);

        TYPE_FIXTURE_SET.add(mData.size() - 1);

        notifyDataSetChanged();
    }

    /**
     * Appends a calendar row whose String is the link later passed to EcalOpen. It is stored in
     * mData just like a header title, so only TYPE_CAL_SET tells the two apart.
     */
    public void addECal(String ecalLink) {
        mData.add(ecalLink);

        TYPE_CAL_SET.add(mData.size() - 1);

        notifyDataSetChanged();
    }

    /**
     * Inflates one layout per type code with attachToRoot false, so the RecyclerView attaches the
     * view itself. The holder class created for each code must match the cast made for the same
     * code in onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());

        switch(viewType) {
            case TYPE_HEADER:
                View headerItem = li.inflate(R.layout.fixtures_header, parent, false);
                return new FixturesAdapter.HeaderViewHolder(headerItem);
            case TYPE_RESULT:
                View resultItem = li.inflate(R.layout.fixtures_item_result, parent, false);
                return new FixturesAdapter.ResultViewHolder(resultItem);
            case TYPE_NEXT:
                View nextItem = li.inflate(R.layout.fixtures_item_next_match, parent, false);
                return new FixturesAdapter.NextViewHolder(nextItem);
            case TYPE_FIXTURE:
                View fixtureItem = li.inflate(R.layout.fixtures_item_fixture, parent, false);
                return new FixturesAdapter.FixtureViewHolder(fixtureItem);
            case TYPE_CAL:
                View itemCal = li.inflate(R.layout.fixtures_item_cal, parent, false);
                return new FixturesAdapter.CalendarViewHolder(itemCal);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Uses the holder's own recorded view type rather than recomputing it from position. The
        // mData entry is then cast to String or Fixture to match what the add method for that type
        // stored.
        int type = holder.getItemViewType();
        switch(type) {
            case TYPE_HEADER:
                FixturesAdapter.HeaderViewHolder h = (FixturesAdapter.HeaderViewHolder) holder;
                h.bind((String) mData.get(position));
                break;
            case TYPE_RESULT:
                FixturesAdapter.ResultViewHolder r = (FixturesAdapter.ResultViewHolder) holder;
                r.bind((Fixture) mData.get(position));
                break;
            case TYPE_NEXT:
                FixturesAdapter.NextViewHolder n = (FixturesAdapter.NextViewHolder) holder;
                n.bind((Fixture) mData.get(position), position);
                break;
            case TYPE_FIXTURE:
                FixturesAdapter.FixtureViewHolder f = (FixturesAdapter.FixtureViewHolder) holder;
                f.bind((Fixture) mData.get(position));
                break;
            case TYPE_CAL:
                FixturesAdapter.CalendarViewHolder c = (FixturesAdapter.CalendarViewHolder) holder;
                c.bind((String) mData.get(position));
                break;
            default:

        }
    }

    /**
     * Checks the sets in a fixed order. Each index lies in only one set, so the order affects
     * speed, not the result. The -1 fallback is reached only for a position that has no recorded
     * type.
     */
    @Override
    public int getItemViewType(int position) {
        if(TYPE_HEADER_SET.contains(position)) {
            return TYPE_HEADER;
        } else if(TYPE_RESULT_SET.contains(position)) {
            return TYPE_RESULT;
        } else if(TYPE_NEXT_SET.contains(position)) {
            return TYPE_NEXT;
        } else if(TYPE_FIXTURE_SET.contains(position)) {
            return TYPE_FIXTURE;
        } else if(TYPE_CAL_SET.contains(position)) {
            return TYPE_CAL;
        } else {
            return -1;
        }
    }

    /**
     * Counts every kind of row, including headers and calendar rows.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Walks back from the given item to the nearest header at or before it. For example, with
     * headers at 0 and 4, item 6 checks 6, then 5, then 4 and returns 4. If the walk passes index
     * 0 without finding a header, the method returns 0 anyway.
     */
    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        int headerPosition = itemPosition;
        do {
            if(this.isHeader(headerPosition)) {
                break;
            }
            headerPosition--;
            // Stops the walk at the start of the list instead of passing a negative index to
            // isHeader.
            if(headerPosition<0) {
                headerPosition = 0;
                break;
            }
        } while (true);

        return headerPosition;
    }


    /**
     * Fills the pinned header view drawn by the decoration. headerPosition comes from
     * getHeaderPositionForItem, and the entry at that index is cast to a String title.
     */
    @Override
    public void bindHeaderData(View header, int headerPosition) {
        ((TextView) header.findViewById(R.id.fixture_header_title)).setText((String) mData.get(headerPosition));
    }


    /**
     * Answers from the header set alone, so calendar rows never count as headers even though they
     * are also Strings.
     */
    @Override
    public boolean isHeader(int itemPosition) {
        if (TYPE_HEADER_SET.contains(itemPosition)) {
            return true;
        }
        return false;
    }

    /**
     * The pinned header reuses the in-list header layout, so bindHeaderData can find the same
     * title id in it.
     */
    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.fixtures_header;
    }

    /**
     * Compact row for an upcoming match. It shows only the opponent, the venue label, the kick-off
     * time and the competition badge, and tints its background when the match is called off.
     */
    public class FixtureViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout container;
        AppCompatTextView date_time;
        AppCompatTextView postponed;
        AppCompatTextView postponedReason;
        AppCompatImageView competition_logo;
        AppCompatImageView opponent_crest;
        AppCompatTextView opponent_team;
        AppCompatTextView home_away;

        public FixtureViewHolder(View itemView) {
            super(itemView);

            view = itemView;
            container = (LinearLayout) itemView.findViewById(R.id.fixture_item_container);
            date_time = (AppCompatTextView) itemView.findViewById(R.id.fixture_item_date_time);
            postponed = (AppCompatTextView) itemView.findViewById(R.id.fixture_item_postponed);
            postponedReason = (AppCompatTextView) itemView.findViewById(R.id.fixture_item_postponed_reason);
            competition_logo = (AppCompatImageView) itemView.findViewById(R.id.fixture_item_competition_logo);
            opponent_crest = (AppCompatImageView) itemView.findViewById(R.id.fixture_item_opponent_crest);
            opponent_team = (AppCompatTextView) itemView.findViewById(R.id.fixture_item_opponent_team);
            home_away = (AppCompatTextView) itemView.findViewById(R.id.fixture_item_home_away);
        }

        /**
         * Every field that may change is reset first because holders are recycled between rows.
         * Otherwise a postponed tint or reason left by an earlier row would stay on this one.
         */
        public void bind(final Fixture f) {

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (f != null) {
                        mCallback.MatchCentre(f);
                    }
                }
            });

            // Sets the default background, which is replaced below only for Abandoned or
            // Postponed.
            container.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fixture_background_color));
            postponed.setText("");
            postponedReason.setText("");

            // The period is compared as an exact, case-sensitive string, and only the two
            // called-off values change the row.
            if(f.getPeriod() != null) {
                if (f.getPeriod().equals("Abandoned") || f.getPeriod().equals("Postponed")) {
                    postponed.setText(f.getPeriod());

                    // The postponed reason takes precedence. The abandoned reason shows only when
                    // no postponed reason exists, and when both are null the row shows only the
                    // status word, such as Postponed.
                    if (f.getPostponedReason() != null) {
                        postponedReason.setText("due to " + f.getPostponedReason());
                    } else if (f.getAbandonedReason() != null) {
                        postponedReason.setText("due to " + f.getAbandonedReason());
                    }

                    container.setBackgroundColor(ContextCompat.getColor(mContext, R.color.fixture_postponed_background_color));
                }
            }

            // Runs after the called-off block, so additional info replaces the status label with
            // Info and the reason with the info text, while the tinted background stays.
            if (f.getAdditionalInfo() != null) {
                postponed.setText("Info");
                postponedReason.setText(f.getAdditionalInfo());
            }

            // DateUtil formats the UTC kick-off in the fixture's own time zone to produce the
            // row's date text.
            String formattedDate = DateUtil.formatFixtureDate(mContext, f.getKickOffUTC(), f.getKickOffTZ());
            date_time.setText(formattedDate);

            home_away.setText(f.getVenue());

            // Both competition icon loads target the same view. When a custom icon exists, its
            // request is issued last, and Glide replaces the earlier request for that view, so the
            // custom image is the one shown. Custom keys get a .png suffix; standard keys are
            // appended to the image handler URL as they are.
            if(f.getCompetitionIcons() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getCompetitionIcons().getPillFullColour()).fitCenter().into(competition_logo);
            }

            if(f.getCompetitionIconCustom() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getCompetitionIconCustom()+".png").fitCenter().into(competition_logo);
            }

            // Each team's short name falls back to its full name. Team 0 is treated as the home
            // side and team 1 as the away side throughout this adapter, so getTeamData must hold
            // at least two entries.
            String team0Name = (f.getTeamData().get(0).getShortTeamName() != null) ? f.getTeamData().get(0).getShortTeamName() : f.getTeamData().get(0).getTeamName();
            String team1Name = (f.getTeamData().get(1).getShortTeamName() != null) ? f.getTeamData().get(1).getShortTeamName() : f.getTeamData().get(1).getTeamName();

            // The opponent is the side that is not this club: team 0 when the club plays away,
            // team 1 when it plays at home. Any value other than exactly Home counts as away.
            if(!f.getHomeOrAway().equals("Home")) {
                opponent_team.setText(team0Name);
                // As with the competition icon, the standard crest loads first and a custom crest,
                // if present, replaces it in the same view.
                if(f.getTeamData().get(0).getTeamCrest() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getTeamData().get(0).getTeamCrest()).fitCenter().into(opponent_crest);
                }

                if(f.getTeamData().get(0).getTeamCrestCustom() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getTeamData().get(0).getTeamCrestCustom()+".png").fitCenter().into(opponent_crest);
                }

            } else {
                opponent_team.setText(team1Name);
                if(f.getTeamData().get(1).getTeamCrest() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getTeamData().get(1).getTeamCrest()).fitCenter().into(opponent_crest);
                }

                if(f.getTeamData().get(1).getTeamCrestCustom() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getTeamData().get(1).getTeamCrestCustom()+".png").fitCenter().into(opponent_crest);
                }
            }

        }
    }

    /**
     * Large featured card for the next or live match. It shows both teams with crests and scores,
     * a status tag, a sponsor, a calendar button and live buttons driven by entitlements. It keeps
     * a countdown to kick-off in its own fields, which setScreenActions reads to decide whether
     * the watch and listen buttons are usable.
     */
    public class NextViewHolder extends RecyclerView.ViewHolder {
        /**
         * Copied from the fixture on each bind. When true, the match-day block and both live
         * buttons are shown regardless of date, period or countdown.
         */
        boolean forceLiveButtons = false;

        View view;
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
        AppCompatTextView extraInfoReason;

        LinearLayout actionsContainer;
        LinearLayout subscriberActionsContainer;
        LinearLayout packagesContainer;
        LinearLayout subscribeButtonContainer;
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

        LinearLayout sponsorContainer;
        AppCompatTextView sponsorSupportingText;
        AppCompatImageView sponsorLogo;

        LinearLayout ecalContainer;
        AppCompatButton ecalButton;

        /**
         * Time remaining to kick-off, split into whole days, hours, minutes and seconds. bind sets
         * them to -1, setCountdownTimer then overwrites them, and each timer tick recomputes them.
         * At or after kick-off all four are 0.
         */
        long daysUntil;
        long hoursUntil;
        long minutesUntil;
        long secondsUntil;

        /**
         * Minutes before kick-off at which the watch and listen buttons become usable. These
         * defaults apply unless the stored globals supply values.
         */
        private int videoEnableButtonMins = 30;
        private int audioEnableButtonMins = 15;

        /**
         * Each holder has at most one timer. It is cancelled before a new one starts and when the
         * view detaches.
         */
        CountDownTimer countDownTimer;
        /**
         * Set on detach when a timer was running, so the next attach knows to build a fresh timer
         * from the current clock.
         */
        boolean timerPaused = false;

        public NextViewHolder(View itemView) {
            super(itemView);
            view = itemView;

            statusTag = (AppCompatTextView) itemView.findViewById(R.id.next_match_status);
            matchMinute = (AppCompatTextView) itemView.findViewById(R.id.next_match_minutes);
            date_time = (AppCompatTextView) itemView.findViewById(R.id.next_match_date_time);
            location = (AppCompatTextView) itemView.findViewById(R.id.next_match_location);
            competition_logo = (AppCompatImageView) itemView.findViewById(R.id.next_match_competition_logo);
            scoreContainer = (LinearLayout) itemView.findViewById(R.id.next_match_score_container);
            home_score = (AppCompatTextView) itemView.findViewById(R.id.next_match_home_score);
            away_score = (AppCompatTextView) itemView.findViewById(R.id.next_match_away_score);
            home_team = (AppCompatTextView) itemView.findViewById(R.id.next_match_home_team);
            home_crest = (AppCompatImageView) itemView.findViewById(R.id.next_match_home_crest);
            away_team = (AppCompatTextView) itemView.findViewById(R.id.next_match_away_team);
            away_crest = (AppCompatImageView) itemView.findViewById(R.id.next_match_away_crest);
            extraInfo = (AppCompatTextView) itemView.findViewById(R.id.next_match_extra_info);
            extraInfoReason = (AppCompatTextView) itemView.findViewById(R.id.next_match_extra_info_reason);

            actionsContainer = (LinearLayout) view.findViewById(R.id.next_match_actions);
            subscriberActionsContainer = (LinearLayout) view.findViewById(R.id.next_match_subscriber_actions);
            packagesContainer = (LinearLayout) view.findViewById(R.id.next_match_packages_container);
            subscribeButtonContainer = (LinearLayout) view.findViewById(R.id.next_match_subscribe_container);
            buyTicketsButtonContainer = (LinearLayout) view.findViewById(R.id.next_match_buy_tickets_container);
            listenLiveButtonContainer = (LinearLayout) view.findViewById(R.id.next_match_listen_live_container);
            watchLiveButtonContainer = (LinearLayout) view.findViewById(R.id.next_match_watch_live_container);
            loginButton = (AppCompatButton) view.findViewById(R.id.next_match_login);
            buyTicketsButton = (AppCompatButton) view.findViewById(R.id.next_match_buy_tickets);
            actionsSplitter = (View) view.findViewById(R.id.next_match_actions_splitter);
            subscriberActionsSplitter = (View) view.findViewById(R.id.next_match_subscriber_actions_splitter);
            listenLiveButton = (AppCompatButton) view.findViewById(R.id.next_match_listen_live);
            watchLiveButton = (AppCompatButton) view.findViewById(R.id.next_match_watch_live);
            matchCentreButton = (AppCompatButton) view.findViewById(R.id.next_match_match_centre_button);
            packagesButton = (AppCompatButton) view.findViewById(R.id.next_match_packages_button);

            backgroundImage = (AppCompatImageView) view.findViewById(R.id.featured_match_background_image);

            sponsorContainer = (LinearLayout) itemView.findViewById(R.id.sponsor_container);
            sponsorSupportingText = (AppCompatTextView) itemView.findViewById(R.id.sponsor_supporting_text);
            sponsorLogo = (AppCompatImageView) itemView.findViewById(R.id.sponsor_logo);

            ecalContainer = (LinearLayout) itemView.findViewById(R.id.next_match_ecal_container);
            ecalButton = (AppCompatButton) itemView.findViewById(R.id.next_match_ecal_button);

            // Stops the countdown while the card is off screen and restarts it when the card
            // returns. The restart recomputes from the clock, so no time is lost.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    int pos = getAdapterPosition();
                    // Restarts only if a timer was paused, the holder still maps to a position,
                    // and that position still holds a Fixture. The instanceof check guards the
                    // cast.
                    if(timerPaused && pos != RecyclerView.NO_POSITION && mData.get(pos) instanceof Fixture) {
                        setCountdownTimer((Fixture) mData.get(pos));
                    }
                    // Cleared even when no restart happens, so a later attach does not restart a
                    // stale timer.
                    timerPaused = false;
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if(countDownTimer != null) {
                        countDownTimer.cancel();
                        timerPaused = true;
                    }
                }
            });
        }

        /**
         * Order matters here: setCountdownTimer fills the countdown fields just before
         * setScreenActions reads them to enable or dim the live buttons.
         */
        public void bind(final Fixture f, int position) {
            forceLiveButtons = f.getForceVideoAudioButtonsToAppear();

            // -1 marks the countdown as not yet computed for this fixture. setCountdownTimer,
            // called later in bind, always replaces these values.
            daysUntil = -1;
            hoursUntil = -1;
            minutesUntil = -1;
            secondsUntil = -1;

            // Globals come from local storage. A null getter keeps the current threshold, which is
            // the default unless an earlier bind on this holder stored a value from the globals.
            Globals globalVariables = StorageUtil.getInstance(mContext).getGlobalVariables();

            if(globalVariables.getAppLiveVideoButtonShowBeforeKickOffMins() != null) {
                videoEnableButtonMins = globalVariables.getAppLiveVideoButtonShowBeforeKickOffMins();
            }

            if(globalVariables.getAppLiveAudioButtonShowBeforeKickOffMins() != null) {
                audioEnableButtonMins = globalVariables.getAppLiveAudioButtonShowBeforeKickOffMins();
            }

            // Shows the calendar button when app settings hold a non-empty link.
            setupEcal();

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (f != null) {
                        mCallback.MatchCentre(f);
                    }
                }
            });

            String formattedDate = DateUtil.formatFixtureDate(mContext, f.getKickOffUTC(), f.getKickOffTZ());
            date_time.setText(formattedDate);

            // The featured card labels team 0 as home and team 1 as away, whichever side this club
            // is.
            location.setText(f.getVenue());

            String team0Name = (f.getTeamData().get(0).getShortTeamName() != null) ? f.getTeamData().get(0).getShortTeamName() : f.getTeamData().get(0).getTeamName();
            String team1Name = (f.getTeamData().get(1).getShortTeamName() != null) ? f.getTeamData().get(1).getShortTeamName() : f.getTeamData().get(1).getTeamName();
            home_team.setText(team0Name);
            away_team.setText(team1Name);

            // Scores are shown for every period except PreMatch, including FullTime, live and
            // called-off matches.
            if(!f.getPeriod().equals("PreMatch")) {
                scoreContainer.setVisibility(View.VISIBLE);
                home_score.setText(f.getTeamData().get(0).getScore());
                away_score.setText(f.getTeamData().get(1).getScore());
            } else {
                scoreContainer.setVisibility(View.GONE);
            }

            // Hidden first. The three blocks below may each set extraInfo, and the last one that
            // applies wins: additional info beats Abandoned or Postponed, which beats the
            // shoot-out line.
            extraInfo.setVisibility(View.GONE);
            extraInfoReason.setVisibility(View.GONE);

            // The shoot-out line needs both penalty scores. They are parsed as integers, so a
            // non-numeric value throws NumberFormatException. For example, scores of 4 and 3 give
            // team 0's name with "win 4-3 on penalties"; scores of 3 and 5 take the else branch
            // and give team 1's name with "win 5-3".
            if(f.getTeamData().get(0).getPenaltyShootOutScore() != null && f.getTeamData().get(1).getPenaltyShootOutScore() != null) {
                int homeShootout = Integer.valueOf(f.getTeamData().get(0).getPenaltyShootOutScore());
                int awayShootout = Integer.valueOf(f.getTeamData().get(1).getPenaltyShootOutScore());

                if (homeShootout > awayShootout) {
                    extraInfo.setText(team0Name+" win " + homeShootout +"-"+ awayShootout + " on penalties");
                    extraInfo.setVisibility(View.VISIBLE);
                } else {
                    extraInfo.setText(team1Name+" win " + awayShootout +"-"+ homeShootout + " on penalties");
                    extraInfo.setVisibility(View.VISIBLE);
                }
            }

            // The period is shown upper-cased, so Postponed becomes POSTPONED.
            if (f.getPeriod().equals("Abandoned") || f.getPeriod().equals("Postponed")) {
                extraInfo.setText(f.getPeriod().toUpperCase());
                extraInfo.setVisibility(View.VISIBLE);
            }

            if(f.getAdditionalInfo() != null) {
                extraInfo.setVisibility(View.VISIBLE);
                extraInfo.setText(f.getAdditionalInfo());
            }

            // Maps the period to the status tag. Any period other than the four named ones is
            // treated as in play and labelled LIVE, with the match minute when known; for example,
            // 67 becomes 67' MINS.
            switch(f.getPeriod()) {
                case "PreMatch":
                    statusTag.setVisibility(View.GONE);
                    break;
                case "FullTime":
                    statusTag.setText("FT");
                    statusTag.setVisibility(View.VISIBLE);
                    break;
                case "Postponed":
                    statusTag.setText("POSTPONED");
                    statusTag.setVisibility(View.VISIBLE);
                    break;
                case "Abandoned":
                    statusTag.setText("ABANDONED");
                    statusTag.setVisibility(View.VISIBLE);
                    break;
                default:
                    statusTag.setText("LIVE");
                    statusTag.setVisibility(View.VISIBLE);

                    if(f.getMatchMinute() != null) {
                        matchMinute.setText(f.getMatchMinute() + "' MINS");
                        matchMinute.setVisibility(View.VISIBLE);
                    }
            }


            // When the white-logo resource flag is on and a white pill exists, the white pill is
            // used; otherwise the full-colour pill is used, if present.
            if(f.getCompetitionIcons() != null) {

                if(mContext.getResources().getBoolean(R.bool.use_white_comp_logo_in_match_centre)  && f.getCompetitionIcons().getPillWhiteColour() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getCompetitionIcons().getPillWhiteColour()).fitCenter().into(competition_logo);
                } else if(f.getCompetitionIcons().getPillFullColour() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getCompetitionIcons().getPillFullColour()).fitCenter().into(competition_logo);
                }

            }

            // Issued after the pill load, so a custom icon replaces the pill in the same view.
            if(f.getCompetitionIconCustom() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getCompetitionIconCustom()+".png").fitCenter().into(competition_logo);
            }

            // Standard crests load first and custom crests after, so a custom crest takes the view
            // when both exist.
            if(f.getTeamData().get(0).getTeamCrest() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getTeamData().get(0).getTeamCrest()).fitCenter().into(home_crest);
            }

            if(f.getTeamData().get(1).getTeamCrest() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getTeamData().get(1).getTeamCrest()).fitCenter().into(away_crest);
            }


            if(f.getTeamData().get(0).getTeamCrestCustom() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getTeamData().get(0).getTeamCrestCustom()+".png").fitCenter().into(home_crest);
            }

            if(f.getTeamData().get(1).getTeamCrestCustom() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getTeamData().get(1).getTeamCrestCustom()+".png").fitCenter().into(away_crest);
            }

            // Tells the host the match is in play for any period outside the four known non-live
            // values. This is the same set of periods the status switch labels LIVE.
            if(!f.getPeriod().equals("PreMatch") && !f.getPeriod().equals("FullTime") && !f.getPeriod().equals("Postponed") && !f.getPeriod().equals("Abandoned")) {
                mCallback.MatchStarted(f);
            }

            // The background art depends on whether the club is the home side, and the resource
            // flag can turn the image off entirely.
            if(mContext.getResources().getBoolean(R.bool.featured_match_show_background_image)) {
                backgroundImage.setVisibility(View.VISIBLE);

                if(f.getHomeOrAway().equals("Home")) {
                    Drawable background = mContext.getDrawable(R.drawable.match_centre_background_home);
                    backgroundImage.setImageDrawable(background);
                } else {
                    Drawable background = mContext.getDrawable(R.drawable.match_centre_background_away);
                    backgroundImage.setImageDrawable(background);
                }
            } else {
                backgroundImage.setVisibility(View.GONE);
            }

            // Only the first sponsor in the fixtures-page location is shown. The location's active
            // value must equal 1, and the list must be non-empty with a non-null first entry.
            SponsorLocation sponsorLocation = SponsorManager.getInstance(mContext).getSponsorLocation("fixturesPage_FirstTeam_App");
            if(sponsorLocation != null && sponsorLocation.getActive() == 1 && sponsorLocation.getSponsors() != null && sponsorLocation.getSponsors().size() > 0 && sponsorLocation.getSponsors().get(0) != null) {
                sponsorContainer.setVisibility(View.VISIBLE);

                // Supporting text and logo are each set only when present.
                if(sponsorLocation.getSponsors().get(0).getSupportingText() != null) {
                    sponsorSupportingText.setText(sponsorLocation.getSponsors().get(0).getSupportingText());
                }

                if(sponsorLocation.getSponsors().get(0).getImageKey() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+sponsorLocation.getSponsors().get(0).getImageKey()).fitCenter().into(sponsorLogo);
                }

                if(sponsorLocation.getSponsors().get(0).getLink() != null) {
                    // The link is read again from the sponsor location at tap time rather than
                    // captured during binding.
                    sponsorLogo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mCallback.SponsorClicked(sponsorLocation.getSponsors().get(0).getLink());
                        }
                    });
                }
            }

            // Runs before setScreenActions so the live-button checks see this fixture's countdown
            // rather than the -1 values set above.
            setCountdownTimer(f);
            setScreenActions(f);
        }

        /**
         * Needs a settings object with a non-empty link. The click handler reads the link again at
         * tap time and skips the call when no callback is set.
         */
        private void setupEcal() {
            AppSettings appSettings = StorageUtil.getInstance(mContext).getAppSettings();

            if(appSettings != null && appSettings.getEcalLink() != null && !appSettings.getEcalLink().isEmpty()) {
                ecalContainer.setVisibility(View.VISIBLE);
                ecalButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mCallback != null) {
                            mCallback.EcalOpen(appSettings.getEcalLink());
                        }
                    }
                });
            }
        }

        /**
         * Rebuilds the action area from scratch. Everything is hidden first, the fixed buttons are
         * wired, and then sections are revealed according to date, period, login state and
         * entitlements. Finished matches from an earlier day get no action area at all.
         */
        private void setScreenActions(final Fixture fixture) {
            if(fixture != null) {
                actionsContainer.setVisibility(View.GONE);
                subscriberActionsContainer.setVisibility(View.GONE);
                packagesContainer.setVisibility(View.GONE);
                subscribeButtonContainer.setVisibility(View.GONE);
                buyTicketsButtonContainer.setVisibility(View.GONE);
                listenLiveButtonContainer.setVisibility(View.GONE);
                watchLiveButtonContainer.setVisibility(View.GONE);
                actionsSplitter.setVisibility(View.GONE);
                subscriberActionsSplitter.setVisibility(View.GONE);

                // The buy, login and match-centre handlers are attached on every bind, even when
                // their containers stay hidden.
                buyTicketsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.Buy();
                    }
                });

                loginButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.Login();
                    }
                });

                matchCentreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(fixture != null) {
                            mCallback.MatchCentre(fixture);
                        }
                    }
                });

                // FullTime alone does not hide the actions: on match day a finished match keeps
                // its buttons.
                if(fixture.getPeriod().equals("FullTime") && !DateUtil.matchIsToday(mContext, fixture.getKickOffUTC())) {
                    // Full time and not today: no action buttons
                } else {
                    actionsContainer.setVisibility(View.VISIBLE);

                    // Signed-in users never see the subscribe button here. Signed-out users see it
                    // only when the app has a login system.
                    if(LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn() ) {
                        subscribeButtonContainer.setVisibility(View.GONE);
                        actionsSplitter.setVisibility(View.GONE);
                        buyTicketsButtonContainer.setVisibility(View.GONE);
                    } else {
                        if(mContext.getResources().getBoolean(R.bool.has_login_system)) {
                            subscribeButtonContainer.setVisibility(View.VISIBLE);
                        }
                        buyTicketsButtonContainer.setVisibility(View.GONE);
                        actionsSplitter.setVisibility(View.GONE);
                    }

                    // Once the match has left PreMatch, the ticket container and splitter are
                    // hidden again.
                    if (!fixture.getPeriod().equals("PreMatch")) {
                        buyTicketsButtonContainer.setVisibility(View.GONE);
                        actionsSplitter.setVisibility(View.GONE);
                    }

                    // && binds tighter than ||, so this reads (today and not Postponed and not
                    // Abandoned) or forceLiveButtons. A forced fixture therefore gets the live
                    // block even on another day or when called off.
                    if (DateUtil.matchIsToday(mContext, fixture.getKickOffUTC()) && !fixture.getPeriod().equals("Postponed") && !fixture.getPeriod().equals("Abandoned") || forceLiveButtons) {

                        // The match-centre button follows the fixture's own hide flag.
                        if(!fixture.getHideAppMatchCentre()) {
                            matchCentreButton.setVisibility(View.VISIBLE);
                        }

                        // Entitlements choose the live controls. Video entitlement brings both
                        // buttons, audio alone brings only the listen button, and a signed-in user
                        // with neither is offered packages.
                        if(LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn() ) {
                            if(LoginManager.getInstance(mContext).getAuthMethod().userHasVideoEntitlements) {
                                activateLiveVideoAndAudio(fixture);
                            } else if(LoginManager.getInstance(mContext).getAuthMethod().userHasAudioEntitlements) {
                                activateLiveAudio(fixture);
                            } else {
                                showPackages();
                            }
                        } else {
                            // A signed-out user on match day gets only the subscribe button, and
                            // only when the app has a login system.
                            actionsContainer.setVisibility(View.VISIBLE);
                            if(mContext.getResources().getBoolean(R.bool.has_login_system)) {
                                subscribeButtonContainer.setVisibility(View.VISIBLE);
                            }

                        }
                    } else {
                        // NOT TODAY
                        Log.d(TAG, "NOT MATCH DAY!");
                        // Off match day, the subscriber row and the match-centre button are
                        // hidden. The subscribe-button logic mirrors the block above.
                        actionsContainer.setVisibility(View.VISIBLE);
                        subscriberActionsContainer.setVisibility(View.GONE);
                        matchCentreButton.setVisibility(View.GONE);

                        if(LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn() ) {
                            subscribeButtonContainer.setVisibility(View.GONE);
                            actionsSplitter.setVisibility(View.GONE);
                            buyTicketsButtonContainer.setVisibility(View.GONE);
                        } else {
                            if(mContext.getResources().getBoolean(R.bool.has_login_system)) {
                                subscribeButtonContainer.setVisibility(View.VISIBLE);
                            }
                            buyTicketsButtonContainer.setVisibility(View.GONE);
                            actionsSplitter.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        /**
         * Splits the time to kick-off into days, hours, minutes and seconds using integer
         * division. It then either runs a one-second CountDownTimer until kick-off or, when
         * kick-off has passed, zeroes the fields and reports the match as started. For example,
         * 93,784,000 ms gives 1 day; the remaining 7,384,000 ms gives 2 hours; 184,000 ms gives 3
         * minutes; and 4,000 ms gives 4 seconds.
         */
        private void setCountdownTimer(final Fixture f) {
            timerPaused = false;
            // The kick-off timestamp is compared directly with System.currentTimeMillis, so it
            // must be in epoch milliseconds.
            long matchTime = f.getKickOffUTCTimestamp();
            long currentTime = System.currentTimeMillis();

            long difference = (matchTime-currentTime);

            // When kick-off has passed, the difference is negative and Java division truncates
            // toward zero, so the parts come out negative or zero. The else branch below then
            // overwrites them with 0.
            daysUntil = difference / (60*60*1000*24);
            difference -= daysUntil * (60*60*1000*24);
            hoursUntil = difference / (60*60*1000);
            difference -= hoursUntil * (60*60*1000);
            minutesUntil = difference / (60*1000);
            difference -= minutesUntil * (60*1000);
            secondsUntil = difference / 1000;

            if((matchTime-currentTime)>0) {

                // Cancels any running timer first so a rebind does not leave two timers writing to
                // these fields.
                if(countDownTimer != null) {
                    countDownTimer.cancel();
                }

                // onTick only updates the fields. The buttons change state only when
                // setScreenActions runs again on a later bind.
                countDownTimer = new CountDownTimer((matchTime-currentTime), 1000) {
                    @Override
                    public void onTick(long l) {
                        daysUntil = l / (60*60*1000*24);
                        l -= daysUntil * (60*60*1000*24);
                        hoursUntil = l / (60*60*1000);
                        l -= hoursUntil * (60*60*1000);
                        minutesUntil = l / (60*1000);
                        l -= minutesUntil * (60*1000);
                        secondsUntil = l / 1000;

                    }

                    @Override
                    public void onFinish() {
                        // Cleared so a later detach does not mark a finished timer as paused.
                        countDownTimer = null;
                        mCallback.MatchStarted(f);
                    }
                }.start();
            } else {
                // Past kick-off, no timer runs. The zeroed fields make the minute checks pass; for
                // example, hours 0 and minutes 0 <= 30 enables watch.
                if(countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                daysUntil = 0;
                hoursUntil = 0;
                minutesUntil = 0;
                secondsUntil = 0;

                mCallback.MatchStarted(f);
            }
        }

        /**
         * The packages button appears only when the resource flag allows. Otherwise a signed-in
         * user without entitlements gets no subscriber controls.
         */
        private void showPackages() {
            if(mContext.getResources().getBoolean(R.bool.match_centre_show_packages)) {
                packagesContainer.setVisibility(View.VISIBLE);
                packagesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCallback.Packages();
                    }
                });
            }
        }

        /**
         * Shows both buttons, and each becomes active on its own threshold. For example, with the
         * defaults and kick-off 20 minutes away (0 hours, 20 minutes), 20 <= 30 enables watch
         * while 20 > 15 leaves listen dimmed. Any non-PreMatch period, or the force flag, enables
         * both.
         */
        private void activateLiveVideoAndAudio(final Fixture f) {
            subscriberActionsContainer.setVisibility(View.VISIBLE);
            subscriberActionsSplitter.setVisibility(View.VISIBLE);
            watchLiveButtonContainer.setVisibility(View.VISIBLE);
            listenLiveButtonContainer.setVisibility(View.VISIBLE);

            if((hoursUntil == 0 && minutesUntil <= videoEnableButtonMins) || !f.getPeriod().equals("PreMatch") || forceLiveButtons) {
                watchLiveButton.setEnabled(true);
                watchLiveButton.setAlpha(1.0f);
                watchLiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCallback.Watch(f);
                    }
                });
            } else {
                // Dimmed rather than disabled: setEnabled(false) is not called, so a tap still
                // reaches the toast saying the stream is not live yet.
                watchLiveButton.setAlpha(0.3f);
                watchLiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(mContext, mContext.getString(R.string.stream_not_yet_live_message), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // Same rule as the watch button, but using the audio threshold.
            if((hoursUntil == 0 && minutesUntil <= audioEnableButtonMins) || !f.getPeriod().equals("PreMatch") || forceLiveButtons) {
                listenLiveButton.setEnabled(true);
                listenLiveButton.setAlpha(1.0f);
                listenLiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.Listen(f);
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
         * Audio-only users get just the listen button, without the splitter that would separate it
         * from the watch button.
         */
        private void activateLiveAudio(final Fixture f) {
            subscriberActionsContainer.setVisibility(View.VISIBLE);
            watchLiveButtonContainer.setVisibility(View.GONE);
            subscriberActionsSplitter.setVisibility(View.GONE);
            listenLiveButtonContainer.setVisibility(View.VISIBLE);

            if((hoursUntil == 0 && minutesUntil <= audioEnableButtonMins) || !f.getPeriod().equals("PreMatch") || forceLiveButtons) {
                listenLiveButton.setEnabled(true);
                listenLiveButton.setAlpha(1.0f);
                // Unlike the video-and-audio path, this tap does not call Listen. It sends the
                // local broadcast MESSAGE_LIVE_AUDIO_PLAYER with the fixture under FIXTURE_DATA,
                // and a receiver registered for that action handles it.
                listenLiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent ("MESSAGE_LIVE_AUDIO_PLAYER");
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
     * Row for a played match with both teams, scores, the competition badge, an optional info line
     * and a penalty note. This club's side is coloured differently from the opponent.
     */
    public class ResultViewHolder extends RecyclerView.ViewHolder {
        View view;
        AppCompatTextView dateTime;
        AppCompatImageView competition_logo;
        AppCompatTextView info;
        AppCompatTextView infoReason;
        AppCompatTextView home_team;
        AppCompatImageView home_crest;
        AppCompatTextView home_score;
        AppCompatTextView away_team;
        AppCompatImageView away_crest;
        AppCompatTextView away_score;
        AppCompatTextView extra_info;

        public ResultViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            dateTime = (AppCompatTextView) itemView.findViewById(R.id.result_item_date_time);
            competition_logo = (AppCompatImageView) itemView.findViewById(R.id.result_item_competition_logo);
            info = (AppCompatTextView) itemView.findViewById(R.id.result_item_info);
            infoReason = (AppCompatTextView) itemView.findViewById(R.id.result_item_info_reason);
            home_team = (AppCompatTextView) itemView.findViewById(R.id.result_item_home_team);
            home_crest = (AppCompatImageView) itemView.findViewById(R.id.result_item_home_crest);
            home_score = (AppCompatTextView) itemView.findViewById(R.id.result_item_home_score);
            away_team = (AppCompatTextView) itemView.findViewById(R.id.result_item_away_team);
            away_crest = (AppCompatImageView) itemView.findViewById(R.id.result_item_away_crest);
            away_score = (AppCompatTextView) itemView.findViewById(R.id.result_item_away_score);
            extra_info = (AppCompatTextView) itemView.findViewById(R.id.result_item_extra_info);
        }

        /**
         * Each visibility and colour is set on both branches because holders are recycled between
         * rows.
         */
        public void bind(final Fixture f) {

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (f != null) {
                        mCallback.MatchCentre(f);
                    }
                }
            });

            String formattedDate = DateUtil.formatFixtureDate(mContext, f.getKickOffUTC(), f.getKickOffTZ());
            dateTime.setText(formattedDate);

            // Additional info is the only source of text for the info line, and the reason line
            // stays hidden in both cases.
            if(f.getAdditionalInfo() != null) {
                info.setText(f.getAdditionalInfo());
                info.setVisibility(View.VISIBLE);
                infoReason.setVisibility(View.GONE);
            } else {
                info.setVisibility(View.GONE);
                infoReason.setVisibility(View.GONE);
            }

            String team0Name = (f.getTeamData().get(0).getShortTeamName() != null) ? f.getTeamData().get(0).getShortTeamName() : f.getTeamData().get(0).getTeamName();
            String team1Name = (f.getTeamData().get(1).getShortTeamName() != null) ? f.getTeamData().get(1).getShortTeamName() : f.getTeamData().get(1).getTeamName();
            home_team.setText(team0Name);
            away_team.setText(team1Name);

            // Team 0's score always goes on the home side and team 1's on the away side.
            home_score.setText(f.getTeamData().get(0).getScore());
            away_score.setText(f.getTeamData().get(1).getScore());

            // Home means this club is team 0, so team 0 gets the club colour; otherwise team 1
            // does.
            if(f.getHomeOrAway().equals("Home")) {
                home_team.setTextColor(mContext.getResources().getColor(R.color.fixture_item_team_text_color));
                away_team.setTextColor(mContext.getResources().getColor(R.color.fixture_item_opponent_text_color));
                home_score.setTextColor(mContext.getResources().getColor(R.color.fixture_item_team_text_color));
                away_score.setTextColor(mContext.getResources().getColor(R.color.fixture_item_opponent_text_color));
            } else {
                home_team.setTextColor(mContext.getResources().getColor(R.color.fixture_item_opponent_text_color));
                away_team.setTextColor(mContext.getResources().getColor(R.color.fixture_item_team_text_color));
                home_score.setTextColor(mContext.getResources().getColor(R.color.fixture_item_opponent_text_color));
                away_score.setTextColor(mContext.getResources().getColor(R.color.fixture_item_team_text_color));
            }

            if(f.getCompetitionIcons() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getCompetitionIcons().getPillFullColour()).fitCenter().into(competition_logo);
            }

            if(f.getCompetitionIconCustom() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getCompetitionIconCustom()+".png").fitCenter().into(competition_logo);
            }

            // When this flag is set, this club's crest comes from a bundled vector drawable
            // instead of the fixture data. The opponent's crest always comes from the data.
            boolean useAltCrest = mContext.getResources().getBoolean(R.bool.match_list_use_alt_crest);

            if(f.getHomeOrAway().equals("Home")) {
                if(useAltCrest) {
                    home_crest.setImageResource(R.drawable.club_crest_vector_colour);
                } else {
                    // Here the custom crest is preferred through else-if, so only one request is
                    // made per crest.
                    if(f.getTeamData().get(0).getTeamCrestCustom() != null) {
                        Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getTeamData().get(0).getTeamCrestCustom()+".png").fitCenter().into(home_crest);
                    } else if(f.getTeamData().get(0).getTeamCrest() != null) {
                        Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getTeamData().get(0).getTeamCrest()).fitCenter().into(home_crest);
                    }
                }

                if(f.getTeamData().get(1).getTeamCrestCustom() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getTeamData().get(1).getTeamCrestCustom()+".png").fitCenter().into(away_crest);
                } else if(f.getTeamData().get(1).getTeamCrest() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getTeamData().get(1).getTeamCrest()).fitCenter().into(away_crest);
                }

            } else {
                if(useAltCrest) {
                    away_crest.setImageResource(R.drawable.club_crest_vector_colour);
                } else {
                    if(f.getTeamData().get(1).getTeamCrestCustom() != null) {
                        Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getTeamData().get(1).getTeamCrestCustom()+".png").fitCenter().into(away_crest);
                    } else if(f.getTeamData().get(1).getTeamCrest() != null) {
                        Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getTeamData().get(1).getTeamCrest()).fitCenter().into(away_crest);
                    }
                }

                if(f.getTeamData().get(0).getTeamCrestCustom() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getTeamData().get(0).getTeamCrestCustom()+".png").fitCenter().into(home_crest);
                } else if(f.getTeamData().get(0).getTeamCrest() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url)+f.getTeamData().get(0).getTeamCrest()).fitCenter().into(home_crest);
                }
            }

            // Hidden by default. The shoot-out note below is the only thing that shows it, using
            // the same wording as on the featured card.
            extra_info.setVisibility(View.GONE);

            if(f.getTeamData().get(0).getPenaltyShootOutScore() != null && f.getTeamData().get(1).getPenaltyShootOutScore() != null) {
                int homeShootout = Integer.valueOf(f.getTeamData().get(0).getPenaltyShootOutScore());
                int awayShootout = Integer.valueOf(f.getTeamData().get(1).getPenaltyShootOutScore());

                if (homeShootout > awayShootout) {
                    extra_info.setText(team0Name+" win " + homeShootout +"-"+ awayShootout + " on penalties");
                    extra_info.setVisibility(View.VISIBLE);
                } else {
                    extra_info.setText(team1Name+" win " + awayShootout +"-"+ homeShootout + " on penalties");
                    extra_info.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * In-list section title. The pinned copy is filled separately by bindHeaderData.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder{
        View view;
        TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            title = (TextView) itemView.findViewById(R.id.fixture_header_title);
        }

        public void bind(String s) {
            title.setText(s);
        }
    }

    /**
     * Button row that hands its stored link to EcalOpen when tapped.
     */
    public class CalendarViewHolder extends RecyclerView.ViewHolder{
        View view;
        AppCompatButton button;

        public CalendarViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            button = (AppCompatButton) itemView.findViewById(R.id.cal_button);
        }

        /**
         * The link is captured at bind time, so a recycled holder always opens the link of its
         * current row.
         */
        public void bind(final String ecalLink) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips the call when no callback was supplied at construction.
                    if(mCallback != null) {
                        mCallback.EcalOpen(ecalLink);
                    }
                }
            });
        }
    }
}
