/*
 * Fills one result card in a RecyclerView list from a Fixture: team names, scores, date, venue,
 * competition and crest images, and a status label that depends on the match period. The
 * constructor finds each child view once, and bind copies fixture values into them each time the
 * card is shown. Because holders are recycled, any view that bind leaves untouched keeps what the
 * previous fixture put there. Tapping the card hands the bound fixture to the adapter's
 * ClickListener.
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
import io.velbetia.gamechanger.utils.DateUtil;

public class ResultViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    /**
     * Called with the fixture when the card is tapped; it is used without a null check, so the
     * adapter must supply a listener.
     */
    private GC2_LatestMatchesAdapter.ClickListener mCallback;
    private View view;

    private AppCompatImageView compLogo, clubWatermark;
    private AppCompatImageView crestHome, crestAway;
    private AppCompatTextView clubHome, clubAway;
    private AppCompatTextView scoreHome, scoreAway;
    private AppCompatTextView dateTime, location;
    private AppCompatTextView status;
    private AppCompatImageView watchOnLogo;

    public ResultViewHolder(Context context, View v,  GC2_LatestMatchesAdapter.ClickListener callBack) {
        super(v);
        mContext = context;
        mCallback = callBack;
        view = v;

        compLogo = v.findViewById(R.id.result_card_competition_logo);
        clubWatermark = v.findViewById(R.id.result_card_club_watermark);
        crestHome = v.findViewById(R.id.result_card_club_crest_home);
        crestAway = v.findViewById(R.id.result_card_club_crest_away);
        clubHome = v.findViewById(R.id.result_card_club_name_home);
        clubAway = v.findViewById(R.id.result_card_club_name_away);
        scoreHome = v.findViewById(R.id.result_card_score_home);
        scoreAway = v.findViewById(R.id.result_card_score_away);
        dateTime = v.findViewById(R.id.result_card_date_time);
        location = v.findViewById(R.id.result_card_location);
        status = v.findViewById(R.id.result_card_status);
    }

    /**
     * Does nothing for a null fixture. Otherwise getTeamData() needs at least two entries, with
     * index 0 filling the home side and index 1 the away side. getPeriod() must be non-null,
     * because switching on a null String throws.
     */
    public void bind(Fixture fixture) {
        if ( fixture != null ) {

            String home, away;
            // Uses the short team name and falls back to the full name only when the short one is
            // null; an empty short name is still used.
            home = fixture.getTeamData().get(0).getShortTeamName() != null ? fixture.getTeamData().get(0).getShortTeamName() : fixture.getTeamData().get(0).getTeamName();
            away = fixture.getTeamData().get(1).getShortTeamName() != null ? fixture.getTeamData().get(1).getShortTeamName() : fixture.getTeamData().get(1).getTeamName();
            clubHome.setText(home);
            clubAway.setText(away);
            scoreHome.setText(fixture.getTeamData().get(0).getScore());
            scoreAway.setText(fixture.getTeamData().get(1).getScore());



            // Looks up the drawable by name at run time; getIdentifier returns 0 when the package
            // has no such resource, and then the image is left as it was.
            int resID = mContext.getResources().getIdentifier("club_watermark", "drawable", mContext.getPackageName());
            if ( resID > 0 ) {
                clubWatermark.setImageResource(resID);
            }

            dateTime.setText(DateUtil.formatFixtureDateV2(mContext, fixture.getKickOffUTC(),fixture.getKickOffTZ()));

            String mLocation = fixture.getVenue();

            // With a city, the label reads venue, a comma, then the city, so "North Stand" and
            // "Riverton" give "North Stand, Riverton"; otherwise only the venue is shown.
            if (fixture.getCity() != null ) {
                mLocation = mLocation +", "+fixture.getCity();
            }


            location.setText(mLocation);

            if ( fixture.getCompetitionIcons() != null ) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIcons().getPillWhiteColour())
                        .fitCenter()
                        .into(compLogo);
            }

            // Check for any custom icon overrides
            if ( fixture.getCompetitionIconCustom() != null ) {
                // Runs after the standard icon load and targets the same view, so Glide replaces
                // the earlier request and the custom PNG is shown when both are present.
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIconCustom() + ".png")
                        .fitCenter()
                        .into(compLogo);
            }



            // Crests follow the same order as the logo: the standard crest path first, then a
            // custom name with ".png" appended, which overrides it.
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


            // PreMatch hides the label and every other branch sets VISIBLE explicitly, because a
            // recycled card may still be hidden from an earlier PreMatch bind.
            switch (fixture.getPeriod()) {
                case "PreMatch":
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
                // Any other period counts as in play: a minute of 67 shows "67' MINS", and with no
                // minute the label reads LIVE.
                default:
                    status.setVisibility(View.VISIBLE);
                    if ( fixture.getMatchMinute() != null ) {
                        status.setText(fixture.getMatchMinute()+"' MINS");
                    } else {
                        status.setText("LIVE");
                    }
                    break;

            }



            // The listener is replaced on every bind, so a tap reports the fixture now on the card
            // and not one from an earlier use of this holder.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.MatchClicked(fixture);
                }
            });
        }
    }

}
