/*
 * Carries one player's statistics as decoded by Gson. Each snake_case JSON key named in an
 * annotation fills a camelCase Integer field, and a plain getter and setter pair reads or replaces
 * it. No method computes anything or checks one count against another, so derived figures such as
 * pass accuracy are left to callers. The fields are boxed Integers, so a key absent from the JSON
 * leaves its field null rather than 0. The accessors are listed in a different order from the
 * fields.
 */
package io.velbetia.gamechanger.models.match_centre;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives the version
 * from the class structure. Adding, removing or retyping a field changes it and makes instances
 * serialized before the change fail to load.
 */
public class PlayerStats implements Serializable {

    /**
     * Null when "mins_played" is missing. Unboxing a missing value, as in int m =
     * stats.getMinsPlayed(), throws NullPointerException, so check for null or supply a default
     * first.
     */
    @SerializedName("mins_played")
    @Expose
    private Integer minsPlayed;

    /**
     * Kept apart from goals_conceded_ibox below; both are filled independently and nothing here
     * checks that the ibox figure stays within this total.
     */
    @SerializedName("goals_conceded")
    @Expose
    private Integer goalsConceded;

    /**
     * Pairs with accurate_long_balls. With 6 accurate of 8 total, getAccurateLongBalls() /
     * getTotalLongBalls() unboxes to int division and gives 0, while 6.0 / 8 gives 0.75. A total
     * of 0 in int division throws ArithmeticException.
     */
    @SerializedName("total_long_balls")
    @Expose
    private Integer totalLongBalls;

    /**
     * Stored as a number rather than a boolean, so whatever integer the JSON carries is kept
     * unchanged.
     */
    @SerializedName("game_started")
    @Expose
    private Integer gameStarted;

    /**
     * The zone pass totals here and their accurate_ counterparts further down are independent
     * fields; no code keeps them consistent.
     */
    @SerializedName("total_fwd_zone_pass")
    @Expose
    private Integer totalFwdZonePass;

    @SerializedName("total_back_zone_pass")
    @Expose
    private Integer totalBackZonePass;

    /**
     * Kept as the raw number from the JSON, with no range check.
     */
    @SerializedName("formation_place")
    @Expose
    private Integer formationPlace;

    /**
     * Forms the overall passing pair with accurate_pass; the integer-division caution at
     * total_long_balls applies here too.
     */
    @SerializedName("total_pass")
    @Expose
    private Integer totalPass;

    @SerializedName("accurate_fwd_zone_pass")
    @Expose
    private Integer accurateFwdZonePass;

    /**
     * saved_ibox and saves are separate counts; nothing checks the first against the second.
     */
    @SerializedName("saved_ibox")
    @Expose
    private Integer savedIbox;

    @SerializedName("saves")
    @Expose
    private Integer saves;

    @SerializedName("accurate_pass")
    @Expose
    private Integer accuratePass;

    /**
     * A JSON value for any of these fields that is not a whole number, such as 2.5, or that lies
     * beyond Integer range makes Gson's parse fail with an exception, not just leave this field
     * empty.
     */
    @SerializedName("attempts_conceded_obox")
    @Expose
    private Integer attemptsConcededObox;

    @SerializedName("ball_recovery")
    @Expose
    private Integer ballRecovery;

    @SerializedName("goals_conceded_ibox")
    @Expose
    private Integer goalsConcededIbox;

    @SerializedName("accurate_back_zone_pass")
    @Expose
    private Integer accurateBackZonePass;

    @SerializedName("successful_open_play_pass")
    @Expose
    private Integer successfulOpenPlayPass;

    @SerializedName("diving_save")
    @Expose
    private Integer divingSave;

    /**
     * Pairs with accurate_keeper_sweeper, declared further down.
     */
    @SerializedName("total_keeper_sweeper")
    @Expose
    private Integer totalKeeperSweeper;

    /**
     * This pair uses an _success suffix instead of the accurate_ prefix the other pairs use, so
     * its partner is getLongPassOwnToOppSuccess.
     */
    @SerializedName("long_pass_own_to_opp")
    @Expose
    private Integer longPassOwnToOpp;

    @SerializedName("long_pass_own_to_opp_success")
    @Expose
    private Integer longPassOwnToOppSuccess;

    @SerializedName("goal_kicks")
    @Expose
    private Integer goalKicks;

    /**
     * Paired with successful_final_third_passes; final_third_entries is a separate count.
     */
    @SerializedName("total_final_third_passes")
    @Expose
    private Integer totalFinalThirdPasses;

