/*
 * Carries one ban id, which Gson reads and writes under the hyphenated key.
 */
package com.melmetix.comment.models

import com.google.gson.annotations.SerializedName

data class GetBanDetailsRequestOptions(@SerializedName("comment-board-ban-id") val commentBoardBanId: String)
