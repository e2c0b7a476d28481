/*
 * Holds app-wide settings read from JSON by Gson. Each field is bound to its JSON key through
 * @SerializedName and marked @Expose, so it is kept when Gson is built to skip unannotated fields.
 * Accessors are plain get/set pairs except getHideBuyTickets, which ignores its field.
 * Serializable lets a loaded instance travel through Java serialization, for example inside Intent
 * extras. Wrapper types and null list defaults mean any key missing from the JSON reads back as
 * null, so callers must check before unboxing or iterating.
 */
package io.velbetia.gamechanger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.velbetia.gamechanger.models.notifications.NotificationTopicCategory;

import java.io.Serializable;
import java.util.List;

public class Globals implements Serializable {

    /**
     * A fixed value lets instances serialized before a field is added or removed still
     * deserialize, instead of failing the version check.
     */
    private static final long serialVersionUID = -2199984956695892996L;

    @SerializedName("globVarID")
    @Expose
    private String globVarID;

    @SerializedName("imageHandlerURL")
    @Expose
    private String imageHandlerURL;

    @SerializedName("websiteStylesheet")
    @Expose
    private String websiteStylesheet;

    /**
     * Integer rather than int, so an absent key leaves null instead of 0.
     */
    @SerializedName("defaultCompetitionID")
    @Expose
    private Integer defaultCompetitionID;

    /**
     * The s3_ keys are snake_case in JSON and map to camelCase fields; s3_secret_access_key and
     * s3_url below follow the same pattern.
     */
    @SerializedName("s3_access_key_id")
    @Expose
    private String s3AccessKeyId;

    @SerializedName("s3_bucket")
    @Expose
    private String s3Bucket;

    @SerializedName("s3_crest_dir")
    @Expose
    private String s3CrestDir;

    @SerializedName("s3_region")
    @Expose
    private String s3Region;

    /**
     * Unlike the other default IDs this one is a String, matching the type of Team.teamID.
     */
    @SerializedName("defaultTeamID")
    @Expose
    private String defaultTeamID;

    @SerializedName("defaultSeasonID")
    @Expose
    private Integer defaultSeasonID;

    @SerializedName("featuredMatchSeasonID")
    @Expose
    private Integer featuredMatchSeasonID;

    @SerializedName("s3_secret_access_key")
    @Expose
    private String s3SecretAccessKey;

    @SerializedName("s3_url")
    @Expose
    private String s3Url;

    /**
     * Deserialized and settable, but getHideBuyTickets never returns it.
     */
    @SerializedName("hideBuyTickets")
    @Expose
    private Boolean hideBuyTickets;

    /**
     * A nullable Integer; the audio field below is separate, so the two can differ or either can
     * be absent.
     */
    @SerializedName("appLiveVideoButtonShowBeforeKickOffMins")
    @Expose
    private Integer appLiveVideoButtonShowBeforeKickOffMins;

    @SerializedName("appLiveAudioButtonShowBeforeKickOffMins")
    @Expose
    private Integer appLiveAudioButtonShowBeforeKickOffMins;

    @SerializedName("seasonalStyling")
    @Expose
    private SeasonalStyling seasonalStyling;

    /**
     * The JSON key topicCategories differs from the field name, so the annotation, not the field
     * name, must match the payload key.
     */
    @SerializedName("topicCategories")
    @Expose
    private List<NotificationTopicCategory> notificationTopicCategories = null;

    /**
     * Bound to socialMediaLinks in JSON; it stays null when that key is absent.
     */
    @SerializedName("socialMediaLinks")
    @Expose
    private List<SocialLink> socialLinks = null;

    /**
     * Plain topic strings, kept apart from the structured topic categories above.
     */
    @SerializedName("deprecatedTopics")
    @Expose
    private List<String> deprecatedTopics = null;

    public String getGlobVarID() {
        return globVarID;
    }

    public void setGlobVarID(String globVarID) {
        this.globVarID = globVarID;
    }

    public String getImageHandlerURL() {
        return imageHandlerURL;
    }

    public void setImageHandlerURL(String imageHandlerURL) {
        this.imageHandlerURL = imageHandlerURL;
    }

    public String getWebsiteStylesheet() {
        return websiteStylesheet;
    }

