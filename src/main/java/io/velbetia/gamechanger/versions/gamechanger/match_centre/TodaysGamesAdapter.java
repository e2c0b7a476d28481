/*
 * Turns a list of fixtures into rows that show both teams' names, scores and crests, plus one
 * status line. The status line depends on the fixture's period string. Each row comes from a
 * single ItemViewHolder whose bind method sets every field and every visibility. The switch on the
 * period picks which of the score, status and kick-off views are visible and what text the status
 * view gets.
 */
package io.velbetia.gamechanger.versions.gamechanger.match_centre;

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
import io.velbetia.gamechanger.models.match_centre.TeamDatum;
import io.velbetia.gamechanger.utils.DateUtil;
import io.velbetia.gamechanger.utils.ImageUtil;

import java.util.List;

/**
 * Team index 0 is treated as home and index 1 as away, for both names and crests.
 */
public class TodaysGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "TodaysGamesAdapter";

    private Context mContext;
    private List<Fixture> mData;

    public TodaysGamesAdapter(Context mContext, List<Fixture> mData) {
        this.mContext = mContext;
        // The list is kept as given, and a null list gives zero items.
        this.mData = mData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.todays_games_item, parent, false);
        // Only one row layout exists, so viewType is not used and every holder is an
        // ItemViewHolder.
        return new TodaysGamesAdapter.ItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Fixture fixture = mData.get(position);

        // This cast holds because onCreateViewHolder only ever creates ItemViewHolder instances.
        TodaysGamesAdapter.ItemViewHolder itemViewHolder = (TodaysGamesAdapter.ItemViewHolder) holder;
        itemViewHolder.bind(fixture);
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }

        return 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * The times field is the status line that shows full-time, penalty, postponed or abandoned
         * text. The koTime field shows only the kick-off time before a match.
         */
        AppCompatTextView home_team, home_score, away_team, away_score, times, koTime;
        AppCompatImageView home_crest, away_crest;

        public ItemViewHolder(View itemView) {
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
         * Every branch of the switch sets the visibility of the scores, times and koTime. Holders
         * are recycled, so a row first bound to a pre-match fixture would otherwise keep its
         * scores hidden when reused for a finished one.
         */
        public void bind(Fixture fixture) {

            // Team names
            home_team.setText(fixture.getTeamData().get(0).getShortTeamName() != null ? fixture.getTeamData().get(0).getShortTeamName(): fixture.getTeamData().get(0).getTeamName());
            // The short team name is preferred, and the full name is used only when the short one
            // is null.
            away_team.setText(fixture.getTeamData().get(1).getShortTeamName() != null ? fixture.getTeamData().get(1).getShortTeamName(): fixture.getTeamData().get(1).getTeamName());

            // Scores
            home_score.setText(fixture.getTeamData().get(0).getScore());
            away_score.setText(fixture.getTeamData().get(1).getScore());

            // Crest
            boolean useAltCrest = mContext.getResources().getBoolean(R.bool.match_list_use_alt_crest);
            // Whether to use the alternative crest comes from a boolean resource and is read again
            // on every bind.
            Glide.with(mContext).load(ImageUtil.getTeamCrestUri(mContext, fixture, 0, useAltCrest)).into(home_crest);
            Glide.with(mContext).load(ImageUtil.getTeamCrestUri(mContext, fixture, 1, useAltCrest)).into(away_crest);


            // Period values other than the four named cases fall through to the default, which
            // shows the scores and a kick-off line.
            switch (fixture.getPeriod()) {

                // PRE_MATCH
                case "PreMatch":

                    Log.d(TAG, "PRE_MATCH");

                    // Scores
                    home_score.setVisibility(View.GONE);
                    away_score.setVisibility(View.GONE);

                    // OET/PEN FT
                    times.setVisibility(View.GONE);

                    // KO Time
                    koTime.setVisibility(View.VISIBLE);
                    // Before the match, only the kick-off time is shown, formatted from the UTC
                    // time and the fixture's time zone.
                    koTime.setText(DateUtil.formatKOTime(fixture.getKickOffUTC(), fixture.getKickOffTZ()));

                    break;

                // FULL_TIME
                case "FullTime":

                    Log.d(TAG, "FULL_TIME");

                    // Scores
                    home_score.setVisibility(View.VISIBLE);
                    away_score.setVisibility(View.VISIBLE);

                    // OET/PEN FT
                    times.setVisibility(View.VISIBLE);

                    // KO Time
                    koTime.setVisibility(View.GONE);

                    // Check for penalties
                    if (
                            fixture.getTeamData().get(0).getPenaltyShootOutScore() != null
                                    && fixture.getTeamData().get(1).getPenaltyShootOutScore() != null
                    ) {

                        // Retrieve pen scores
                        final int penHome = Integer.valueOf(fixture.getTeamData().get(0).getPenaltyShootOutScore());
                        // The penalty scores are stored as strings and parsed here, so a
                        // non-numeric value throws NumberFormatException while the row is bound.
                        final int penAway = Integer.valueOf(fixture.getTeamData().get(1).getPenaltyShootOutScore());

                        // Home Winner
                        if (penHome > penAway) {

                            // The winner's name comes first, then the winner's score and then the
                            // loser's. For example, home 5 and away 4 gives the home name, 5 and
                            // 4, while home 3 and away 5 gives the away name, 5 and 3.
                            times.setText(
                                    mContext.getString(R.string.extra_info_penalties, fixture.getTeamData().get(0).getTeamName(), penHome, penAway)
                            );

                            // Away Winner
                        } else {

                            times.setText(
                                    mContext.getString(R.string.extra_info_penalties, fixture.getTeamData().get(1).getTeamName(), penAway, penHome)
                            );
                        }

                    // Just a FT game
                    } else {

                        // Without a complete pair of shoot-out scores, the status line shows the
                        // full-time text built around the formatted kick-off time.
                        times.setText(
                                mContext.getString(R.string.ft_ko_time, DateUtil.formatKOTime(fixture.getKickOffUTC(), fixture.getKickOffTZ()))
                        );
                    }

                    break;

                case "Postponed":

                    // Scores
                    home_score.setVisibility(View.VISIBLE);
                    away_score.setVisibility(View.VISIBLE);

                    // OET/PEN FT
                    times.setVisibility(View.VISIBLE);

                    // KO Time
                    koTime.setVisibility(View.GONE);

                    // Postponed and Abandoned matches still show the score views and hide the
                    // kick-off time. They differ only in the status string.
                    times.setText(mContext.getString(R.string.postponed));
                    break;

                case "Abandoned":

                    // Scores
                    home_score.setVisibility(View.VISIBLE);
                    away_score.setVisibility(View.VISIBLE);

                    // OET/PEN FT
                    times.setVisibility(View.VISIBLE);

                    // KO Time
                    koTime.setVisibility(View.GONE);

                    times.setText(mContext.getString(R.string.abandoned));
                    break;

                default:

                    // Scores
                    home_score.setVisibility(View.VISIBLE);
                    away_score.setVisibility(View.VISIBLE);

                    // OET/PEN FT
                    times.setVisibility(View.VISIBLE);

                    // KO Time
                    koTime.setVisibility(View.GONE);

                    // Any other period, such as a match in progress, shows the scores with the
                    // "ko_time" text in the status line instead of the separate kick-off view.
                    times.setText(mContext.getString(R.string.ko_time, DateUtil.formatKOTime(fixture.getKickOffUTC(), fixture.getKickOffTZ())));
                    break;
            }
        }
    }
}
