/*
 * Holds one team's row in a league table as parsed by Gson: overall, home and away tallies for
 * played, won, drawn, lost, goals and points, along with positions, recent form and name and crest
 * details. getGoalDifference derives a display string from the goal fields. The two static helpers
 * bind a row to ImageViews: positionChange chooses an up, down or same arrow by comparing
 * startDayPosition with position, and loadTeamCrest shows the club's own crest from bundled
 * resources but fetches every other team's crest through Glide.
 */
package io.velbetia.gamechanger.models;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;

import java.io.Serializable;
import java.util.List;

public class TeamStanding implements Serializable {

    private static final long serialVersionUID = 6356587062141532661L;
    /**
     * The home* and away* fields split the overall tallies by venue, each with its own points and
     * position.
     */
    @Expose
    @SerializedName("homeDrawn")
    private Integer homeDrawn;
    @Expose
    @SerializedName("homePlayed")
    private Integer homePlayed;
    @Expose
    @SerializedName("homeFor")
    private Integer homeFor;
    @Expose
    @SerializedName("awayPlayed")
    private Integer awayPlayed;
    @Expose
    @SerializedName("awayPosition")
    private Integer awayPosition;
    @Expose
    @SerializedName("points")
    private Integer points;
    /**
     * The table position at the start of the day; positionChange compares it with position to
     * choose the movement arrow.
     */
    @Expose
    @SerializedName("startDayPosition")
    private Integer startDayPosition;
    @Expose
    @SerializedName("awayWon")
    private Integer awayWon;
    @Expose
    @SerializedName("homeWon")
    private Integer homeWon;
    @Expose
    @SerializedName("lost")
    private Integer lost;
    @Expose
    @SerializedName("teamID")
    private String teamID;
    @Expose
    @SerializedName("won")
    private Integer won;
    /**
     * Stays null when the JSON has no "form" key, so callers must check for null before iterating.
     */
    @Expose
    @SerializedName("form")
    private List<String> form = null;
    @Expose
    @SerializedName("awayDrawn")
    private Integer awayDrawn;
    @Expose
    @SerializedName("awayLost")
    private Integer awayLost;
    @Expose
    @SerializedName("homeAgainst")
    private Integer homeAgainst;
    @Expose
    @SerializedName("awayAgainst")
    private Integer awayAgainst;
    @Expose
    @SerializedName("goalsAgainst")
    private Integer goalsAgainst;
    @Expose
    @SerializedName("drawn")
    private Integer drawn;
    @Expose
    @SerializedName("homeLost")
    private Integer homeLost;
    @Expose
    @SerializedName("awayFor")
    private Integer awayFor;
    @Expose
    @SerializedName("awayPoints")
    private Integer awayPoints;
    @Expose
    @SerializedName("homePoints")
    private Integer homePoints;
    @Expose
    @SerializedName("played")
    private Integer played;
    @Expose
    @SerializedName("homePosition")
    private Integer homePosition;
    @Expose
    @SerializedName("goalsFor")
    private Integer goalsFor;
    @Expose
    @SerializedName("position")
    private Integer position;
    @Expose
    @SerializedName("teamName")
    private String teamName;
    @Expose
    @SerializedName("shortTeamName")
    private String shortTeamName;
    @Expose
    @SerializedName("teamNameInitials")
    private String teamNameInitials;
    @Expose
    @SerializedName("country")
    private String country;
    /**
     * A path relative to the image handler URL, not a full URL; loadTeamCrest adds the base URL in
     * front of it.
     */
    @Expose
    @SerializedName("teamCrest")
    private String teamCrest;
    /**
     * A primitive boolean, so it reads false when the key is missing from the JSON.
     */
    @Expose
    @SerializedName("lineAfterData")
    private boolean lineAfterData;

    public Integer getHomeDrawn() {
        return homeDrawn;
    }

    public void setHomeDrawn(Integer homeDrawn) {
        this.homeDrawn = homeDrawn;
    }

    public Integer getHomePlayed() {
        return homePlayed;
    }

    public void setHomePlayed(Integer homePlayed) {
        this.homePlayed = homePlayed;
    }

    public Integer getHomeFor() {
        return homeFor;
    }

    public void setHomeFor(Integer homeFor) {
        this.homeFor = homeFor;
    }

    public Integer getAwayPlayed() {
        return awayPlayed;
    }

    public void setAwayPlayed(Integer awayPlayed) {
        this.awayPlayed = awayPlayed;
    }

    public Integer getAwayPosition() {
        return awayPosition;
    }

