/*
 * Pairs a match id with its fixture details, as Gson maps a resource object whose id key goes to
 * matchID and whose attributes object is parsed as a Fixture.
 */
package io.velbetia.gamechanger.videos2.streamline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.velbetia.gamechanger.models.match_centre.Fixture;

import java.io.Serializable;

public class StreamlineMatch implements Serializable {

    @Expose
    @SerializedName("id")
    private String matchID;

    @Expose
    @SerializedName("attributes")
    private Fixture fixture;



    public String getMatchID() {
        return matchID;
    }

    public void setMatchID(String matchID) {
        this.matchID = matchID;
    }

    public Fixture getFixture() {
        return fixture;
    }

    public void setFixture(Fixture fixture) {
        this.fixture = fixture;
    }




}
