/*
 * Groups what is known about one content item into a single Gson-mapped object: access rules,
 * asset state, publication, social, tag and image sub-objects, plus title, description, media
 * type, video id and two integer flags. Each sub-object is deserialised by its own class's field
 * mapping, so this class only routes JSON keys to them. A key not present leaves its field null,
 * nested objects included, so a caller walking getAssetData().getId() must check each step.
 */
package io.velbetia.gamechanger.videos2.streamline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Source implements Serializable  {

    @Expose
    private AccessData accessData;
    @Expose
    private AssetData assetData;
    @Expose
    private String description;
    @Expose
    private String mediaType;
    @Expose
    private PublicationData publicationData;
    @Expose
    private SocialData socialData;
    @Expose
    private TagData tagData;
    @Expose
    private String title;
    @Expose
    private String videoID;

    /**
     * The JSON key imageData maps to the field imageHolder, so getImageHolder returns what the
     * feed calls imageData; renaming the field leaves the key alone, but changing the annotation
     * does not.
     */
    @SerializedName("imageData")
    @Expose
    private ImageHolder imageHolder;

    /**
     * Flags are boxed Integers rather than booleans, so JSON numbers such as 0 or 1 parse
     * directly, while a JSON true or false makes Gson fail the parse.
     */
    @Expose
    private Integer disableAdverts;

    @Expose
    private Integer hasSubtitles;




    public AccessData getAccessData() {
        return accessData;
    }

    public void setAccessData(AccessData accessData) {
        this.accessData = accessData;
    }

    public AssetData getAssetData() {
        return assetData;
    }

    public void setAssetData(AssetData assetData) {
        this.assetData = assetData;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public PublicationData getPublicationData() {
        return publicationData;
    }

    public void setPublicationData(PublicationData publicationData) {
        this.publicationData = publicationData;
    }

    public SocialData getSocialData() {
        return socialData;
    }

    public void setSocialData(SocialData socialData) {
        this.socialData = socialData;
    }

    public TagData getTagData() {
        return tagData;
    }

    public void setTagData(TagData tagData) {
        this.tagData = tagData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public ImageHolder getImageHolder() {
        return imageHolder;
    }

    public void setImageHolder(ImageHolder imageHolder) {
        this.imageHolder = imageHolder;
    }

    public Integer getDisableAdverts() {
        return disableAdverts;
    }

    public void setDisableAdverts(Integer disableAdverts) {
        this.disableAdverts = disableAdverts;
    }

    /**
     * Like getDisableAdverts, this returns null when the key is absent, so Attributes falls back to
     * its top-level flag.
     */
    public Integer getHasSubtitles() {
        return hasSubtitles;
    }

    public void setHasSubtitles(Integer hasSubtitles) {
        this.hasSubtitles = hasSubtitles;
    }
}
