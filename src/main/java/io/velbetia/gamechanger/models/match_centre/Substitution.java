package io.velbetia.gamechanger.models.match_centre;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one substitution record. Every value is kept as the raw JSON string, including the
 * numeric-looking ones. Nothing is parsed or validated here, and any field may be null when its
 * key is absent.
 */
public class Substitution implements Serializable {

    /**
     * Fixed for Java serialisation. Changing it makes previously serialised instances fail to
     * deserialise with InvalidClassException.
     */
    private final static long serialVersionUID = 7614572089834332364L;

    @SerializedName("eventID")
    @Expose
    private String eventID;
    @SerializedName("eventNumber")
    @Expose
    private String eventNumber;
    /**
     * min, sec and period arrive as separate strings. Combining them into a match time is left to
     * callers, which must parse them and handle null or non-numeric text.
     */
    @SerializedName("min")
    @Expose
    private String min;
    @SerializedName("period")
    @Expose
    private String period;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("sec")
    @Expose
    private String sec;
    /**
     * subOff and subOn are stored independently of the matching name fields below. Nothing here
     * keeps an ID consistent with its names.
     */
    @SerializedName("subOff")
    @Expose
    private String subOff;
    @SerializedName("subOffFirstName")
    @Expose
    private String subOffFirstName;
    @SerializedName("subOffKnownName")
    @Expose
    private String subOffKnownName;
    @SerializedName("subOffSurname")
    @Expose
    private String subOffSurname;
    @SerializedName("subOn")
    @Expose
    private String subOn;
    @SerializedName("subOnFirstName")
    @Expose
    private String subOnFirstName;
    @SerializedName("subOnKnownName")
    @Expose
    private String subOnKnownName;
    @SerializedName("subOnSurname")
    @Expose
    private String subOnSurname;
    @SerializedName("substitutePosition")
    @Expose
    private String substitutePosition;
    /**
     * time and timeStamp are separate keys with no link to min and sec. None of them is derived
     * from another.
     */
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("timeStamp")
    @Expose
    private String timeStamp;
    /**
     * Read and written under "uID" while the accessors are getUID and setUID. Only the annotation
     * decides the key.
     */
    @SerializedName("uID")
    @Expose
    private String uID;
    /**
     * @return The sec
     */
    public String getSec() {
        return sec;
    }

    /**
     * @param sec The sec
     */
    public void setSec(String sec) {
        this.sec = sec;
    }
    /**
     * @return The timeStamp
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * @param timeStamp The timeStamp
     */
    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * @return The eventID
     */
    public String getEventID() {
        return eventID;
    }

    /**
     * @param eventID The eventID
     */
    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    /**
     * @return The reason
     */
    public String getReason() {
        return reason;
    }

    /**
     * @param reason The reason
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * @return The uID
     */
    public String getUID() {
        return uID;
    }

    /**
     * @param uID The uID
     */
    public void setUID(String uID) {
        this.uID = uID;
    }

    /**
     * @return The period
     */
    public String getPeriod() {
        return period;
    }

    /**
     * @param period The period
     */
    public void setPeriod(String period) {
        this.period = period;
    }

    /**
     * @return The min
     */
    public String getMin() {
        return min;
    }

    /**
     * @param min The min
     */
    public void setMin(String min) {
        this.min = min;
    }

    /**
     * @return The subOff
     */
    public String getSubOff() {
        return subOff;
    }

    /**
     * @param subOff The subOff
     */
    public void setSubOff(String subOff) {
        this.subOff = subOff;
    }

    /**
     * @return The subOn
     */
    public String getSubOn() {
        return subOn;
    }

    /**
     * @param subOn The subOn
     */
    public void setSubOn(String subOn) {
        this.subOn = subOn;
    }

    /**
     * @return The eventNumber
     */
    public String getEventNumber() {
        return eventNumber;
    }

    /**
     * @param eventNumber The eventNumber
     */
    public void setEventNumber(String eventNumber) {
        this.eventNumber = eventNumber;
    }

    /**
     * @return The substitutePosition
     */
    public String getSubstitutePosition() {
        return substitutePosition;
    }

    /**
     * @param substitutePosition The substitutePosition
     */
    public void setSubstitutePosition(String substitutePosition) {
        this.substitutePosition = substitutePosition;
    }

    /**
     * @return The time
     */
    public String getTime() {
        return time;
    }

    /**
     * @param time The time
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * @return The subOffFirstName
     */
    public String getSubOffFirstName() {
        return subOffFirstName;
    }

    /**
     * @param subOffFirstName The subOffFirstName
     */
    public void setSubOffFirstName(String subOffFirstName) {
        this.subOffFirstName = subOffFirstName;
    }

    /**
     * @return The subOffSurname
     */
    public String getSubOffSurname() {
        return subOffSurname;
    }

    /**
     * @param subOffSurname The subOffSurname
     */
    public void setSubOffSurname(String subOffSurname) {
        this.subOffSurname = subOffSurname;
    }

    /**
     * @return The subOffKnownName
     */
    public String getSubOffKnownName() {
        return subOffKnownName;
    }

    /**
     * @param subOffKnownName The subOffKnownName
     */
    public void setSubOffKnownName(String subOffKnownName) {
        this.subOffKnownName = subOffKnownName;
    }

    /**
     * @return The subOnFirstName
     */
    public String getSubOnFirstName() {
        return subOnFirstName;
    }

    /**
     * @param subOnFirstName The subOnFirstName
     */
    public void setSubOnFirstName(String subOnFirstName) {
        this.subOnFirstName = subOnFirstName;
    }

    /**
     * @return The subOnSurname
     */
    public String getSubOnSurname() {
        return subOnSurname;
    }

    /**
     * @param subOnSurname The subOnSurname
     */
    public void setSubOnSurname(String subOnSurname) {
        this.subOnSurname = subOnSurname;
    }

    /**
     * @return The subOnKnownName
     */
    public String getSubOnKnownName() {
        return subOnKnownName;
    }

    /**
     * @param subOnKnownName The subOnKnownName
     */
    public void setSubOnKnownName(String subOnKnownName) {
        this.subOnKnownName = subOnKnownName;
    }
}
