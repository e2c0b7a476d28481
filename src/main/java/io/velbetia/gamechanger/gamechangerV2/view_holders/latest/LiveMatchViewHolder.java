/*
 * Fills one match card in the latest-matches scroller from a Fixture. The constructor looks up
 * every card view once. Each bind then writes team names, scores, kick-off date, a status label,
 * venue and city, and the competition and crest images, and finally points the card's tap at the
 * callback. The layout's own score separator is captured at construction so that every bind can
 * restore it, because a PreMatch bind overwrites it and holders are reused for other fixtures.
 */
package io.velbetia.gamechanger.gamechangerV2.view_holders.latest;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_LatestMatchesAdapter;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.TeamDatum;
import io.velbetia.gamechanger.utils.DateUtil;

public class LiveMatchViewHolder extends RecyclerView.ViewHolder  {

    private View                        view;
    private Context                     mContext;

    private GC2_LatestMatchesAdapter.ClickListener mCallback;

    private AppCompatImageView compLogo;
    private AppCompatImageView clubWatermark;
    private AppCompatTextView   clubHome;
    private AppCompatTextView   clubAway;

    private AppCompatImageView crestHome;
    private AppCompatImageView crestAway;

    private AppCompatTextView scoreHome;
    private AppCompatTextView scoreAway;
    private AppCompatTextView scoreSplit;
    /**
     * Separator text as inflated from the layout; bind puts it back before the period switch so a
     * card first bound as PreMatch does not keep "-  -" when it is rebound to a started match.
     */
    private CharSequence      scoreSplitDefault;

    private AppCompatTextView dateTime;
    private AppCompatTextView location;
    private AppCompatTextView status;

    private AppCompatImageView watchOnLogo;

    public LiveMatchViewHolder(Context context, View itemView, GC2_LatestMatchesAdapter.ClickListener callback) {
        super(itemView);
        this.mContext                   = context;
        this.mCallback                  = callback;
        this.view                       = itemView;

        compLogo = itemView.findViewById(R.id.live_match_card_competition_logo);
        clubWatermark = itemView.findViewById(R.id.live_match_card_club_watermark);
        crestHome = itemView.findViewById(R.id.live_match_card_club_crest_home);
        crestAway = itemView.findViewById(R.id.live_match_card_club_crest_away);

        clubHome = itemView.findViewById(R.id.live_match_card_club_name_home);
        clubAway = itemView.findViewById(R.id.live_match_card_club_name_away);

        scoreHome = itemView.findViewById(R.id.live_match_card_score_home);
        scoreAway = itemView.findViewById(R.id.live_match_card_score_away);
        scoreSplit = itemView.findViewById(R.id.live_match_card_score_split);
        scoreSplitDefault = scoreSplit.getText();

        dateTime = itemView.findViewById(R.id.live_match_card_date_time);
        location = itemView.findViewById(R.id.live_match_card_location);
        status = itemView.findViewById(R.id.live_match_card_status);

    }

