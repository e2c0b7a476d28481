/*
 * Describes a single asset record as Gson reads it: id, status, creation and update stamps,
 * playback ids, and gif, storyboard and thumbnail tokens with their expiries. It mirrors part of
 * AssetData but maps playback ids from a snake-case key, so the two classes do not read the same
 * JSON the same way. All members are plain accessors, and missing keys stay null.
 */
package io.velbetia.gamechanger.videos2.streamline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.velbetia.gamechanger.videos2.streamline.models.content_feed.PlaybackId;

import java.io.Serializable;
import java.util.List;

public class AssetDatum implements Serializable {

    /**
     * Keys for the other fields come from the field names under Gson's default naming, so a rename
     * changes the JSON key read.
     */
    @Expose
    private String createdAt;
    @Expose
    private String gifToken;
    @Expose
    private String gifTokenExpiry;
    @Expose
    private String id;
    @SerializedName("playback_ids")
    private List<PlaybackId> playbackIds;
    @Expose
    private String status;
    @Expose
    private String storyboardToken;
    @Expose
    private String storyboardTokenExpiry;
    @Expose
    private String thumbnailToken;
    @Expose
    private String thumbnailTokenExpiry;
    /**
     * Timestamps stay as raw strings; no format is checked or parsed here.
     */
    @Expose
    private String updatedAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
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
