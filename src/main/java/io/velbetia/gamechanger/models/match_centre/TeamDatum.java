/*
 * Holds one team's side of a match as Gson maps it from JSON: scores at several stages, kit and
 * crest details, nested lists of players, officials, events and shoot-out kicks, and stats and kit
 * objects. Most members are plain accessors over fields that Gson fills by their serialized names.
 * The getters return the stored objects themselves, so a caller that changes a returned list
 * changes this object. Three methods derive values instead: getShortTeamName falls back through
 * several name fields, while getPenaltyScore and hasPenaltyScore format and test the shoot-out
 * score.
 */
package io.velbetia.gamechanger.models.match_centre;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.velbetia.gamechanger.models.news.ImageData;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the nested TeamPlayer, Penalty, TeamOfficial,
 * TeamStats, TeamEvent, TeamKit and ImageData values, so those must be serializable too or
 * writeObject fails.
 */
public class TeamDatum implements Serializable {

    /**
     * Changing this value makes TeamDatum objects serialized before the change fail to deserialize
     * with an InvalidClassException.
     */
    private final static long serialVersionUID = 6089915906173294519L;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * All score fields are kept as the strings received, so any arithmetic or comparison needs the
     * caller to parse them first.
     */
    @SerializedName("extraScore")
    @Expose
    private String extraScore;
    @SerializedName("formation")
    @Expose
    private String formation;
    @SerializedName("halfScore")
    @Expose
    private String halfScore;
    @SerializedName("kitColour1")
    @Expose
    private String kitColour1;
    @SerializedName("kitColour2")
    @Expose
    private String kitColour2;
    @SerializedName("kitType")
    @Expose
    private String kitType;
    @SerializedName("ninetyScore")
    @Expose
    private String ninetyScore;

    /**
     * Gson reads this field from either "penaltyShootOutScore" or "penaltyScore", whichever the
     * JSON carries, and always writes it back under "penaltyShootOutScore".
     */
    @SerializedName(value="penaltyShootOutScore", alternate = "penaltyScore")
    @Expose
    private String penaltyShootOutScore;
    @SerializedName("score")
    @Expose
    private String score;
    @SerializedName("shortTeamName")
    @Expose
    private String shortTeamName;


    /**
     * Takes priority over shortTeamName and teamName in getShortTeamName whenever it is non-null.
     */
    @SerializedName("shortTeamName_Custom")
    @Expose
    private String shortTeamName_Custom;
    @SerializedName("side")
    @Expose
    private String side;
    @SerializedName("teamCrest")
    @Expose
    private String teamCrest;
    /**
     * The JSON key is "teamCrest_CustomID" although the field and its accessors say
     * teamCrestCustom, so renaming the field is harmless but the annotation string must stay the
     * same to keep reading the same data.
     */
    @SerializedName("teamCrest_CustomID")
    @Expose
    private String teamCrestCustom;

    @SerializedName("teamCrest_CustomKey")
    @Expose
    private String teamCrestCustomKey;

    /**
     * Parsed as an ImageData object from either "teamCrest_Custom" or "teamCrests", and written
     * back under "teamCrest_Custom".
     */
    @SerializedName(value="teamCrest_Custom", alternate = "teamCrests")
    @Expose
    private ImageData teamCrestCustomImageData;


    @SerializedName("teamID")
    @Expose
    private String teamID;
    @SerializedName("teamName")
    @Expose
    private String teamName;
    @SerializedName("teamNameInitials")
    @Expose
    private String teamNameInitials;
    /**
     * The nested lists start as null and stay null when the JSON omits their key, so callers must
     * null-check before iterating rather than expect an empty list.
     */
    @SerializedName("teamPlayers")
    @Expose
    private List<TeamPlayer> teamPlayers = null;

    /**
     * Per-kick shoot-out entries, kept apart from the penaltyShootOutScore string; nothing in this
     * class derives one from the other.
     */
    @SerializedName("penaltyShootout")
    @Expose
    private List<Penalty> penaltyShootout = null;

    @SerializedName("teamOfficials")
    @Expose
    private List<TeamOfficial> teamOfficials = null;
    /**
     * TeamStats and TeamKit are single nested objects and are likewise null when their keys are
     * absent.
     */
    @SerializedName("teamStats")
    @Expose
    private TeamStats teamStats = null;

    @SerializedName("teamEvents")
    @Expose
    private List<TeamEvent> teamEvents = null;

    @SerializedName("teamKit")
    @Expose
    private TeamKit teamKit = null;


    /**
     * @return The extraScore
     */
    public String getExtraScore() {
        return extraScore;
    }

    /**
     * @param extraScore The extraScore
     */
    public void setExtraScore(String extraScore) {
        this.extraScore = extraScore;
    }

    /**
     * @return The halfScore
     */
    public String getHalfScore() {
        return halfScore;
    }

    /**
     * @param halfScore The halfScore
     */
    public void setHalfScore(String halfScore) {
        this.halfScore = halfScore;
    }

    /**
     * @return The score
     */
    public String getScore() {
        return score;
    }

    /**
     * @param score The score
     */
    public void setScore(String score) {
        this.score = score;
    }

    /**
     * @return The side
     */
    public String getSide() {
        return side;
    }

