/*
 * Maps each formation string the match feed sends to a display name, a diagram drawable and rows
 * of formation place numbers, all fixed per constant and set once by the constructor. getFormation
 * turns a raw feed value into a constant by removing dashes, trimming, then comparing
 * case-insensitively with each feed name in declaration order, and gives null when nothing
 * matches. The getters hand back the stored values as they are.
 */
package io.velbetia.gamechanger.constants;

import io.velbetia.gamechanger.R;

/**
 * Team formations as named by the match data feed (the team's "formation" value, e.g. "442").
 * formationPlaces holds the formation place numbers that players carry in line-ups, one row per
 * line of the team: the goalkeeper's row first, then each line further up the pitch; within a
 * row from the team's right side to its left.
 */
public enum FormationEnum {
    /**
     * Arguments run feed name, display name, drawable, place rows. Each constant's rows hold
     * eleven places in all; here 1 to 11 each appear once, and after the goalkeeper's row the row
     * sizes follow the display digits, so 4-4-2 gives rows of 1, 4, 4 and 2.
     */
    F442("442", "4-4-2", R.drawable.formation_442, new String[][]{
            {"1"}, {"2", "5", "6", "3"}, {"7", "4", "8", "11"}, {"10", "9"}}),
    /**
     * Row sizes 4, 1, 2, 1, 2 match the five display digits, so a line of a single player still
     * gets a row of its own.
     */
    F41212("41212", "4-1-2-1-2", R.drawable.formation_41212, new String[][]{
            {"1"}, {"2", "5", "6", "3"}, {"4"}, {"7", "11"}, {"8"}, {"10", "9"}}),
    F433("433", "4-3-3", R.drawable.formation_433, new String[][]{
            {"1"}, {"2", "5", "6", "3"}, {"7", "4", "8"}, {"10", "9", "11"}}),
    F451("451", "4-5-1", R.drawable.formation_451, new String[][]{
            {"1"}, {"2", "5", "6", "3"}, {"7", "4", "10", "8", "11"}, {"9"}}),
    F4411("4411", "4-4-1-1", R.drawable.formation_4411, new String[][]{
            {"1"}, {"2", "5", "6", "3"}, {"7", "4", "8", "11"}, {"10"}, {"9"}}),
    F4141("4141", "4-1-4-1", R.drawable.formation_4141, new String[][]{
            {"1"}, {"2", "5", "6", "3"}, {"4"}, {"7", "8", "10", "11"}, {"9"}}),
    F4231("4231", "4-2-3-1", R.drawable.formation_4231, new String[][]{
            {"1"}, {"2", "5", "6", "3"}, {"8", "4"}, {"7", "10", "11"}, {"9"}}),
    F4321("4321", "4-3-2-1", R.drawable.formation_4321, new String[][]{
            {"1"}, {"2", "5", "6", "3"}, {"8", "4", "7"}, {"10", "11"}, {"9"}}),
    F532("532", "5-3-2", R.drawable.formation_532, new String[][]{
            {"1"}, {"2", "6", "5", "4", "3"}, {"7", "8", "11"}, {"10", "9"}}),
    F541("541", "5-4-1", R.drawable.formation_541, new String[][]{
            {"1"}, {"2", "6", "5", "4", "3"}, {"7", "8", "10", "11"}, {"9"}}),
    F352("352", "3-5-2", R.drawable.formation_352, new String[][]{
            {"1"}, {"6", "5", "4"}, {"2", "7", "11", "8", "3"}, {"10", "9"}}),
    F343("343", "3-4-3", R.drawable.formation_343, new String[][]{
            {"1"}, {"6", "5", "4"}, {"2", "7", "8", "3"}, {"10", "9", "11"}}),
    /**
     * Here the rows after the goalkeeper (3, 1, 2, 1, 3) don't follow the display digits, and the
     * feed name ends in a letter, which getFormation matches in either case, so "343D" also finds
     * this constant.
     */
    F343D("343d", "3-4-3 (Diamond)", R.drawable.formation_343d, new String[][]{
            {"1"}, {"6", "5", "4"}, {"8"}, {"2", "3"}, {"7"}, {"10", "9", "11"}}),
    F4222("4222", "4-2-2-2", R.drawable.formation_4222, new String[][]{
            {"1"}, {"2", "5", "6", "3"}, {"4", "8"}, {"7", "11"}, {"10", "9"}}),
    F3511("3511", "3-5-1-1", R.drawable.formation_3511, new String[][]{
            {"1"}, {"5", "6", "4"}, {"2", "7", "11", "8", "3"}, {"10"}, {"9"}}),
    F3421("3421", "3-4-2-1", R.drawable.formation_3421, new String[][]{
            {"1"}, {"6", "5", "4"}, {"2", "7", "8", "3"}, {"10", "11"}, {"9"}}),
    F3412("3412", "3-4-1-2", R.drawable.formation_3412, new String[][]{
            {"1"}, {"6", "5", "4"}, {"2", "7", "8", "3"}, {"9"}, {"10", "11"}}),
    F3142("3142", "3-1-4-2", R.drawable.formation_3142, new String[][]{
            {"1"}, {"5", "4", "6"}, {"8"}, {"2", "7", "11", "3"}, {"9", "10"}}),
    F4132("4132", "4-1-3-2", R.drawable.formation_4132, new String[][]{
            {"1"}, {"2", "5", "6", "3"}, {"4"}, {"7", "8", "11"}, {"9", "10"}}),
    F424("424", "4-2-4", R.drawable.formation_424, new String[][]{
            {"1"}, {"2", "5", "6", "3"}, {"4", "8"}, {"7", "9", "10", "11"}}),
    F4312("4312", "4-3-1-2", R.drawable.formation_4312, new String[][]{
            {"1"}, {"2", "5", "6", "3"}, {"7", "4", "11"}, {"8"}, {"9", "10"}}),
    F3241("3241", "3-2-4-1", R.drawable.formation_3241, new String[][]{
            {"1"}, {"6", "5", "4"}, {"2", "3"}, {"10", "7", "8", "11"}, {"9"}}),
    F3331("3331", "3-3-3-1", R.drawable.formation_3331, new String[][]{
            {"1"}, {"6", "5", "4"}, {"2", "8", "3"}, {"10", "7", "11"}, {"9"}});

