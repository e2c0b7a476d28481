package io.velbetia.gamechanger.rewards.page_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One item of a rewards page row (a carousel card or a list entry): its text and image.
 */
public class RowData implements Serializable {

    @SerializedName("body")
    private String body;

    @SerializedName("imageKey")
    private String imageKey;

    public String getBody() {
        return body;
    }

    public String getImageKey() {
        return imageKey;
    }
}
