/*
 * Gson model for a thumbnail's variants, stored as strings under the JSON keys "1920", "1024",
 * "640", "250" and "source". The fields carry an underscore prefix because Java names cannot begin
 * with a digit, and @SerializedName restores the numeric key. For example, the value under "640"
 * is read with get640(). Every field is null when its key is absent.
 */
package io.velbetia.gamechanger.models.stream_play;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThumbnailFlavors implements Serializable{

    private final static long serialVersionUID = 8043534209259575663L;

    @SerializedName("1920")
    @Expose
    private String _1920;

    @SerializedName("1024")
    @Expose
    private String _1024;

    @SerializedName("640")
    @Expose
    private String _640;

    @SerializedName("250")
    @Expose
    private String _250;

    @SerializedName("source")
    @Expose
    private String source;

    public String get250() {
        return _250;
    }

    public void set250(String _250) {
        this._250 = _250;
    }

    public String get640() {
        return _640;
    }

    public void set640(String _640) {
        this._640 = _640;
    }

    public String get1024() {
        return _1024;
    }

    public void set1024(String _1024) {
        this._1024 = _1024;
    }

    public String get1920() {
        return _1920;
    }

    public void set1920(String _1920) {
        this._1920 = _1920;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

}
