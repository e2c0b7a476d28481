/*
 * Gson model of a hero block: a type string and its content object, with setters for both.
 * Serializable lets it travel in intents and Bundles, which also requires Videos2HeroContent to be
 * serializable.
 */
package io.velbetia.gamechanger.videos2.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Videos2Hero implements Serializable {

    @SerializedName("heroType")
    @Expose
    private String heroType;

    @SerializedName("content")
    @Expose
    private Videos2HeroContent content;


    public String getHeroType() {
        return heroType;
    }

    public void setHeroType(String heroType) {
        this.heroType = heroType;
    }

    public Videos2HeroContent getContent() {
        return content;
    }

    public void setContent(Videos2HeroContent content) {
        this.content = content;
    }
}
