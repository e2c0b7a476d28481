/*
 * Gson maps a token response onto this class: a success flag, a JWT, a numeric id, a return URL
 * and an email, each exposed by a getter. Fields missing from the JSON keep Java defaults of
 * false, 0 or null.
 */
package io.velbetia.gamechanger.ticketing;

import com.google.gson.annotations.SerializedName;

public class TicketingTokenResponse {

    @SerializedName("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    @SerializedName("jwt")
    private String jwt;

    @SerializedName("id")
    private int id;

    @SerializedName("returnurl")
    private String returnurl;

    public String getJwt() {
        return jwt;
    }

    public int getId() {
        return id;
    }

    public String getReturnurl() {
        return returnurl;
    }

    public String getEmail() {
        return email;
    }

    @SerializedName("email")
    private String email;
}
