/*
 * Public string constants for the comment code: messages, brace-wrapped template tokens and
 * snake_case keys. Unlike the chat constants, these are not internal, so they are visible outside
 * the module.
 */
package com.melmetix.comment

 const val COMMENT_BOARD_ID_NOT_FOUND = "Comment Board id not found"
 const val COMMENT_ID = "comment_id"
 const val CLIENT_ID = "client_id"
 const val PROFILE_ID = "profile_id"
 /**
  * Substitution must match the braces, e.g. replacing "{comment_id}" with "42" in "c/{comment_id}"
  * gives "c/42".
  */
 const val COMMENT_TEMPLATE = "{comment_id}"
 const val COMMENT_REPORT_TEMPLATE = "{comment_report_id}"
const val COMMENT_BOARD_BAN_TEMPLATE = "{comment_board_ban_id}"
const val COMMENT_BOARD_TEMPLATE = "{comment_board_id}"
 const val REACHED_TOP_LEVEL = "Reached Top Level for comments"
const val EXCLUDE_BLOCKED_PROFILE_COMMENT = "exclude_blocked_profile_comment"
 /**
  * These are two distinct texts; only the second ends in "by you!".
  */
 const val DELETED_BY_OTHERS = "This comment was deleted!"
 const val DELETED_BY_YOU = "This comment was deleted by you!"
 const val COMMENT_BOARD_ID = "comment_board_id"
 const val IS_REPORTED = "is_reported"
 const val TOP_LEVEL = "top_level"
 /**
  * Range keys come in pairs: since/until and replied_since/replied_until.
  */
 const val SINCE = "since"
 const val UNTIL = "until"
 const val ORDERING = "ordering"
 const val REPORT_STATUS = "report_status"
 const val REPLIED_SINCE = "replied_since"
 const val REPLIED_UNTIL = "replied_until"
 const val FILTERED = "filtered"
 const val REACTION_ID = "reaction_id"
 const val WITHOUT_DELETED_THREAD = "without_deleted_thread"
 const val COMMENT_DETAILS_NOT_FETCHED = "Unable to fetch comment details"
 const val MAX_DEPTH_REACHED = "Maximum Depth Reached"
 const val DETAILS_NOT_FOUND = "Details not found"
