package io.velbetia.gamechanger.models.stream_play;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The stream-play feed: the list of fixtures that can be watched or listened to.
 */
public class StreamPlayFeed implements Serializable {

    private final static long serialVersionUID = 1L;

    @SerializedName("fixtures")
    @Expose
    private List<StreamFixture> streamFixtures = new ArrayList<>();

    public List<StreamFixture> getStreamFixtures() {
        return streamFixtures;
    }

    public void setStreamFixtures(List<StreamFixture> streamFixtures) {
        this.streamFixtures = streamFixtures;
    }
}
