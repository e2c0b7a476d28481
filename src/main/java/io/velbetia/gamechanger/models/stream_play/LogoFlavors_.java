/*
 * Has the same shape as LogoFlavors: five strings under the JSON keys "300", "200", "100", "50"
 * and "source". The fields use an underscore prefix and @SerializedName restores the numeric key.
 * The two classes share no supertype, so code written for one cannot take the other without
 * copying values across.
 */
package io.velbetia.gamechanger.models.stream_play;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LogoFlavors_ implements Serializable {

    private final static long serialVersionUID = -462059155710273238L;

    @SerializedName("300")
    @Expose
    private String _300;

    @SerializedName("200")
    @Expose
    private String _200;

    @SerializedName("100")
    @Expose
    private String _100;

    @SerializedName("50")
    @Expose
    private String _50;

    @SerializedName("source")
    @Expose
    private String source;

    public String get300() {
        return _300;
    }

    public void set300(String _300) {
        this._300 = _300;
    }

    public String get200() {
        return _200;
    }

    public void set200(String _200) {
        this._200 = _200;
    }

    public String get100() {
        return _100;
    }

    public void set100(String _100) {
        this._100 = _100;
    }

    public String get50() {
        return _50;
    }

    public void set50(String _50) {
        this._50 = _50;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

}