    public void setAwayPosition(Integer awayPosition) {
        this.awayPosition = awayPosition;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public Integer getStartDayPosition() {
        return startDayPosition;
    }

    public void setStartDayPosition(Integer startDayPosition) {
        this.startDayPosition = startDayPosition;
    }

    public Integer getAwayWon() {
        return awayWon;
    }

    public void setAwayWon(Integer awayWon) {
        this.awayWon = awayWon;
    }

    public Integer getHomeWon() {
        return homeWon;
    }

    public void setHomeWon(Integer homeWon) {
        this.homeWon = homeWon;
    }

    public Integer getLost() {
        return lost;
    }

    public void setLost(Integer lost) {
        this.lost = lost;
    }

    public String getTeamID() {
        return teamID;
    }

    public void setTeamID(String teamID) {
        this.teamID = teamID;
    }

    public Integer getWon() {
        return won;
    }

    public void setWon(Integer won) {
        this.won = won;
    }

    public Integer getAwayDrawn() {
        return awayDrawn;
    }

    public void setAwayDrawn(Integer awayDrawn) {
        this.awayDrawn = awayDrawn;
    }

    public Integer getAwayLost() {
        return awayLost;
    }

    public void setAwayLost(Integer awayLost) {
        this.awayLost = awayLost;
    }

    public Integer getHomeAgainst() {
        return homeAgainst;
    }

    public void setHomeAgainst(Integer homeAgainst) {
        this.homeAgainst = homeAgainst;
    }

    public Integer getAwayAgainst() {
        return awayAgainst;
    }

    public void setAwayAgainst(Integer awayAgainst) {
        this.awayAgainst = awayAgainst;
    }

    public Integer getGoalsAgainst() {
        return goalsAgainst;
    }

    public void setGoalsAgainst(Integer goalsAgainst) {
        this.goalsAgainst = goalsAgainst;
    }

    public Integer getDrawn() {
        return drawn;
    }

    public void setDrawn(Integer drawn) {
        this.drawn = drawn;
    }

    public Integer getHomeLost() {
        return homeLost;
    }

    public void setHomeLost(Integer homeLost) {
        this.homeLost = homeLost;
    }

    public Integer getAwayFor() {
        return awayFor;
    }

    public void setAwayFor(Integer awayFor) {
        this.awayFor = awayFor;
    }

    public Integer getAwayPoints() {
        return awayPoints;
    }

    public void setAwayPoints(Integer awayPoints) {
        this.awayPoints = awayPoints;
    }

    public Integer getHomePoints() {
        return homePoints;
    }

    public void setHomePoints(Integer homePoints) {
        this.homePoints = homePoints;
    }

    public Integer getPlayed() {
        return played;
    }

    public void setPlayed(Integer played) {
        this.played = played;
    }

    public Integer getHomePosition() {
        return homePosition;
    }

    public void setHomePosition(Integer homePosition) {
        this.homePosition = homePosition;
    }

    public Integer getGoalsFor() {
        return goalsFor;
    }

    public void setGoalsFor(Integer goalsFor) {
        this.goalsFor = goalsFor;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getShortTeamName() {
        return shortTeamName;
    }

    public void setShortTeamName(String shortTeamName) {
        this.shortTeamName = shortTeamName;
    }

    public String getTeamNameInitials() {
        return teamNameInitials;
    }

    public void setTeamNameInitials(String teamNameInitials) {
        this.teamNameInitials = teamNameInitials;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTeamCrest() {
        return teamCrest;
    }

    public void setTeamCrest(String teamCrest) {
        this.teamCrest = teamCrest;
    }

    public boolean isLineAfterData() {
        return lineAfterData;
    }

    public void setLineAfterData(boolean lineAfterData) {
        this.lineAfterData = lineAfterData;
    }

    public List<String> getForm() {
        return form;
    }

    public void setForm(List<String> form) {
        this.form = form;
    }

    /**
     * Both boxed fields are unboxed before subtracting, so they must be set. For example, 30
     * scored and 12 conceded gives "18", and 10 scored with 14 conceded gives "-4", with the minus
     * sign included.
     */
    public String getGoalDifference(){
        return String.valueOf(this.goalsFor - this.goalsAgainst);
    }

    /**
     * A team that has played no games always gets the "same" icon, whatever its two position
     * fields hold.
     */
    public static void positionChange(ImageView positionChange, TeamStanding team) {
        if (team.startDayPosition != team.position && team.played != 0) {
            // A lower number is a higher place, so a larger start-of-day number means the team has
            // risen. Starting 5th and now 3rd gives 5 > 3 and the up arrow; starting 2nd and now
            // 4th gives the down arrow.
            if (team.startDayPosition > team.position) {
                positionChange.setImageDrawable(ContextCompat.getDrawable(positionChange.getContext(), R.drawable.ic_table_up));
            } else if (team.startDayPosition < team.position) {
                positionChange.setImageDrawable(ContextCompat.getDrawable(positionChange.getContext(), R.drawable.ic_table_down));
            }
        } else {
            positionChange.setImageDrawable(ContextCompat.getDrawable(positionChange.getContext(), R.drawable.ic_table_same));
        }
    }

    /**
     * Load team image into Image View using Glide taking into account whether default image is to be used
     */
    public static void loadTeamCrest(ImageView iV, TeamStanding team, String teamID) {
        // team.teamID must be non-null here. The teamID argument may be null, in which case equals
        // returns false and the Glide branch runs.
        if(team.teamID.equals(teamID)){
            Context context = iV.getContext();
            // A boolean resource decides whether the club's own row uses the coloured crest
            // variant.
            boolean use_alt_crest = context.getResources().getBoolean(R.bool.table_use_alt_crest);
            // getIdentifier looks up drawables by name at runtime and returns 0 when no resource
            // has that name.
            int default_crest = context.getResources().getIdentifier("club_crest_vector", "drawable", context.getPackageName());
            int alt_crest = context.getResources().getIdentifier("club_crest_vector_colour", "drawable", context.getPackageName());
            // The alternative crest is used only when the flag is on and the drawable exists. If
            // either the flag is off or the lookup returned 0, the default crest is used instead.
            if(use_alt_crest && alt_crest > 0){
                iV.setImageResource(alt_crest);
            } else {
                iV.setImageResource(default_crest);
            }
        } else {
            // Every other team's crest is fetched over the network from the image handler base URL
            // plus its teamCrest path.
            Glide.with(iV.getContext())
                    .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + team.getTeamCrest())
                    .into(iV);
        }
    }
}
