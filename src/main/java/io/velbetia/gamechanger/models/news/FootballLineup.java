/*
 * Holds a football lineup block as Gson parses it: crest, starter and substitute strings for each
 * side, short team names, display settings, a snapshot time string, and team and match
 * identifiers. Every member is a plain accessor except getIsHome, which supplies a default when
 * the flag is missing.
 */
package io.velbetia.gamechanger.models.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FootballLineup implements Serializable {

    /**
     * Changing this value makes FootballLineup objects serialized before the change fail to
     * deserialize.
     */
    private final static long serialVersionUID = -1786028404208857223L;
    @SerializedName("awayTeamCrest")
    @Expose
    private String awayTeamCrest;
    /**
     * Starters and substitutes for each side are kept as single strings rather than lists, so this
     * class does no splitting into individual players.
     */
    @SerializedName("awayTeamStarters")
    @Expose
    private String awayTeamStarters;
    @SerializedName("awayTeamSubs")
    @Expose
    private String awayTeamSubs;
    /**
     * displayStyle and displayTeam are free strings; this class checks them against no fixed set
     * of values.
     */
    @SerializedName("displayStyle")
    @Expose
    private String displayStyle;
    @SerializedName("displayTeam")
    @Expose
    private String displayTeam;
    @SerializedName("homeTeamCrest")
    @Expose
    private String homeTeamCrest;
    @SerializedName("homeTeamStarters")
    @Expose
    private String homeTeamStarters;
    @SerializedName("homeTeamSubs")
    @Expose
    private String homeTeamSubs;
    @SerializedName("shortAwayTeamName")
    @Expose
    private String shortAwayTeamName;
    @SerializedName("shortHomeTeamName")
    @Expose
    private String shortHomeTeamName;
    /**
     * Kept as the raw string received; this class does no date parsing or time-zone handling.
     */
    @SerializedName("snapshotUTC")
    @Expose
    private String snapshotUTC;
    @SerializedName("teamID")
    @Expose
    private String teamID;

    /**
     * Boxed so that a missing "isHome" key can be told apart from an explicit false; getIsHome
     * turns the missing case into true.
     */
    @SerializedName("isHome")
    @Expose
    private Boolean isHome;

    @SerializedName("matchID")
    @Expose
    private String matchID;

    /**
     * @return The awayTeamStarters
     */
    public String getAwayTeamStarters() {
        return awayTeamStarters;
    }

    /**
     * @param awayTeamStarters The awayTeamStarters
     */
    public void setAwayTeamStarters(String awayTeamStarters) {
        this.awayTeamStarters = awayTeamStarters;
    }

    /**
     * @return The shortAwayTeamName
     */
    public String getShortAwayTeamName() {
        // Short names come back exactly as stored, with no fallback to a longer name, unlike
        // TeamDatum.getShortTeamName.
        return shortAwayTeamName;
    }

    /**
     * @param shortAwayTeamName The shortAwayTeamName
     */
    public void setShortAwayTeamName(String shortAwayTeamName) {
        this.shortAwayTeamName = shortAwayTeamName;
    }

    /**
     * @return The awayTeamCrest
     */
    public String getAwayTeamCrest() {
        return awayTeamCrest;
    }

    /**
     * @param awayTeamCrest The awayTeamCrest
     */
    public void setAwayTeamCrest(String awayTeamCrest) {
        this.awayTeamCrest = awayTeamCrest;
    }

    public Boolean getIsHome() {

        // Defaults to true when the flag is absent, so a lineup without "isHome" counts as the
        // home side; an explicit false is returned as false, and passing null to setIsHome brings
        // back the true default.
        if (isHome != null)
            return isHome;
        else
            return true;
    }

    public void setIsHome(Boolean isHome) {
        this.isHome = isHome;
    }

    /**
     * @return The awayTeamSubs
     */
    public String getAwayTeamSubs() {
        return awayTeamSubs;
    }

    /**
     * @param awayTeamSubs The awayTeamSubs
     */
    public void setAwayTeamSubs(String awayTeamSubs) {
        this.awayTeamSubs = awayTeamSubs;
    }

    /**
     * @return The homeTeamSubs
     */
    public String getHomeTeamSubs() {
        return homeTeamSubs;
    }

    /**
     * @param homeTeamSubs The homeTeamSubs
     */
    public void setHomeTeamSubs(String homeTeamSubs) {
        this.homeTeamSubs = homeTeamSubs;
    }

    /**
     * @return The displayStyle
     */
    public String getDisplayStyle() {
        return displayStyle;
    }

    /**
     * @param displayStyle The displayStyle
     */
    public void setDisplayStyle(String displayStyle) {
        this.displayStyle = displayStyle;
    }

    /**
     * @return The displayTeam
     */
    public String getDisplayTeam() {
        return displayTeam;
    }

    /**
     * @param displayTeam The displayTeam
     */
    public void setDisplayTeam(String displayTeam) {
        this.displayTeam = displayTeam;
    }

    /**
     * @return The snapshotUTC
     */
    public String getSnapshotUTC() {
        return snapshotUTC;
    }

    /**
     * @param snapshotUTC The snapshotUTC
     */
    public void setSnapshotUTC(String snapshotUTC) {
        this.snapshotUTC = snapshotUTC;
    }

    /**
     * @return The homeTeamCrest
     */
    public String getHomeTeamCrest() {
        // Crest values are returned as the raw strings from the JSON; no URL or image handling
        // happens here.
        return homeTeamCrest;
    }

    /**
     * @param homeTeamCrest The homeTeamCrest
     */
    public void setHomeTeamCrest(String homeTeamCrest) {
        this.homeTeamCrest = homeTeamCrest;
    }

    /**
     * @return The teamID
     */
    public String getTeamID() {
        return teamID;
    }

    /**
     * @param teamID The teamID
     */
    public void setTeamID(String teamID) {
        this.teamID = teamID;
    }

    /**
     * @return The homeTeamStarters
     */
    public String getHomeTeamStarters() {
        return homeTeamStarters;
    }

    /**
     * @param homeTeamStarters The homeTeamStarters
     */
    public void setHomeTeamStarters(String homeTeamStarters) {
        this.homeTeamStarters = homeTeamStarters;
    }

    /**
     * @return The shortHomeTeamName
     */
    public String getShortHomeTeamName() {
        return shortHomeTeamName;
    }

    /**
     * @param shortHomeTeamName The shortHomeTeamName
     */
    public void setShortHomeTeamName(String shortHomeTeamName) {
        this.shortHomeTeamName = shortHomeTeamName;
    }

    public String getMatchID() {
        return matchID;
    }

    public void setMatchID(String matchID) {
        this.matchID = matchID;
    }
}
