/*
 * Gson model for the tag lists attached to a news item: player, squad and fixture tags. Only squad
 * tags have a concrete element type. Player and fixture tags are List<Object>, so their elements
 * are untyped values that callers must check before use. Each list starts null and stays null
 * unless set or present in the JSON.
 */
package io.velbetia.gamechanger.models.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.velbetia.gamechanger.models.SquadTag;

import java.io.Serializable;
import java.util.List;

public class TagsData implements Serializable {

    private final static long serialVersionUID = -8675339437187632179L;

    @SerializedName("playerTags")
    @Expose
    private List<Object> playerTags = null;

    @SerializedName("squadTags")
    @Expose
    private List<SquadTag> squadTags = null;

    @SerializedName("fixtureTags")
    @Expose
    private List<Object> fixtureTags = null;

    public List<Object> getPlayerTags() {
        return playerTags;
    }

    public void setPlayerTags(List<Object> playerTags) {
        this.playerTags = playerTags;
    }

    public List<SquadTag> getSquadTags() {
        return squadTags;
    }

    public void setSquadTags(List<SquadTag> squadTags) {
        this.squadTags = squadTags;
    }

    public List<Object> getFixtureTags() {
        return fixtureTags;
    }

    public void setFixtureTags(List<Object> fixtureTags) {
        this.fixtureTags = fixtureTags;
    }

}
