/*
 * Holds one match-centre commentary item as parsed by Gson: the comment text, an embed string, an
 * event type and an optional nested image. Each field is filled from the JSON key named in its
 * @SerializedName, and the accessors only read and write those fields.
 */
package io.velbetia.gamechanger.models.match_centre;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentaryContent implements Serializable
{

    @SerializedName("embed")
    @Expose
    private String embed;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("eventType")
    @Expose
    private String eventType;
    /**
     * Gson leaves this null when the JSON has no "image" key, so callers must check it before use.
     */
    @SerializedName("image")
    @Expose
    private CommentaryImage image;

    public String getEmbed() {
        return embed;
    }

    public void setEmbed(String embed) {
        this.embed = embed;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public CommentaryImage getImage() {
        return image;
    }

    public void setImage(CommentaryImage image) {
        this.image = image;
    }

}
