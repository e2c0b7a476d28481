package io.velbetia.gamechanger.models.match_centre;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One event (goal, card, substitution) entry of a team in a fixture (TeamDatum), shown under the
 * score by MatchEventsAdapter: eventType is the goal type, card type or "Substitution", time the
 * match minute.
 */
public class TeamEvent implements Serializable {

    @SerializedName("eventType")
    @Expose
    private String eventType;

    @SerializedName("playerName")
    @Expose
    private String playerName;

    @SerializedName("time")
    @Expose
    private String time;

    public String getEventType() {
        return eventType;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getTime() {
        return time;
    }
}
