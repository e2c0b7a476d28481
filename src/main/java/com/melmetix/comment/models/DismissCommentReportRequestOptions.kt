/*
 * Carries the id of the one comment report to be dismissed.
 */
package com.melmetix.comment.models

data class DismissCommentReportRequestOptions(val commentReportId: String)