    /**
     * @param side The side
     */
    public void setSide(String side) {
        this.side = side;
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
     * @return The ninetyScore
     */
    public String getNinetyScore() {
        return ninetyScore;
    }

    /**
     * @param ninetyScore The ninetyScore
     */
    public void setNinetyScore(String ninetyScore) {
        this.ninetyScore = ninetyScore;
    }

    /**
     * @return The kitType
     */
    public String getKitType() {
        return kitType;
    }

    /**
     * @param kitType The kitType
     */
    public void setKitType(String kitType) {
        this.kitType = kitType;
    }

    /**
     * @return The kitColour1
     */
    public String getKitColour1() {
        return kitColour1;
    }

    /**
     * @param kitColour1 The kitColour1
     */
    public void setKitColour1(String kitColour1) {
        this.kitColour1 = kitColour1;
    }

    /**
     * @return The teamPlayers
     */
    public List<TeamPlayer> getTeamPlayers() {
        return teamPlayers;
    }

    /**
     * @param teamPlayers The teamPlayers
     */
    public void setTeamPlayers(List<TeamPlayer> teamPlayers) {
        this.teamPlayers = teamPlayers;
    }

    /**
     * @return The penaltyShootout
     */
    public List<Penalty> getPenaltyShootout() {
        return penaltyShootout;
    }

    /**
     * @param penaltyShootout The penaltyShootout
     */
    public void setPenaltyShootout(List<Penalty> penaltyShootout) {
        this.penaltyShootout = penaltyShootout;
    }

    /**
     * @return The penaltyShootOutScore
     */
    public String getPenaltyShootOutScore() {
        return penaltyShootOutScore;
    }

    /**
     * @param penaltyShootOutScore The penaltyShootOutScore
     */
    public void setPenaltyShootOutScore(String penaltyShootOutScore) {
        this.penaltyShootOutScore = penaltyShootOutScore;
    }

    /**
     * @return The formation
     */
    public String getFormation() {
        return formation;
    }

    /**
     * @param formation The formation
     */
    public void setFormation(String formation) {
        this.formation = formation;
    }

    /**
     * @return The kitColour2
     */
    public String getKitColour2() {
        return kitColour2;
    }

    /**
     * @param kitColour2 The kitColour2
     */
    public void setKitColour2(String kitColour2) {
        this.kitColour2 = kitColour2;
    }

    /**
     * @return The teamOfficials
     */
    public List<TeamOfficial> getTeamOfficials() {
        return teamOfficials;
    }

    /**
     * @param teamOfficials The teamOfficials
     */
    public void setTeamOfficials(List<TeamOfficial> teamOfficials) {
        this.teamOfficials = teamOfficials;
    }

    /**
     * @return The teamName
     */
    public String getTeamName() {
        return teamName;
    }

    /**
     * @param teamName The teamName
     */
    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    /**
     * @return The shortTeamName
     */
    public String getShortTeamName() {

        // Picks the short name in priority order: the custom name, then shortTeamName, then the
        // full teamName; e.g. custom null and shortTeamName "UTD" gives "UTD", while both null
        // gives teamName, which may itself be null.
        if (shortTeamName_Custom != null)
            return shortTeamName_Custom;

        if (shortTeamName != null)
            return shortTeamName;
        else
            return teamName;
    }

    /**
     * @param shortTeamName The shortTeamName
     */
    public void setShortTeamName(String shortTeamName) {
        // Has no visible effect on getShortTeamName while shortTeamName_Custom is non-null,
        // because the custom value is checked first there.
        this.shortTeamName = shortTeamName;
    }

    /**
     * @return The teamNameInitials
     */
    public String getTeamNameInitials() {
        return teamNameInitials;
    }

    /**
     * @param teamNameInitials The teamNameInitials
     */
    public void setTeamNameInitials(String teamNameInitials) {
        this.teamNameInitials = teamNameInitials;
    }

    /**
     * @return The country
     */
    public String getCountry() {
        return country;
    }

    /**
     * @param country The country
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * @return The teamCrest
     */
    public String getTeamCrest() {
        return teamCrest;
    }

    /**
     * @param teamCrest The teamCrest
     */
    public void setTeamCrest(String teamCrest) {
        this.teamCrest = teamCrest;
    }


    /**
     * @return The teamEvents
     */
    public List<TeamEvent> getTeamEvents() {
        return teamEvents;
    }

    /**
     * @param teamEvents The teamEvents
     */
    public void setTeamEvents(List<TeamEvent> teamEvents) {
        this.teamEvents = teamEvents;
    }

    /**
     * @return The teamStats
     */
    public TeamStats getTeamStats() {
        return teamStats;
    }

    /**
     * @param teamStats The teamStats
     */
    public void setTeamStats(TeamStats teamStats) {
        this.teamStats = teamStats;
    }

    public String getTeamCrestCustom() {
        return teamCrestCustom;
    }

    public String getTeamCrestCustomKey() {
        return teamCrestCustomKey;
    }

    public void setTeamCrestCustom(String teamCrestCustom) {
        this.teamCrestCustom = teamCrestCustom;
    }

    public ImageData getTeamCrestCustomImageData() {
        return teamCrestCustomImageData;
    }

    public void setTeamCrestCustomImageData(ImageData teamCrestCustomImageData) {
        this.teamCrestCustomImageData = teamCrestCustomImageData;
    }

    public TeamKit getTeamKit() {
        return teamKit;
    }

    public void setTeamKit(TeamKit teamKit) {
        this.teamKit = teamKit;
    }

    /**
     * Wraps the shoot-out score in parentheses for display, e.g. "4" gives "(4)"; call it only
     * when hasPenaltyScore() is true, since the field is concatenated as it stands.
     */
    public String getPenaltyScore() {
        return "(" + penaltyShootOutScore + ")";
    }


    /**
     * True whenever penaltyShootOutScore is non-null, an empty string included, whichever of the
     * two JSON keys supplied it; the boxed result is never null.
     */
    public Boolean hasPenaltyScore() {
        if (penaltyShootOutScore != null)
            return true;
        else
            return false;
    }
}
