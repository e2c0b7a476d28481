/*
 * Defines a callback-based contract for working with comments: listing and counting comments and
 * replies, adding, editing and deleting them, and creating, reading, dismissing and deleting
 * reports on them. Each method takes a request-options object that names its target. List reads
 * also take a MelmeTixPagination. Nothing is returned directly: each method hands its outcome to a
 * nullable callback that receives a nullable result and a nullable String. Callers therefore react
 * to both callback arguments rather than to a return value.
 */
package com.melmetix.comment

import com.melmetix.comment.models.AddCommentReplyRequestOptions
import com.melmetix.comment.models.AddCommentRequestOptions
import com.melmetix.comment.models.Comment
import com.melmetix.comment.models.CommentReport
import com.melmetix.comment.models.CreateCommentReportRequestOptions
import com.melmetix.comment.models.DeleteCommentReportRequestOptions
import com.melmetix.comment.models.DeleteCommentRequestOptions
import com.melmetix.comment.models.DismissAllReports
import com.melmetix.comment.models.DismissAllReportsForACommentRequestOptions
import com.melmetix.comment.models.DismissCommentReportRequestOptions
import com.melmetix.comment.models.GetCommentRepliesRequestOptions
import com.melmetix.comment.models.GetCommentReportRequestOptions
import com.melmetix.comment.models.GetCommentReportsRequestOptions
import com.melmetix.comment.models.GetCommentRequestOptions
import com.melmetix.comment.models.GetCommentsRequestOptions
import com.melmetix.comment.models.UpdateCommentRequestOptions
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.utils.PaginationResponse

interface MelmeTixCommentClient {

    /**
     * Takes the same inputs as getComments, but the callback receives a PaginationResponse
     * wrapping the comments instead of a bare List.
     */
    fun getCommentsPage(
        getCommentsRequestOptions: GetCommentsRequestOptions,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: ((PaginationResponse<Comment>?, String?) -> Unit)?
    )

    fun getComment(
        getCommentRequestOptions: GetCommentRequestOptions,
        melmeTixCallback: ((Comment?, String?) -> Unit)?
    )

    /**
     * Plain-list form of getCommentsPage; the callback sees only the comments themselves, not a
     * PaginationResponse wrapper.
     */
    fun getComments(
        getCommentsRequestOptions: GetCommentsRequestOptions,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: ((List<Comment>?, String?) -> Unit)?
    )

    /**
     * Has the same shape as getComments, but it is scoped by GetCommentRepliesRequestOptions.
     */
    fun getCommentReplies(
        getCommentRepliesRequestOptions: GetCommentRepliesRequestOptions,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: ((List<Comment>?, String?) -> Unit)?
    )

    fun addComment(
        addCommentRequestOptions: AddCommentRequestOptions,
        melmeTixCallback: ((Comment?, String?) -> Unit)?
    )

    /**
     * Unlike addComment, the options here require a parentCommentId, so the new comment is tied to
     * an existing one.
     */
    fun addCommentReply(
        addCommentReplyRequestOptions: AddCommentReplyRequestOptions,
        melmeTixCallback: ((Comment?, String?) -> Unit)?
    )

    /**
     * Uses the same GetCommentsRequestOptions as the list calls, so a caller can reuse one options
     * object for both the listing and its count.
     */
    fun getCommentsCount(
        getCommentsRequestOptions: GetCommentsRequestOptions,
        melmeTixCallback: ((Int?, String?) -> Unit)?
    )

    fun getCommentRepliesCount(
        getCommentRepliesRequestOptions: GetCommentRepliesRequestOptions,
        melmeTixCallback: ((Int?, String?) -> Unit)?
    )

    /**
     * The callback receives a Comment, which lets the caller replace its local copy with the
     * edited one.
     */
    fun editComment(
        updateCommentRequestOptions: UpdateCommentRequestOptions,
        melmeTixCallback: ((Comment?, String?) -> Unit)?
    )

    /**
     * The callback carries a MelmeTixEmptyResponse rather than a Comment, so the deleted comment
     * is not handed back.
     */
    fun deleteComment(
        deleteCommentRequestOptions: DeleteCommentRequestOptions,
        melmeTixCallback: ((MelmeTixEmptyResponse?, String?) -> Unit)?
    )

    fun getCommentReport(
        getCommentReportRequestOptions: GetCommentReportRequestOptions,
        melmeTixCallback: ((CommentReport?, String?) -> Unit)?
    )

    fun getCommentReports(
        getCommentReportsRequestOptions: GetCommentReportsRequestOptions,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: ((List<CommentReport>?, String?) -> Unit)?
    )

    fun createCommentReport(
        createCommentReportRequestOptions: CreateCommentReportRequestOptions,
        melmeTixCallback: ((CommentReport?, String?) -> Unit)?
    )

    /**
     * Works on a single report, and the callback returns that CommentReport.
     */
    fun dismissCommentReport(
        dismissCommentReportRequestOptions: DismissCommentReportRequestOptions,
        melmeTixCallback: ((CommentReport?, String?) -> Unit)?
    )

    /**
     * Works on every report for one comment, and the result type is DismissAllReports rather than
     * a CommentReport.
     */
    fun dismissAllCommentReports(
        dismissAllReportsForACommentRequestOptions: DismissAllReportsForACommentRequestOptions,
        melmeTixCallback: ((DismissAllReports?, String?) -> Unit)?
    )

    /**
     * Like deleteComment, this carries no data back beyond a MelmeTixEmptyResponse.
     */
    fun deleteCommentReport(
        deleteCommentReportRequestOptions: DeleteCommentReportRequestOptions,
        melmeTixCallback: ((MelmeTixEmptyResponse?, String?) -> Unit)?
    )
}
