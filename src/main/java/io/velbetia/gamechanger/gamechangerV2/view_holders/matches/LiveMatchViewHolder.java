/*
 * Fills one live-match card in a RecyclerView list: team names, scores, date, competition and
 * crest images, and a status label that depends on the match period. Before kick-off the score
 * area is replaced by dashes and the status shows the kick-off time. The constructor saves the
 * layout's original score separator so bind can restore it on each call, since holders are
 * recycled between fixtures. Tapping the card passes the bound fixture to the adapter's
 * ClickListener.
 */
package io.velbetia.gamechanger.gamechangerV2.view_holders.matches;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_FixtureAdapter;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.utils.DateUtil;

public class LiveMatchViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private GC2_FixtureAdapter.ClickListener mCallback;
    private View view;

    private AppCompatImageView compLogo;
    private AppCompatImageView crestHome, crestAway;
    private AppCompatTextView clubHome, clubAway;
    private AppCompatTextView scoreHome, scoreAway, scoreSplit;
    private AppCompatTextView dateTime;
    private AppCompatTextView status;
    /**
     * The separator text defined in the layout, kept so a card reused after a PreMatch bind can
     * show its normal separator again.
     */
    private CharSequence scoreSplitDefault;

    public LiveMatchViewHolder(Context context, View v, GC2_FixtureAdapter.ClickListener callBack) {
        super(v);
        mContext = context;
        mCallback = callBack;
        view = v;

        compLogo = v.findViewById(R.id.live_match_card_competition_logo);
        crestHome = v.findViewById(R.id.live_match_card_club_crest_home);
        crestAway = v.findViewById(R.id.live_match_card_club_crest_away);
        clubHome = v.findViewById(R.id.live_match_card_club_name_home);
        clubAway = v.findViewById(R.id.live_match_card_club_name_away);
        scoreHome = v.findViewById(R.id.live_match_card_score_home);
        scoreAway = v.findViewById(R.id.live_match_card_score_away);
        scoreSplit = v.findViewById(R.id.live_match_card_score_split);
        // Read once here, before any bind can change the text, so it holds the layout's own value.
        scoreSplitDefault = scoreSplit.getText();
        dateTime = v.findViewById(R.id.live_match_card_date_time);
        status = v.findViewById(R.id.live_match_card_status);
    }

    /**
     * Ignores a null fixture. Otherwise getTeamData() needs two entries, index 0 for the home side
     * and index 1 for the away side. getPeriod() must be non-null, because a switch on a null
     * String throws.
     */
    public void bind(Fixture fixture) {
        if ( fixture != null ) {

            String home, away;
            // The short name wins, and the full name is used only when the short one is null.
            home = fixture.getTeamData().get(0).getShortTeamName() != null ? fixture.getTeamData().get(0).getShortTeamName() : fixture.getTeamData().get(0).getTeamName();
            away = fixture.getTeamData().get(1).getShortTeamName() != null ? fixture.getTeamData().get(1).getShortTeamName() : fixture.getTeamData().get(1).getTeamName();
            clubHome.setText(home);
            clubAway.setText(away);

            // Scores are always written here, and the PreMatch branch below blanks them again, so
            // a finished or live card never keeps blank scores left by a PreMatch bind.
            scoreHome.setText(fixture.getTeamData().get(0).getScore());
            scoreAway.setText(fixture.getTeamData().get(1).getScore());



            dateTime.setText(DateUtil.formatFixtureDateV2(mContext, fixture.getKickOffUTC(),fixture.getKickOffTZ()));

            // The white pill icon is loaded first; a custom icon below, loaded into the same view,
            // replaces it when present.
            if ( fixture.getCompetitionIcons() != null ) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIcons().getPillWhiteColour())
                        .fitCenter()
                        .into(compLogo);
            }

            // Check for any custom icon overrides
            if ( fixture.getCompetitionIconCustom() != null ) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIconCustom() + ".png")
                        .fitCenter()
                        .into(compLogo);
            }

            // Each crest loads its standard path first; a non-null custom name with ".png"
            // appended then overrides it in the same view.
            if ( fixture.getTeamData().get(0).getTeamCrest() != null ) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrest())
                        .into(crestHome);
            }

            // Check for any custom icon overrides
            if ( fixture.getTeamData().get(0).getTeamCrestCustom() != null ) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrestCustom() + ".png")
                        .into(crestHome);
            }

            if ( fixture.getTeamData().get(1).getTeamCrest() != null ) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrest())
                        .into(crestAway);
            }

            // Check for any custom icon overrides
            if ( fixture.getTeamData().get(1).getTeamCrestCustom() != null ) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrestCustom() + ".png")
                        .into(crestAway);
            }


            // Restored before the switch, since only the PreMatch branch changes the separator.
            scoreSplit.setText(scoreSplitDefault);

            switch (fixture.getPeriod()) {
                case "PreMatch":
                    // Hide the score, replace with a '-' and set the status and KO time
                    scoreHome.setText("");
                    scoreAway.setText("");
                    // This branch overwrites the split text restored above, replacing the score
                    // area with dashes before kick-off.
                    scoreSplit.setText("-  -");
                    // The status shows the local kick-off time with a "KO: " prefix, so a time
                    // "19:45" reads "KO: 19:45".
                    status.setText("KO: "+ DateUtil.formatKOTime(mContext,fixture.getKickOffUTC(), fixture.getKickOffTZ()));
                    status.setVisibility(View.VISIBLE);
                    break;
                // Each shown branch sets VISIBLE explicitly, keeping the label visible whatever
                // state a recycled card was in.
                case "FullTime":
                    status.setText("FT");
                    status.setVisibility(View.VISIBLE);
                    break;
                case "Abandoned":
                    status.setText("ABANDONED");
                    status.setVisibility(View.VISIBLE);
                    break;
                case "Postponed":
                    status.setText("POSTPONED");
                    status.setVisibility(View.VISIBLE);
                    break;
                default:
                    // Any unlisted period counts as in play: LIVE is set first and replaced by the
                    // minute when there is one, so a minute of 12 shows "12' MINS".
                    status.setText("LIVE");
                    status.setVisibility(View.VISIBLE);
                    if ( fixture.getMatchMinute() != null ) {
                        status.setText(fixture.getMatchMinute()+"' MINS");
                    }

                    break;

            }


            // A new listener on each bind, so a tap reports the fixture now on the card.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.MatchClicked(fixture);
                }
            });
        }

    }
}
