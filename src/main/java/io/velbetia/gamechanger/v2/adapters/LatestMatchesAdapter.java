/*
 * Shows one scrolling list that mixes three kinds of match rows: finished results, upcoming
 * fixtures and a featured match, all backed by Fixture objects. Callers append rows through
 * addResult, addFixture or addFeatured, and each of these records the new row's index in a TreeSet
 * for its kind. getItemViewType looks a position up in those sets, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder casts the stored item back to Fixture and hands it to that
 * holder's bind. Each bind fills in the dates and team names, colours the teams by the home/away
 * flag, loads logos and crests with Glide, shows a status alert where one applies, and routes the
 * match-centre button to the shared ClickListener.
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
import io.velbetia.gamechanger.models.news.News;
import io.velbetia.gamechanger.models.stream_amg_video.VideoData;
import io.velbetia.gamechanger.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Rows are only ever appended, never inserted, removed or reordered, and that is what keeps the
 * indices stored in the three type sets equal to the rows' real positions in mData.
 */
public class LatestMatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = LatestMatchesAdapter.class.getSimpleName();
    /**
     * Holds Fixture instances typed as Object, and onBindViewHolder casts each one back to Fixture
     * before binding. Its order is the display order.
     */
    private List<Object> mData = new ArrayList<>();

    /**
     * These view-type values are returned by getItemViewType and are switched on in both
     * onCreateViewHolder and onBindViewHolder, so the three places must agree.
     */
    private static final int TYPE_RESULT = 0;
    private static final int TYPE_FIXTURE = 1;
    private static final int TYPE_FEATURED = 2;

    /**
     * Each set holds the mData positions of one row kind. A position lands in a single set because
     * every add method records only the index it has just appended.
     */
    private TreeSet<Integer> TYPE_RESULT_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_FIXTURE_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_FEATURED_SET = new TreeSet<>();

    /**
     * Used by every holder for theme attribute lookups, colour and string resources, and Glide
     * requests.
     */
    private Context mContext;
    /**
     * Receives the match-centre taps from all three holder kinds.
     */
    private ClickListener mCallback;

    public LatestMatchesAdapter(Context context, ClickListener callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    /**
     * The new index is size minus one after the add, so the third item added overall is recorded
     * as 2. notifyDataSetChanged rebinds every visible row, not only the new one.
     */
    public void addResult(Fixture result) {
        mData.add(result);
        TYPE_RESULT_SET.add(mData.size() - 1);
        notifyDataSetChanged();     //Update UI
    }

    /**
     * Same append-and-record pattern as addResult, but the index goes into the fixture set, so the
     * row is inflated with the fixture layout.
     */
    public void addFixture(Fixture fixture) {
        mData.add(fixture);
        TYPE_FIXTURE_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Same append-and-record pattern, with the index going into the featured set.
     */
    public void addFeatured(Fixture fixture) {
        mData.add(fixture);
        TYPE_FEATURED_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * viewType is the value that getItemViewType returned for the position. Each layout is
     * inflated with attachToRoot false because RecyclerView attaches the row view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View v;
        switch (viewType) {
            case TYPE_RESULT:
                v = inflater.inflate(R.layout.v2_latest_matches_result, parent, false);
                viewHolder = new ResultViewHolder(v);
                break;
            case TYPE_FIXTURE:
                v = inflater.inflate(R.layout.v2_latest_matches_fixture, parent, false);
                viewHolder = new FixtureViewHolder(v);
                break;
            case TYPE_FEATURED:
                v = inflater.inflate(R.layout.v2_latest_matches_featured, parent, false);
                viewHolder = new FeaturedMatchViewHolder(v);
                break;
        }

        return viewHolder;
    }

    /**
     * The holder's own view type decides which cast is valid, and the position indexes mData
     * directly because positions and list indices are the same.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {

            case TYPE_RESULT:
                ResultViewHolder resultVH = (ResultViewHolder) holder;
                Fixture result = (Fixture) mData.get(position);
                resultVH.bind(result);
                break;
            case TYPE_FIXTURE:
                FixtureViewHolder fixtureVH = (FixtureViewHolder) holder;
                Fixture fixture = (Fixture) mData.get(position);
                fixtureVH.bind(fixture);
                break;
            case TYPE_FEATURED:
                FeaturedMatchViewHolder featuredMatchVH = (FeaturedMatchViewHolder) holder;
                Fixture featuredFixture = (Fixture) mData.get(position);
                featuredMatchVH.bind(featuredFixture);
                break;
        }
    }

    /**
     * The sets are checked in the order result, fixture, featured. For example, if the calls were
     * addResult then addFixture, position 1 is found in TYPE_FIXTURE_SET and the method returns 1.
     */
    @Override
    public int getItemViewType(int position) {

        if (TYPE_RESULT_SET.contains(position)) {
            return TYPE_RESULT;
        } else if (TYPE_FIXTURE_SET.contains(position)) {
            return TYPE_FIXTURE;
        } else if (TYPE_FEATURED_SET.contains(position)) {
            return TYPE_FEATURED;
        }

        return -1;
    }

    /**
     * Equals the total number of add calls so far, because nothing is ever removed.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Row for a finished match, showing scores, a penalty shoot-out note and a match-centre
     * button. It looks up its child views once at construction so that bind only has to set their
     * content.
     */
    public class ResultViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView date, time, home_team, home_score, away_team, away_score, alert_text;
        AppCompatImageView competition_logo, home_crest, away_crest;
        AppCompatButton matchCentreButton;
        LinearLayout alert_container;

        View view;

        private VideoData highlightsVideo;
        private News matchReport;

        public ResultViewHolder(View v) {
            super(v);

            view = v;

            date = (AppCompatTextView)  view.findViewById(R.id.result_item_date);
            time = (AppCompatTextView)  view.findViewById(R.id.result_item_time);

            competition_logo = (AppCompatImageView)  view.findViewById(R.id.result_item_competition_logo);

            home_team = (AppCompatTextView)  view.findViewById(R.id.result_item_home_team);
            home_crest = (AppCompatImageView)  view.findViewById(R.id.result_item_home_crest);
            home_score = (AppCompatTextView)  view.findViewById(R.id.result_item_home_score);

            away_team = (AppCompatTextView)  view.findViewById(R.id.result_item_away_team);
            away_crest = (AppCompatImageView)  view.findViewById(R.id.result_item_away_crest);
            away_score = (AppCompatTextView)  view.findViewById(R.id.result_item_away_score);

            alert_container = (LinearLayout) view.findViewById(R.id.result_alert_container);
            alert_text = (AppCompatTextView)  view.findViewById(R.id.result_alert_text);

            matchCentreButton = (AppCompatButton)  view.findViewById(R.id.result_match_centre_button);
        }

        /**
         * Team data index 0 fills the home slot and index 1 the away slot, so the fixture must
         * carry at least two team entries. Every visual property is set on each call because
         * recycled views keep whatever the previous fixture left behind.
         */
        public void bind(Fixture fixture) {

            // Both the date and the time are derived from the same kick-off UTC value and
            // time-zone pair.
            date.setText(DateUtil.formatFixtureDateEV(mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ()));
            time.setText(DateUtil.formatKOTime(mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ()));

            // Short initials are shown when present, otherwise the full team name.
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

            // Scores are set as text straight from the team data, without any numeric handling.
            home_score.setText(fixture.getTeamData().get(0).getScore());
            away_score.setText(fixture.getTeamData().get(1).getScore());

            // One TypedValue is reused for both lookups. resolveAttribute with resolveRefs set to
            // true fills in resourceId, which getColor turns into a colour int. The first colour
            // must be read before the second lookup overwrites the value.
            TypedValue typedValue = new TypedValue();
            mContext.getTheme().resolveAttribute(R.attr.accent_text_color, typedValue, true);
            int colorAttr = ContextCompat.getColor(mContext, typedValue.resourceId);

            mContext.getTheme().resolveAttribute(R.attr.secondary_text_color, typedValue, true);
            int secondaryColorAttr = ContextCompat.getColor(mContext, typedValue.resourceId);

            // Style text based on metadata
            if (fixture.getHomeOrAway().equals("Home")) {
                // When getHomeOrAway is "Home", the home name and score get the accent colour and
                // the away side gets the secondary colour. Any other value reverses this. Both
                // branches set all four views so that no colour survives from a recycled row.
                home_team.setTextColor(colorAttr);
                home_score.setTextColor(colorAttr);
                away_team.setTextColor(secondaryColorAttr);
                away_score.setTextColor(secondaryColorAttr);
            } else {
                home_team.setTextColor(secondaryColorAttr);
                home_score.setTextColor(secondaryColorAttr);
                away_team.setTextColor(colorAttr);
                away_score.setTextColor(colorAttr);
            }

            // Holders are recycled, so a previous bind's images and pending loads are cleared first.
            Glide.with(mContext).clear(competition_logo);
            Glide.with(mContext).clear(home_crest);
            Glide.with(mContext).clear(away_crest);

            // Configure theme specific competition logos
            if (fixture.getCompetitionIcons() != null) {

                // Defaults to the full-colour pill and swaps to the white pill only when the
                // theme's themeName attribute resolves to the string "DarkTheme".
                String competitionIconsUrl = fixture.getCompetitionIcons().getPillFullColour();

                TypedValue themeTypedValue = new TypedValue();
                mContext.getTheme().resolveAttribute(R.attr.themeName, themeTypedValue, true);

                if ("DarkTheme".equals(themeTypedValue.string)) {
                    competitionIconsUrl = fixture.getCompetitionIcons().getPillWhiteColour();
                }

                // The image address is the image_handler_url string resource followed by the icon
                // path taken from the fixture.
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + competitionIconsUrl)
                        .fitCenter()
                        .into(competition_logo);
            }

            // A crest is requested only when its path is non-null. Otherwise the view stays empty
            // from the clear above.
            if (fixture.getTeamData().get(0).getTeamCrest() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrest())
                        .fitCenter()
                        .into(home_crest);
            }

            if (fixture.getTeamData().get(1).getTeamCrest() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrest())
                        .fitCenter()
                        .into(away_crest);
            }

            // The custom icon is requested after the standard one and into the same view. Glide
            // replaces an earlier request on the same target, so the custom image wins when both
            // are set. ".png" is added to the custom name, so a name "x" becomes the handler
            // prefix followed by "x.png".
            if (fixture.getCompetitionIconCustom() != null ) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIconCustom() + ".png")
                        .fitCenter()
                        .into(competition_logo);
            }

            // Same override rule as the competition icon, applied to the home crest.
            if (fixture.getTeamData().get(0).getTeamCrestCustom() != null ) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrestCustom() + ".png")
                        .fitCenter()
                        .into(home_crest);
            }

            // Same override rule, applied to the away crest.
            if (fixture.getTeamData().get(1).getTeamCrestCustom() != null ) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrestCustom() + ".png")
                        .fitCenter()
                        .into(away_crest);
            }

            // Hidden by default so that a recycled row never shows the alert left by an earlier
            // fixture.
            alert_container.setVisibility(View.GONE);

            // The shoot-out note appears only when both teams carry a penalty score, and both
            // scores are parsed from strings with Integer.valueOf.
            if (fixture.getTeamData().get(0).getPenaltyShootOutScore() != null && fixture.getTeamData().get(1).getPenaltyShootOutScore() != null) {

                // These int locals share names with the score view fields and hide them inside
                // this block, so the views cannot be reached by those names here.
                int home_score = Integer.valueOf(fixture.getTeamData().get(0).getPenaltyShootOutScore());
                int away_score = Integer.valueOf(fixture.getTeamData().get(1).getPenaltyShootOutScore());

                // With home "5" and away "4", the text reads "<home name> win 5-4 on penalties".
                // Otherwise the away name is used with its own score first. The full team name is
                // used here, not the initials.
                if (home_score > away_score)  {
                    alert_text.setText(fixture.getTeamData().get(0).getTeamName() + " win " + home_score + "-" + away_score + " on penalties");
                    alert_container.setVisibility(View.VISIBLE);
                } else {
                    alert_text.setText(fixture.getTeamData().get(1).getTeamName() + " win " + away_score + "-" + home_score + " on penalties");
                    alert_container.setVisibility(View.VISIBLE);
                }
            }

            // A new listener replaces the old one on every bind, so a tap always reports the
            // fixture currently shown in this recycled row.
            matchCentreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.onMatchCentre(fixture);
                }
            });
        }
    }

    /**
     * Row for an upcoming match. It is like the result row but has no score views, and its alert
     * reports a postponement or abandonment instead of penalties.
     */
    public class FixtureViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView date, time, home_team, away_team, alert_text;
        AppCompatImageView competition_logo, home_crest, away_crest;
        LinearLayout alert_container;
        AppCompatButton match_centre_button;

        View view;

        public FixtureViewHolder(View v) {
            super(v);

            view = v;

            date = (AppCompatTextView)  view.findViewById(R.id.fixture_item_date);
            time = (AppCompatTextView)  view.findViewById(R.id.fixture_item_time);

            competition_logo = (AppCompatImageView)  view.findViewById(R.id.fixture_item_competition_logo);

            home_team = (AppCompatTextView)  view.findViewById(R.id.fixture_item_home_team);
            home_crest = (AppCompatImageView)  view.findViewById(R.id.fixture_item_home_crest);

            away_team = (AppCompatTextView)  view.findViewById(R.id.fixture_item_away_team);
            away_crest = (AppCompatImageView)  view.findViewById(R.id.fixture_item_away_crest);

            alert_container = (LinearLayout) view.findViewById(R.id.fixture_alert_container);
            alert_text = (AppCompatTextView)  view.findViewById(R.id.fixture_alert_text);

            match_centre_button = (AppCompatButton) view.findViewById(R.id.fixture_match_button);
        }

        /**
         * Fills the same date, name, colour and image fields as the result row, using team index 0
         * for home and index 1 for away.
         */
        public void bind(Fixture fixture) {

            date.setText(DateUtil.formatFixtureDateEV(mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ()));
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

            TypedValue typedValue = new TypedValue();
            mContext.getTheme().resolveAttribute(R.attr.accent_text_color, typedValue, true);
            int colorAttr = ContextCompat.getColor(mContext, typedValue.resourceId);

            mContext.getTheme().resolveAttribute(R.attr.secondary_text_color, typedValue, true);
            int secondaryColorAttr = ContextCompat.getColor(mContext, typedValue.resourceId);

            // Style text based on metadata
            if (fixture.getHomeOrAway().equals("Home")) {
                // Only the team names are coloured, accent for the side that getHomeOrAway marks
                // as "Home" and secondary for the other, since this layout has no scores.
                home_team.setTextColor(colorAttr);
                away_team.setTextColor(secondaryColorAttr);
            } else {
                home_team.setTextColor(secondaryColorAttr);
                away_team.setTextColor(colorAttr);
            }

            // Holders are recycled, so a previous bind's images and pending loads are cleared first.
            Glide.with(mContext).clear(competition_logo);
            Glide.with(mContext).clear(home_crest);
            Glide.with(mContext).clear(away_crest);

            // Configure theme specific competition logos
            if (fixture.getCompetitionIcons() != null) {

                // Full-colour pill by default, and the white pill only when the theme's themeName
                // attribute resolves to "DarkTheme".
                String competitionIconsUrl = fixture.getCompetitionIcons().getPillFullColour();

                TypedValue themeTypedValue = new TypedValue();
                mContext.getTheme().resolveAttribute(R.attr.themeName, themeTypedValue, true);

                if ("DarkTheme".equals(themeTypedValue.string)) {
                    competitionIconsUrl = fixture.getCompetitionIcons().getPillWhiteColour();
                }

                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + competitionIconsUrl)
                        .fitCenter()
                        .into(competition_logo);
            }

            if (fixture.getTeamData().get(0).getTeamCrest() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrest())
                        .fitCenter()
                        .into(home_crest);
            }

            if (fixture.getTeamData().get(1).getTeamCrest() != null) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrest())
                        .fitCenter()
                        .into(away_crest);
            }

            // Custom images are requested after the standard ones into the same views, so they
            // take over whenever both are present.
            if (fixture.getCompetitionIconCustom() != null ) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIconCustom() + ".png")
                        .fitCenter()
                        .into(competition_logo);
            }

            if (fixture.getTeamData().get(0).getTeamCrestCustom() != null ) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrestCustom() + ".png")
                        .fitCenter()
                        .into(home_crest);
            }

            if (fixture.getTeamData().get(1).getTeamCrestCustom() != null ) {
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrestCustom() + ".png")
                        .fitCenter()
                        .into(away_crest);
            }

            // Reset to hidden first, so that only a "Postponed" or "Abandoned" period shows the
            // alert. A null period or any other value leaves it hidden.
            alert_container.setVisibility(View.GONE);

            if (fixture.getPeriod() != null) {
                // A postponed match reads "Postponed due to " followed by the reason when one
                // exists, and plain "Postponed" otherwise.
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

            // Replaced on each bind so that the tap reports the fixture this row currently shows.
            match_centre_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.onMatchCentre(fixture);
                }
            });
        }
    }

    /**
     * Highlighted row that switches between a score block and a kick-off time block depending on
     * the match period, and uses fixed colour resources instead of theme attributes.
     */
    public class FeaturedMatchViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView date, time, home_team, home_score, away_team, away_score,alert_text;
        AppCompatImageView competition_logo, home_crest, away_crest;
        LinearLayout featured_container, score_container, time_container, alert_container;
        AppCompatButton featured_match_centre_button;

        View view;

        public FeaturedMatchViewHolder(View v) {
            super(v);

            view = v;
            date = (AppCompatTextView)  view.findViewById(R.id.featured_item_date);
            time = (AppCompatTextView) view.findViewById(R.id.featured_item_time);

            competition_logo = (AppCompatImageView)  view.findViewById(R.id.featured_item_competition_logo);

            home_team = (AppCompatTextView)  view.findViewById(R.id.featured_item_home_team);
            home_crest = (AppCompatImageView)  view.findViewById(R.id.featured_item_home_crest);
            home_score = (AppCompatTextView)  view.findViewById(R.id.featured_item_home_score);

            away_team = (AppCompatTextView)  view.findViewById(R.id.featured_item_away_team);
            away_crest = (AppCompatImageView)  view.findViewById(R.id.featured_item_away_crest);
            away_score = (AppCompatTextView)  view.findViewById(R.id.featured_item_away_score);

            featured_container = (LinearLayout) view.findViewById(R.id.featured_container);
            score_container = (LinearLayout) view.findViewById(R.id.featured_score_container);
            time_container = (LinearLayout) view.findViewById(R.id.featured_time_container);

            alert_container = (LinearLayout) view.findViewById(R.id.featured_alert_container);
            alert_text = (AppCompatTextView)  view.findViewById(R.id.featured_alert_text);

            featured_match_centre_button = (AppCompatButton) view.findViewById(R.id.featured_match_centre_button);
        }

        /**
         * A null fixture skips all binding, so the views keep whatever they showed before.
         */
        public void bind(Fixture fixture) {

            if (fixture != null) {

                // Declared but never passed to a theme lookup in this bind.
                TypedValue typedValue = new TypedValue();

                date.setText(DateUtil.formatFixtureDateEV(mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ()));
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

                home_score.setText(fixture.getTeamData().get(0).getScore());
                away_score.setText(fixture.getTeamData().get(1).getScore());

                // Style text based on metadata
                if (fixture.getHomeOrAway().equals("Home")) {
                    // Colours come from fixed colour resources instead of theme attributes, and
                    // only the names are coloured, not the scores.
                    home_team.setTextColor(mContext.getResources().getColor(R.color.featured_item_text));
                    away_team.setTextColor(mContext.getResources().getColor(R.color.secondary_text_dark));
                } else {
                    home_team.setTextColor(mContext.getResources().getColor(R.color.secondary_text_dark));
                    away_team.setTextColor(mContext.getResources().getColor(R.color.featured_item_text));
                }

                // Any period other than "PreMatch", including null, shows the score block and
                // hides the time block. "PreMatch" does the reverse, so the kick-off time is shown
                // instead of a score.
                if (!"PreMatch".equals(fixture.getPeriod())) {
                    score_container.setVisibility(View.VISIBLE);
                    time_container.setVisibility(View.GONE);
                    home_score.setText(fixture.getTeamData().get(0).getScore());
                    away_score.setText(fixture.getTeamData().get(1).getScore());
                } else {

                    score_container.setVisibility(View.GONE);
                    time_container.setVisibility(View.VISIBLE);
                }

                // Holders are recycled, so a previous bind's images and pending loads are cleared first.
                Glide.with(mContext).clear(competition_logo);
                Glide.with(mContext).clear(home_crest);
                Glide.with(mContext).clear(away_crest);

                // Configure competition logo
                if (fixture.getCompetitionIcons() != null) {

                    // Always uses the white pill, whatever the theme.
                    String competitionIconsUrl = fixture.getCompetitionIcons().getPillWhiteColour();

                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + competitionIconsUrl)
                            .fitCenter()
                            .into(competition_logo);
                }

                if (fixture.getTeamData().get(0).getTeamCrest() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrest())
                            .fitCenter()
                            .into(home_crest);
                }

                if (fixture.getTeamData().get(1).getTeamCrest() != null) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrest())
                            .fitCenter()
                            .into(away_crest);
                }

                // Custom images are requested last, so they replace the standard logo or crest in
                // the same view when both are present.
                if (fixture.getCompetitionIconCustom() != null ) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIconCustom() + ".png")
                            .fitCenter()
                            .into(competition_logo);
                }

                if (fixture.getTeamData().get(0).getTeamCrestCustom() != null ) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrestCustom() + ".png")
                            .fitCenter()
                            .into(home_crest);
                }

                if (fixture.getTeamData().get(1).getTeamCrestCustom() != null ) {
                    Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrestCustom() + ".png")
                            .fitCenter()
                            .into(away_crest);
                }

                // Hidden first, so only "Postponed" or "Abandoned" shows the alert. The messages
                // match the fixture row's format.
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

                // Rebound on every call so that the tap reports the fixture shown now.
                featured_match_centre_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCallback.onMatchCentre(fixture);
                    }
                });
            }
        }
    }

    /**
     * Implemented by the host of the list. Within this adapter, onMatchCentre is the only method
     * ever invoked, from the button in each of the three row kinds.
     */
    public interface ClickListener {
        void onMatchCentre(Fixture fixture);
        void onMatchHighlights(VideoData video);
        void onMatchReport(News matchReport);
    }

}