    @SerializedName("attempts_conceded_ibox")
    @Expose
    private Integer attemptsConcededIbox;

    /**
     * Here the accurate_ field is declared before its total, total_chipped_pass.
     */
    @SerializedName("accurate_chipped_pass")
    @Expose
    private Integer accurateChippedPass;

    /**
     * Clearances pair total_clearance with effective_clearance rather than with an accurate_
     * field.
     */
    @SerializedName("total_clearance")
    @Expose
    private Integer totalClearance;

    @SerializedName("poss_won_def_3rd")
    @Expose
    private Integer possWonDef3rd;

    @SerializedName("fwd_pass")
    @Expose
    private Integer fwdPass;

    @SerializedName("total_scoring_att")
    @Expose
    private Integer totalScoringAtt;

    /**
     * Paired with successful_open_play_pass, declared earlier in the list.
     */
    @SerializedName("open_play_pass")
    @Expose
    private Integer openPlayPass;

    @SerializedName("effective_clearance")
    @Expose
    private Integer effectiveClearance;

    @SerializedName("successful_final_third_passes")
    @Expose
    private Integer successfulFinalThirdPasses;

    @SerializedName("total_launches")
    @Expose
    private Integer totalLaunches;

    @SerializedName("final_third_entries")
    @Expose
    private Integer finalThirdEntries;

    /**
     * passes_right and rightside_pass below are distinct JSON keys bound to distinct fields; Gson
     * fills each only from its own key and never merges them.
     */
    @SerializedName("passes_right")
    @Expose
    private Integer passesRight;

    @SerializedName("total_chipped_pass")
    @Expose
    private Integer totalChippedPass;

    /**
     * poss_lost_ctrl and poss_lost_all are filled separately; nothing derives one from the other.
     */
    @SerializedName("poss_lost_ctrl")
    @Expose
    private Integer possLostCtrl;

    @SerializedName("rightside_pass")
    @Expose
    private Integer rightsidePass;

    @SerializedName("keeper_pick_up")
    @Expose
    private Integer keeperPickUp;

    @SerializedName("accurate_keeper_sweeper")
    @Expose
    private Integer accurateKeeperSweeper;

    @SerializedName("pen_area_entries")
    @Expose
    private Integer penAreaEntries;

    @SerializedName("accurate_long_balls")
    @Expose
    private Integer accurateLongBalls;

    /**
     * Pairs with keeper_throws declared after it, another case where the accurate_ field precedes
     * its total.
     */
    @SerializedName("accurate_keeper_throws")
    @Expose
    private Integer accurateKeeperThrows;

    @SerializedName("touches")
    @Expose
    private Integer touches;

    @SerializedName("poss_lost_all")
    @Expose
    private Integer possLostAll;

    @SerializedName("accurate_launches")
    @Expose
    private Integer accurateLaunches;

    @SerializedName("keeper_throws")
    @Expose
    private Integer keeperThrows;

    @SerializedName("won_tackle")
    @Expose
    private Integer wonTackle;

    /**
     * Last declared field; the accessors that follow start with this one and do not follow
     * declaration order.
     */
    @SerializedName("punches")
    @Expose
    private Integer punches;

    public Integer getPunches() {
        return punches;
    }

    /**
     * Setters store their argument as given, including null or a negative number; nothing
     * validates it.
     */
    public void setPunches(Integer punches) {
        this.punches = punches;
    }

    public Integer getTotalLongBalls() {
        return totalLongBalls;
    }

    public void setTotalLongBalls(Integer totalLongBalls) {
        this.totalLongBalls = totalLongBalls;
    }

    public Integer getGoalsConceded() {
        return goalsConceded;
    }

    public void setGoalsConceded(Integer goalsConceded) {
        this.goalsConceded = goalsConceded;
    }

    public Integer getSuccessfulOpenPlayPass() {
        return successfulOpenPlayPass;
    }

    public void setSuccessfulOpenPlayPass(Integer successfulOpenPlayPass) {
        this.successfulOpenPlayPass = successfulOpenPlayPass;
    }

    public Integer getAccurateLaunches() {
        return accurateLaunches;
    }

    public void setAccurateLaunches(Integer accurateLaunches) {
        this.accurateLaunches = accurateLaunches;
    }

    public Integer getPossLostAll() {
        return possLostAll;
    }

    public void setPossLostAll(Integer possLostAll) {
        this.possLostAll = possLostAll;
    }

    public Integer getWonTackle() {
        return wonTackle;
    }