    public void setWebsiteStylesheet(String websiteStylesheet) {
        this.websiteStylesheet = websiteStylesheet;
    }

    public Integer getDefaultCompetitionID() {
        return defaultCompetitionID;
    }

    public void setDefaultCompetitionID(Integer defaultCompetitionID) {
        this.defaultCompetitionID = defaultCompetitionID;
    }

    public String getS3AccessKeyId() {
        return s3AccessKeyId;
    }

    public void setS3AccessKeyId(String s3AccessKeyId) {
        this.s3AccessKeyId = s3AccessKeyId;
    }

    public String getS3Bucket() {
        return s3Bucket;
    }

    public void setS3Bucket(String s3Bucket) {
        this.s3Bucket = s3Bucket;
    }

    public String getS3CrestDir() {
        return s3CrestDir;
    }

    public void setS3CrestDir(String s3CrestDir) {
        this.s3CrestDir = s3CrestDir;
    }

    public String getS3Region() {
        return s3Region;
    }

    public void setS3Region(String s3Region) {
        this.s3Region = s3Region;
    }

    public String getDefaultTeamID() {
        return defaultTeamID;
    }

    public void setDefaultTeamID(String defaultTeamID) {
        this.defaultTeamID = defaultTeamID;
    }

    public Integer getDefaultSeasonID() {
        return defaultSeasonID;
    }

    public void setDefaultSeasonID(Integer defaultSeasonID) {
        this.defaultSeasonID = defaultSeasonID;
    }

    public Integer getFeaturedMatchSeasonID() {
        return featuredMatchSeasonID;
    }

    public void setFeaturedMatchSeasonID(Integer featuredMatchSeasonID) {
        this.featuredMatchSeasonID = featuredMatchSeasonID;
    }

    public String getS3SecretAccessKey() {
        return s3SecretAccessKey;
    }

    public void setS3SecretAccessKey(String s3SecretAccessKey) {
        this.s3SecretAccessKey = s3SecretAccessKey;
    }

    public String getS3Url() {
        return s3Url;
    }

    public void setS3Url(String s3Url) {
        this.s3Url = s3Url;
    }

    /**
     * Always returns false, whatever hideBuyTickets holds or setHideBuyTickets was given.
     */
    public Boolean getHideBuyTickets() { return false; }

    /**
     * Stores the value, which the getter beside it does not read.
     */
    public void setHideBuyTickets(Boolean hideBuyTickets) {  this.hideBuyTickets = hideBuyTickets; }

    public Integer getAppLiveVideoButtonShowBeforeKickOffMins() {
        return appLiveVideoButtonShowBeforeKickOffMins;
    }

    public void setAppLiveVideoButtonShowBeforeKickOffMins(Integer appLiveVideoButtonShowBeforeKickOffMins) {
        this.appLiveVideoButtonShowBeforeKickOffMins = appLiveVideoButtonShowBeforeKickOffMins;
    }

    public Integer getAppLiveAudioButtonShowBeforeKickOffMins() {
        return appLiveAudioButtonShowBeforeKickOffMins;
    }

    public void setAppLiveAudioButtonShowBeforeKickOffMins(Integer appLiveAudioButtonShowBeforeKickOffMins) {
        this.appLiveAudioButtonShowBeforeKickOffMins = appLiveAudioButtonShowBeforeKickOffMins;
    }

    public SeasonalStyling getSeasonalStyling() {
        return seasonalStyling;
    }

    public void setSeasonalStyling(SeasonalStyling seasonalStyling) {
        this.seasonalStyling = seasonalStyling;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this instance.
     */
    public List<NotificationTopicCategory> getNotificationTopicCategories() {
        return notificationTopicCategories;
    }

    public void setNotificationTopicCategories(List<NotificationTopicCategory> notificationTopicCategories) {
        this.notificationTopicCategories = notificationTopicCategories;
    }

    public List<String> getDeprecatedTopics() {
        return deprecatedTopics;
    }

    public void setDeprecatedTopics(List<String> deprecatedTopics) {
        this.deprecatedTopics = deprecatedTopics;
    }

    public List<SocialLink> getSocialLinks() {
        return socialLinks;
    }

    /**
     * Stores the given list reference as is, under a differently named field.
     */
    public void setSocialLinks(List<SocialLink> socialLinkList) {
        this.socialLinks = socialLinkList;
    }

}