    /**
     * The only value getFormation compares against; the feed names of the constants all differ,
     * even ignoring case, so at most one constant matches a given value.
     */
    private final String feedName;
    private final String displayName;
    private final int icon;
    private final String[][] formationPlaces;

    FormationEnum(String feedName, String displayName, int icon, String[][] formationPlaces) {
        this.feedName = feedName;
        this.displayName = displayName;
        this.icon = icon;
        this.formationPlaces = formationPlaces;
    }

    /** The formation's name in the feed, e.g. "442". */
    public String getFeedName() {
        return feedName;
    }

    /** The name shown to users, e.g. "4-4-2". */
    public String getDisplayName() {
        return displayName;
    }

    /** Drawable resource of the formation's diagram. */
    public int getIcon() {
        return icon;
    }

    /**
     * Hands out the constant's own array, so a write into it changes the rows for every later
     * caller; a caller that needs different rows has to copy them first.
     */
    public String[][] getFormationPlaces() {
        return formationPlaces;
    }

    /**
     * The formation with the given feed name (dashes and case are ignored, so "4-4-2" matches
     * too), or null when there is none.
     */
    public static FormationEnum getFormation(String formation) {
        if (formation == null) return null;
        // Dashes go before the trim, so " 4-2-3-1 " becomes "4231" and finds F4231; inner spaces
        // stay, so "4 - 4 - 2" becomes "4  4  2" and finds nothing.
        String name = formation.replace("-", "").trim();
        // Scans in declaration order and returns on the first case-insensitive match.
        for (FormationEnum f : values()) {
            if (f.feedName.equalsIgnoreCase(name)) return f;
        }
        // Also the result for a display name with extra text: "3-4-3 (Diamond)" becomes "343
        // (Diamond)", which matches no feed name.
        return null;
    }
}
