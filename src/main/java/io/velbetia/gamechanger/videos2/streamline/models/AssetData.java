/*
 * Carries the media-asset and live-stream state of one item as parsed by Gson: playback ids, the
 * active and recent asset ids, stream settings such as latency mode and reconnect window, and
 * token strings with their expiry stamps. Every member is a field plus accessor with no logic, so
 * values are exactly what the JSON held and any missing key stays null. Token and expiry values
 * are kept as raw strings; nothing here parses or compares them.
 */
package io.velbetia.gamechanger.videos2.streamline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.velbetia.gamechanger.videos2.streamline.models.content_feed.PlaybackId;

import java.io.Serializable;
import java.util.List;

public class AssetData implements Serializable {

    @SerializedName("playbackIds")
    private List<PlaybackId> playbackIds = null;

    @SerializedName("recentAssetIds")
    @Expose
    private List<String> recentAssetIds = null;

    @Expose
    private String activeAssetId;
    @Expose
    private String aspectRatio;

    /**
     * Has a getter but no setter, so only deserialisation or reflection fills it.
     */
    @SerializedName("activeAssetPlaybackId")
    @Expose
    private String activeAssetPlaybackId;

    @Expose
    private String createdAt;
    /**
     * Boxed Double, so whole and fractional JSON numbers both parse and absence gives null.
     */
    @Expose
    private Double duration;

    @SerializedName("recording")
    @Expose
    private Boolean recording;

    /**
     * Boxed Long: a missing key gives null rather than 0, and a fractional JSON number here makes
     * Gson fail the whole parse.
     */
    @SerializedName("eventCreatedAt")
    @Expose
    private Long eventCreatedAt;

    @Expose
    private String gifToken;
    @Expose
    private String gifTokenExpiry;
    @Expose
    private String id;

    /**
     * Boxed Boolean, so null means the key was missing, distinct from false.
     */
    @Expose
    @SerializedName("connected")
    private Boolean connected;

    @Expose
    @SerializedName("streamKey")
    private String streamKey;

    @Expose
    @SerializedName("latencyMode")
    private String latencyMode;

    /**
     * Boxed Integers, so unboxing them into int without a null check throws NullPointerException
     * when the key is absent; Gson also rejects non-integral numbers for them.
     */
    @Expose
    @SerializedName("maxContinuousDuration")
    private Integer maxContinuousDuration;

    @Expose
    @SerializedName("reconnectWindow")
    private Integer reconnectWindow;


    public Long getEventCreatedAt() {
        return eventCreatedAt;
    }

    public void setEventCreatedAt(Long eventCreatedAt) {
        this.eventCreatedAt = eventCreatedAt;
    }

    public Boolean getRecording() {
        return recording;
    }

    public void setRecording(Boolean recording) {
        this.recording = recording;
    }

    public Integer getMaxContinuousDuration() {
        return maxContinuousDuration;
    }

    public void setMaxContinuousDuration(Integer maxContinuousDuration) {
        this.maxContinuousDuration = maxContinuousDuration;
    }


    public List<String> getRecentAssetIds() {
        return recentAssetIds;
    }

    public void setRecentAssetIds(List<String> recentAssetIds) {
        this.recentAssetIds = recentAssetIds;
    }


    /**
     * Nested object parsed with NewAssetSettings' own field mapping; JSON null or a missing key
     * leaves it null.
     */
    @Expose
    @SerializedName("newAssetSettings")
    private NewAssetSettings newAssetSettings;

    @Expose
    private Double maxFramerate;
    @Expose
    private String maxResolution;

    /**
     * Status is a free-form string; no set of allowed values is enforced here.
     */
    @Expose
    private String status;
    @Expose
    private String storyboardToken;
    @Expose
    private String storyboardTokenExpiry;
    /**
     * Token and its expiry are separate strings, so keeping them in step when one is set by hand
     * is up to the caller.
     */
    @Expose
    private String thumbnailToken;
    @Expose
    private String thumbnailTokenExpiry;
    @Expose
    private String updatedAt;

    public NewAssetSettings getNewAssetSettings() {
        return newAssetSettings;
    }

    public void setNewAssetSettings(NewAssetSettings newAssetSettings) {
        this.newAssetSettings = newAssetSettings;
    }

    public Boolean getConnected() {
        return connected;
    }

    public void setConnected(Boolean connected) {
        this.connected = connected;
    }

    public String getStreamKey() {
        return streamKey;
    }

    public void setStreamKey(String streamKey) {
        this.streamKey = streamKey;
    }

    public String getLatencyMode() {
        return latencyMode;
    }

    public void setLatencyMode(String latencyMode) {
        this.latencyMode = latencyMode;
    }

    public String getActiveAssetId() {
        return activeAssetId;
    }

    public String getActiveAssetPlaybackId() {
        return activeAssetPlaybackId;
    }

    public void setActiveAssetId(String activeAssetId) {
        this.activeAssetId = activeAssetId;
    }

    public Integer getReconnectWindow() {
        return reconnectWindow;
    }

    public void setReconnectWindow(Integer reconnectWindow) {
        this.reconnectWindow = reconnectWindow;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Double getDuration() {
        return duration;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    public String getGifToken() {
        return gifToken;
    }

    public void setGifToken(String gifToken) {
        this.gifToken = gifToken;
    }

    public String getGifTokenExpiry() {
        return gifTokenExpiry;
    }

    public void setGifTokenExpiry(String gifTokenExpiry) {
        this.gifTokenExpiry = gifTokenExpiry;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getMaxFramerate() {
        return maxFramerate;
    }

    public void setMaxFramerate(Double maxFramerate) {
        this.maxFramerate = maxFramerate;
    }

    public String getMaxResolution() {
        return maxResolution;
    }

    public void setMaxResolution(String maxResolution) {
        this.maxResolution = maxResolution;
    }

    public List<PlaybackId> getPlaybackIds() {
        return playbackIds;
    }

    public void setPlaybackIds(List<PlaybackId> playbackIds) {
        this.playbackIds = playbackIds;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStoryboardToken() {
        return storyboardToken;
    }

    public void setStoryboardToken(String storyboardToken) {
        this.storyboardToken = storyboardToken;
    }

    public String getStoryboardTokenExpiry() {
        return storyboardTokenExpiry;
    }

    public void setStoryboardTokenExpiry(String storyboardTokenExpiry) {
        this.storyboardTokenExpiry = storyboardTokenExpiry;
    }

    public String getThumbnailToken() {
        return thumbnailToken;
    }

    public void setThumbnailToken(String thumbnailToken) {
        this.thumbnailToken = thumbnailToken;
    }

    public String getThumbnailTokenExpiry() {
        return thumbnailTokenExpiry;
    }

    public void setThumbnailTokenExpiry(String thumbnailTokenExpiry) {
        this.thumbnailTokenExpiry = thumbnailTokenExpiry;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
