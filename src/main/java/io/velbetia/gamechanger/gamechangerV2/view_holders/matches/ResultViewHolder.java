/*
 * Fills one match-result card from a Fixture. The constructor looks up the card's views once. bind
 * then copies team names, scores, kick-off text, competition and crest images and a period status
 * label into those views, and sends taps on the whole card to the adapter's click listener.
 * Throughout, index 0 of the fixture's team data is the home side and index 1 is the away side.
 * Each image URL is the image handler base string resource followed by a key from the fixture.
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

public class ResultViewHolder extends RecyclerView.ViewHolder{

    private View view;

    private Context mContext;
    private GC2_FixtureAdapter.ClickListener mCallback;

    private AppCompatImageView compLogo;
    private AppCompatImageView clubWatermark;
    private AppCompatImageView crestHome;
    private AppCompatImageView crestAway;
    private AppCompatImageView watchOnLogo;

    private AppCompatTextView clubHome;
    private AppCompatTextView clubAway;
    private AppCompatTextView scoreHome;
    private AppCompatTextView scoreAway;
    private AppCompatTextView dateTime;
    private AppCompatTextView status;

    /**
     * The context serves resource lookups, date formatting and Glide requests. The callback
     * receives the fixture of whichever card is tapped.
     */
    public ResultViewHolder(Context context, View itemView, GC2_FixtureAdapter.ClickListener callback) {
        super(itemView);

        this.mContext = context;
        this.mCallback = callback;
        this.view = itemView;

        compLogo = itemView.findViewById(R.id.result_card_competition_logo);
        clubWatermark = itemView.findViewById(R.id.result_card_club_watermark);
        crestHome = itemView.findViewById(R.id.result_card_club_crest_home);
        crestAway = itemView.findViewById(R.id.result_card_club_crest_away);

        clubHome = itemView.findViewById(R.id.result_card_club_name_home);
        clubAway = itemView.findViewById(R.id.result_card_club_name_away);

        scoreHome = itemView.findViewById(R.id.result_card_score_home);
        scoreAway = itemView.findViewById(R.id.result_card_score_away);

        dateTime = itemView.findViewById(R.id.result_card_date_time);
        status = itemView.findViewById(R.id.result_card_status);

    }

    /**
     * A null fixture leaves every view as it was, so a recycled card keeps its previous contents.
     * Otherwise team data must hold at least two entries, because get(0) and get(1) are read
     * unguarded and a shorter list throws IndexOutOfBoundsException.
     */
    public void bind(final Fixture fixture) {

        if(fixture != null){

            // The short team name is preferred; the full name is used only when the short name is
            // null.
            String clubHome_name = fixture.getTeamData().get(0).getShortTeamName() != null ? fixture.getTeamData().get(0).getShortTeamName() : fixture.getTeamData().get(0).getTeamName();
            String clubAway_name = fixture.getTeamData().get(1).getShortTeamName() != null ? fixture.getTeamData().get(1).getShortTeamName() : fixture.getTeamData().get(1).getTeamName();

            clubHome.setText(clubHome_name);
            clubAway.setText(clubAway_name);

            scoreHome.setText(fixture.getTeamData().get(0).getScore());
            scoreAway.setText(fixture.getTeamData().get(1).getScore());

            // The kick-off text is built by DateUtil from both the UTC kick-off value and the
            // kick-off zone, so both are passed together.
            dateTime.setText(DateUtil.formatFixtureDateV2(mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ()));

            if(fixture.getCompetitionIcons() != null){
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIcons().getPillFullColour())
                        .fitCenter()
                        .into(compLogo);
            }

            // When a fixture has both standard icons and a custom icon, two loads target compLogo.
            // Glide replaces an earlier request into the same view, so the custom icon is what
            // shows. Custom keys get ".png" appended, while the standard pill key is used as-is.
            if(fixture.getCompetitionIconCustom() != null){
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIconCustom() + ".png")
                        .fitCenter()
                        .into(compLogo);
            }

            // Crests follow the same pattern as the competition logo: the standard crest loads
            // first and a custom crest, when present, replaces it in the same view.
            if(fixture.getTeamData().get(0).getTeamCrest() != null){
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrest())
                        .into(crestHome);
            }

            if(fixture.getTeamData().get(0).getTeamCrestCustom() != null){
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(0).getTeamCrestCustom() + ".png")
                        .into(crestHome);
            }

            if(fixture.getTeamData().get(1).getTeamCrest() != null){
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrest())
                        .into(crestAway);
            }

            if(fixture.getTeamData().get(1).getTeamCrestCustom() != null){
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getTeamData().get(1).getTeamCrestCustom() + ".png")
                        .into(crestAway);
            }

            // A switch on a String throws NullPointerException when the period is null. Any period
            // other than the four named cases is treated as in progress. For example, matchMinute
            // 67 shows "67' MINS", and a null minute shows "LIVE".
            switch (fixture.getPeriod()){
                case "PreMatch":
                    // Only PreMatch hides the label; every other branch sets it visible again,
                    // which matters when a recycled card last showed a result.
                    status.setVisibility(View.GONE);
                    break;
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
                    status.setVisibility(View.VISIBLE);
                    if(fixture.getMatchMinute() != null){
                        status.setText( fixture.getMatchMinute() + "' MINS");
                    } else {
                        status.setText("LIVE");
                    }
                    break;
            }

            // The listener is replaced on each bind, so a tap reports the fixture most recently
            // bound to this card. Declaring the parameter final is what lets the anonymous class
            // capture it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.MatchClicked(fixture);
                }
            });
        }
    }
}
