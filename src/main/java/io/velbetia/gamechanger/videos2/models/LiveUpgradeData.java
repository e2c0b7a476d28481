/*
 * Read-only Gson model of the strings used for a locked video's upgrade prompt: branding colours,
 * button text and link, an image reference, an entitlement display override, and the locked title
 * and message. Each getter returns the value read from the JSON key in the field's annotation. A
 * missing key leaves null.
 */
package io.velbetia.gamechanger.videos2.models;

import com.google.gson.annotations.SerializedName;

public class LiveUpgradeData {

    /**
     * Colours are kept as raw strings, so any parsing into colour values is left to whoever reads
     * them.
     */
    @SerializedName("brandingBackground")
    private String brandingBackground;

    @SerializedName("brandingTextColor")
    private String brandingTextColor;

    @SerializedName("buttonText")
    private String buttonText;

    @SerializedName("imageMediaLibraryID")
    private String imageMediaLibraryID;

    @SerializedName("entitlementDisplayOverride")
    private String entitlementDisplayOverride;

    @SerializedName("lockedVideoMessage")
    private String lockedVideoMessage;

    @SerializedName("buttonLink")
    private String buttonLink;

    @SerializedName("lockedVideoTitle")
    private String lockedVideoTitle;

    @SerializedName("imageKey")
    private String imageKey;


    public String getButtonText() {
        return buttonText;
    }

    public String getEntitlementDisplayOverride() {
        return entitlementDisplayOverride;
    }

    public String getImageMediaLibraryID() {
        return imageMediaLibraryID;
    }

    public String getLockedVideoTitle() {
        return lockedVideoTitle;
    }

    public String getBrandingBackground() {
        return brandingBackground;
    }

    public String getLockedVideoMessage() {
        return lockedVideoMessage;
    }

    public String getButtonLink() {
        return buttonLink;
    }

    public String getImageKey() {
        return imageKey;
    }

    public String getBrandingTextColor() {
        return brandingTextColor;
    }
}
