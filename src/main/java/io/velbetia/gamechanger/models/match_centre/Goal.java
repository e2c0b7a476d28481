/*
 * Holds the data of one scoring event as eleven text fields decoded by Gson from matching JSON
 * keys. Getters and setters expose the fields with no logic between them.
 */
package io.velbetia.gamechanger.models.match_centre;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Goal implements Serializable{

    private static final long serialVersionUID = 4735181099291598930L;

    @SerializedName("period")
    @Expose
    private String period;
    @SerializedName("eventID")
    @Expose
    private String eventID;
    /**
     * Minutes and seconds arrive as text, so convert with Integer.parseInt before ordering, which
     * throws NumberFormatException on non-numeric text. Compared as strings, "10" sorts before
     * "9".
     */
    @SerializedName("min")
    @Expose
    private String min;
    @SerializedName("sec")
    @Expose
    private String sec;
    @SerializedName("eventNumber")
    @Expose
    private String eventNumber;
    /**
     * time and timeStamp are separate keys filled independently; nothing here derives one from the
     * other.
     */
    @SerializedName("time")
    @Expose
    private String time;
    /**
     * The key is "uID" and the accessors are getUID/setUID, but Gson binds by field and
     * annotation, so accessor names do not affect decoding.
     */
    @SerializedName("uID")
    @Expose
    private String uID;
    /**
     * Null when the decoded JSON has no "goalAssistPlayerID" key.
     */
    @SerializedName("goalAssistPlayerID")
    @Expose
    private String goalAssistPlayerID;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("playerID")
    @Expose
    private String playerID;
    @SerializedName("timeStamp")
    @Expose
    private String timeStamp;

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public String getUID() {
        return uID;
    }

    public void setUID(String uID) {
        this.uID = uID;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getEventNumber() {
        return eventNumber;
    }

    public void setEventNumber(String eventNumber) {
        this.eventNumber = eventNumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGoalAssistPlayerID() {
        return goalAssistPlayerID;
    }

    public void setGoalAssistPlayerID(String goalAssistPlayerID) {
        this.goalAssistPlayerID = goalAssistPlayerID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlayerID() {
        return playerID;
    }

    public void setPlayerID(String playerID) {
        this.playerID = playerID;
    }

}
