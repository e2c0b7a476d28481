/*
 * Gson model describing a player-of-the-match vote. It holds the vote's title, the season, squad
 * and match it belongs to, and whether voting needs a signed-in user. seasonID is numeric while
 * the squad and match ids are strings, matching the JSON types.
 */
package io.velbetia.gamechanger.models.potm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Player of the match vote details
 */
public class POTMData implements Serializable{

    private final static long serialVersionUID = 6306186640697277503L;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("seasonID")
    @Expose
    private Integer seasonID;

    @SerializedName("squadID")
    @Expose
    private String squadID;

    /**
     * Boxed Boolean with no default, so it is null when the key is missing. Callers must not unbox
     * it without a check.
     */
    @SerializedName("requireLogin")
    @Expose
    private Boolean requireLogin;

    @SerializedName("matchID")
    @Expose
    private String matchID;

    public Boolean getRequireLogin() {
        return requireLogin;
    }

    public void setRequireLogin(Boolean requireLogin) {
        this.requireLogin = requireLogin;
    }

    public String getSquadID() {
        return squadID;
    }

    public void setSquadID(String squadID) {
        this.squadID = squadID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getSeasonID() {
        return seasonID;
    }

    public void setSeasonID(Integer seasonID) {
        this.seasonID = seasonID;
    }

    public String getMatchID() {
        return matchID;
    }

    public void setMatchID(String matchID) {
        this.matchID = matchID;
    }

}
