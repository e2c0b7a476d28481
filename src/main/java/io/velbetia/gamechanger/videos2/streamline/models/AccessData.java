/*
 * Holds the access rules of one content item as Gson reads them from JSON: entitlement strings,
 * two country lists, a restriction profile id and a list of available countries, each behind a
 * plain getter and setter. Nothing here checks or combines the lists, and an absent key leaves its
 * field null, so callers must null-check before iterating.
 */
package io.velbetia.gamechanger.videos2.streamline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AccessData implements Serializable  {

    @SerializedName("entitlements")
    @Expose
    private List<String> entitlements = null;

    @SerializedName("allowedCountriesProfile")
    @Expose
    private List<String> allowedCountriesProfile = null;

    @SerializedName("allowedCountriesSpecific")
    @Expose
    private List<String> allowedCountriesSpecific = null;

    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a string becomes String,
     * a number Double, an object a map, and JSON null or a missing key leaves null.
     */
    @SerializedName("georestrictionProfileID")
    @Expose
    private Object georestrictionProfileID;

    @Expose
    private List<String> availableCountries;

    public List<String> getAvailableCountries() {
        return availableCountries;
    }

    public void setAvailableCountries(List<String> availableCountries) {
        this.availableCountries = availableCountries;
    }

    public List<String> getEntitlements() {
        return entitlements;
    }

    public void setEntitlements(List<String> entitlements) {
        this.entitlements = entitlements;
    }

    public List<String> getAllowedCountriesProfile() {
        return allowedCountriesProfile;
    }

    public void setAllowedCountriesProfile(List<String> allowedCountriesProfile) {
        this.allowedCountriesProfile = allowedCountriesProfile;
    }

    public List<String> getAllowedCountriesSpecific() {
        return allowedCountriesSpecific;
    }

    public void setAllowedCountriesSpecific(List<String> allowedCountriesSpecific) {
        this.allowedCountriesSpecific = allowedCountriesSpecific;
    }

    public Object getGeorestrictionProfileID() {
        return georestrictionProfileID;
    }

    public void setGeorestrictionProfileID(Object georestrictionProfileID) {
        this.georestrictionProfileID = georestrictionProfileID;
    }

}
