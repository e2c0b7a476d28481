package io.velbetia.gamechanger.models.match_centre;

/**
 * Yellow and red card counts of both teams, shown together as one row of the match stats. Counts
 * not set stay 0.
 */
public class CardStats {

    private int homeYellows;
    private int homeReds;
    private int awayYellows;
    private int awayReds;

    public int getHomeYellows() {
        return homeYellows;
    }

    public void setHomeYellows(int homeYellows) {
        this.homeYellows = homeYellows;
    }

    public int getHomeReds() {
        return homeReds;
    }

    public void setHomeReds(int homeReds) {
        this.homeReds = homeReds;
    }

    public int getAwayYellows() {
        return awayYellows;
    }

    public void setAwayYellows(int awayYellows) {
        this.awayYellows = awayYellows;
    }

    public int getAwayReds() {
        return awayReds;
    }

    public void setAwayReds(int awayReds) {
        this.awayReds = awayReds;
    }
}
