/*
 * Describes one team as read from JSON by Gson, with its seasons nested as Season objects. It is
 * Serializable so instances can be passed whole through Java serialization.
 */
package io.velbetia.gamechanger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Team implements Serializable {

    private static final long serialVersionUID = 4677157271840635895L;

    @SerializedName("teamID")
    @Expose
    private String teamID;

    @SerializedName("teamName")
    @Expose
    private String teamName;

    /**
     * Defaults to true, so a team whose JSON omits showInApp is shown. Gson keeps this default
     * because the class has an implicit no-arg constructor, but an explicit JSON null sets it to
     * null.
     */
    @SerializedName("showInApp")
    @Expose
    private Boolean showInApp = true;

    @SerializedName("slugTeamName")
    @Expose
    private String slugTeamName;

    @SerializedName("seasons")
    @Expose
    private List<Season> seasons = null;

    /**
     * No default, so an absent key leaves null; callers unboxing it must check first.
     */
    @SerializedName("hidePlayerStats")
    @Expose
    private Boolean hidePlayerStats;

    public String getTeamID() {
        return teamID;
    }

    public void setTeamID(String teamID) {
        this.teamID = teamID;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public Boolean getShowInApp() {
        return showInApp;
    }

    public void setShowInApp(Boolean showInApp) {
        this.showInApp = showInApp;
    }

    public String getSlugTeamName() {
        return slugTeamName;
    }

    public void setSlugTeamName(String slugTeamName) {
        this.slugTeamName = slugTeamName;
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    public void setSeasons(List<Season> seasons) {
        this.seasons = seasons;
    }

    public Boolean getHidePlayerStats() {
        return hidePlayerStats;
    }

    public void setHidePlayerStats(Boolean hidePlayerStats) {
        this.hidePlayerStats = hidePlayerStats;
    }

}
