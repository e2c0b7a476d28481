package io.velbetia.gamechanger.rewards;

import io.velbetia.gamechanger.R;

/**
 * The actions that earn rewards points. Each names its points (an integer resource, so a club sets
 * its own values), the note sent with an allocation (a string resource), the icon and text of the
 * "points collected" snackbar, and the key under which an allocation is remembered.
 */
public enum RewardsActionEnum {
    ACTION_ARTICLE_READ("ARTICLE_READ", R.integer.rewards_points_article_read,
            R.string.rewards_note_article_read, R.drawable.ic_news, "Article read"),
    ACTION_VIDEO_WATCHED("VIDEO_WATCHED", R.integer.rewards_points_video_watched,
            R.string.rewards_note_video_watched, R.drawable.ic_video_filled, "Video watched"),
    ACTION_FAVOURITE_PLAYER("FAVOURITE_PLAYER", R.integer.rewards_points_favourite_player,
            R.string.rewards_note_favourite_player, R.drawable.ic_players, "Favourite player chosen"),
    ACTION_ACCOUNT_LINKED("ACCOUNT_LINKED", R.integer.rewards_points_account_linked,
            R.string.rewards_note_account_linked, R.drawable.ic_link, "Account linked");

    private final String actionKey;
    private final int pointValue;
    private final int actionNote;
    private final int drawable;
    private final String snackbarText;

    RewardsActionEnum(String actionKey, int pointValue, int actionNote, int drawable, String snackbarText) {
        this.actionKey = actionKey;
        this.pointValue = pointValue;
        this.actionNote = actionNote;
        this.drawable = drawable;
        this.snackbarText = snackbarText;
    }

    public String getActionKey() {
        return actionKey;
    }

    /**
     * An integer resource id: resolve it with getResources().getInteger.
     */
    public int getPointValue() {
        return pointValue;
    }

    /**
     * A string resource id.
     */
    public int getActionNote() {
        return actionNote;
    }

    /**
     * A drawable resource id.
     */
    public int getDrawable() {
        return drawable;
    }

    public String getSnackbarText() {
        return snackbarText;
    }
}
