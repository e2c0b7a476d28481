/*
 * Renders a football match-stats widget from a news row. `bind` reads the "content" object, takes
 * two crest strings and an isHome flag, and parses the two team-stats strings with Gson. It passes
 * them to `addMatchStatsToAdapter`, which builds a new `MatchStatsAdapter` on each call and adds
 * one row per stat present in both teams, plus one cards row. The crest header is hidden in the
 * constructor and shown once both stats objects exist. If no row is added, the header is hidden
 * again and the adapter shows its empty section instead; a `JSONException` reaches that same path
 * by passing nulls.
 */
package io.velbetia.gamechanger.news_widgets;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.adapters.MatchStatsAdapter;
import io.velbetia.gamechanger.models.match_centre.CardStats;
import io.velbetia.gamechanger.models.match_centre.MatchLineStat;
import io.velbetia.gamechanger.models.match_centre.TeamStats;
import io.velbetia.gamechanger.models.news.NewsContent;

import org.json.JSONException;
import org.json.JSONObject;

public class FootballBasicMatchStatsViewHolder extends RecyclerView.ViewHolder{


    private View view;
    private Context mContext;
    private MatchStatsAdapter mAdapter;

    private LinearLayout headerContainer;
    private AppCompatImageView home_crest;
    private AppCompatImageView away_crest;

    private RecyclerView mRecyclerView;

    public FootballBasicMatchStatsViewHolder(Context context, View view) {
        super(view);

        this.view = view;
        this.mContext = context;

        headerContainer = this.view.findViewById(R.id.match_stats_header_container);
        home_crest = this.view.findViewById(R.id.match_stats_home_crest);
        away_crest = this.view.findViewById(R.id.match_stats_away_crest);

        // The header starts hidden, so a holder whose bind never reaches the stats path shows no
        // blank crest row.
        headerContainer.setVisibility(View.GONE);

        // Initiate RecyclerView and layout
        mRecyclerView = (RecyclerView) this.view.findViewById(R.id.match_stats_recycler);
        // A vertical `LinearLayoutManager` is set once here, and each bind only swaps the adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

    }

