package io.velbetia.gamechanger.rewards;

import android.app.Activity;
import android.content.Context;

import com.auth0.android.jwt.JWT;

import io.velbetia.gamechanger.rewards.club_cash.ClubCashTransactions;

/**
 * A rewards programme. This base is the app without one: it holds no account, reports the
 * logged-out status and ignores every request. ClubCash, FortressLoyalty and RewardsFour override
 * what their programme supports and call through to these methods first.
 */
public class RewardsMethod {

    public interface InitialiseCallback {
        void onInitialisationComplete();

        void onInitialisationFailed();
    }

    public interface TransactionsCallback {
        void getTransactionsList(ClubCashTransactions transactions);
    }

    public interface RegistrationCallback {
        void onRegisterComplete();
    }

    public interface AssignPointsCallback {
        void assignPointsSuccess(RewardsActionEnum rewardsAction);

        void assignPointsError();
    }

    /**
     * 4 is logged out (1 active, 2 or 3 requires activating).
     */
    protected static final int STATUS_LOGGED_OUT = 4;

    protected final Context context;
    protected InitialiseCallback initialiseCallback;
    protected AssignPointsCallback assignPointsCallback;

    public RewardsMethod(Context context) {
        this.context = context;
    }

    /**
     * Keeps the callback for the programme to call once its account details have loaded.
     */
    public void initialise(JWT jwt, InitialiseCallback callback) {
        this.initialiseCallback = callback;
    }

    public void logout() {
    }

    public int rewardsStatus() {
        return STATUS_LOGGED_OUT;
    }

    public String getRewardsPoints() {
        return null;
    }

    public String getPendingPoints() {
        return null;
    }

    public String getRewardsBalance() {
        return null;
    }

    public boolean shouldShowRewardsBalance() {
        return false;
    }

    public String getRewardsBarcode() {
        return null;
    }

    public String getDisplayPoints(double points) {
        return String.valueOf(points);
    }

    public void openRewardsAccount(String rewardsAccountURL) {
    }

    public void activateUserAccount(String activateURL) {
    }

    public void openSpendPoints() {
    }

    public void openTransactionsList(Activity activity) {
    }

    public void getTransactionsList(TransactionsCallback transactionsCallback) {
    }

    public void startRewardsActivity(Activity activity, int requestCode) {
    }

    public void startQRCodeActivity(Activity activity) {
    }

    /**
     * Keeps the points callback for the programme to report to, as allocateRewardPoints does.
     */
    public void registerUserForRewards(RegistrationCallback registrationCallback,
                                       AssignPointsCallback assignPointsCallback, JWT jwt) {
        this.assignPointsCallback = assignPointsCallback;
    }

    /**
     * Keeps the callback for the programme to report the points to. Without a programme no points
     * are given, so nothing is reported back.
     */
    public void allocateRewardPoints(AssignPointsCallback assignPointsCallback, RewardsActionEnum rewardsAction,
                                     String actionID, Integer pointsOverride) {
        this.assignPointsCallback = assignPointsCallback;
    }
}
