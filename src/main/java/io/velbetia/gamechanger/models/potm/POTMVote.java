/*
 * Gson model for the current state of a player-of-the-match vote. It holds a status string, the
 * closing time as text, the players on offer and an untyped result. The four constants name status
 * strings that callers can compare voteStatus against. The class itself never checks that
 * voteStatus holds one of them.
 */
package io.velbetia.gamechanger.models.potm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * State of a player of the match vote and the players to vote for
 */
public class POTMVote implements Serializable {

    /**
     * Compare these with equals, not ==, because voteStatus is a new String built from parsed
     * JSON.
     */
    public static final String PRE = "PRE";
    public static final String OPEN = "OPEN";
    public static final String CLOSED = "CLOSED";
    public static final String COMPLETE = "COMPLETE";
    private final static long serialVersionUID = -8274316054514288621L;

    @SerializedName("voteStatus")
    @Expose
    private String voteStatus;

    /**
     * Kept as raw text, and nothing here parses it into a date or time.
     */
    @SerializedName("voteClosingUTC")
    @Expose
    private String voteClosingUTC;

    @SerializedName("matchPlayers")
    @Expose
    private List<POTMPlayer> matchPlayers = null;

    /**
     * Untyped, so Gson stores a generic map, list, string, number, boolean or null, depending on
     * the JSON.
     */
    @SerializedName("result")
    @Expose
    private Object result;

    public String getVoteStatus() {
        return voteStatus;
    }

    public void setVoteStatus(String voteStatus) {
        this.voteStatus = voteStatus;
    }

    public String getVoteClosingUTC() {
        return voteClosingUTC;
    }

    public void setVoteClosingUTC(String voteClosingUTC) {
        this.voteClosingUTC = voteClosingUTC;
    }

    public List<POTMPlayer> getMatchPlayers() {
        return matchPlayers;
    }

    public void setMatchPlayers(List<POTMPlayer> matchPlayers) {
        this.matchPlayers = matchPlayers;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
