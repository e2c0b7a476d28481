package io.velbetia.gamechanger.videos2.streamline.models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One stream of a live event: the id of its asset and whether it is "audio" or "video".
 */
public class StreamingAssetData implements Serializable {

    @Expose
    private String assetID;
    @Expose
    private String mediaType;

    public String getAssetID() {
        return assetID;
    }

    public void setAssetID(String assetID) {
        this.assetID = assetID;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }
}