    public void setWonTackle(Integer wonTackle) {
        this.wonTackle = wonTackle;
    }

    public Integer getTotalLaunches() {
        return totalLaunches;
    }

    public void setTotalLaunches(Integer totalLaunches) {
        this.totalLaunches = totalLaunches;
    }

    public Integer getAttemptsConcededObox() {
        return attemptsConcededObox;
    }

    public void setAttemptsConcededObox(Integer attemptsConcededObox) {
        this.attemptsConcededObox = attemptsConcededObox;
    }

    public Integer getTotalScoringAtt() {
        return totalScoringAtt;
    }

    public void setTotalScoringAtt(Integer totalScoringAtt) {
        this.totalScoringAtt = totalScoringAtt;
    }

    public Integer getEffectiveClearance() {
        return effectiveClearance;
    }

    public void setEffectiveClearance(Integer effectiveClearance) {
        this.effectiveClearance = effectiveClearance;
    }

    public Integer getAccurateFwdZonePass() {
        return accurateFwdZonePass;
    }

    public void setAccurateFwdZonePass(Integer accurateFwdZonePass) {
        this.accurateFwdZonePass = accurateFwdZonePass;
    }

    public Integer getPenAreaEntries() {
        return penAreaEntries;
    }

    public void setPenAreaEntries(Integer penAreaEntries) {
        this.penAreaEntries = penAreaEntries;
    }

    public Integer getFwdPass() {
        return fwdPass;
    }

    public void setFwdPass(Integer fwdPass) {
        this.fwdPass = fwdPass;
    }

    public Integer getTotalKeeperSweeper() {
        return totalKeeperSweeper;
    }

    public void setTotalKeeperSweeper(Integer totalKeeperSweeper) {
        this.totalKeeperSweeper = totalKeeperSweeper;
    }

    public Integer getMinsPlayed() {
        return minsPlayed;
    }

    public void setMinsPlayed(Integer minsPlayed) {
        this.minsPlayed = minsPlayed;
    }

    public Integer getAttemptsConcededIbox() {
        return attemptsConcededIbox;
    }

    public void setAttemptsConcededIbox(Integer attemptsConcededIbox) {
        this.attemptsConcededIbox = attemptsConcededIbox;
    }

    public Integer getAccurateChippedPass() {
        return accurateChippedPass;
    }

    public void setAccurateChippedPass(Integer accurateChippedPass) {
        this.accurateChippedPass = accurateChippedPass;
    }

    public Integer getAccurateBackZonePass() {
        return accurateBackZonePass;
    }

    public void setAccurateBackZonePass(Integer accurateBackZonePass) {
        this.accurateBackZonePass = accurateBackZonePass;
    }

    public Integer getSaves() {
        return saves;
    }

    public void setSaves(Integer saves) {
        this.saves = saves;
    }

    public Integer getGameStarted() {
        return gameStarted;
    }

    public void setGameStarted(Integer gameStarted) {
        this.gameStarted = gameStarted;
    }

    public Integer getTotalFwdZonePass() {
        return totalFwdZonePass;
    }

    public void setTotalFwdZonePass(Integer totalFwdZonePass) {
        this.totalFwdZonePass = totalFwdZonePass;
    }

    public Integer getGoalKicks() {
        return goalKicks;
    }

    public void setGoalKicks(Integer goalKicks) {
        this.goalKicks = goalKicks;
    }

    public Integer getLongPassOwnToOpp() {
        return longPassOwnToOpp;
    }

    public void setLongPassOwnToOpp(Integer longPassOwnToOpp) {
        this.longPassOwnToOpp = longPassOwnToOpp;
    }

    public Integer getAccurateLongBalls() {
        return accurateLongBalls;
    }

    public void setAccurateLongBalls(Integer accurateLongBalls) {
        this.accurateLongBalls = accurateLongBalls;
    }

    public Integer getTotalPass() {
        return totalPass;
    }

    public void setTotalPass(Integer totalPass) {
        this.totalPass = totalPass;
    }

    public Integer getFormationPlace() {
        return formationPlace;
    }

    public void setFormationPlace(Integer formationPlace) {
        this.formationPlace = formationPlace;
    }

    public Integer getRightsidePass() {
        return rightsidePass;
    }

    public void setRightsidePass(Integer rightsidePass) {
        this.rightsidePass = rightsidePass;
    }

    public Integer getTotalClearance() {
        return totalClearance;
    }

    public void setTotalClearance(Integer totalClearance) {
        this.totalClearance = totalClearance;
    }

