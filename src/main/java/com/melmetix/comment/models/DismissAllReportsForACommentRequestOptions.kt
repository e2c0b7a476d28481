/*
 * Carries the single comment id whose reports are all to be dismissed.
 */
package com.melmetix.comment.models

data class DismissAllReportsForACommentRequestOptions(val commentId: String)
