/*
 * Builds a single scrolling list of match rows of five kinds (finished results, a featured match,
 * upcoming fixtures, an add-to-calendar row and an empty placeholder) for a RecyclerView. Callers
 * append rows one at a time through the add methods. Each add stores the item in mData, records
 * its index in the position set for that kind, then refreshes the whole list. getItemViewType maps
 * a position back to its kind through those sets, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder hands the Fixture at that position to the holder's bind. Rows appear in the
 * exact order of the add calls, and taps on Fixture rows go to the ClickListener given at
 * construction.
 */
package io.velbetia.gamechanger.v2.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Uses the generic ViewHolder base so one list can mix five unrelated holder classes; the concrete
 * holder is chosen by view type and cast back in onBindViewHolder.
 */
public class FixturesAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "FixturesAdapterV2";

    /**
     * Used by the inner holders for string and theme lookups, date formatting and Glide requests;
     * the holders are inner (non-static) classes, so they read mContext and mCallback straight
     * from the adapter.
     */
    private Context mContext;
    private ClickListener mCallback;

    /**
     * Holds Fixture objects for result, featured and fixture rows and plain Strings for the
     * add-to-calendar and empty rows; only the Fixture entries are read back. Items are only
     * appended, never removed or reordered, so an index stored in a type set keeps pointing at the
     * same item.
     */
    private List<Object> mData = new ArrayList<>();
    // Positions in mData that hold each row type
    private TreeSet<Integer> TYPE_RESULT_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_FEATURED_MATCH_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_FIXTURE_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_ADD_TO_CAL_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_EMPTY_SET = new TreeSet<>();
    /**
     * Each code is what getItemViewType returns and what both onCreateViewHolder and
     * onBindViewHolder switch on, so a new row kind needs a code, a position set, an add method
     * and a case in all three places.
     */
    private static final int TYPE_RESULT = 0;
    private static final int TYPE_FEATURED_MATCH = 1;
    private static final int TYPE_FIXTURE = 2;
    private static final int TYPE_ADD_TO_CAL = 3;
    private static final int TYPE_EMPTY = 4;


    /**
     * Called from the tap handler of every result, featured and fixture row, with the Fixture that
     * row is currently showing.
     */
    public interface ClickListener {
        void onMatchCentre(Fixture match);
    }

    /**
     * Both references are stored as given; mCallback is first dereferenced when a row is tapped,
     * so a null callback fails at tap time, not here.
     */
    public FixturesAdapterV2(Context context, ClickListener callback) {
        mContext = context;
        mCallback = callback;
    }


    /**
     * The new item's index is mData.size()-1 after the add. For example, after one featured match
     * (index 0), the first result lands at index 1 and 1 goes into TYPE_RESULT_SET.
     * notifyDataSetChanged rebinds every visible row on each call, so adding rows in a loop
     * refreshes once per row.
     */
    public void addResult(Fixture result) {
        mData.add(result);
        TYPE_RESULT_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    /**
     * Same append-and-record step as addResult, but for the featured layout; nothing limits how
     * many featured rows can be added.
     */
    public void addFeaturedMatch(Fixture featuredMatch) {
        mData.add(featuredMatch);
        TYPE_FEATURED_MATCH_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    /**
     * Same append-and-record step, for the upcoming-fixture layout.
     */
    public void addFixture(Fixture fixture) {
        mData.add(fixture);
        TYPE_FIXTURE_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    /**
     * The text takes up a position in mData, but AddToCalViewHolder.bind takes no arguments, so
     * what the row shows comes from its layout.
     */
    public void addToCal(String text) {
        mData.add(text);
        TYPE_ADD_TO_CAL_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    /**
     * The string only occupies a position so that getItemCount and the indices of later rows stay
     * consistent; the row displays its layout alone.
     */
    public void addEmpty() {
        mData.add("Empty");
        TYPE_EMPTY_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {

            case TYPE_RESULT:
                View resultView = inflater.inflate(R.layout.v2_matches_result, parent, false);
                return new FixturesAdapterV2.ResultViewHolder(resultView);

            case TYPE_FEATURED_MATCH:
                View featuredView = inflater.inflate(R.layout.v2_matches_featured, parent, false);
                return new FixturesAdapterV2.FeaturedMatchViewHolder(featuredView);

            case TYPE_FIXTURE:
                View fixtureView = inflater.inflate(R.layout.v2_matches_fixture, parent, false);
                return new FixturesAdapterV2.FixtureViewHolder(fixtureView);

            case TYPE_ADD_TO_CAL:
                View addToCalView = inflater.inflate(R.layout.v2_matches_add_to_cal, parent, false);
                return new FixturesAdapterV2.AddToCalViewHolder(addToCalView);

            case TYPE_EMPTY:
                View emptyView = inflater.inflate(R.layout.v2_matches_empty, parent, false);
                return new FixturesAdapterV2.EmptyViewHolder(emptyView);

        }

        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int type = holder.getItemViewType();
        switch (type) {

            case TYPE_RESULT:
                ((ResultViewHolder) holder).bind((Fixture) mData.get(position));
                break;

            case TYPE_FEATURED_MATCH:
                ((FeaturedMatchViewHolder) holder).bind((Fixture) mData.get(position));
                break;

            case TYPE_FIXTURE:
                ((FixtureViewHolder) holder).bind((Fixture) mData.get(position));
                break;

            case TYPE_ADD_TO_CAL:
                ((AddToCalViewHolder) holder).bind();
                break;

            case TYPE_EMPTY:
                ((EmptyViewHolder) holder).bind();
                break;

        }

    }

    /**
     * Looks up the result layout's child views once at creation, so rebinding a recycled row needs
     * no further lookups.
     */
    public class ResultViewHolder extends RecyclerView.ViewHolder {
        View view;
        AppCompatTextView date;
        AppCompatTextView time;
        AppCompatImageView competition_logo;
        AppCompatTextView home_team;
        AppCompatImageView home_crest;
        AppCompatTextView home_score;
        AppCompatTextView away_team;
        AppCompatImageView away_crest;
        AppCompatTextView away_score;
        LinearLayout alert_container;
        AppCompatTextView alert_text;


        public ResultViewHolder(View v) {
            super(v);
            view = v;
            date = v.findViewById(R.id.result_item_date);
            time = v.findViewById(R.id.result_item_time);
            competition_logo = v.findViewById(R.id.result_item_competition_logo);
            home_team = v.findViewById(R.id.result_item_home_team);
            home_crest = v.findViewById(R.id.result_item_home_crest);
            home_score = v.findViewById(R.id.result_item_home_score);
            away_team = v.findViewById(R.id.result_item_away_team);
            away_crest = v.findViewById(R.id.result_item_away_crest);
            away_score = v.findViewById(R.id.result_item_away_score);
            alert_container = v.findViewById(R.id.result_alert_container);
            alert_text = v.findViewById(R.id.result_alert_text);
        }

        /**
         * Team data entry 0 is treated as home and entry 1 as away, so getTeamData must hold at
         * least two entries. Text and colours are set on every bind because the same holder is
         * reused for different matches.
         */
        public void bind(Fixture fixture) {

            // A fresh listener replaces the previous one on each bind, so a recycled row reports
            // the fixture it now shows and not the one it showed before.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onMatchCentre(fixture);
                }
            });

            // Date and time are both derived through DateUtil from the UTC kick-off together with
            // the fixture's time-zone field.
            date.setText(DateUtil.formatFixtureDateEV(
                    mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ()));
            time.setText(DateUtil.formatKOTime(mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ()));

            // Team initials win when present; the full team name is the fallback when they are
            // null. The same rule applies to the away side below.
            if (fixture.getTeamData().get(0).getTeamNameInitials() != null) {
                home_team.setText(fixture.getTeamData().get(0).getTeamNameInitials());
            } else {
                home_team.setText(fixture.getTeamData().get(0).getTeamName());
            }

            if (fixture.getTeamData().get(1).getTeamNameInitials() != null) {
                away_team.setText(fixture.getTeamData().get(1).getTeamNameInitials());
            } else {
                away_team.setText(fixture.getTeamData().get(1).getTeamName());
            }

            home_score.setText(fixture.getTeamData().get(0).getScore());
            away_score.setText(fixture.getTeamData().get(1).getScore());

            // resolveAttribute with resolveRefs true leaves the colour resource id in
            // typedValue.resourceId, which ContextCompat.getColor turns into a colour int. The one
            // TypedValue is reused and each resolve overwrites it, so accent_color has to be read
            // before the second resolve.
            TypedValue typedValue = new TypedValue();
            mContext.getTheme().resolveAttribute(R.attr.accent_text_color, typedValue, true);
            int accent_color = ContextCompat.getColor(mContext, typedValue.resourceId);
            mContext.getTheme().resolveAttribute(R.attr.secondary_text_color, typedValue, true);
            int secondary_color = ContextCompat.getColor(mContext, typedValue.resourceId);

            // The side named by getHomeOrAway gets the accent colour on its name and score, and
            // the other side gets the secondary colour. Any value other than "Home" takes the else
            // branch, and a null value throws here.
            if (fixture.getHomeOrAway().equals("Home")) {
                home_team.setTextColor(accent_color);
                home_score.setTextColor(accent_color);
                away_team.setTextColor(secondary_color);
                away_score.setTextColor(secondary_color);
            } else {
                home_team.setTextColor(secondary_color);
                home_score.setTextColor(secondary_color);
                away_team.setTextColor(accent_color);
                away_score.setTextColor(accent_color);
            }

            // Uses the full-colour competition pill, or the white pill when the theme's themeName
            // attribute resolves to the string "DarkTheme". The chosen value is appended to the
            // image_handler_url string resource to form the load address.
            if (fixture.getCompetitionIcons() != null) {
                String iconColour = fixture.getCompetitionIcons().getPillFullColour();
                mContext.getTheme().resolveAttribute(R.attr.themeName, typedValue, true);
                if ("DarkTheme".equals(typedValue.string)) {
                    iconColour = fixture.getCompetitionIcons().getPillWhiteColour();
                }
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + iconColour).fitCenter().into(competition_logo);
            }

            // Standard crests load only when the team data supplies one; the address is built the
            // same way as for the competition pill.
            if (fixture.getTeamData().get(0).getTeamCrest() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrest()).fitCenter().into(home_crest);
            }

            if (fixture.getTeamData().get(1).getTeamCrest() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrest()).fitCenter().into(away_crest);
            }

            // Custom icons and crests load after the standard ones, into the same views, with
            // ".png" appended. Glide cancels an earlier request on the same target, so when both
            // kinds are present the custom image is the one displayed.
            if (fixture.getCompetitionIconCustom() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIconCustom() + ".png").fitCenter().into(competition_logo);
            }

            if (fixture.getTeamData().get(0).getTeamCrestCustom() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrestCustom() + ".png").fitCenter().into(home_crest);
            }

            if (fixture.getTeamData().get(1).getTeamCrestCustom() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrestCustom() + ".png").fitCenter().into(away_crest);
            }

            // Hidden first so a recycled holder does not keep a previous row's penalty message;
            // shown again only when both sides carry a shoot-out score.
            alert_container.setVisibility(View.GONE);
            if (fixture.getTeamData().get(0).getPenaltyShootOutScore() != null && fixture.getTeamData().get(1).getPenaltyShootOutScore() != null) {
                // Shoot-out scores arrive as strings, and Integer.valueOf throws
                // NumberFormatException on a non-numeric one. Example: home "5" and away "4" gives
                // "<home full name> win 5-4 on penalties"; home "3" and away "4" gives "<away full
                // name> win 4-3 on penalties", with the winner's count first. The full team name
                // is used here, not the initials.
                int homePens = Integer.valueOf(fixture.getTeamData().get(0).getPenaltyShootOutScore());
                int awayPens = Integer.valueOf(fixture.getTeamData().get(1).getPenaltyShootOutScore());
                if (homePens > awayPens) {
                    String penaltyResult = fixture.getTeamData().get(0).getTeamName() + " win " + homePens + "-" + awayPens + " on penalties";
                    alert_text.setText(penaltyResult);
                    alert_container.setVisibility(View.VISIBLE);
                } else {
                    String penaltyResult = fixture.getTeamData().get(1).getTeamName() + " win " + awayPens + "-" + homePens + " on penalties";
                    alert_text.setText(penaltyResult);
                    alert_container.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Holds the featured layout's views, including a score block and a kick-off time block that
     * swap with the match period, and a match-centre button.
     */
    public class FeaturedMatchViewHolder extends RecyclerView.ViewHolder {
        View view;
        AppCompatTextView date;
        AppCompatTextView time;
        AppCompatImageView competition_logo;
        AppCompatTextView home_team;
        AppCompatImageView home_crest;
        AppCompatTextView home_score;
        AppCompatTextView away_team;
        AppCompatImageView away_crest;
        AppCompatTextView away_score;
        LinearLayout score_container;
        LinearLayout time_container;
        AppCompatButton featured_match_centre_button;

        public FeaturedMatchViewHolder(View v) {
            super(v);
            view = v;
            date = v.findViewById(R.id.featured_item_date);
            time = v.findViewById(R.id.featured_item_time);
            competition_logo = v.findViewById(R.id.featured_item_competition_logo);
            home_team = v.findViewById(R.id.featured_item_home_team);
            home_crest = v.findViewById(R.id.featured_item_home_crest);
            home_score = v.findViewById(R.id.featured_item_home_score);
            away_team = v.findViewById(R.id.featured_item_away_team);
            away_crest = v.findViewById(R.id.featured_item_away_crest);
            away_score = v.findViewById(R.id.featured_item_away_score);
            score_container = v.findViewById(R.id.featured_score_container);
            time_container = v.findViewById(R.id.featured_time_container);
            featured_match_centre_button = v.findViewById(R.id.featured_match_centre_button);
        }

        /**
         * Unlike the other rows, names fall back to the short team name, the competition pill is
         * always the white variant whatever the theme, and no home/away colouring or alert strip
         * is applied.
         */
        public void bind(Fixture fixture) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onMatchCentre(fixture);
                }
            });

            date.setText(DateUtil.formatFixtureDateEV(
                    mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ()));
            time.setText(DateUtil.formatKOTime(mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ()));

            home_score.setText(fixture.getTeamData().get(0).getScore());
            away_score.setText(fixture.getTeamData().get(1).getScore());

            if (fixture.getTeamData().get(0).getTeamNameInitials() != null) {
                home_team.setText(fixture.getTeamData().get(0).getTeamNameInitials());
            } else {
                home_team.setText(fixture.getTeamData().get(0).getShortTeamName());
            }

            if (fixture.getTeamData().get(1).getTeamNameInitials() != null) {
                away_team.setText(fixture.getTeamData().get(1).getTeamNameInitials());
            } else {
                away_team.setText(fixture.getTeamData().get(1).getShortTeamName());
            }

            // Any period other than "PreMatch" shows the score block in place of the kick-off
            // time; at "PreMatch" only the time block is visible. getPeriod must be non-null here
            // because equals is called on it.
            if (!fixture.getPeriod().equals("PreMatch")) {
                score_container.setVisibility(View.VISIBLE);
                time_container.setVisibility(View.GONE);
                home_score.setText(fixture.getTeamData().get(0).getScore());
                away_score.setText(fixture.getTeamData().get(1).getScore());
            } else {
                score_container.setVisibility(View.GONE);
                time_container.setVisibility(View.VISIBLE);
            }

            // Takes the white pill directly, without the themeName check the result and fixture
            // rows make.
            if (fixture.getCompetitionIcons() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIcons().getPillWhiteColour()).fitCenter().into(competition_logo);
            }

            if (fixture.getTeamData().get(0).getTeamCrest() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrest()).fitCenter().into(home_crest);
            }

            if (fixture.getTeamData().get(1).getTeamCrest() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrest()).fitCenter().into(away_crest);
            }

            // Loaded after the standard icon and crests into the same views, so a custom image
            // replaces the standard one, as in the result row.
            if (fixture.getCompetitionIconCustom() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIconCustom() + ".png").fitCenter().into(competition_logo);
            }

            if (fixture.getTeamData().get(0).getTeamCrestCustom() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrestCustom() + ".png").fitCenter().into(home_crest);
            }

            if (fixture.getTeamData().get(1).getTeamCrestCustom() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrestCustom() + ".png").fitCenter().into(away_crest);
            }

        }
    }

    /**
     * Holds the views of an upcoming-fixture row; it has no score views, and its alert strip
     * reports status instead of penalties.
     */
    public class FixtureViewHolder extends RecyclerView.ViewHolder {
        View view;
        AppCompatTextView date;
        AppCompatTextView time;
        AppCompatImageView competition_logo;
        AppCompatTextView home_team;
        AppCompatImageView home_crest;
        AppCompatTextView away_team;
        AppCompatImageView away_crest;
        LinearLayout alert_container;
        AppCompatTextView alert_text;


        public FixtureViewHolder(View v) {
            super(v);
            view = v;

            date = v.findViewById(R.id.fixture_item_date);
            time = v.findViewById(R.id.fixture_item_time);
            competition_logo = v.findViewById(R.id.fixture_item_competition_logo);
            home_team = v.findViewById(R.id.fixture_item_home_team);
            home_crest = v.findViewById(R.id.fixture_item_home_crest);
            away_team = v.findViewById(R.id.fixture_item_away_team);
            away_crest = v.findViewById(R.id.fixture_item_away_crest);
            alert_container = v.findViewById(R.id.fixture_alert_container);
            alert_text = v.findViewById(R.id.fixture_alert_text);
        }

        /**
         * Runs the same name, colour and image steps as the result row, without scores, then sets
         * the alert strip from the fixture's period.
         */
        public void bind(Fixture fixture) {

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onMatchCentre(fixture);
                }
            });

            date.setText(DateUtil.formatFixtureDateEV(
                    mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ()));
            time.setText(DateUtil.formatKOTime(mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ()));

            if (fixture.getTeamData().get(0).getTeamNameInitials() != null) {
                home_team.setText(fixture.getTeamData().get(0).getTeamNameInitials());
            } else {
                home_team.setText(fixture.getTeamData().get(0).getTeamName());
            }

            if (fixture.getTeamData().get(1).getTeamNameInitials() != null) {
                away_team.setText(fixture.getTeamData().get(1).getTeamNameInitials());
            } else {
                away_team.setText(fixture.getTeamData().get(1).getTeamName());
            }

            // Same theme colour resolution as the result row; reusing typedValue for the later
            // themeName lookup also depends on reading each result before the next resolve.
            TypedValue typedValue = new TypedValue();
            mContext.getTheme().resolveAttribute(R.attr.accent_text_color, typedValue, true);
            int accent_color = ContextCompat.getColor(mContext, typedValue.resourceId);
            mContext.getTheme().resolveAttribute(R.attr.secondary_text_color, typedValue, true);
            int secondary_color = ContextCompat.getColor(mContext, typedValue.resourceId);

            if (fixture.getHomeOrAway().equals("Home")) {
                home_team.setTextColor(accent_color);
                away_team.setTextColor(secondary_color);
            } else {
                home_team.setTextColor(secondary_color);
                away_team.setTextColor(accent_color);
            }

            // Chooses the full-colour or white pill by theme name, exactly as in the result row.
            if (fixture.getCompetitionIcons() != null) {
                String iconColour = fixture.getCompetitionIcons().getPillFullColour();
                mContext.getTheme().resolveAttribute(R.attr.themeName, typedValue, true);
                if ("DarkTheme".equals(typedValue.string)) {
                    iconColour = fixture.getCompetitionIcons().getPillWhiteColour();
                }
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + iconColour).fitCenter().into(competition_logo);
            }

            if (fixture.getTeamData().get(0).getTeamCrest() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrest()).fitCenter().into(home_crest);
            }

            if (fixture.getTeamData().get(1).getTeamCrest() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrest()).fitCenter().into(away_crest);
            }

            // Custom images override the standard ones loaded just above, because the later Glide
            // request into the same view wins.
            if (fixture.getCompetitionIconCustom() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIconCustom() + ".png").fitCenter().into(competition_logo);
            }

            if (fixture.getTeamData().get(0).getTeamCrestCustom() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrestCustom() + ".png").fitCenter().into(home_crest);
            }

            if (fixture.getTeamData().get(1).getTeamCrestCustom() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrestCustom() + ".png").fitCenter().into(away_crest);
            }

            // The strip is hidden first for recycled holders. The period is null-checked here, and
            // only "Postponed" and "Abandoned" bring the strip back. A reason is appended after
            // "due to" when one is supplied; for example, a postponed reason of "frozen pitch"
            // reads "Postponed due to frozen pitch", and with no reason the text is just
            // "Postponed".
            alert_container.setVisibility(View.GONE);
            if (fixture.getPeriod() != null) {
                if (fixture.getPeriod().equals("Postponed")) {
                    alert_container.setVisibility(View.VISIBLE);
                    if (fixture.getPostponedReason() != null) {
                        alert_text.setText("Postponed due to " + fixture.getPostponedReason());
                    } else {
                        alert_text.setText("Postponed");
                    }
                } else if (fixture.getPeriod().equals("Abandoned")) {
                    alert_container.setVisibility(View.VISIBLE);
                    if (fixture.getAbandonedReason() != null) {
                        alert_text.setText("Abandoned due to " + fixture.getAbandonedReason());
                    } else {
                        alert_text.setText("Abandoned");
                    }
                }
            }
        }
    }

    /**
     * Keeps only the root view, and its bind does nothing, so the row's look and behaviour come
     * from the add-to-calendar layout alone.
     */
    public class AddToCalViewHolder extends RecyclerView.ViewHolder {
        View view;

        public AddToCalViewHolder(View v) {
            super(v);
            view = v;
        }

        public void bind() {

        }
    }

    /**
     * Keeps only the root view; the placeholder row shows the empty layout as inflated, with
     * nothing bound.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        View view;

        public EmptyViewHolder(View v) {
            super(v);
            view = v;
        }

        public void bind() {

        }
    }


    @Override
    public int getItemViewType(int position) {
        if (TYPE_RESULT_SET.contains(position)) {
            return TYPE_RESULT;
        } else if (TYPE_FEATURED_MATCH_SET.contains(position)) {
            return TYPE_FEATURED_MATCH;
        } else if (TYPE_FIXTURE_SET.contains(position)) {
            return TYPE_FIXTURE;
        } else if (TYPE_ADD_TO_CAL_SET.contains(position)) {
            return TYPE_ADD_TO_CAL;
        } else if (TYPE_EMPTY_SET.contains(position)) {
            return TYPE_EMPTY;
        } else {
            return -1;
        }
    }

    @Override
    public int getItemCount() {

        return mData.size();
    }
}
