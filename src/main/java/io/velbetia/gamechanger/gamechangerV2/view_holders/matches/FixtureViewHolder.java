/*
 * Fills one upcoming-fixture card in a RecyclerView list: both team names, a combined kick-off
 * time and date line, and competition and crest images. The constructor finds the child views
 * once, and bind writes fixture values into them each time the card is shown. Tapping the card
 * passes the bound fixture to the adapter's ClickListener. Unlike the result cards, it shows no
 * scores or status label.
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

public class FixtureViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    /**
     * Receives the fixture on a tap; it is called without a null check, so the adapter must
     * provide it.
     */
    private GC2_FixtureAdapter.ClickListener mCallback;
    private View view;

    private AppCompatImageView compLogo;
    private AppCompatImageView crestHome, crestAway;
    private AppCompatTextView clubHome, clubAway;
    private AppCompatTextView dateTime;

    public FixtureViewHolder(Context context, View v, GC2_FixtureAdapter.ClickListener callBack) {
        super(v);
        mContext = context;
        mCallback = callBack;
        view = v;

        compLogo = v.findViewById(R.id.fixture_card_competition_logo);
        crestHome = v.findViewById(R.id.fixture_card_club_crest_home);
        crestAway = v.findViewById(R.id.fixture_card_club_crest_away);
        clubHome = v.findViewById(R.id.fixture_card_club_name_home);
        clubAway = v.findViewById(R.id.fixture_card_club_name_away);
        dateTime = v.findViewById(R.id.fixture_card_date_time);
    }

    /**
     * Skips a null fixture. Otherwise getTeamData() must hold at least two entries, index 0 being
     * the home side and index 1 the away side.
     */
    public void bind(Fixture fixture) {
        if ( fixture != null ) {

            String home, away;
            // The short name is preferred and the full name is used only when the short name is
            // null.
            home = fixture.getTeamData().get(0).getShortTeamName() != null ? fixture.getTeamData().get(0).getShortTeamName() : fixture.getTeamData().get(0).getTeamName();
            away = fixture.getTeamData().get(1).getShortTeamName() != null ? fixture.getTeamData().get(1).getShortTeamName() : fixture.getTeamData().get(1).getTeamName();
            clubHome.setText(home);
            clubAway.setText(away);

            // Both strings come from the same UTC kick-off and time zone, so the time and the date
            // refer to the same local moment.
            String mKOTime = DateUtil.formatKOTime(mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ());
            String mDate = DateUtil.formatFixtureDateV2(mContext, fixture.getKickOffUTC(), fixture.getKickOffTZ());

            // Joins time then date with " - ", so a time "15:00" and a date text D show as "15:00
            // - D".
            dateTime.setText(mKOTime + " - " + mDate);

            // Loads the full-colour pill variant of the competition icon, appended to the image
            // handler base URL resource.
            if ( fixture.getCompetitionIcons() != null ) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIcons().getPillFullColour())
                        .fitCenter()
                        .into(compLogo);
            }

            // Check for any custom icon overrides
            if ( fixture.getCompetitionIconCustom() != null ) {
                // Issued after the standard icon into the same view, so Glide swaps in the custom
                // PNG whenever both exist.
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + fixture.getCompetitionIconCustom() + ".png")
                        .fitCenter()
                        .into(compLogo);
            }



            // Crests use the same order as the logo: the standard path first, then a custom name
            // with ".png" appended, which takes over.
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


            // Set again on each bind so a tap reports the fixture currently shown on this recycled
            // holder.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.MatchClicked(fixture);
                }
            });
        }

    }
}
