/*
 * Groups season, guid, squad and match ID strings with a list of MatchDetail entries, all filled
 * by Gson from keys of the same names.
 */
package io.velbetia.gamechanger.models.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MatchSummary implements Serializable {

    /**
     * Changing this value breaks reading MatchSummary objects serialized before the change.
     */
    private final static long serialVersionUID = 9196381269795435794L;

    @SerializedName("season")
    @Expose
    private String season;
    @SerializedName("guid")
    @Expose
    private String guid;
    @SerializedName("squad")
    @Expose
    private String squad;
    /**
     * Held apart from the matchID of each entry in matchDetails; nothing in this class keeps the
     * two in agreement.
     */
    @SerializedName("matchID")
    @Expose
    private String matchID;


    /**
     * Null when "matchDetails" is absent from the JSON; getMatchDetails returns this same list.
     */
    @SerializedName("matchDetails")
    @Expose
    private List<MatchDetail> matchDetails = null;

    /**
     * @return The matchDetails
     */
    public List<MatchDetail> getMatchDetails() {
        return matchDetails;
    }

    /**
     * @param matchDetails The matchDetails
     */
    public void setMatchDetails(List<MatchDetail> matchDetails) {
        this.matchDetails = matchDetails;
    }

    /**
     * @param season The season
     */
    public void setSeason(String season) {
        this.season = season;
    }

    /**
     * @param guid The guid
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * @param squad The squad
     */
    public void setSquad(String squad) {
        this.squad = squad;
    }

    /**
     * @param matchID The matchID
     */
    public void setMatchID(String matchID) {
        this.matchID = matchID;
    }

    /**
     * @return The season
     */
    public String getSeason() {
        return season;
    }

    /**
     * @return The matchID
     */
    public String getMatchID() {
        return matchID;
    }

    public String getGuid() {
        return guid;
    }

    public String getSquad() {
        return squad;
    }
}
