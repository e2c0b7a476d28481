package io.velbetia.gamechanger.rewards.club_cash;

import java.io.Serializable;

/**
 * One club cash transaction: what was bought, where, when, and the club cash paid.
 */
public class TransactionPoints implements Serializable {

    private String sourcesystemname;
    private String productname;
    private String purchasedate;
    private Double paidbyclubcash;

    public String getSourcesystemname() {
        return sourcesystemname;
    }

    public String getProductname() {
        return productname;
    }

    public String getPurchasedate() {
        return purchasedate;
    }

    public Double getPaidbyclubcash() {
        return paidbyclubcash;
    }
}
