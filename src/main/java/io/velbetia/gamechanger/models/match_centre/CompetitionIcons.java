/*
 * Holds six icon strings for a competition, three crest variants and three pill variants, decoded
 * by Gson and read or replaced through getters and setters. Each field is null when its key is
 * absent from the JSON.
 */
package io.velbetia.gamechanger.models.match_centre;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompetitionIcons implements Serializable {

    /**
     * Explicit serialization version; changing it makes earlier serialized instances fail to load
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = 4872200486416176413L;

    @SerializedName("crest-black-outline")
    @Expose
    private String crestBlackOutline;
    @SerializedName("crest-full-colour")
    @Expose
    private String crestFullColour;
    @SerializedName("crest-white-outline")
    @Expose
    private String crestWhiteOutline;
    @SerializedName("pill-black-colour")
    @Expose
    private String pillBlackColour;
    @SerializedName("pill-full-colour")
    @Expose
    private String pillFullColour;
    @SerializedName("pill-white-colour")
    @Expose
    private String pillWhiteColour;

    public String getPillFullColour() {
        return pillFullColour;
    }

    public void setPillFullColour(String pillFullColour) {
        this.pillFullColour = pillFullColour;
    }

    public String getCrestBlackOutline() {
        return crestBlackOutline;
    }

    public void setCrestBlackOutline(String crestBlackOutline) {
        this.crestBlackOutline = crestBlackOutline;
    }

    public String getCrestFullColour() {
        return crestFullColour;
    }

    public void setCrestFullColour(String crestFullColour) {
        this.crestFullColour = crestFullColour;
    }

    public String getCrestWhiteOutline() {
        return crestWhiteOutline;
    }

    public void setCrestWhiteOutline(String crestWhiteOutline) {
        this.crestWhiteOutline = crestWhiteOutline;
    }

    public String getPillBlackColour() {
        return pillBlackColour;
    }

    public void setPillBlackColour(String pillBlackColour) {
        this.pillBlackColour = pillBlackColour;
    }

    public String getPillWhiteColour() {
        return pillWhiteColour;
    }

    public void setPillWhiteColour(String pillWhiteColour) {
        this.pillWhiteColour = pillWhiteColour;
    }

}
