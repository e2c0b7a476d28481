package io.velbetia.gamechanger.rewards.club_cash;

import java.io.Serializable;
import java.util.List;

/**
 * The club cash transactions response (parsed with Gson): the list of point transactions.
 */
public class ClubCashTransactions implements Serializable {

    private List<TransactionPoints> pointsList;

    public List<TransactionPoints> getPointsList() {
        return pointsList;
    }
}
