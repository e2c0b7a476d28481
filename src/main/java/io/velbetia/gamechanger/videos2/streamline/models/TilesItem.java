package io.velbetia.gamechanger.videos2.streamline.models;

import com.google.gson.annotations.SerializedName;

/**
 * One tile of a Storyboard: the second it starts at and its top-left corner in the storyboard
 * image. Filled by Gson only.
 */
public class TilesItem {
    @SerializedName("start")
    private double start;
    @SerializedName("x")
    private int x;
    @SerializedName("y")
    private int y;

    public double getStart() {
        return start;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
