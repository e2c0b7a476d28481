/*
 * Holds one competition's league-table snapshot, as parsed by Gson from JSON keys named in
 * @SerializedName: when it was imported, which competition and season it covers, the LeagueTable
 * itself and the competition's icon paths. It implements Serializable so a whole snapshot can be
 * passed through Java serialization. The static loadCompetitionLogo turns the icon paths into an
 * image URL and passes it to Glide.
 */
package io.velbetia.gamechanger.models;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.velbetia.gamechanger.apis.GcApiUrlsJvm;

import java.io.Serializable;

public class TableData implements Serializable {

    /**
     * A fixed value keeps older serialized instances readable after the class is rebuilt, as long
     * as the fields stay compatible.
     */
    private static final long serialVersionUID = -8860426494192667260L;
    @Expose
    @SerializedName("importUTCDateTime")
    private String importUTCDateTime;
    @Expose
    @SerializedName("leagueTable")
    private LeagueTable leagueTable;
    @Expose
    @SerializedName("competitionID")
    private Integer competitionID;
    @Expose
    @SerializedName("importUTCTimestamp")
    private float importUTCTimestamp;
    @Expose
    @SerializedName("competitionCode")
    private String competitionCode;
    @Expose
    @SerializedName("competitionName")
    private String competitionName;
    /**
     * Typed as Object, so Gson fills it with whatever shape the JSON holds: a String, number,
     * Boolean, List or map.
     */
    @Expose
    @SerializedName("competitionimageSrc")
    private Object competitionimageSrc;
    @Expose
    @SerializedName("seasonID")
    private Integer seasonID;
    @Expose
    @SerializedName("seasonName")
    private String seasonName;

    @SerializedName("competitionIcons")
    @Expose
    private CompetitionIcons competitionIcons;

    private String teamID;

    public String getImportUTCDateTime() {
        return importUTCDateTime;
    }

    public void setImportUTCDateTime(String importUTCDateTime) {
        this.importUTCDateTime = importUTCDateTime;
    }

    public LeagueTable getLeagueTable() {
        return leagueTable;
    }

    public void setLeagueTable(LeagueTable leagueTable) {
        this.leagueTable = leagueTable;
    }

    public Integer getCompetitionID() {
        return competitionID;
    }

    public void setCompetitionID(Integer competitionID) {
        this.competitionID = competitionID;
    }

    public float getImportUTCTimestamp() {
        return importUTCTimestamp;
    }

    public void setImportUTCTimestamp(float importUTCTimestamp) {
        this.importUTCTimestamp = importUTCTimestamp;
    }

    public String getCompetitionCode() {
        return competitionCode;
    }

    public void setCompetitionCode(String competitionCode) {
        this.competitionCode = competitionCode;
    }

    public String getCompetitionName() {
        return competitionName;
    }

    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    public Object getCompetitionimageSrc() {
        return competitionimageSrc;
    }

    public void setCompetitionimageSrc(Object competitionimageSrc) {
        this.competitionimageSrc = competitionimageSrc;
    }

    public Integer getSeasonID() {
        return seasonID;
    }

    public void setSeasonID(Integer seasonID) {
        this.seasonID = seasonID;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public CompetitionIcons getCompetitionIcons() {
        return competitionIcons;
    }

    public void setCompetitionIcons(CompetitionIcons competitionIcons) {
        this.competitionIcons = competitionIcons;
    }

    public String getTeamID() { return this.teamID; }

    public void setTeamID(String teamID) { this.teamID = teamID; }

    /**
     * Does nothing when tableData or its icons are null: crestPath stays null, no Glide request is
     * made, and the view keeps whatever image it already showed.
     */
    public static void loadCompetitionLogo(ImageView iV, TableData tableData, String imageVariant) {
        String crestPath = null;

        if(tableData != null) {
            if (tableData.getCompetitionIcons() != null) {
                // The match is exact and case-sensitive: "white" picks the white-outline crest,
                // while "White", null or any other value falls through to the full-colour crest.
                if (imageVariant != null && imageVariant.equals("white")) {
                    // The icon path is appended directly to the image handler base URL, with no
                    // separator added here.
                    crestPath = GcApiUrlsJvm.IMAGE_HANDLER_URL + tableData.getCompetitionIcons().getCrestWhiteOutline();
                } else {
                    crestPath = GcApiUrlsJvm.IMAGE_HANDLER_URL + tableData.getCompetitionIcons().getCrestFullColour();
                }
            }

            // Glide ties the request to the view's context, and loading into the view replaces any
            // earlier request still pending for that same view.
            if (crestPath != null)
                Glide.with(iV.getContext())
                        .load(crestPath)
                        .into(iV);
        }
    }
}
