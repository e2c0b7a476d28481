/*
 * Gson-mapped configuration for the whole rewards screen. It holds a hero message and button text
 * for each of three user states (active, not logged in, requires activating), a button URL for the
 * requires-activating state, the rewards account URL, the logo id and key, the point-to-cash
 * conversion rate, display type and currency settings, the page name and the ordered list of
 * RewardsPageDatum sections. Each field maps the JSON key of the same name through @Expose and
 * @SerializedName. The class holds data only; its getters and setters add no checks or defaults.
 */
package io.velbetia.gamechanger.rewards.page_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RewardsScreen implements Serializable {

    /**
     * Fixed so Java serialization does not depend on a computed class fingerprint.
     */
    private final static long serialVersionUID = -7537933556666149061L;

    /**
     * The hero fields come in pairs per user state, matching by name the TARGET_ values in
     * RewardsPageDatum.
     */
    @Expose
    @SerializedName("heroActiveMessage")
    private String heroActiveMessage;

    @Expose
    @SerializedName("heroActiveButtonText")
    private String heroActiveButtonText;

    @Expose
    @SerializedName("heroNotLoggedInMessage")
    private String heroNotLoggedInMessage;

    @Expose
    @SerializedName("heroNotLoggedInButtonText")
    private String heroNotLoggedInButtonText;

    @Expose
    @SerializedName("heroRequiresActivatingMessage")
    private String heroRequiresActivatingMessage;

    @Expose
    @SerializedName("heroRequiresActivatingButtonText")
    private String heroRequiresActivatingButtonText;

    /**
     * Only the requires-activating state has a button URL field; the other two states have message
     * and text only.
     */
    @Expose
    @SerializedName("heroRequiresActivatingButtonUrl")
    private String heroRequiresActivatingButtonUrl;

    @Expose
    @SerializedName("rewardsAccountUrl")
    private String rewardsAccountUrl;

    /**
     * The logo is described by two separate strings, an id and a key, both stored as given.
     */
    @Expose
    @SerializedName("rewardsLogoID")
    private String rewardsLogoID;

    @Expose
    @SerializedName("rewardsLogoKey")
    private String rewardsLogoKey;

    /**
     * Boxed Double, so it is null when the key is absent; unboxing a null value into a double
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("pointCashConversionRate")
    private Double pointCashConversionRate;

    /**
     * Free-form string; this class defines no constants for its allowed values.
     */
    @Expose
    @SerializedName("displayType")
    private String displayType;

    @Expose
    @SerializedName("displayCurrency")
    private String displayCurrency;

    @Expose
    @SerializedName("displayCurrencySymbol")
    private String displayCurrencySymbol;

    /**
     * Stays null when the JSON has no matching key, like every other field here.
     */
    @Expose
    @SerializedName("rewardsPageName")
    private String rewardsPageName;

    /**
     * Sections in JSON order; null when the key is absent, so callers must check before iterating.
     */
    @Expose
    @SerializedName("rewardsPageData")
    private List<RewardsPageDatum> rewardsPageData = null;

    public String getHeroActiveButtonText() {
        return heroActiveButtonText;
    }

    public void setHeroActiveButtonText(String heroActiveButtonText) {
        this.heroActiveButtonText = heroActiveButtonText;
    }

    public String getHeroActiveMessage() {
        return heroActiveMessage;
    }

    public void setHeroActiveMessage(String heroActiveMessage) {
        this.heroActiveMessage = heroActiveMessage;
    }

    public String getHeroNotLoggedInButtonText() {
        return heroNotLoggedInButtonText;
    }

    public void setHeroNotLoggedInButtonText(String heroNotLoggedInButtonText) {
        this.heroNotLoggedInButtonText = heroNotLoggedInButtonText;
    }

    public String getHeroNotLoggedInMessage() {
        return heroNotLoggedInMessage;
    }

    public void setHeroNotLoggedInMessage(String heroNotLoggedInMessage) {
        this.heroNotLoggedInMessage = heroNotLoggedInMessage;
    }

    public String getHeroRequiresActivatingButtonText() {
        return heroRequiresActivatingButtonText;
    }

    public void setHeroRequiresActivatingButtonText(String heroRequiresActivatingButtonText) {
        this.heroRequiresActivatingButtonText = heroRequiresActivatingButtonText;
    }

    public String getHeroRequiresActivatingButtonUrl() {
        return heroRequiresActivatingButtonUrl;
    }

    public void setHeroRequiresActivatingButtonUrl(String heroRequiresActivatingButtonUrl) {
        this.heroRequiresActivatingButtonUrl = heroRequiresActivatingButtonUrl;
    }

    public String getHeroRequiresActivatingMessage() {
        return heroRequiresActivatingMessage;
    }

    public void setHeroRequiresActivatingMessage(String heroRequiresActivatingMessage) {
        this.heroRequiresActivatingMessage = heroRequiresActivatingMessage;
    }

    public String getRewardsAccountUrl() {
        return rewardsAccountUrl;
    }

    public void setRewardsAccountUrl(String rewardsAccountUrl) {
        this.rewardsAccountUrl = rewardsAccountUrl;
    }

    public String getRewardsLogoID() {
        return rewardsLogoID;
    }

    public void setRewardsLogoID(String rewardsLogoID) {
        this.rewardsLogoID = rewardsLogoID;
    }

    public String getRewardsLogoKey() {
        return rewardsLogoKey;
    }

    public void setRewardsLogoKey(String rewardsLogoKey) {
        this.rewardsLogoKey = rewardsLogoKey;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<RewardsPageDatum> getRewardsPageData() {
        return rewardsPageData;
    }

    public void setRewardsPageData(List<RewardsPageDatum> rewardsPageData) {
        this.rewardsPageData = rewardsPageData;
    }

    public String getRewardsPageName() {
        return rewardsPageName;
    }

    public void setRewardsPageName(String rewardsPageName) {
        this.rewardsPageName = rewardsPageName;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    /**
     * May return null, so check it before using it in arithmetic.
     */
    public Double getPointCashConversionRate() {
        return pointCashConversionRate;
    }

    public void setPointCashConversionRate(Double pointCashConversionRate) {
        this.pointCashConversionRate = pointCashConversionRate;
    }

    /**
     * Currency name and symbol are separate fields, each of which may be null independently.
     */
    public String getDisplayCurrency() {
        return displayCurrency;
    }

    public void setDisplayCurrency(String displayCurrency) {
        this.displayCurrency = displayCurrency;
    }

    public String getDisplayCurrencySymbol() {
        return displayCurrencySymbol;
    }

    public void setDisplayCurrencySymbol(String displayCurrencySymbol) {
        this.displayCurrencySymbol = displayCurrencySymbol;
    }

}
