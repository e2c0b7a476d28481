/*
 * Carries the id of the single comment report being fetched.
 */
package com.melmetix.comment.models

data class GetCommentReportRequestOptions(val commentReportId: String)
