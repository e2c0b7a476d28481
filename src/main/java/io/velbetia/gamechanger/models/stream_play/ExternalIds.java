/*
 * Gson model holding a fixture's identifiers in three external data feeds, each under its own JSON
 * key. All three are typed as Object, so each holds whatever generic value Gson builds from the
 * JSON. Any missing key leaves its field null.
 */
package io.velbetia.gamechanger.models.stream_play;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExternalIds implements Serializable {

    private final static long serialVersionUID = -7955893282646148557L;

    /**
     * A numeric id read into an Object field comes back as a Double, for example 12345 reads as
     * 12345.0. Convert it before using it as a whole-number key.
     */
    @SerializedName("paFixtureId")
    @Expose
    private Object paFixtureId;

    @SerializedName("optaFixtureId")
    @Expose
    private Object optaFixtureId;

    @SerializedName("sportsradarFixtureId")
    @Expose
    private Object sportsradarFixtureId;

    public Object getOptaFixtureId() {
        return optaFixtureId;
    }

    public void setOptaFixtureId(Object optaFixtureId) {
        this.optaFixtureId = optaFixtureId;
    }

    public Object getPaFixtureId() {
        return paFixtureId;
    }

    public void setPaFixtureId(Object paFixtureId) {
        this.paFixtureId = paFixtureId;
    }

    public Object getSportsradarFixtureId() {
        return sportsradarFixtureId;
    }

    public void setSportsradarFixtureId(Object sportsradarFixtureId) {
        this.sportsradarFixtureId = sportsradarFixtureId;
    }

}
