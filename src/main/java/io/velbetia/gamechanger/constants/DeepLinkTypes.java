/*
 * Defines string labels for deep-link kinds and wraps one int type value that the constructor sets
 * once and that cannot change afterwards.
 */
package io.velbetia.gamechanger.constants;

public class DeepLinkTypes {

    public static final String DEEPLINK_NEWS_ARTICLE = "News";
    public static final String DEEPLINK_MATCH_CENTRE = "Match";
    public static final String DEEPLINK_VIDEO = "Video";
    public static final String DEEPLINK_ROVER = "Rover";
    public static final String DEEPLINK_WEB = "Web";

    public final int type;

    public DeepLinkTypes(int type) {
        this.type = type;
    }
}
