/*
 * Renders a football team-sheet card from a news row's widget data. bind maps the "content" JSON
 * to a FootballLineup and uses displayTeam and isHome to decide which side's container shows. It
 * fills each side's starters and subs lines, gives the club's side the club gradient and the other
 * side the opponent colours, and loads crests into either the subtle or the regular crest views.
 * lineupSpannableString builds each text line, setting the team or "Subs" heading in the primary
 * font and the names in the secondary font. Only Glide fetches anything, namely the crest images.
 */
package io.velbetia.gamechanger.news_widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.news.FootballLineup;
import io.velbetia.gamechanger.models.news.NewsContent;
import io.velbetia.gamechanger.widgets.CustomTypefaceSpan;

import org.json.JSONException;
import org.json.JSONObject;

public class FootballBasicLineupViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    private View view;

    private RelativeLayout homeContainer;
    private RelativeLayout awayContainer;
    private AppCompatTextView homeStarters;
    private AppCompatTextView homeSubs;
    private AppCompatTextView awayStarters;
    private AppCompatTextView awaySubs;
    /**
     * Each side has a regular and a subtle crest view; bind shows one pair and hides the other,
     * depending on the display style.
     */
    private AppCompatImageView homeCrestRegular;
    private AppCompatImageView awayCrestRegular;
    private AppCompatImageView homeCrestSubtle;
    private AppCompatImageView awayCrestSubtle;

    public FootballBasicLineupViewHolder(Context context, View view) {
        super(view);

        this.view = view;
        this.mContext = context;

        homeContainer = view.findViewById(R.id.lineup_home_container);
        awayContainer = view.findViewById(R.id.lineup_away_container);

        homeStarters = view.findViewById(R.id.lineup_home_starters);
        homeSubs = view.findViewById(R.id.lineup_home_subs);
        awayStarters = view.findViewById(R.id.lineup_away_starters);
        awaySubs = view.findViewById(R.id.lineup_away_subs);

        homeCrestRegular = view.findViewById(R.id.lineup_home_crest_regular);
        awayCrestRegular = view.findViewById(R.id.lineup_away_crest_regular);

        homeCrestSubtle = view.findViewById(R.id.lineup_home_crest_subtle);
        awayCrestSubtle = view.findViewById(R.id.lineup_away_crest_subtle);
    }

    public void bind(NewsContent content) {

        try {

            JSONObject widgetData = content.getRowData().getWidgetDataObject();

            String json = widgetData.getString("content");

            if (json != null) {

                Gson gson = new Gson();

                FootballLineup lineup = gson.fromJson(json, FootballLineup.class);

                if (lineup != null) {

                    // displayTeam is matched exactly and case-sensitively against "both", "club"
                    // and "opposition"; any other value leaves both containers as they were.
                    if (lineup.getDisplayTeam().equals("both")) {

                        homeContainer.setVisibility(View.VISIBLE);
                        awayContainer.setVisibility(View.VISIBLE);

                    } else if (lineup.getDisplayTeam().equals("club")) {

                        // For "club", isHome picks the club's own side, so a home club shows the
                        // home container.
                        if (lineup.getIsHome()) {
                            homeContainer.setVisibility(View.VISIBLE);
                            awayContainer.setVisibility(View.GONE);
                        } else {
                            homeContainer.setVisibility(View.GONE);
                            awayContainer.setVisibility(View.VISIBLE);
                        }
                    } else if (lineup.getDisplayTeam().equals("opposition")) {

                        // For "opposition" the choice flips: with isHome true the club is the home
                        // side, so only the away container is shown.
                        if (lineup.getIsHome()) {
                            homeContainer.setVisibility(View.GONE);
                            awayContainer.setVisibility(View.VISIBLE);
                        } else {
                            homeContainer.setVisibility(View.VISIBLE);
                            awayContainer.setVisibility(View.GONE);
                        }
                    }

                    // Each line is set only when its names are present; the heading is the short
                    // team name for starters and the fixed word Subs for substitutes.
                    if (lineup.getHomeTeamStarters() != null) {
                        homeStarters.setText(lineupSpannableString(lineup.getShortHomeTeamName(), lineup.getHomeTeamStarters()));
                    }
                    if (lineup.getHomeTeamSubs() != null) {
                        homeSubs.setText(lineupSpannableString("Subs", lineup.getHomeTeamSubs()));
                    }
                    if (lineup.getAwayTeamStarters() != null) {
                        awayStarters.setText(lineupSpannableString(lineup.getShortAwayTeamName(), lineup.getAwayTeamStarters()));
                    }
                    if (lineup.getAwayTeamSubs() != null) {
                        awaySubs.setText(lineupSpannableString("Subs", lineup.getAwayTeamSubs()));
                    }

                    // isHome also decides which container is the club's: it gets the club gradient
                    // drawable and club text colour, and the other gets the opponent background
                    // and text colour. Both branches set the same six properties, so a recycled
                    // view keeps no colours from an earlier row.
                    if (lineup.getIsHome()) {
                        homeContainer.setBackgroundResource(R.drawable.club_gradient);
                        awayContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.news_lineup_opponent_background));
                        homeStarters.setTextColor(ContextCompat.getColor(mContext, R.color.news_lineup_club_text));
                        homeSubs.setTextColor(ContextCompat.getColor(mContext, R.color.news_lineup_club_text));
                        awayStarters.setTextColor(ContextCompat.getColor(mContext, R.color.news_lineup_opponent_text));
                        awaySubs.setTextColor(ContextCompat.getColor(mContext, R.color.news_lineup_opponent_text));
                    } else {
                        awayContainer.setBackgroundResource(R.drawable.club_gradient);
                        homeContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.news_lineup_opponent_background));
                        homeStarters.setTextColor(ContextCompat.getColor(mContext, R.color.news_lineup_opponent_text));
                        homeSubs.setTextColor(ContextCompat.getColor(mContext, R.color.news_lineup_opponent_text));
                        awayStarters.setTextColor(ContextCompat.getColor(mContext, R.color.news_lineup_club_text));
                        awaySubs.setTextColor(ContextCompat.getColor(mContext, R.color.news_lineup_club_text));
                    }

                    // Only the exact style "inline-subtle-crest" selects the subtle crest views; a
                    // null or any other style falls through to the regular ones.
                    if (lineup.getDisplayStyle() != null && lineup.getDisplayStyle().equals("inline-subtle-crest")) {

                        homeCrestRegular.setVisibility(View.GONE);
                        awayCrestRegular.setVisibility(View.GONE);

                        homeCrestSubtle.setVisibility(View.VISIBLE);
                        awayCrestSubtle.setVisibility(View.VISIBLE);

                        // A crest URL is the image handler base string with the crest value
                        // appended; a null crest leaves that view's image unchanged.
                        if (lineup.getHomeTeamCrest() != null)
                            Glide.with(mContext)
                                    .load(mContext.getString(R.string.image_handler_url) + lineup.getHomeTeamCrest())
                                    .fitCenter()
                                    .into(homeCrestSubtle);

                        if (lineup.getAwayTeamCrest() != null)
                            Glide.with(mContext)
                                    .load(mContext.getString(R.string.image_handler_url) + lineup.getAwayTeamCrest())
                                    .fitCenter()
                                    .into(awayCrestSubtle);
                    } else {

                        homeCrestSubtle.setVisibility(View.GONE);
                        awayCrestSubtle.setVisibility(View.GONE);

                        homeCrestRegular.setVisibility(View.VISIBLE);
                        awayCrestRegular.setVisibility(View.VISIBLE);

                        if (lineup.getHomeTeamCrest() != null)
                            Glide.with(mContext)
                                    .load(mContext.getString(R.string.image_handler_url) + lineup.getHomeTeamCrest())
                                    .fitCenter()
                                    .into(homeCrestRegular);

                        if (lineup.getAwayTeamCrest() != null)
                            Glide.with(mContext)
                                    .load(mContext.getString(R.string.image_handler_url) + lineup.getAwayTeamCrest())
                                    .fitCenter()
                                    .into(awayCrestRegular);
                    }

                }
            }

        } catch (JSONException e) {
            // A missing "content" key lands here, and the card keeps its previous state.
            e.printStackTrace();
        }

    }

    /**
     * Builds "team: names" with two spans, carrying the primary and secondary typefaces, split at
     * the end of the heading. For example, team "Subs" and names "A, B" give the head "Subs: " of
     * length 6, so the primary font covers characters 0 to 6 and the secondary font covers 6 to
     * 10, the four characters of "A, B".
     */
    private SpannableStringBuilder lineupSpannableString(final String team, String names) {

        final String head = team + ": ";

        // Both typefaces are loaded from assets on every call, so one bind with all four lines
        // present loads them four times.
        Typeface regularFont = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.primary_font));
        Typeface thinFont = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.secondary_font));

        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append(head + names);
        // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at a span's end take that span's font,
        // while text inserted at its start does not.
        builder.setSpan(new CustomTypefaceSpan("", regularFont), 0, head.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new CustomTypefaceSpan("", thinFont), head.length(), head.length() + names.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return builder;
    }
}
