package com.mux.stats.sdk.core.model;

/**
 * Stand-in for the Mux Data model of the same name (not served by the registry); values are kept
 * but sent nowhere.
 */
public class CustomerVideoData {
    private String videoTitle;
    private String videoId;
    private String videoStreamType;
    private Boolean videoIsLive;

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoStreamType() {
        return videoStreamType;
    }

    public void setVideoStreamType(String videoStreamType) {
        this.videoStreamType = videoStreamType;
    }

    public Boolean getVideoIsLive() {
        return videoIsLive;
    }

    public void setVideoIsLive(Boolean videoIsLive) {
        this.videoIsLive = videoIsLive;
    }

}