    public void bind(NewsContent newsContent) {

        try {
            // getJSONObject and getString throw JSONException on a missing key, so any absent
            // field ends bind in the catch, which shows the empty section.
            JSONObject yumJson = newsContent.getRowData().getWidgetDataObject().getJSONObject("content");

            if (yumJson != null) {

                String homeTeamCrest = yumJson.getString("homeTeamCrest"); // logo for home team
                String awayTeamCrest = yumJson.getString("awayTeamCrest"); // logo for away team

                // The isHome flag decides which side may show the club's own crest.
                boolean isHome = yumJson.getBoolean("isHome");

                Gson gson = new Gson();
                // The team stats arrive as strings holding further JSON, so they are parsed a
                // second time, here with Gson into `TeamStats`.
                TeamStats homeStats = gson.fromJson(yumJson.getString("homeTeamStats"), TeamStats.class); // statistics for home team
                TeamStats awayStats = gson.fromJson(yumJson.getString("awayTeamStats"), TeamStats.class); // statistics for away team

                // The adapter is rebuilt only when all four values are non-null; otherwise this
                // bind leaves the recycler and header as they were.
                if (homeTeamCrest != null && homeStats != null && awayStats != null && awayTeamCrest != null) {

                    addMatchStatsToAdapter(homeTeamCrest, homeStats, awayTeamCrest, awayStats, isHome);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            addMatchStatsToAdapter(null, null, null, null, false);
        }

    }

    private void addMatchStatsToAdapter(String homeTeamCrest, TeamStats homeStats, String awayTeamCrest, TeamStats awayStats, boolean isHome) {

        int statsCount = 0;

        // A fresh adapter per call keeps rows from an earlier bind of this recycled holder from
        // piling onto the new ones.
        mAdapter = new MatchStatsAdapter(mContext, isHome);

        mRecyclerView.setAdapter(mAdapter);

        if (homeStats != null && awayStats != null) {

            headerContainer.setVisibility(View.VISIBLE); // Make Header visible

            // This resource flag picks the bundled vector crest over a downloaded image, and only
            // for the side chosen by isHome.
            boolean alterCrest = mContext.getResources().getBoolean(R.bool.match_list_use_alt_crest);

            // With isHome true, the home crest may use the bundled drawable and the away crest is
            // always downloaded; with false, the two sides swap roles.
            if (isHome) {

                if (alterCrest) {
                    home_crest.setImageResource(R.drawable.club_crest_vector_colour);
                } else {

                    // The image URL is the `image_handler_url` string with the crest value
                    // appended directly, with no separator added.
                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + homeTeamCrest)
                            .fitCenter()
                            .into(home_crest);

                }

                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + awayTeamCrest)
                        .fitCenter()
                        .into(away_crest);

            }
            else {

                if (alterCrest) {
                    away_crest.setImageResource(R.drawable.club_crest_vector_colour);
                } else {

                    Glide.with(mContext)
                            .load(mContext.getString(R.string.image_handler_url) + awayTeamCrest)
                            .fitCenter()
                            .into(away_crest);

                }

                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + homeTeamCrest)
                        .fitCenter()
                        .into(home_crest);

            }

            // Possession rows use the raw `Double` values, while every other count goes through
            // `intValue()`, which drops any fraction, so 4.7 would show as 4.
            Double homePossession = homeStats.getPossessionPercentage();
            Double awayPossession = awayStats.getPossessionPercentage();

            // Possession
            if (homePossession != null && awayPossession != null)
            {
                // The final argument is true only for this possession row, the one row built from
                // `Double` values rather than ints.
                MatchLineStat stat = new MatchLineStat("Possession", homeStats.getPossessionPercentage(), awayStats.getPossessionPercentage(), true);
                mAdapter.addLineStat(stat);
                statsCount++;
            }

            // Shots
            if (homeStats.getTotalScoringAtt() != null && awayStats.getTotalScoringAtt() != null)
            {
                MatchLineStat stat = new MatchLineStat("Shots", homeStats.getTotalScoringAtt().intValue(), awayStats.getTotalScoringAtt().intValue(), false);
                mAdapter.addLineStat(stat);
                statsCount++;
            }


            // Shots On Target
            if (homeStats.getOntargetScoringAtt() != null && awayStats.getOntargetScoringAtt() != null)
            {
                MatchLineStat stat = new MatchLineStat("Shots On Target", homeStats.getOntargetScoringAtt().intValue(), awayStats.getOntargetScoringAtt().intValue(), false);
                mAdapter.addLineStat(stat);
                statsCount++;
            }

            // Corners
            if (homeStats.getWonCorners() != null && awayStats.getWonCorners() != null)
            {
                MatchLineStat stat = new MatchLineStat("Corners", homeStats.getWonCorners().intValue(), awayStats.getWonCorners().intValue(), false);
                mAdapter.addLineStat(stat);
                statsCount++;
            }

            // Fouls
            if (homeStats.getFkFoulLost() != null && awayStats.getFkFoulLost() != null)
            {
                MatchLineStat stat = new MatchLineStat("Fouls", homeStats.getFkFoulLost().intValue(), awayStats.getFkFoulLost().intValue(), false);
                mAdapter.addLineStat(stat);
                statsCount++;
            }

            // Cards
            boolean cardsAdded = false;
            // One cards row holds up to four counts and is added if any one of them exists. For
            // example, if only home yellows equal 2, the row is still added, and the three missing
            // counts keep whatever `CardStats` starts with.
            CardStats cards = new CardStats();

            // Yellow Cards -> Home and Away
            if (homeStats.getTotalYelCard() != null)
            {
                cards.setHomeYellows(homeStats.getTotalYelCard());
                cardsAdded = true;
            }

            if (awayStats.getTotalYelCard() != null)
            {
                cards.setAwayYellows(awayStats.getTotalYelCard());
                cardsAdded = true;
            }

            // Red Cards -> Home and Away
            if (homeStats.getTotalRedCard() != null)
            {
                cards.setHomeReds(homeStats.getTotalRedCard());
                cardsAdded = true;
            }

            if (awayStats.getTotalRedCard() != null)
            {
                cards.setAwayReds(awayStats.getTotalRedCard());
                cardsAdded = true;
            }

            // If either red or yellow was added,
            // add the cards to the adapter and increment the stats count
            if (cardsAdded) {
                mAdapter.addCards(cards);
                statsCount++;
            }

        }

        // `statsCount` is zero either when the stats objects are null (the catch path) or when
        // every field checked above was null. In both cases the header is hidden and the empty
        // section replaces the rows.
        if (statsCount == 0) {
            headerContainer.setVisibility(View.GONE);

            mAdapter.addEmptySection(); // No stats available, show the empty section instead
        }
    }

}
