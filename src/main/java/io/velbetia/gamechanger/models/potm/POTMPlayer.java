/*
 * Gson model for one player who can be voted for. It holds identity and names, shirt number,
 * position and formation slot, captaincy, vote counts and two untyped image fields. Each @Expose
 * field maps from the JSON key of the same name. Numeric fields are boxed Integers that are null
 * when absent, so callers must check them before unboxing.
 */
package io.velbetia.gamechanger.models.potm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class POTMPlayer implements Serializable{

    private final static long serialVersionUID = 394592953342400779L;
    private String isSelected;

    /**
     * Taken as sent in the JSON. This class does not derive it from votes.
     */
    @SerializedName("votePercent")
    @Expose
    private Integer votePercent;

    @SerializedName("votes")
    @Expose
    private Integer votes;

    @SerializedName("formationPlace")
    @Expose
    private String formationPlace;

    @SerializedName("surname")
    @Expose
    private String surname;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("captain")
    @Expose
    private Boolean captain;

    @SerializedName("position")
    @Expose
    private String position;

    @SerializedName("formationPlaceOrder")
    @Expose
    private Integer formationPlaceOrder;

    /**
     * Kept as a String rather than a number, exactly as the JSON provides it.
     */
    @SerializedName("shirtNumber")
    @Expose
    private String shirtNumber;

    /**
     * Declared as Object, so Gson fills it with a generic value matching the JSON: a map for an
     * object, a list for an array, a String, a Double or a Boolean. It is null when absent.
     */
    @SerializedName("profileImage")
    @Expose
    private Object profileImage;

    @SerializedName("knownName")
    @Expose
    private String knownName;

    /**
     * Untyped like profileImage, so callers must check its runtime type before use.
     */
    @SerializedName("playerHeadshot")
    @Expose
    private Object playerHeadshot;

    @SerializedName("playerID")
    @Expose
    private String playerID;

    @SerializedName("status")
    @Expose
    private String status;

    public String getShirtNumber() {
        return shirtNumber;
    }

    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public Integer getVotePercent() {
        return votePercent;
    }

    public void setVotePercent(Integer votePercent) {
        this.votePercent = votePercent;
    }

    public String getFormationPlace() {
        return formationPlace;
    }

    public void setFormationPlace(String formationPlace) {
        this.formationPlace = formationPlace;
    }

    public Object getPlayerHeadshot() {
        return playerHeadshot;
    }

    public void setPlayerHeadshot(Object playerHeadshot) {
        this.playerHeadshot = playerHeadshot;
    }

    public Boolean getCaptain() {
        return captain;
    }

    public void setCaptain(Boolean captain) {
        this.captain = captain;
    }

    public Object getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(Object profileImage) {
        this.profileImage = profileImage;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public Integer getVotes() {
        return votes;
    }

    public void setVotes(Integer votes) {
        this.votes = votes;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public Integer getFormationPlaceOrder() {
        return formationPlaceOrder;
    }

    public void setFormationPlaceOrder(Integer formationPlaceOrder) {
        this.formationPlaceOrder = formationPlaceOrder;
    }

    public String getKnownName() {
        return knownName;
    }

    public void setKnownName(String knownName) {
        this.knownName = knownName;
    }

    public String getPlayerID() {
        return playerID;
    }

    public void setPlayerID(String playerID) {
        this.playerID = playerID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns whatever setIsSelected stored, or null if it was never called.
     */
    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

}
