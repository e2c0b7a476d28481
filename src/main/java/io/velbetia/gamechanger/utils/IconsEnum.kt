/*
 * Gives each icon name a constant. The names are all lower case, and the chevrons use hyphens.
 */
package io.velbetia.gamechanger.utils

/**
 * Icon names the CMS may send (e.g. a match's customIcon); displayName is the name as sent.
 */
enum class IconsEnum(val displayName: String) {
    ACCOUNT("account"),
    ARTICLE("article"),
    ATTENDANCE("attendance"),
    BASKET("basket"),
    BURGER("burger"),
    CAMERA("camera"),
    /**
     * valueOf on a sent name never finds a constant here, because of case and, for the chevrons,
     * the hyphen. The exact form exists only in displayName.
     */
    CHEVRON_LEFT("chevron-left"),
    CHEVRON_RIGHT("chevron-right"),
    CLOSE("close"),
    DOWNLOAD("download"),
    EMAIL("email"),
    FACEBOOK("facebook"),
    FEED("feed"),
    HOSPITALITY("hospitality"),
    INFO("info"),
    INSTAGRAM("instagram"),
    LINEUPS("lineups"),
    MATCH("match"),
    PADLOCK("padlock"),
    PHONE("phone"),
    PLAYER("player"),
    PLUS("plus"),
    QUIZ("quiz"),
    SCORES("scores"),
    SEARCH("search"),
    SHIRT("shirt"),
    SNAPCHAT("snapchat"),
    STATS("stats"),
    THREADS("threads"),
    TICK("tick"),
    TICKETS("tickets"),
    TWITTER("twitter"),
    VIDEO("video"),
    X("x"),
    YOUTUBE("youtube")
}
