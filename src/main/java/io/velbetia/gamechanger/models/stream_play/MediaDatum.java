/*
 * Gson model for one media entry: an entry id, a media type, a DRM flag, two URL strings and a
 * separate live flag. The @Expose fields come straight from JSON keys of the same name. isLive is
 * set only through setIsLiveStatus.
 */
package io.velbetia.gamechanger.models.stream_play;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaDatum implements Serializable {

    private final static long serialVersionUID = -1576819373493005293L;
    /**
     * Primitive boolean, so it is false until setIsLiveStatus(true) is called. It has no
     * annotations and is not linked to the isLiveUrl key. A Gson built with
     * excludeFieldsWithoutExposeAnnotation always leaves it false.
     */
    private boolean isLive;

    @SerializedName("entryId")
    @Expose
    private String entryId;

    @SerializedName("mediaType")
    @Expose
    private String mediaType;

    /**
     * Boxed Boolean, which is null when the key is missing, so callers must check it before
     * unboxing.
     */
    @SerializedName("drm")
    @Expose
    private Boolean drm;

    @SerializedName("isLiveUrl")
    @Expose
    private String isLiveUrl;

    @SerializedName("thumbnailUrl")
    @Expose
    private String thumbnailUrl;

    public String getEntryId() {
        return entryId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public Boolean getDrm() {
        return drm;
    }

    public void setDrm(Boolean drm) {
        this.drm = drm;
    }

    public String getIsLiveUrl() {
        return isLiveUrl;
    }

    public void setIsLiveUrl(String isLiveUrl) {
        this.isLiveUrl = isLiveUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public boolean isLive() {
        return isLive;
    }

    /**
     * Sets the flag that isLive() reads. Nothing else in the class changes it.
     */
    public void setIsLiveStatus(boolean isLive) {
        this.isLive = isLive;
    }
}
