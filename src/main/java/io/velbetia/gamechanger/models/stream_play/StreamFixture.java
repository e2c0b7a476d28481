/*
 * Maps one fixture of the stream-play JSON onto private fields through Gson's @SerializedName
 * keys, with @Expose on each field. The getters return the stored values as they are, and
 * hasLiveMedia scans mediaData for a live entry. The nested Team holds each side's name and logos.
 * StreamFixture and Team both implement Serializable, so a fixture can be put whole into a Bundle.
 */
package io.velbetia.gamechanger.models.stream_play;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One fixture of the stream-play feed: its title, times, artwork, the two teams and the
 * watch/listen media entries.
 */
public class StreamFixture implements Serializable {

    /**
     * Fixed at 1L. Changing it makes fixtures serialized under the old value fail to deserialize.
     */
    private final static long serialVersionUID = 1L;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Starts as an empty string. Gson builds the object through the implicit no-argument
     * constructor, so this value stays when the key is absent. An explicit JSON null still
     * replaces it.
     */
    @SerializedName("description")
    @Expose
    private String description = "";

    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;

    @SerializedName("thumbnailFlavors")
    @Expose
    private ThumbnailFlavors thumbnailFlavors;

    @SerializedName("startDate")
    @Expose
    private String startDate;

    @SerializedName("externalIds")
    @Expose
    private ExternalIds externalIds;

    @SerializedName("homeTeam")
    @Expose
    private Team homeTeam;

    @SerializedName("awayTeam")
    @Expose
    private Team awayTeam;

    /**
     * Starts as an empty list, so hasLiveMedia returns false instead of throwing when the key is
     * missing. An explicit null in the JSON would replace it.
     */
    @SerializedName("mediaData")
    @Expose
    private List<MediaDatum> mediaData = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public ThumbnailFlavors getThumbnailFlavors() {
        return thumbnailFlavors;
    }

    public String getStartDate() {
        return startDate;
    }

    public ExternalIds getExternalIds() {
        return externalIds;
    }

    public Team getHomeTeam() {
        return homeTeam;
    }

    public Team getAwayTeam() {
        return awayTeam;
    }

    public List<MediaDatum> getMediaData() {
        // Returns the field itself, so a caller that changes the list changes this fixture.
        return mediaData;
    }

    /**
     * True when any of its media entries is live.
     */
    public boolean hasLiveMedia() {
        // Returns at the first live entry. An empty list falls through to false.
        for (MediaDatum mediaDatum : mediaData) {
            if (mediaDatum.isLive()) return true;
        }
        return false;
    }

    /**
     * A team of the fixture, with its name, logo and logo sizes.
     */
    public static class Team implements Serializable {

        private final static long serialVersionUID = 1L;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("logoFlavors")
        @Expose
        private LogoFlavors logoFlavors;

        @SerializedName("logo")
        @Expose
        private String logo;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public LogoFlavors getLogoFlavors() {
            return logoFlavors;
        }
    }
}
