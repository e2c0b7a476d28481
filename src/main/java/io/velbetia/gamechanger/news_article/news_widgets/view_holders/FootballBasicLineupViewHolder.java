/*
 * Binds a football lineup widget: the row's widget JSON holds a "content" string that Gson turns
 * into a FootballLineup. bind then decides which team panels show, fills each panel's starters and
 * subs text, colours the club and opponent sides, and loads the crests. The constructor looks up
 * all views once and later binds reuse them, so bind sets visibility in both branches of each
 * choice to undo state left by an earlier item. lineupSpannableString builds each text line with
 * two fonts: the label in the primary font and the names in the secondary one.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders;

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
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.models.news.FootballLineup;
import io.velbetia.gamechanger.models.news.NewsContent;
import io.velbetia.gamechanger.widgets.CustomTypefaceSpan;

import org.json.JSONException;
import org.json.JSONObject;

public class FootballBasicLineupViewHolder extends RecyclerView.ViewHolder {

    private View view;
    private Context mContext;

    /**
     * Each side's panel. bind toggles their visibility and gives one the club gradient and the
     * other the opponent background colour.
     */
    private RelativeLayout homeContainer, awayContainer;

    private AppCompatTextView homeStarters, homeSubs, awayStarters, awaySubs;
    /**
     * Each side has two crest views, a regular one and a "subtle" one. After bind only one pair is
     * visible, chosen by the display style.
     */
    private AppCompatImageView homeCrestRegular, awayCrestRegular, homeCrestSubtle, awayCrestSubtle;

    public FootballBasicLineupViewHolder(Context context, final View view) {
        super(view);

        this.view = view;
        this.mContext = context;

        homeContainer = (RelativeLayout) view.findViewById(R.id.lineup_home_container);
        awayContainer = (RelativeLayout) view.findViewById(R.id.lineup_away_container);

        homeStarters = (AppCompatTextView) view.findViewById(R.id.lineup_home_starters);
        homeSubs = (AppCompatTextView) view.findViewById(R.id.lineup_home_subs);
        awayStarters = (AppCompatTextView) view.findViewById(R.id.lineup_away_starters);
        awaySubs = (AppCompatTextView) view.findViewById(R.id.lineup_away_subs);

        homeCrestRegular = (AppCompatImageView) view.findViewById(R.id.lineup_home_crest_regular);
        awayCrestRegular = (AppCompatImageView) view.findViewById(R.id.lineup_away_crest_regular);
        homeCrestSubtle = (AppCompatImageView) view.findViewById(R.id.lineup_home_crest_subtle);
        awayCrestSubtle = (AppCompatImageView) view.findViewById(R.id.lineup_away_crest_subtle);
    }

    public void bind(final NewsContent newsContent) {

        try {
            // getString throws JSONException when "content" is missing, and the catch at the end
            // only logs it.
            JSONObject contentWidgetObject = newsContent.getRowData().getWidgetDataObject();

            String widgetContent = contentWidgetObject.getString("content");

            if (widgetContent == null)
                return;

            Gson gson = new Gson();
            // The content is a JSON string nested inside the widget object, so it is parsed a
            // second time into the lineup model.
            FootballLineup footballLineup = gson.fromJson(widgetContent, FootballLineup.class);

            if (footballLineup == null)
                return;

            // displayTeam picks which panels show. "club" and "opposition" map to a side through
            // isHome. For a home club, "club" shows the home panel and "opposition" the away
            // panel, and the reverse when the club plays away. Any other value leaves visibility
            // untouched.
            if (footballLineup.getDisplayTeam().equals("both")) {
                // Lineups will show for both teams AND have their own background colors
                homeContainer.setVisibility(View.VISIBLE);
                awayContainer.setVisibility(View.VISIBLE);
            } else if (footballLineup.getDisplayTeam().equals("club")) {
                // Only displaying LINEUP for the club. Check to see on which side the club is displayed
                if (footballLineup.getIsHome()) {
                    homeContainer.setVisibility(View.VISIBLE);
                    awayContainer.setVisibility(View.GONE);
                } else {
                    homeContainer.setVisibility(View.GONE);
                    awayContainer.setVisibility(View.VISIBLE);
                }
            } else if (footballLineup.getDisplayTeam().equals("opposition")) {
                // Only displaying LINEUP for the opposition. Check to see on which side the opposition is displayed
                if (footballLineup.getIsHome()) {
                    homeContainer.setVisibility(View.GONE);
                    awayContainer.setVisibility(View.VISIBLE);
                } else {
                    homeContainer.setVisibility(View.VISIBLE);
                    awayContainer.setVisibility(View.GONE);
                }
            }

            // Starters lines are labelled with the short team name, e.g. "ABC: " followed by the
            // names, while subs lines use the fixed label "Subs".
            if (footballLineup.getHomeTeamStarters() != null) {
                String shortHomeTeamName = footballLineup.getShortHomeTeamName();
                homeStarters.setText(lineupSpannableString(shortHomeTeamName, footballLineup.getHomeTeamStarters()));
            }

            if (footballLineup.getHomeTeamSubs() != null) {
                homeSubs.setText(lineupSpannableString("Subs", footballLineup.getHomeTeamSubs()));
            }

            if (footballLineup.getAwayTeamStarters() != null) {
                String shortAwayTeamName = footballLineup.getShortAwayTeamName();
                awayStarters.setText(lineupSpannableString(shortAwayTeamName, footballLineup.getAwayTeamStarters()));
            }

            if (footballLineup.getAwayTeamSubs() != null) {
                awaySubs.setText(lineupSpannableString("Subs", footballLineup.getAwayTeamSubs()));
            }

            // Default display uses club with background club color
            if (footballLineup.getIsHome()) {
                // home container gets background club color
                homeContainer.setBackgroundResource(R.drawable.club_gradient);
                // away container gets background opponent color
                awayContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.news_lineup_opponent_background));

                // The club side always gets the club text colour and the opponent side the
                // opponent text colour, so text follows the same isHome choice as the backgrounds.
                homeStarters.setTextColor(ContextCompat.getColor(mContext, R.color.news_lineup_club_text));
                homeSubs.setTextColor(ContextCompat.getColor(mContext, R.color.news_lineup_club_text));

                awayStarters.setTextColor(ContextCompat.getColor(mContext, R.color.news_lineup_opponent_text));
                awaySubs.setTextColor(ContextCompat.getColor(mContext, R.color.news_lineup_opponent_text));
            } else {
                // away container gets background club color
                awayContainer.setBackgroundResource(R.drawable.club_gradient);
                // home container gets background opponent color
                homeContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.news_lineup_opponent_background));

                homeStarters.setTextColor(ContextCompat.getColor(mContext, R.color.news_lineup_opponent_text));
                homeSubs.setTextColor(ContextCompat.getColor(mContext, R.color.news_lineup_opponent_text));

                awayStarters.setTextColor(ContextCompat.getColor(mContext, R.color.news_lineup_club_text));
                awaySubs.setTextColor(ContextCompat.getColor(mContext, R.color.news_lineup_club_text));
            }

            // The null check comes first so that a missing style falls to the regular-crest branch
            // instead of calling equals on null.
            if (footballLineup.getDisplayStyle() != null && footballLineup.getDisplayStyle().equals("inline-subtle-crest")) {
                homeCrestRegular.setVisibility(View.GONE);
                awayCrestRegular.setVisibility(View.GONE);
                homeCrestSubtle.setVisibility(View.VISIBLE);
                awayCrestSubtle.setVisibility(View.VISIBLE);

                // Load the crests into the "subtle" views
                if (footballLineup.getHomeTeamCrest() != null) {
                    // Crest values are paths appended to the image handler base URL. Glide loads
                    // them asynchronously and fits them inside the view.
                    Glide.with(mContext)
                            .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + footballLineup.getHomeTeamCrest())
                            .fitCenter()
                            .into(homeCrestSubtle);
                }

                if (footballLineup.getAwayTeamCrest() != null) {
                    Glide.with(mContext)
                            .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + footballLineup.getAwayTeamCrest())
                            .fitCenter()
                            .into(awayCrestSubtle);
                }
            } else {
                // Need to hide any "subtle" image that is showing. Handles view recycling when not done.
                homeCrestSubtle.setVisibility(View.GONE);
                awayCrestSubtle.setVisibility(View.GONE);
                // And show just the regular crest versions
                homeCrestRegular.setVisibility(View.VISIBLE);
                awayCrestRegular.setVisibility(View.VISIBLE);

                // A null crest skips the load, so that view keeps whatever image it already holds.
                if (footballLineup.getHomeTeamCrest() != null) {
                    Glide.with(mContext)
                            .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + footballLineup.getHomeTeamCrest())
                            .fitCenter()
                            .into(homeCrestRegular);
                }

                if (footballLineup.getAwayTeamCrest() != null) {
                    Glide.with(mContext)
                            .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + footballLineup.getAwayTeamCrest())
                            .fitCenter()
                            .into(awayCrestRegular);
                }
            }

        } catch (JSONException e) {
            // JSON errors are only logged. The bind stops at the failing step, so views set before
            // it keep their new values and later ones keep their earlier state.
            e.printStackTrace();
        }
    }

    /**
     * Generate a spannable string where the prefix uses the primary font and the suffix uses the secondary font
     *
     * @param prefix Primary font part string
     * @param suffix Secondary font part following prefix
     * @return The string used to populate spannable string
     */
    private SpannableStringBuilder lineupSpannableString(String prefix, String suffix) {

        // The ": " separator is two characters, which is why both spans split at prefix.length() +
        // 2. With prefix "Subs" and suffix "A, B", combined is "Subs: A, B" (10 chars). The
        // primary font covers 0..6 ("Subs: ") and the secondary covers 6..10.
        String combined = prefix + ": " + suffix;

        // Both typefaces are loaded from assets named by string resources on every call, and bind
        // calls this once per non-null starters or subs field.
        Typeface primaryTypeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.primary_font));
        Typeface secondaryTypeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.secondary_font));

        SpannableStringBuilder str = new SpannableStringBuilder(combined);
        // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at a span's end take that span's font, but
        // not text inserted at its start.
        str.setSpan(new CustomTypefaceSpan("", primaryTypeface), 0, prefix.length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        str.setSpan(new CustomTypefaceSpan("", secondaryTypeface), prefix.length() + 2, combined.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return str;
    }
}
