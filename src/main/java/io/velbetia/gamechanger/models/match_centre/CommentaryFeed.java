/*
 * Carries one commentary payload for a match as parsed by Gson: the competition and match
 * identifiers, the id of the latest commentary entry and the list of Commentary entries. Fields
 * map to the JSON keys in @SerializedName, and the setters let code build or adjust a feed by
 * hand.
 */
package io.velbetia.gamechanger.models.match_centre;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommentaryFeed implements Serializable
{

    /**
     * Fixed value, so Java serialization keeps matching stored feeds while the field layout stays
     * compatible.
     */
    private final static long serialVersionUID = 8491793687488592300L;
    @SerializedName("competitionID")
    @Expose
    private Integer competitionID;

    @SerializedName("commentary")
    @Expose
    private List<Commentary> commentary = null;
    @SerializedName("matchID")
    @Expose
    private String matchID;
    @SerializedName("latestCommentaryID")
    @Expose
    private String latestCommentaryID;

    public String getMatchID() {
        return matchID;
    }

    public void setMatchID(String matchID) {
        this.matchID = matchID;
    }

    public String getLatestCommentaryID() {
        return latestCommentaryID;
    }

    public void setLatestCommentaryID(String latestCommentaryID) {
        this.latestCommentaryID = latestCommentaryID;
    }

    public Integer getCompetitionID() {
        return competitionID;
    }

    public void setCompetitionID(Integer competitionID) {
        this.competitionID = competitionID;
    }

    public List<Commentary> getCommentary() {
        return commentary;
    }

    public void setCommentary(List<Commentary> commentary) {
        this.commentary = commentary;
    }

}
