/*
 * Describes a streamed match as Gson reads it: a list of per-stream asset entries, competition,
 * location, stadium, stream type, ids for match, season and team, and the teams taking part.
 * Accessors only; no field is derived or validated, and any absent key leaves null.
 */
package io.velbetia.gamechanger.videos2.streamline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.velbetia.gamechanger.models.retrofitresponses.Team;

import java.io.Serializable;
import java.util.List;

public class StreamingData implements Serializable {

    /**
     * Element type is StreamingAssetData, not AssetData, so each entry follows that class's
     * mapping.
     */
    @SerializedName("assetData")
    @Expose
    private List<StreamingAssetData> assetData = null;
    @SerializedName("competition")
    @Expose
    private String competition;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * matchID and teamID are strings while seasonID is a boxed Integer, so a fractional season
     * value fails the parse and a missing one throws NullPointerException if unboxed to int.
     */
    @SerializedName("matchID")
    @Expose
    private String matchID;
    @SerializedName("seasonID")
    @Expose
    private Integer seasonID;
    @SerializedName("stadium")
    @Expose
    private String stadium;
    @SerializedName("streamType")
    @Expose
    private String streamType;
    @SerializedName("teamID")
    @Expose
    private String teamID;
    /**
     * Team comes from the app's retrofit response models, so changes to that class alter how this
     * list is parsed.
     */
    @SerializedName("teams")
    @Expose
    private List<Team> teams = null;

    /**
     * A fixed serialVersionUID keeps Java serialisation of this class stable across field edits;
     * the other models here rely on the computed default.
     */
    private static final long serialVersionUID = -6726045510888956831L;

    public List<StreamingAssetData> getAssetData() {
        return assetData;
    }

    public void setAssetData(List<StreamingAssetData> assetData) {
        this.assetData = assetData;
    }

    public String getCompetition() {
        return competition;
    }

    public void setCompetition(String competition) {
        this.competition = competition;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMatchID() {
        return matchID;
    }

    public void setMatchID(String matchID) {
        this.matchID = matchID;
    }

    public Integer getSeasonID() {
        return seasonID;
    }

    public void setSeasonID(Integer seasonID) {
        this.seasonID = seasonID;
    }

    public String getStadium() {
        return stadium;
    }

    public void setStadium(String stadium) {
        this.stadium = stadium;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getTeamID() {
        return teamID;
    }

    public void setTeamID(String teamID) {
        this.teamID = teamID;
    }

    public List<Team> getTeams() {
        return teams;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }

}
