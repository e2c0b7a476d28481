/*
 * Gson reads a team's match statistics into these boxed fields from the feed's snake_case keys,
 * and the getters hand them back unchanged. Because the fields are objects, a key the feed omits
 * stays null, which callers must check before unboxing; Serializable lets the object travel with
 * the rest of the match data.
 */
package io.velbetia.gamechanger.models.match_centre;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A team's match statistics as sent by the stats feed. Values are boxed so a statistic the feed
 * does not send stays null and its row is left out.
 */
public class TeamStats implements Serializable {

    /**
     * Possession is the only decimal value, a percentage; every other statistic is a whole count.
     */
    @SerializedName("possession_percentage")
    @Expose
    private Double possessionPercentage;

    /**
     * The Expose marks only matter when Gson is built to exclude fields without them; a plain Gson
     * reads these fields anyway.
     */
    @SerializedName("total_scoring_att")
    @Expose
    private Integer totalScoringAtt;

    @SerializedName("ontarget_scoring_att")
    @Expose
    private Integer ontargetScoringAtt;

    @SerializedName("blocked_scoring_att")
    @Expose
    private Integer blockedScoringAtt;

    @SerializedName("goal_assist")
    @Expose
    private Integer goalAssist;

    @SerializedName("won_corners")
    @Expose
    private Integer wonCorners;

    @SerializedName("total_cross")
    @Expose
    private Integer totalCross;

    @SerializedName("accurate_fwd_zone_pass")
    @Expose
    private Integer accurateFwdZonePass;

    @SerializedName("total_offside")
    @Expose
    private Integer totalOffside;

    @SerializedName("aerial_won")
    @Expose
    private Integer aerialWon;

    @SerializedName("fk_foul_lost")
    @Expose
    private Integer fkFoulLost;

    @SerializedName("total_pass")
    @Expose
    private Integer totalPass;

    @SerializedName("accurate_pass")
    @Expose
    private Integer accuratePass;

    @SerializedName("total_tackle")
    @Expose
    private Integer totalTackle;

    @SerializedName("won_tackle")
    @Expose
    private Integer wonTackle;

    @SerializedName("total_yel_card")
    @Expose
    private Integer totalYelCard;

    @SerializedName("total_red_card")
    @Expose
    private Integer totalRedCard;

    /**
     * Returns null, not 0, when the feed sent no possession value, so unboxing into a double
     * without a check throws NullPointerException.
     */
    public Double getPossessionPercentage() {
        return possessionPercentage;
    }

    public Integer getTotalScoringAtt() {
        return totalScoringAtt;
    }

    public Integer getOntargetScoringAtt() {
        return ontargetScoringAtt;
    }

    public Integer getBlockedScoringAtt() {
        return blockedScoringAtt;
    }

    public Integer getGoalAssist() {
        return goalAssist;
    }

    public Integer getWonCorners() {
        return wonCorners;
    }

    public Integer getTotalCross() {
        return totalCross;
    }

    public Integer getAccurateFwdZonePass() {
        return accurateFwdZonePass;
    }

    public Integer getTotalOffside() {
        return totalOffside;
    }

    public Integer getAerialWon() {
        return aerialWon;
    }

    public Integer getFkFoulLost() {
        return fkFoulLost;
    }

    /**
     * Total and accurate passes are kept separately and the feed sends no accuracy share, so 400
     * total and 340 accurate give 85% only if a caller divides them, which needs a non-null,
     * non-zero total.
     */
    public Integer getTotalPass() {
        return totalPass;
    }

    public Integer getAccuratePass() {
        return accuratePass;
    }

    public Integer getTotalTackle() {
        return totalTackle;
    }

    public Integer getWonTackle() {
        return wonTackle;
    }

    public Integer getTotalYelCard() {
        return totalYelCard;
    }

    public Integer getTotalRedCard() {
        return totalRedCard;
    }
}