    public void bind(Fixture fixture){
        // A null fixture leaves the card exactly as it was. Team data is read positionally: index
        // 0 is shown as home and index 1 as away, so the list must hold at least two TeamDatum
        // entries.
        if(fixture != null){

            String homeTeamName = "";
            String awayTeamName = "";
            // The short name is preferred, and the full name is used only when the short name is
            // null. For example, short null and full "Rovers" shows "Rovers"; short "ROV" shows
            // "ROV" whatever the full name is.
            if(((TeamDatum) fixture.getTeamData().get(0)).getShortTeamName() != null){
                homeTeamName = ((TeamDatum) fixture.getTeamData().get(0)).getShortTeamName();
            } else {
                homeTeamName = ((TeamDatum) fixture.getTeamData().get(0)).getTeamName();
            }
            if(((TeamDatum) fixture.getTeamData().get(1)).getShortTeamName() != null){
                awayTeamName = ((TeamDatum) fixture.getTeamData().get(1)).getShortTeamName();
            } else {
                awayTeamName = ((TeamDatum) fixture.getTeamData().get(1)).getTeamName();
            }
            clubHome.setText(homeTeamName);
            clubAway.setText(awayTeamName);

            // Scores are written for every period; the PreMatch branch below blanks them again, so
            // this order matters.
            scoreHome.setText(((TeamDatum) fixture.getTeamData().get(0)).getScore());
            scoreAway.setText(((TeamDatum) fixture.getTeamData().get(1)).getScore());

            // The watermark drawable is resolved by name at runtime. getIdentifier returns 0 when
            // no drawable of that name exists, and in that case the image view keeps whatever it
            // already shows.
            int watermarkResId = mContext.getResources().getIdentifier("club_watermark", "drawable", mContext.getPackageName());
            if(watermarkResId > 0){
                clubWatermark.setImageResource(watermarkResId);
            }

            dateTime.setText(DateUtil.formatFixtureDateV2(mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ()));
            scoreSplit.setText(scoreSplitDefault);
            // A switch on a String throws NullPointerException for a null value, so getPeriod()
            // must be non-null here.
            switch (fixture.getPeriod()) {
                case "PreMatch": {
                    scoreHome.setText("");
                    scoreAway.setText("");
                    scoreSplit.setText("-  -");
                    status.setText("KO: " + DateUtil.formatKOTime(mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ()));
                    status.setVisibility(View.VISIBLE);
                    break;
                }
                case "FullTime": {
                    status.setText("FT");
                    status.setVisibility(View.VISIBLE);
                    break;
                }
                case "Abandoned": {
                    status.setText("ABANDONED");
                    status.setVisibility(View.VISIBLE);
                    break;
                }
                case "Postponed": {
                    status.setText("POSTPONED");
                    status.setVisibility(View.VISIBLE);
                    break;
                }
                // Any period other than the four named ones is treated as in play. "LIVE" is shown
                // first and replaced by the minute when one is known; for example, a minute of 67
                // gives "67' MINS".
                default: {
                    status.setText("LIVE");
                    status.setVisibility(View.VISIBLE);
                    if(fixture.getMatchMinute() != null){
                        status.setText(fixture.getMatchMinute() + "' MINS");
                    }
                }
            }
            String locationAndCity;
            String venue = fixture.getVenue();
            // With a city the label reads "venue, city"; without one it is the venue alone.
            if(fixture.getCity() != null) {
                String city = fixture.getCity();
                locationAndCity = venue + ", " + city;
            }else{
                locationAndCity = venue;
            }
            location.setText(locationAndCity);

            // Both competition icons target the same view. When both are non-null, the custom
            // request starts last, and Glide clears an earlier request on a target when a new one
            // begins, so the custom icon is what stays. Only the custom key gets ".png" appended;
            // the standard key is used as given.
            if(fixture.getCompetitionIcons() != null){
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIcons().getPillWhiteColour())
                        .fitCenter()
                        .into(compLogo);
            }

            if(fixture.getCompetitionIconCustom() != null){
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIconCustom() + ".png")
                        .fitCenter()
                        .into(compLogo);
            }

            // The home crest follows the same rule as the competition logo: the custom crest,
            // loaded second, takes over the view when both are set.
            if(((TeamDatum) fixture.getTeamData().get(0)).getTeamCrest() != null){
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + ((TeamDatum) fixture.getTeamData().get(0)).getTeamCrest())
                        .into(crestHome);
            }
            if(((TeamDatum) fixture.getTeamData().get(0)).getTeamCrestCustom() != null){
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + ((TeamDatum) fixture.getTeamData().get(0)).getTeamCrestCustom() + ".png")
                        .into(crestHome);
            }

            // The away crest is handled like the home crest, using team index 1.
            if(((TeamDatum) fixture.getTeamData().get(1)).getTeamCrest() != null){
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + ((TeamDatum) fixture.getTeamData().get(1)).getTeamCrest())
                        .into(crestAway);
            }
            if(((TeamDatum) fixture.getTeamData().get(1)).getTeamCrestCustom() != null){
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + ((TeamDatum) fixture.getTeamData().get(1)).getTeamCrestCustom() + ".png")
                        .into(crestAway);
            }

            // The listener is replaced on every bind, so a tap reports the fixture bound most
            // recently rather than the one the holder first showed.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.MatchClicked(fixture);
                }
            });

        }
    }

}
