/*
 * Holds string names for reward providers and an int fixed at construction: the constructor's
 * provider argument becomes the final method field.
 */
package io.velbetia.gamechanger.rewards;

public class RewardsProvider {
    public static final String NONE = "NONE";
    public static final String CLUB_CASH = "CLUB_CASH";
    public static final String FORTRESS_LOYALTY = "FORTRESS_LOYALTY";
    public static final String REWARDS_FOUR = "REWARDS_FOUR";

    public final int method;

    public RewardsProvider(int provider) {
        method = provider;
    }
}
