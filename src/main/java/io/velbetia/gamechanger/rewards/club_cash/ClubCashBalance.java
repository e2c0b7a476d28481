package io.velbetia.gamechanger.rewards.club_cash;

import java.io.Serializable;

/**
 * The club cash balance response (parsed with Gson): whether the account was found, and its
 * points, spendable and pending.
 */
public class ClubCashBalance implements Serializable {

    private Boolean success;
    private Points points;

    public Boolean getSuccess() {
        return success;
    }

    public Points getPoints() {
        return points;
    }

    public static class Points implements Serializable {

        private Double accountbalance;
        private Double pendingbalance;

        public Double getAccountbalance() {
            return accountbalance;
        }

        public Double getPendingbalance() {
            return pendingbalance;
        }
    }
}
