/*
 * Binds one match card: short or full team names, crests, competition logo, kick-off time and
 * date, venue with city, and an optional club watermark. Team data entry 0 is treated as home and
 * entry 1 as away, so a fixture needs at least two entries. A tap on the card reports the fixture
 * to the matches-adapter listener.
 */
package io.velbetia.gamechanger.gamechangerV2.view_holders.latest;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.gamechangerV2.adapters.GC2_LatestMatchesAdapter;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.utils.DateUtil;

public class FixtureViewHolder extends RecyclerView.ViewHolder {

    private View view;
    private Context mContext;
    private GC2_LatestMatchesAdapter.ClickListener mCallback;

    private AppCompatImageView compLogo;
    private AppCompatImageView watchOnLogo;
    private AppCompatImageView clubWatermark;
    private AppCompatImageView crestHome;
    private AppCompatImageView crestAway;

    private AppCompatTextView clubHome;
    private AppCompatTextView clubAway;

    private AppCompatTextView dateTime;
    private AppCompatTextView location;

    private LinearLayoutCompat watchOnContainer;

    public FixtureViewHolder(Context context, View view, GC2_LatestMatchesAdapter.ClickListener callback) {
        super(view);
        this.mContext = context;
        this.mCallback = callback;
        this.view = view;

        compLogo = view.findViewById(R.id.fixture_card_competition_logo);
        watchOnLogo = view.findViewById(R.id.fixture_card_watch_on_logo);
        clubWatermark = view.findViewById(R.id.fixture_card_club_watermark);

        crestHome = view.findViewById(R.id.fixture_card_club_crest_home);
        crestAway = view.findViewById(R.id.fixture_card_club_crest_away);

        clubHome = view.findViewById(R.id.fixture_card_club_name_home);
        clubAway = view.findViewById(R.id.fixture_card_club_name_away);

        dateTime = view.findViewById(R.id.fixture_card_date_time);
        location = view.findViewById(R.id.fixture_card_location);

        watchOnContainer = view.findViewById(R.id.fixture_card_watch_on_container);

    }

    /**
     * A null fixture leaves the card as it was. The date text is the kick-off time, then " - ",
     * then the date, both derived from the UTC kick-off and its time zone.
     */
    public void bind(Fixture fixture) {
        if(fixture != null) {

            // HOME & AWAY Names
            String homeTeamName;
            String awayTeamName;

            // Prefers the short name and falls back to the full name only when the short one is
            // null. An empty short name is still used.
            if (fixture.getTeamData().get(0).getShortTeamName() != null) {
                homeTeamName = fixture.getTeamData().get(0).getShortTeamName();
            } else {
                homeTeamName = fixture.getTeamData().get(0).getTeamName();
            }
            if (fixture.getTeamData().get(1).getShortTeamName() != null) {
                awayTeamName = fixture.getTeamData().get(1).getShortTeamName();
            } else {
                awayTeamName = fixture.getTeamData().get(1).getTeamName();
            }
            clubHome.setText(homeTeamName);
            clubAway.setText(awayTeamName);

            // CLUB WATERMARK
            int watermark = mContext.getResources().getIdentifier("club_watermark", "drawable", mContext.getPackageName());
            if(watermark > 0) {
                clubWatermark.setImageResource(watermark);
            }

            // Date & Time
            dateTime.setText(DateUtil.formatKOTime(mContext,
                    fixture.getKickOffUTC(),
                    fixture.getKickOffTZ()) + " - " + DateUtil.formatFixtureDateV2(mContext,
                    fixture.getKickOffUTC(),
                    fixture.getKickOffTZ()));

            // Venue, city
            String venue = fixture.getVenue();
            // City is appended only when present: venue Park Ground with city Rivertown reads
            // "Park Ground, Rivertown", while a null city leaves just the venue.
            if (fixture.getCity() != null) {
                venue += ", " + fixture.getCity();
            }

            location.setText(venue);

            // Icons etc
            if(fixture.getCompetitionIcons() != null) {
            // The standard icon path is appended to the image-handler base as given, with no
            // extension added.
            Glide.with(mContext)
                    .load(mContext.getString(R.string.image_handler_url)
                            + fixture.getCompetitionIcons().getPillWhiteColour())
                    .fitCenter()
                    .into(compLogo);
            }

            // Runs after the standard icon load and targets the same view, so when both exist the
            // custom icon's request replaces the earlier one. Custom names get .png appended.
            if(fixture.getCompetitionIconCustom() != null) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url)
                                + fixture.getCompetitionIconCustom()
                        + ".png")
                        .fitCenter()
                        .into(compLogo);
            }

            // CRESTS
            if(fixture.getTeamData().get(0).getTeamCrest() != null) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url)
                                + fixture.getTeamData().get(0).getTeamCrest())
                        .into(crestHome);
            }
            // The same override applies to crests. A custom home crest, loaded second into
            // crestHome, wins over the standard one.
            if(fixture.getTeamData().get(0).getTeamCrestCustom() != null) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url)
                                + fixture.getTeamData().get(0).getTeamCrestCustom()
                                + ".png")
                        .into(crestHome);
            }
            if(fixture.getTeamData().get(1).getTeamCrest() != null) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url)
                                + fixture.getTeamData().get(1).getTeamCrest())
                        .into(crestAway);
            }
            // The custom away crest likewise takes precedence over the standard away crest.
            if(fixture.getTeamData().get(1).getTeamCrestCustom() != null) {
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url)
                                + fixture.getTeamData().get(1).getTeamCrestCustom()
                        + ".png")
                        .into(crestAway);
            }

            // The listener is reset on every bind so a tap reports this fixture rather than the
            // one a recycled card last showed.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallback.MatchClicked(fixture);
                }
            });

        }
    }

}
