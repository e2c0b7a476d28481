/*
 * Binds a match statistics widget: bind reads the crests, the isHome flag and two JSON-string team
 * stat blocks from the widget's "content" object, then passes them to addMatchStatsToAdapter. That
 * method builds a fresh MatchStatsAdapter for the nested list. When both stat blocks exist, it
 * shows the crest header and adds one comparison row per stat present on both sides, plus a single
 * cards row. When nothing was added, it hides the header and adds an empty section instead. JSON
 * failures and missing stats still reach addMatchStatsToAdapter with null stats, so the list shows
 * the empty section.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.models.match_centre.CardStats;
import io.velbetia.gamechanger.models.match_centre.MatchLineStat;
import io.velbetia.gamechanger.models.match_centre.TeamStats;
import io.velbetia.gamechanger.models.news.NewsContent;
import io.velbetia.gamechanger.versions.gamechanger.match_centre.MatchStatsAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class FootballBasicMatchStatsViewHolder extends RecyclerView.ViewHolder {

    private View view;
    private Context mContext;

    /**
     * Nested vertical list of stat rows. Its adapter is replaced on each bind.
     */
    private RecyclerView mRecyclerView;
    private MatchStatsAdapter mAdapter;
    /**
     * Crest header row. It is shown only when both teams' stats exist and at least one row was
     * added.
     */
    private LinearLayout headerContainer;

    private AppCompatImageView home_crest, away_crest;

    public FootballBasicMatchStatsViewHolder(Context context, View view) {
        super(view);

        this.view = view;
        this.mContext = context;

        headerContainer = (LinearLayout) view.findViewById(R.id.match_stats_header_container);
        home_crest = (AppCompatImageView) this.view.findViewById(R.id.match_stats_home_crest);
        away_crest = (AppCompatImageView) this.view.findViewById(R.id.match_stats_away_crest);
        // Starts hidden so that a holder which binds without stats never shows the header.
        headerContainer.setVisibility(View.GONE);

        mRecyclerView = (RecyclerView) this.view.findViewById(R.id.match_stats_recycler);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    public void bind(final NewsContent newsContent) {

        try {
            JSONObject contentWidgetObject = newsContent.getRowData().getWidgetDataObject();

            // getJSONObject throws when "content" is absent or not an object, so that case goes to
            // the catch below and binds the empty state.
            JSONObject contentObject = contentWidgetObject.getJSONObject("content");

            if (contentObject == null)
                return;

            String homeTeamCrest = contentObject.getString("homeTeamCrest");
            String awayTeamCrest = contentObject.getString("awayTeamCrest");
            // A missing "isHome" key throws JSONException, so only the empty state is bound.
            boolean isHome = contentObject.getBoolean("isHome");

            Gson gson = new Gson();
            // Each team's stats are a JSON string inside the content object, parsed again by Gson.
            // A missing key throws before the null check below.
            TeamStats homeTeamStats = gson.fromJson(contentObject.getString("homeTeamStats"), TeamStats.class);
            TeamStats awayTeamStats = gson.fromJson(contentObject.getString("awayTeamStats"), TeamStats.class);

            // Without both teams' stats and crests, only the empty state is bound before returning.
            if (homeTeamCrest == null || homeTeamStats == null || awayTeamStats == null || awayTeamCrest == null) {
                addMatchStatsToAdapter(homeTeamCrest, null, awayTeamCrest, null, isHome);
                return;
            }

            addMatchStatsToAdapter(homeTeamCrest, homeTeamStats, awayTeamCrest, awayTeamStats, isHome);
        } catch (JSONException e) {
            e.printStackTrace();
            // Null stats and false for isHome make the adapter show only the empty section.
            addMatchStatsToAdapter(null, null, null, null, false);
        }
    }

    /**
     * receives TeamStats for home and away teams for statistical comparison
     */
    private void addMatchStatsToAdapter(final String homeTeamCrest, final TeamStats homeTeamStats, final String awayTeamCrest, final TeamStats awayTeamStats, final boolean isHome) {

        // specify an adapter
        mAdapter = new MatchStatsAdapter(mContext, isHome);
        mRecyclerView.setAdapter(mAdapter);

        int lineStatsCount = 0, cardsCount = 0;

        if (homeTeamStats != null && awayTeamStats != null) {
            headerContainer.setVisibility(View.VISIBLE);
            // When this boolean resource is true, the club's side shows the bundled club crest
            // drawable instead of a downloaded one. The opponent's crest is downloaded in either
            // case.
            boolean useDefaultCrestDrawable = mContext.getResources().getBoolean(R.bool.match_list_use_alt_crest);

            // isHome tells which side is the club: home when true, away otherwise.
            if (isHome) {
                if (useDefaultCrestDrawable) {
                    home_crest.setImageResource(R.drawable.club_crest_vector_colour);
                } else {
                    Glide.with(mContext)
                            .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + homeTeamCrest)
                            .fitCenter()
                            .into(home_crest);
                }

                // Load away as opposition with Glide
                Glide.with(mContext)
                        .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + awayTeamCrest)
                        .fitCenter()
                        .into(away_crest);
            } else {
                if (useDefaultCrestDrawable) {
                    away_crest.setImageResource(R.drawable.club_crest_vector_colour);
                } else {
                    Glide.with(mContext)
                            .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + awayTeamCrest)
                            .fitCenter()
                            .into(away_crest);
                }

                // Load home as opposition with Glide
                Glide.with(mContext)
                        .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + homeTeamCrest)
                        .fitCenter()
                        .into(home_crest);
            }

            // A stat row is added only when both teams have a value, and each added row adds 1 to
            // lineStatsCount.
            if (homeTeamStats.getPossessionPercentage() != null && awayTeamStats.getPossessionPercentage() != null) {
                String stat = "Possession";
                // Only possession passes true as the last argument and its values unconverted. The
                // other rows convert with intValue() and pass false.
                MatchLineStat matchLineStat = new MatchLineStat(stat, homeTeamStats.getPossessionPercentage(), awayTeamStats.getPossessionPercentage(), true);
                mAdapter.addLineStat(matchLineStat);

                lineStatsCount += 1;
            }

            if (homeTeamStats.getTotalScoringAtt() != null && awayTeamStats.getTotalScoringAtt() != null) {
                String stat = "Shots";
                MatchLineStat matchLineStat = new MatchLineStat(stat, homeTeamStats.getTotalScoringAtt().intValue(), awayTeamStats.getTotalScoringAtt().intValue(), false);
                mAdapter.addLineStat(matchLineStat);

                lineStatsCount += 1;
            }

            if (homeTeamStats.getOntargetScoringAtt() != null && awayTeamStats.getOntargetScoringAtt() != null) {
                String stat = "Shots On Target";
                MatchLineStat matchLineStat = new MatchLineStat(stat, homeTeamStats.getOntargetScoringAtt().intValue(), awayTeamStats.getOntargetScoringAtt().intValue(), false);
                mAdapter.addLineStat(matchLineStat);

                lineStatsCount += 1;
            }

            if (homeTeamStats.getWonCorners() != null && awayTeamStats.getWonCorners() != null) {
                String stat = "Corners";
                MatchLineStat matchLineStat = new MatchLineStat(stat, homeTeamStats.getWonCorners().intValue(), awayTeamStats.getWonCorners().intValue(), false);
                mAdapter.addLineStat(matchLineStat);

                lineStatsCount += 1;
            }

            if (homeTeamStats.getFkFoulLost() != null && awayTeamStats.getFkFoulLost() != null) {
                String stat = "Fouls";
                MatchLineStat matchLineStat = new MatchLineStat(stat, homeTeamStats.getFkFoulLost().intValue(), awayTeamStats.getFkFoulLost().intValue(), false);
                mAdapter.addLineStat(matchLineStat);

                lineStatsCount += 1;
            }

            // Cards form one combined row. Each of the four card fields that is non-null adds 1 to
            // cardsCount, and any count above zero adds the row once, counting as a single line
            // stat. For example, a home yellow count alone gives cardsCount 1 and lineStatsCount
            // 1, so the header stays visible.
            CardStats cardStats = new CardStats();
            if (homeTeamStats.getTotalYelCard() != null) {
                cardStats.setHomeYellows(homeTeamStats.getTotalYelCard());
                cardsCount += 1;
            }

            if (awayTeamStats.getTotalYelCard() != null) {
                cardStats.setAwayYellows(awayTeamStats.getTotalYelCard());
                cardsCount += 1;
            }

            if (homeTeamStats.getTotalRedCard() != null) {
                cardStats.setHomeReds(homeTeamStats.getTotalRedCard());
                cardsCount += 1;
            }

            if (awayTeamStats.getTotalRedCard() != null) {
                cardStats.setAwayReds(awayTeamStats.getTotalRedCard());
                cardsCount += 1;
            }

            if (cardsCount > 0) {
                mAdapter.addCards(cardStats);
                lineStatsCount += 1;
            }

        }

        // Also reached with null stats, where the header was never shown. Hiding it here covers
        // the case where stats existed but every field was null.
        if (lineStatsCount == 0) {
            // No stats to display, insert an EMPTY section to inform user
            headerContainer.setVisibility(View.GONE);
            mAdapter.addEmptySection();
        }
    }
}
