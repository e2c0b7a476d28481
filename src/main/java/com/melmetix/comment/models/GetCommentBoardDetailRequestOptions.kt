/*
 * Carries the single comment board id whose details are being requested.
 */
package com.melmetix.comment.models

data class GetCommentBoardDetailRequestOptions(val commentBoardId: String)
