/*
 * Describes one match as Gson parses it: an ID, a label, home and away crest strings, and season
 * and competition names. Every member is a plain getter or setter, and MatchSummary keeps a list
 * of these.
 */
package io.velbetia.gamechanger.models.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchDetail implements Serializable {

    /**
     * Changing this value makes MatchDetail objects serialized before the change fail to
     * deserialize.
     */
    private final static long serialVersionUID = 6547848251938378471L;
    @SerializedName("matchHomeCrest")
    @Expose
    private String matchHomeCrest;
    @SerializedName("matchID")
    @Expose
    private String matchID;
    @SerializedName("matchLabel")
    @Expose
    private String matchLabel;
    /**
     * Home and away crests are separate raw strings; nothing here checks them or derives one side
     * from the other.
     */
    @SerializedName("matchAwayCrest")
    @Expose
    private String matchAwayCrest;
    @SerializedName("seasonName")
    @Expose
    private String seasonName;
    @SerializedName("competitionName")
    @Expose
    private String competitionName;


    /**
     * @param matchHomeCrest The matchHomeCrest
     */
    public void setMatchHomeCrest(String matchHomeCrest) {
        this.matchHomeCrest = matchHomeCrest;
    }

    /**
     * @param matchID The matchID
     */
    public void setMatchID(String matchID) {
        this.matchID = matchID;
    }

    /**
     * @return The matchHomeCrest
     */
    public String getMatchHomeCrest() {
        return matchHomeCrest;
    }

    public String getMatchID() {
        return matchID;
    }

    public String getMatchLabel() {
        return matchLabel;
    }

    /**
     * @param matchLabel The matchLabel
     */
    public void setMatchLabel(String matchLabel) {
        this.matchLabel = matchLabel;
    }

    public String getMatchAwayCrest() {
        return matchAwayCrest;
    }

    /**
     * @param matchAwayCrest The matchAwayCrest
     */
    public void setMatchAwayCrest(String matchAwayCrest) {
        this.matchAwayCrest = matchAwayCrest;
    }

    public String getSeasonName() {
        return seasonName;
    }

    /**
     * @param seasonName The seasonName
     */
    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    /**
     * @return The competitionName
     */
    public String getCompetitionName() {
        return competitionName;
    }

    /**
     * @param competitionName The competitionName
     */
    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }
}
