/*
 * Holds shared string constants, grouped under comment headings, so callers can use one name
 * instead of repeating a literal. The object has no state or behaviour beyond these values. Each
 * is a const val, so it is a compile-time constant and can be used in annotations and when
 * branches. Values are matched as exact, case-sensitive strings, which keeps several
 * near-duplicates here distinct.
 */
package io.velbetia.gamechanger.utils

object StringConstants {
    /**
     * A JSON media type with an explicit UTF-8 charset parameter, in the standard Content-Type
     * header form.
     */
    const val APPLICATION_JSON_UTF8 = "application/json; charset=UTF-8"
    /**
     * Mixed-case value. COMPETITION_ID further down holds "COMPETITION_ID", a different string, so
     * the two constants cannot be swapped for each other.
     */
    const val COMPETITION_ID_CC = "Competition_ID"
    const val COMPETITION_NAME_CC = "Competition_Name"
    const val DARK_THEME = "DARK_THEME"
    const val STORYTELLER_URL = "storytellerURL"
    const val SEASON_PASSES = "SEASON_PASSES"
    const val PLAYER_NAME = "Player_Name"
    const val PLAYER_ID = "Player_ID"
    const val TAB_INDEX = "TAB_INDEX"

    const val TEAM_NAME = "Team_Name"
    /**
     * "Team_ID" differs from TEAM_ID ("TEAM_ID") only by case. String equality is case-sensitive,
     * so each constant must keep its own spelling.
     */
    const val TEAM_ID_ALT = "Team_ID"
    const val MATCH_ID = "Match_ID"
    const val MATCH_TITLE = "Match_Title"

    // Fixture constants
    const val FIXTURE = "FIXTURE"
    const val FIXTURE_DATA = "FIXTURE_DATA"
    const val FIXTURE_LIST_TYPE = "FIXTURE_LIST_TYPE"
    const val FIXTURE_ID = "FIXTURE_ID"
    const val MATCH_CENTRE_SQUAD_LIST = "MATCH_CENTRE_SQUAD_LIST"
    const val IN_MATCH_CENTRE = "IN_MATCH_CENTRE"
    const val LINEUP_PREDICTION = "LINEUP_PREDICTION"
    const val SCORE_PREDICTION = "SCORE_PREDICTION"

    // Navigation constants
    const val PLAYER = "PLAYER"
    const val PLAYERS = "PLAYERS"
    const val STARTING_TAB = "STARTING_TAB"
    const val TOURNAMENT = "TOURNAMENT"
    const val PLAYER_LIST = "PLAYER_LIST"
    const val SQUAD = "SQUAD"

    // Team constants
    const val TEAM_ID = "TEAM_ID"
    const val TEAM = "TEAM"
    const val TEAM_DATA = "TEAM_DATA"
    const val MATCH_DAY_TICKETS = "MATCH_DAY_TICKETS"


    const val GALLERY = "GALLERY"
    const val NEWS = "NEWS"
    const val VIDEO_DATA = "VIDEO_DATA"

    // Match Centre constants
    const val MATCH_CENTRE_UPDATE = "match-centre-update"
    const val MATCH = "MATCH"
    const val MATCHES = "MATCHES"
    const val SCORECARD = "SCORECARD"
    const val TODAYS_GAMES = "TODAYS_GAMES"
    const val NEWS_ITEM = "NEWS_ITEM"

    // Stream constants
    const val STREAM_DATA = "STREAM_DATA"
    const val STREAM_IS_PLAYING = "STREAM_IS_PLAYING"

    const val NOTIFICATION_TITLE = "NOTIFICATION_TITLE"
    const val POSITION = "POSITION"
    const val NAVIGATION_PATH = "NAVIGATION_PATH"
    const val SHOW_BACK_BUTTON = "SHOW_BACK_BUTTON"
    const val SHOW_HEADER = "SHOW_HEADER"

    const val STARTING_POSITION = "STARTING_POSITION"

    // Table constants
    const val TABLE = "TABLE"
    const val SCREEN_TITLE = "SCREEN_TITLE"
    const val TABLE_DATA = "TABLE_DATA"
    const val TABLE_ROWS = "TABLE_ROWS"
    /**
     * The value is "LANDSCAPE", not "TABLE_LANDSCAPE", so the constant name does not show the
     * string it holds.
     */
    const val TABLE_LANDSCAPE = "LANDSCAPE"

    // News constants
    const val NEWS_QUERY = "NEWS_QUERY"
    const val NEWS_TYPE = "NEWS_TYPE"

    // Deeplink constants
    const val DEEPLINK_TARGET = "deeplink_target"
    const val POST_SLUG = "POST_SLUG"

    // User constants
    const val USER_ID = "USER_ID"

    const val DEBUG_MODE = "DEBUG_MODE"

    // Image request constants
    const val IMAGE_DATA = "IMAGE_DATA"

    // Parent event key
    const val PARENT_EVENT = "PARENT_EVENT"

    const val SEASON_ENDED = "SEASON_ENDED"

    const val COMPETITION_ID = "COMPETITION_ID"
    const val CONTENT_ID = "CONTENT_ID"

    const val CUSTOMER_NUMBER = "CUSTOMER_NUMBER"
    const val MATCH_CENTRE_DEEPLINK = "MATCH_CENTRE_DEEPLINK"
    const val MATCH_CENTRE_FIXTURE = "MATCH_CENTRE_FIXTURE"
    const val NEWS_ARTICLE_DEEPLINK = "NEWS_ARTICLE_DEEPLINK"

    /**
     * Lowercase snake-case value, like WIDGET_IMMEDIATE_REFRESH and
     * NOTIFICATIONS_BACKGROUND_IMAGE, in contrast to the upper-case keys around it.
     */
    const val MATCH_ITEM_BACKGROUND = "match_item_background"

    // Onboard
    const val ONBOARDING_COMPLETE = "ONBOARDING_COMPLETE"

    const val SELECTED_PLAYER = "SELECTED_PLAYER"

    const val LOGIN_SUCCESSFUL = "login-successful"
    const val LOGOUT_SUCCESSFUL = "logout-successful"
    const val ENTITLEMENTS_SUCCESSFUL = "entitlements-successful"
    const val TOKEN = "TOKEN"

    // Ticket widget
    const val TICKET_INFO = "TICKET_INFO"
    const val WIDGET_IMMEDIATE_REFRESH = "widget_immediate_refresh"

    // Background images
    const val NOTIFICATIONS_BACKGROUND_IMAGE = "notifications_background_image"
}
