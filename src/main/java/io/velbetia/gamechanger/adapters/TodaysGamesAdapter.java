/*
 * Shows a list of match fixtures as RecyclerView rows, one todays_games_item layout per fixture.
 * onCreateViewHolder inflates a row and caches its views in an ItemViewHolder, and
 * onBindViewHolder hands the fixture at that position to bind. bind fills in team names, scores
 * and crests, then switches on the fixture's period to choose which of the score, status and
 * kick-off views are visible and what the status line says. The adapter keeps the caller's list by
 * reference, so whatever that list holds when RecyclerView asks is what gets shown.
 */
package io.velbetia.gamechanger.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.utils.DateUtil;

import java.util.List;

public class TodaysGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "TodaysGamesAdapter";

    private Context mContext;
    /**
     * May be null; getItemCount then reports zero, so RecyclerView never calls onBindViewHolder.
     */
    private List<Fixture> mData;

    public TodaysGamesAdapter(Context mContext, List<Fixture> data) {
        this.mContext = mContext;
        this.mData = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.todays_games_item, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder vh = (ItemViewHolder) holder;
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder instances.
        vh.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     *
     * Item ViewHolder
     *
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * times carries the result or status text and koTime the kick-off time; each period branch
         * in bind makes exactly one of the two visible.
         */
        AppCompatTextView times, home_team, away_team, home_score, away_score, koTime;
        AppCompatImageView home_crest, away_crest;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            home_team = itemView.findViewById(R.id.todays_game_item_home_team);
            home_crest = itemView.findViewById(R.id.todays_game_item_home_crest);
            home_score = itemView.findViewById(R.id.todays_game_item_home_score);
            away_team = itemView.findViewById(R.id.todays_game_item_away_team);
            away_crest = itemView.findViewById(R.id.todays_game_item_away_crest);
            away_score = itemView.findViewById(R.id.todays_game_item_away_score);
            koTime = itemView.findViewById(R.id.todays_game_item_ko_time);
            times = itemView.findViewById(R.id.todays_game_item_time);
        }

        /**
         * Expects getTeamData to hold at least two entries, using index 0 as the home side and
         * index 1 as the away side. Each name shows the short team name when it is non-null and
         * otherwise falls back to the full name.
         */
        @SuppressLint({"SetTextI18n", "LogNotTimber"})
        public void bind(Fixture fixture) {
            // Setup the team names & scores
            home_team.setText(fixture.getTeamData().get(0).getShortTeamName() != null
                    ? fixture.getTeamData().get(0).getShortTeamName()
                    : fixture.getTeamData().get(0).getTeamName());
            away_team.setText(fixture.getTeamData().get(1).getShortTeamName() != null
                    ? fixture.getTeamData().get(1).getShortTeamName()
                    : fixture.getTeamData().get(1).getTeamName());
            home_score.setText(fixture.getTeamData().get(0).getScore());
            away_score.setText(fixture.getTeamData().get(1).getScore());

            // Setup the crests
            Glide.with(mContext).clear(home_crest);
            // Clearing both crest views first cancels loads still pending for a fixture this
            // recycled row showed before, so an old crest cannot appear on a fixture whose crest
            // fields are null.
            Glide.with(mContext).clear(away_crest);
            if (fixture.getTeamData().get(0).getTeamCrest() != null)
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrest()).fitCenter().into(home_crest);

            if (fixture.getTeamData().get(1).getTeamCrest() != null)
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrest()).fitCenter().into(away_crest);

            // The custom crest gets ".png" appended and is requested after the standard crest into
            // the same view. When both are non-null, Glide's later request replaces the earlier
            // one, so the custom crest is what shows.
            if (fixture.getTeamData().get(0).getTeamCrestCustom() != null)
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrestCustom() + ".png").fitCenter().into(home_crest);

            if (fixture.getTeamData().get(1).getTeamCrestCustom() != null)
                Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrestCustom() + ".png").fitCenter().into(away_crest);

            // Every branch sets the visibility of all four views because rows are recycled. A
            // branch that left one untouched would keep whatever state the previous fixture's
            // period gave it.
            switch (fixture.getPeriod()) {
                case "PreMatch":
                    Log.d(TAG, "PRE_MATCH");

                    home_score.setVisibility(View.GONE);
                    away_score.setVisibility(View.GONE);
                    times.setVisibility(View.GONE);
                    koTime.setVisibility(View.VISIBLE);

                    // A pre-match row hides both scores and the status line and shows only the
                    // formatted kick-off time.
                    koTime.setText(DateUtil.formatKOTime(mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ()));
                    break;
                case "FullTime":
                    Log.d(TAG, "FULL_TIME");

                    home_score.setVisibility(View.VISIBLE);
                    away_score.setVisibility(View.VISIBLE);
                    times.setVisibility(View.VISIBLE);
                    koTime.setVisibility(View.GONE);

                    // A shootout winner is named only when both shootout scores are present. They
                    // are parsed with Integer.valueOf, so non-numeric text throws
                    // NumberFormatException. The winner's score comes first and the full team name
                    // is used: home "2" and away "5" gives "<away name> wins 5-2 on penalties".
                    if (fixture.getTeamData().get(0).getPenaltyShootOutScore() != null && fixture.getTeamData().get(1).getPenaltyShootOutScore() != null) {
                        int home = Integer.valueOf(fixture.getTeamData().get(0).getPenaltyShootOutScore());
                        int away = Integer.valueOf(fixture.getTeamData().get(1).getPenaltyShootOutScore());

                        if (home > away)
                            times.setText(fixture.getTeamData().get(0).getTeamName()+" wins "+home+"-"+away+" on penalties");
                        else
                            times.setText(fixture.getTeamData().get(1).getTeamName()+" wins "+away+"-"+home+" on penalties");
                    }
                    else {
                        // Without shootout scores, the full-time row shows the kick-off time
                        // prefixed with "FT - KO : ".
                        times.setText("FT - KO : " + DateUtil.formatKOTime(mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ()));
                    }
                    break;
                case "Abandoned":
                    home_score.setVisibility(View.VISIBLE);
                    away_score.setVisibility(View.VISIBLE);
                    times.setVisibility(View.VISIBLE);
                    koTime.setVisibility(View.GONE);

                    // Abandoned and postponed rows keep the scores visible and replace the time
                    // with a fixed status word.
                    times.setText("ABANDONED");
                    break;
                case "Postponed":
                    home_score.setVisibility(View.VISIBLE);
                    away_score.setVisibility(View.VISIBLE);
                    times.setVisibility(View.VISIBLE);
                    koTime.setVisibility(View.GONE);

                    times.setText("POSTPONED");
                    break;
                default:
                    home_score.setVisibility(View.VISIBLE);
                    away_score.setVisibility(View.VISIBLE);
                    times.setVisibility(View.VISIBLE);
                    koTime.setVisibility(View.GONE);

                    // Any other period value, including an unrecognised one, shows the scores with
                    // "KO : " and the kick-off time.
                    times.setText("KO : "+DateUtil.formatKOTime(mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ()));
                    break;
            }
        }
    }
}
