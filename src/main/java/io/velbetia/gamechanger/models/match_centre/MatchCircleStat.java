/*
 * Immutable holder pairing a label with attempt and success counts for the home and away sides,
 * fixed at construction and read through getters.
 */
package io.velbetia.gamechanger.models.match_centre;

public class MatchCircleStat {

    private String label;
    /**
     * Plain doubles with no checks: nothing enforces success ≤ attempts or nonzero attempts, so a
     * caller dividing 0.0 by 0.0 gets NaN.
     */
    private double homeStatAttempts, homeStatSuccess, awayStatAttempts, awayStatSuccess;

    public MatchCircleStat(String label, double homeStatAttempts, double homeStatSuccess, double awayStatAttempts, double awayStatSuccess) {
        this.label = label;
        this.homeStatAttempts = homeStatAttempts;
        this.homeStatSuccess = homeStatSuccess;
        this.awayStatAttempts = awayStatAttempts;
        this.awayStatSuccess = awayStatSuccess;
    }

    public String getLabel() {
        return label;
    }

    public double getHomeStatAttempts() {
        return homeStatAttempts;
    }

    public double getHomeStatSuccess() {
        return homeStatSuccess;
    }

    public double getAwayStatAttempts() {
        return  awayStatAttempts;
    }

    public double getAwayStatSuccess() {
        return awayStatSuccess;
    }
}
