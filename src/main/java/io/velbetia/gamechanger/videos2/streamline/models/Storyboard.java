/*
 * Storyboard tile-sheet data read by Gson from snake-case keys such as tile_width; with getters
 * only, values come solely from parsing.
 */
package io.velbetia.gamechanger.videos2.streamline.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Storyboard {
    @SerializedName("url")
    private String url;
    /**
     * Primitives, so a missing duration or tile size reads as 0, not null.
     */
    @SerializedName("duration")
    private double duration;
    @SerializedName("tile_width")
    private int tileWidth;
    @SerializedName("tile_height")
    private int tileHeight;
    @SerializedName("tiles")
    private List<TilesItem> tiles;

    public double getDuration() {
        return duration;
    }

    public List<TilesItem> getTiles() {
        return tiles;
    }

    public int getTileWidth() {
        return tileWidth;
    }

    public int getTileHeight() {
        return tileHeight;
    }

    public String getUrl() {
        return url;
    }
}