    public Integer getSavedIbox() {
        return savedIbox;
    }

    public void setSavedIbox(Integer savedIbox) {
        this.savedIbox = savedIbox;
    }

    public Integer getBallRecovery() {
        return ballRecovery;
    }

    public void setBallRecovery(Integer ballRecovery) {
        this.ballRecovery = ballRecovery;
    }

    public Integer getTotalBackZonePass() {
        return totalBackZonePass;
    }

    public void setTotalBackZonePass(Integer totalBackZonePass) {
        this.totalBackZonePass = totalBackZonePass;
    }

    public Integer getOpenPlayPass() {
        return openPlayPass;
    }

    public void setOpenPlayPass(Integer openPlayPass) {
        this.openPlayPass = openPlayPass;
    }

    public Integer getPossLostCtrl() {
        return possLostCtrl;
    }

    public void setPossLostCtrl(Integer possLostCtrl) {
        this.possLostCtrl = possLostCtrl;
    }

    public Integer getPossWonDef3rd() {
        return possWonDef3rd;
    }

    public void setPossWonDef3rd(Integer possWonDef3rd) {
        this.possWonDef3rd = possWonDef3rd;
    }

    public Integer getTotalChippedPass() {
        return totalChippedPass;
    }

    public void setTotalChippedPass(Integer totalChippedPass) {
        this.totalChippedPass = totalChippedPass;
    }

    public Integer getPassesRight() {
        return passesRight;
    }

    public void setPassesRight(Integer passesRight) {
        this.passesRight = passesRight;
    }

    public Integer getGoalsConcededIbox() {
        return goalsConcededIbox;
    }

    public void setGoalsConcededIbox(Integer goalsConcededIbox) {
        this.goalsConcededIbox = goalsConcededIbox;
    }

    public Integer getSuccessfulFinalThirdPasses() {
        return successfulFinalThirdPasses;
    }

    public void setSuccessfulFinalThirdPasses(Integer successfulFinalThirdPasses) {
        this.successfulFinalThirdPasses = successfulFinalThirdPasses;
    }

    public Integer getAccurateKeeperThrows() {
        return accurateKeeperThrows;
    }

    public void setAccurateKeeperThrows(Integer accurateKeeperThrows) {
        this.accurateKeeperThrows = accurateKeeperThrows;
    }

    public Integer getTouches() {
        return touches;
    }

    public void setTouches(Integer touches) {
        this.touches = touches;
    }

    public Integer getKeeperThrows() {
        return keeperThrows;
    }

    public void setKeeperThrows(Integer keeperThrows) {
        this.keeperThrows = keeperThrows;
    }

    public Integer getDivingSave() {
        return divingSave;
    }

    public void setDivingSave(Integer divingSave) {
        this.divingSave = divingSave;
    }

    public Integer getAccurateKeeperSweeper() {
        return accurateKeeperSweeper;
    }

    public void setAccurateKeeperSweeper(Integer accurateKeeperSweeper) {
        this.accurateKeeperSweeper = accurateKeeperSweeper;
    }

    public Integer getTotalFinalThirdPasses() {
        return totalFinalThirdPasses;
    }

    public void setTotalFinalThirdPasses(Integer totalFinalThirdPasses) {
        this.totalFinalThirdPasses = totalFinalThirdPasses;
    }

    /**
     * Partner of getLongPassOwnToOpp for a success ratio, subject to the same integer-division and
     * null rules as the other pairs.
     */
    public Integer getLongPassOwnToOppSuccess() {
        return longPassOwnToOppSuccess;
    }

    public void setLongPassOwnToOppSuccess(Integer longPassOwnToOppSuccess) {
        this.longPassOwnToOppSuccess = longPassOwnToOppSuccess;
    }

    public Integer getKeeperPickUp() {
        return keeperPickUp;
    }

    public void setKeeperPickUp(Integer keeperPickUp) {
        this.keeperPickUp = keeperPickUp;
    }

    public Integer getFinalThirdEntries() {
        return finalThirdEntries;
    }

    public void setFinalThirdEntries(Integer finalThirdEntries) {
        this.finalThirdEntries = finalThirdEntries;
    }

    /**
     * Returns null when "accurate_pass" was absent. Combining it with getTotalPass() in arithmetic
     * unboxes both, so either being null throws NullPointerException.
     */
    public Integer getAccuratePass() {
        return accuratePass;
    }

    public void setAccuratePass(Integer accuratePass) {
        this.accuratePass = accuratePass;
    }

}
