/*
 * Holds shared widget constants: error message texts, a key name, brace-delimited placeholder
 * tokens and a sentinel list position.
 */
package com.melmetix.widget

const val PROGRAM_WIDGETS_URL_ERROR = "Program Widgets Url is Null"
const val PROGRAM_TIMELINE_URL_ERROR = "Program TimeLine Url is Null"
const val SPONSOR_URL_NOT_FOUND_ERROR = "Sponsor Url not found"
const val LEADERBOARD_URL_NOT_FOUND_ERROR = "LeaderBoard Url is Null"
const val NO_CURRENT_USER = "No Current User"
const val INVALID_PROGRAM_ID = "invalid program ID"
const val WIDGET_ATTRIBUTES = "widget_attribute"
const val TEMPLATE_PROGRAM_ID = "{program_id}"
const val TEMPLATE_WIDGET_ID = "{id}"
const val TEMPLATE_WIDGET_KIND = "{kind}"
const val TEMPLATE_LEADER_BOARD_ID = "{leaderboard_id}"
const val TEMPLATE_LEADERBOARD_CUSTOM_ID = "{custom_id}"
const val TEMPLATE_PROFILE_ID = "{profile_id}"
/**
 * It is negative, so it can't collide with any zero-based index.
 */
const val RECYCLER_NO_POSITION = -1
