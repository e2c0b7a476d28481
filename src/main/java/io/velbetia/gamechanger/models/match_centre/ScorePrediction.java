/*
 * Holds a predicted home and away score for one match ID, set only through the constructor and
 * exposed read-only. Its Gson annotations let it be written to or read from JSON.
 */
package io.velbetia.gamechanger.models.match_centre;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScorePrediction implements Serializable {
    @SerializedName("matchID")
    @Expose
    private String matchID;
    /**
     * Primitive ints, so a JSON object missing either key decodes as 0, indistinguishable from a
     * predicted 0.
     */
    @SerializedName("homePrediction")
    @Expose
    private int homePrediction;
    @SerializedName("awayPrediction")
    @Expose
    private int awayPrediction;

    public ScorePrediction(String matchID, int homePrediction, int awayPrediction) {
        this.matchID = matchID;
        this.homePrediction = homePrediction;
        this.awayPrediction = awayPrediction;
    }

    public String getMatchID() {
        return matchID;
    }

    public int getHomePrediction() {
        return homePrediction;
    }

    public int getAwayPrediction() {
        return awayPrediction;
    }
}
