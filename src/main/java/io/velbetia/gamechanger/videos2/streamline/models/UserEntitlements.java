/*
 * Read-only view of a user's entitlement response: entitlement strings, user id, email, billing
 * customer id and a session-check bypass flag that reads 0 when absent, filled only by Gson since
 * there are no setters.
 */
package io.velbetia.gamechanger.videos2.streamline.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserEntitlements {

    @SerializedName("entitlements")
    private List<String> entitlements;

    @SerializedName("userEmail")
    private String userEmail;

    @SerializedName("stripeCustomerID")
    private String stripeCustomerID;

    @SerializedName("bypassStreamlineSessionChecks")
    private int bypassStreamlineSessionChecks;

    @SerializedName("userID")
    private String userID;


    public List<String> getEntitlements() {
        return entitlements;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getStripeCustomerID() {
        return stripeCustomerID;
    }

    public int getBypassStreamlineSessionChecks() {
        return bypassStreamlineSessionChecks;
    }

    public String getUserID() {
        return userID;
    }

    @Override
    public String toString() {
        // Serialises with a fresh default Gson, so the string includes every field, email and
        // customer id among them.
        return new Gson().toJson(this);
    }


}
