/*
 * Immutable holder for one labelled home-versus-away comparison, carrying two values and an
 * isPercent flag, all set in the constructor and read through getters.
 */
package io.velbetia.gamechanger.models.match_centre;

public class MatchLineStat {

    private String label;
    private double homeStat, awayStat;
    private boolean isPercent;

    public MatchLineStat(String label, double homeStat, double awayStat, boolean isPercent) {
        this.label = label;
        this.homeStat = homeStat;
        this.awayStat = awayStat;
        this.isPercent = isPercent;
    }

    public String getLabel() {
        return label;
    }

    public double getHomeStat() {
        return homeStat;
    }

    public double getAwayStat() {
        return awayStat;
    }

    public boolean isPercent() {
        return isPercent;
    }
}
