/*
 * Describes a stateful session over comments. State is exposed as StateFlows: the comment list,
 * count, sort settings, top comment, blocked profiles, reports, a loaded flag and a reply count.
 * Alongside the flows sit imperative methods that page, sort, open replies, block users and report
 * comments. Several of these methods return Unit and take no callback, so their effect can reach
 * the caller only through the flows. Other methods deliver results through a callback with a
 * nullable result and a nullable String. The session also has a close method.
 */
package com.melmetix.comment

import com.melmetix.comment.models.Comment
import com.melmetix.comment.models.CommentBoard
import com.melmetix.comment.models.CommentReport
import com.melmetix.comment.models.CommentSortingOptions
import com.melmetix.comment.models.GetCommentRepliesRequestOptions
import com.melmetix.common.model.BlockedInfo
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import kotlinx.coroutines.flow.StateFlow

interface MelmeTixCommentSession {
    /**
     * Only this load call takes a MelmeTixPagination. loadPreviousHistory and loadNextHistory take
     * no arguments, so any page position they use must be held by the session.
     */
    fun loadHistory(pagination: MelmeTixPagination)
    fun loadPreviousHistory()
    fun loadNextHistory()
    fun reloadComments()
    fun openCommentReplies(comment: Comment)
    fun closeLastCommentReplies()
    fun closeAllCommentReplies()
    /**
     * Neither sorting setter returns a value. The current choice is exposed through
     * getCommentSortFlow and getCommentSortByReactionIDFlow.
     */
    fun setCommentSortingOption(sortingOption: CommentSortingOptions)
    fun setCommentSortingReactionIDOption(reactionId: String)
    /**
     * Has no return value or callback, so any result can only surface through the session's flows.
     */
    fun getBlockedProfileList()
    fun blockUser(profileId: String, callback: (BlockedInfo?, String?) -> Unit)
    fun unBlockUser(profileId: String, callback: (MelmeTixEmptyResponse?, String?) -> Unit)
    /**
     * The callback is typed Unit?, so it reports success or failure but does not hand back the
     * created comment.
     */
    fun sendComment(text: String, profileImageUrl: String, melmeTixCallback: (Unit?, String?) -> Unit)
    fun reportComment(commentId: String, callback: (CommentReport?, String?) -> Unit)
    fun unReportComment(commentReportId: String, callback: (MelmeTixEmptyResponse?, String?) -> Unit)
    fun getCommentReports()
    /**
     * One of the few synchronous getters: it returns a ProfaneComment directly instead of going
     * through a callback or flow.
     */
    fun getProfaneComment(): ProfaneComment
    fun getCommentBoard(callback: (CommentBoard?, String?) -> Unit)
    fun isTopComment(comment: Comment): Boolean
    /**
     * Return true means can reply otherwise can't reply
     * */
    fun isReplyAllowed(): Boolean
    fun getCommentCountFlow(): StateFlow<Int>
    fun getCommentsBlockedListFlow(): StateFlow<List<BlockedInfo>>
    fun getCommentsLoadedFlow(): StateFlow<Boolean>
    fun getCommentsReportsListFlow(): StateFlow<List<CommentReport>>
    /**
     * The flow's type is a non-null Comment, so it always holds some Comment value.
     */
    fun getTopCommentFlow(): StateFlow<Comment>
    fun getCommentSortByReactionIDFlow(): StateFlow<String>
    fun getCommentSortFlow(): StateFlow<CommentSortingOptions>
    fun getCommentListFlow(): StateFlow<List<Comment>>

    /**
     * Return comment reply flow for active open comment.
     * */
    fun getCommentsReplyCountFlow(): StateFlow<Int>
    /**
     * Takes only a commentId and delivers the count through a callback. This differs from
     * getCommentsReplyCountFlow, which follows the currently open comment.
     */
    fun getCommentReplyCount(commentId: String, callback: (Int?, String?) -> Unit)
    fun getCommentReplies(getCommentRepliesRequestOptions: GetCommentRepliesRequestOptions, melmeTixPagination: MelmeTixPagination, melmeTixCallback: ((List<Comment>?, String?) -> Unit)?)
    fun deleteComment(commentId: String, callback: (MelmeTixEmptyResponse?, String?) -> Unit)
    /**
     * Declared alongside the flows and loaders, and takes no arguments or callback.
     */
    fun close()
}
