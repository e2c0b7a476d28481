/*
 * Implements the comment API for one comment board, turning each callback-style call into an HTTP
 * request against URLs taken from that board's details or from the SDK configuration. The board is
 * fetched through MelmeTixCommentBoardClient and adapted into a suspending value, so each
 * board-relative call first awaits it and then fills a comment or report id into a URL template.
 * Every public method runs its work inside safeCallBack, passes the current profile's access token
 * to NetworkApiClient, and decodes the reply with processResult. Paged listings keep the last page
 * they received in a per-method map keyed by the options' string form, and the pagination argument
 * picks either the start URL or that page's next or previous link. Comments from addComment and
 * from the comment and reply listings are copied with flags saying whether the current profile
 * wrote or deleted them.
 */
package com.melmetix.comment

import com.melmetix.BaseClient
import com.melmetix.comment.models.AddCommentReplyRequestOptions
import com.melmetix.comment.models.AddCommentRequestOptions
import com.melmetix.comment.models.Comment
import com.melmetix.comment.models.CommentBoard
import com.melmetix.comment.models.CommentReport
import com.melmetix.comment.models.CreateCommentReportRequestOptions
import com.melmetix.comment.models.DeleteCommentReportRequestOptions
import com.melmetix.comment.models.DeleteCommentRequestOptions
import com.melmetix.comment.models.DismissAllReports
import com.melmetix.comment.models.DismissAllReportsForACommentRequestOptions
import com.melmetix.comment.models.DismissCommentReportRequestOptions
import com.melmetix.comment.models.GetCommentBoardDetailRequestOptions
import com.melmetix.comment.models.GetCommentRepliesRequestOptions
import com.melmetix.comment.models.GetCommentReportRequestOptions
import com.melmetix.comment.models.GetCommentReportsRequestOptions
import com.melmetix.comment.models.GetCommentRequestOptions
import com.melmetix.comment.models.GetCommentsRequestOptions
import com.melmetix.comment.models.UpdateCommentRequestOptions
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.network.NetworkApiClient
import com.melmetix.serialization.processResult
import com.melmetix.serialization.toJsonString
import com.melmetix.utils.Once
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.suspendLazy

import kotlinx.coroutines.CoroutineScope

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Bound to a single board id, so every comment and board-relative report operation of an instance
 * targets that board; commentClient is used only to look the board up.
 */
internal class InternalMelmeTixCommentClientImpl(
    configurationOnce: Once<SdkConfiguration>,
    currentProfileOnce: Once<MelmeTixProfile>,
    sdkScope: CoroutineScope,
    uiScope: CoroutineScope,
    val networkApiClient: NetworkApiClient,
    private val commentClient: MelmeTixCommentBoardClient,
    private val commentBoardId: String
) : BaseClient(
    configurationOnce,
    currentProfileOnce,
    sdkScope,
    uiScope
), MelmeTixCommentClient {

    /**
     * Board details hold commentsUrl, the id and the detail URL templates that nearly every method
     * needs, so those methods await this value before building a request.
     */
    private val commentBoardDetailOnce: Once<CommentBoard> = suspendLazy {
        // suspendCoroutine bridges the board client's callback API into a suspending call, so the
        // lambda's result becomes the value returned to the awaiting coroutine.
        suspendCoroutine<CommentBoard> { continuation ->
            commentClient.getCommentBoardDetails(
                GetCommentBoardDetailRequestOptions(commentBoardId)
            ) { commentBoard, error ->
                if (commentBoard != null) {
                    // A non-null board wins even if an error string came with it.
                    continuation.resume(commentBoard)
                } else {
                    // With no board, the error string becomes an exception that surfaces from the
                    // awaiting call, so the operation that needed the board fails before sending
                    // any request.
                    continuation.resumeWithException(Exception(error))
                }
            }
        }
    }
    /**
     * Last page of comment reports per options string; getCommentReports reads its next and
     * previous links to continue paging.
     */
    private var commentsPaginatedResponseReport = mutableMapOf<String, PaginationResponse<CommentReport>>()
    /**
     * Cursor state for getComments only; getCommentsPage keeps its own map, so paging one does not
     * move the other.
     */
    private var commentPaginatedResponse = mutableMapOf<String, PaginationResponse<Comment>>()
    /**
     * Cursor state for getCommentsPage, separate from the getComments map even for identical
     * options.
     */
    private var commentListPaginatedResponse = mutableMapOf<String, PaginationResponse<Comment>>()
    /**
     * Cursor state for getCommentReplies, keyed by the replies options string, which includes the
     * parent comment id only if that class prints it.
     */
    private var commentRepliesPaginatedResponse = mutableMapOf<String, PaginationResponse<Comment>>()

    override fun addComment(
        addCommentRequestOptions: AddCommentRequestOptions,
        melmeTixCallback: (Comment?, String?) -> Unit
    ) {
        // The block's last expression is the result for the call; here it is the created comment
        // with the current profile's flags applied.
        safeCallBack(melmeTixCallback) { (profile, _) ->
            val board = commentBoardDetailOnce()
            // The request body is the options with commentBoardId overwritten by the fetched
            // board's id, so the caller's value for that field is replaced before serialization.
            val result = networkApiClient.post(
                board.commentsUrl,
                addCommentRequestOptions.apply { commentBoardId = board.id }.toJsonString(),
                profile.accessToken
            )
            val comment = result.processResult<Comment>()
            // isAuthor compares the author's id with the profile id and isDeletedByMe compares
            // deletedBy with it; a comment nobody deleted does not match unless deletedBy equals
            // the profile id.
            comment.copy(
                isAuthor = comment.author.id == profile.id,
                isDeletedByMe = comment.deletedBy == profile.id
            )
        }
    }

    /**
     * Returns only the comments of one page; the page's links are kept in commentPaginatedResponse
     * for the next call with the same options.
     */
    override fun getComments(
        getCommentsRequestOptions: GetCommentsRequestOptions?,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<Comment>?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) { (profile, _) ->
            val paginateUrl: String?
            commentPaginatedResponse[getCommentsRequestOptions.toString()].also {
                // The board is awaited before the branch, so a failed board lookup fails the call
                // even when a stored link would be used.
                val board = commentBoardDetailOnce()
                // With no stored page, or with FIRST, paging restarts at commentsUrl; otherwise
                // NEXT or PREVIOUS reads the stored link. Example: after page 1 with next set and
                // previous null, NEXT gives page 2's URL and PREVIOUS gives null.
                paginateUrl = if (it != null && melmeTixPagination != MelmeTixPagination.FIRST) {
                    when (melmeTixPagination) {
                        MelmeTixPagination.NEXT -> it.next
                        MelmeTixPagination.PREVIOUS -> it.previous
                        else -> null
                    }
                } else {
                    board.commentsUrl
                }
            }

            // A null link means the stored page has no page in that direction, so the call ends
            // with this message and no request is sent.
            val url = paginateUrl ?: throw Exception("No More data to load")

            // Only options that are set become query parameters; a null options object sends none.
            val queryParams = mutableListOf<Pair<String, String>>()
            // The same parameters are sent on every page, alongside whatever query the next or
            // previous link already carries.
            getCommentsRequestOptions?.let { options ->
                options.sorting?.let { queryParams.add("ordering" to it.serializedName) }
                options.repliedSince?.let { queryParams.add("replied_since" to it) }
                options.repliedUntil?.let { queryParams.add("replied_until" to it) }
                options.since?.let { queryParams.add("since" to it) }
                options.until?.let { queryParams.add("until" to it) }
                options.isReported?.let { queryParams.add("is_reported" to it.toString()) }
                options.topLevel?.let { queryParams.add("top_level" to it.toString()) }
                options.withoutDeletedThread?.let { queryParams.add("without_deleted_thread" to it.toString()) }
                options.reactionId?.let { queryParams.add("reaction_id" to it) }
            }

            // The GET uses the chosen page URL, the profile's token and the filter parameters.
            val result = networkApiClient.get(
                url,
                profile.accessToken,
                queryParams
            )

            // The whole paginated response is decoded so its next and previous links can be
            // stored, while only results are returned.
            val paginatedResponse = result.processResult<PaginationResponse<Comment>>()
            // The key is options.toString(), and a null options object prints as "null", so all
            // unfiltered calls share one cursor; options with equal string forms also share one.
            getCommentsRequestOptions.let { options ->
                commentPaginatedResponse[options.toString()] = paginatedResponse
            }
            // Each comment is copied with the current profile's author and deleted-by flags before
            // it is handed back.
            paginatedResponse.results.map {
                it.copy(
                    isAuthor = it.author.id == profile.id,
                    isDeletedByMe = it.deletedBy == profile.id
                )
            }
        }
    }

    /**
     * Same paging rules as getComments, but the caller gets the whole page object, including count
     * and the next and previous links, with flagged results.
     */
    override fun getCommentsPage(
        getCommentsRequestOptions: GetCommentsRequestOptions?,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (PaginationResponse<Comment>?, String?) -> Unit
    ) {
        // The block's result is the copied paginated response rather than a bare list.
        safeCallBack(melmeTixCallback) { (profile, _) ->
            val paginateUrl: String?
            commentListPaginatedResponse[getCommentsRequestOptions.toString()].also {
                // The board is awaited on every page, even when a stored link is used instead of
                // commentsUrl.
                val board = commentBoardDetailOnce()
                // FIRST, or no stored page for these options, starts from the board's commentsUrl;
                // NEXT and PREVIOUS follow the stored links.
                paginateUrl = if (it != null && melmeTixPagination != MelmeTixPagination.FIRST) {
                    when (melmeTixPagination) {
                        MelmeTixPagination.NEXT -> it.next
                        MelmeTixPagination.PREVIOUS -> it.previous
                        else -> null
                    }
                } else {
                    board.commentsUrl
                }
            }

            // Asking past the last or before the first page ends the call here without a request.
            val url = paginateUrl ?: throw Exception("No More data to load")

            val queryParams = mutableListOf<Pair<String, String>>()
            getCommentsRequestOptions?.let { options ->
                options.sorting?.let { queryParams.add("ordering" to it.serializedName) }
                options.repliedSince?.let { queryParams.add("replied_since" to it) }
                options.repliedUntil?.let { queryParams.add("replied_until" to it) }
                options.since?.let { queryParams.add("since" to it) }
                options.until?.let { queryParams.add("until" to it) }
                options.isReported?.let { queryParams.add("is_reported" to it.toString()) }
                options.topLevel?.let { queryParams.add("top_level" to it.toString()) }
                options.withoutDeletedThread?.let { queryParams.add("without_deleted_thread" to it.toString()) }
                options.reactionId?.let { queryParams.add("reaction_id" to it) }
            }

            val result = networkApiClient.get(
                url,
                profile.accessToken,
                queryParams
            )

            // The decoded page is stored before its results are rewritten, so the cursor keeps the
            // server's links unchanged.
            val paginatedResponse = result.processResult<PaginationResponse<Comment>>()
            getCommentsRequestOptions.let { options ->
                commentListPaginatedResponse[options.toString()] = paginatedResponse
            }
            // Only results are replaced; count, next and previous come from the server as they
            // were.
            paginatedResponse.copy(
                results = paginatedResponse.results.map {
                    it.copy(
                        isAuthor = it.author.id == profile.id,
                        isDeletedByMe = it.deletedBy == profile.id
                    )
                }
            )
        }
    }

    /**
     * Reads the total from the first page of commentsUrl with the given filters; it never touches
     * or uses the stored cursors.
     */
    override fun getCommentsCount(
        getCommentsRequestOptions: GetCommentsRequestOptions?,
        melmeTixCallback: (Int?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) { (profile, _) ->
            val board = commentBoardDetailOnce()

            // Filter parameters are built from the options the same way as in the listing methods
            // so the count matches the filtered list.
            val queryParams = mutableListOf<Pair<String, String>>()
            getCommentsRequestOptions?.let { options ->
                options.sorting?.let { queryParams.add("ordering" to it.serializedName) }
                options.repliedSince?.let { queryParams.add("replied_since" to it) }
                options.repliedUntil?.let { queryParams.add("replied_until" to it) }
                options.since?.let { queryParams.add("since" to it) }
                options.until?.let { queryParams.add("until" to it) }
                options.isReported?.let { queryParams.add("is_reported" to it.toString()) }
                options.topLevel?.let { queryParams.add("top_level" to it.toString()) }
                options.withoutDeletedThread?.let { queryParams.add("without_deleted_thread" to it.toString()) }
                options.topLevel?.let {
                    if (it) queryParams.add("top_level" to "true") else queryParams.add("top_level" to "false")
                }
                options.withoutDeletedThread?.let {
                    if (it) {
                        queryParams.add("without_deleted_thread" to "true")
                    } else {
                        queryParams.add("without_deleted_thread" to "false")
                    }
                }
                options.reactionId?.let { queryParams.add("reaction_id" to it) }
            }

            // Always queries the first page, since only the response's count is used.
            val result = networkApiClient.get(
                board.commentsUrl,
                profile.accessToken,
                queryParams
            )
            // count is the server's total for the filter, not the number of items on this page.
            with(result.processResult<PaginationResponse<Comment>>()) {
                count
            }
        }
    }

    /**
     * Sends the options as the PATCH body; the returned comment is decoded without the author and
     * deleted-by flags.
     */
    override fun editComment(
        updateCommentRequestOptions: UpdateCommentRequestOptions,
        melmeTixCallback: (Comment?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) { (profile, _) ->
            val board = commentBoardDetailOnce()
            // The comment id replaces the {comment_id} placeholder; for a template like
            // .../comments/{comment_id}/ and id 42 the URL becomes .../comments/42/.
            val result = networkApiClient.patch(
                board.commentDetailUrlTemplate.replace("{comment_id}", updateCommentRequestOptions.commentId),
                updateCommentRequestOptions.toJsonString(),
                profile.accessToken
            )

            result.processResult<Comment>()
        }
    }

    /**
     * Deletes one comment by its detail URL and decodes an empty response.
     */
    override fun deleteComment(
        deleteCommentRequestOptions: DeleteCommentRequestOptions,
        melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) { (profile, _) ->
            val board = commentBoardDetailOnce()
            // DELETE needs no body, only the filled detail URL and the token.
            val result = networkApiClient.delete(
                board.commentDetailUrlTemplate.replace("{comment_id}", deleteCommentRequestOptions.commentId),
                profile.accessToken
            )
            result.processResult<MelmeTixEmptyResponse>()
        }
    }

    /**
     * Posts to the same commentsUrl as addComment; the reply options decide what makes it a reply.
     */
    override fun addCommentReply(
        addCommentReplyRequestOptions: AddCommentReplyRequestOptions,
        melmeTixCallback: (Comment?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) { (profile, _) ->
            val board = commentBoardDetailOnce()
            // As in addComment, the board id is written into the options before they are
            // serialized.
            val result = networkApiClient.post(
                board.commentsUrl,
                addCommentReplyRequestOptions.apply { commentBoardId = board.id }.toJsonString(),
                profile.accessToken
            )
            // The reply is returned as decoded, without the author and deleted-by flags that
            // addComment adds.
            result.processResult<Comment>()
        }
    }

    /**
     * Pages through the replies of one parent comment; only the first page needs the parent's
     * repliesUrl, later pages follow stored links.
     */
    override fun getCommentReplies(
        getCommentRepliesRequestOptions: GetCommentRepliesRequestOptions,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<Comment>?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) { (profile, _) ->
            val replyUrl: String?
            commentRepliesPaginatedResponse[getCommentRepliesRequestOptions.toString()].also {
                // The board supplies the detail URL template used to fetch the parent comment on a
                // first page.
                val board = commentBoardDetailOnce()
                // With no stored page, or FIRST, the parent comment is fetched to read its
                // repliesUrl, costing one extra request; NEXT and PREVIOUS use the stored links
                // instead.
                replyUrl = if (it != null && melmeTixPagination != MelmeTixPagination.FIRST) {
                    when (melmeTixPagination) {
                        MelmeTixPagination.NEXT -> it.next
                        MelmeTixPagination.PREVIOUS -> it.previous
                        else -> null
                    }
                } else {
                    // The first page starts from the replies url of the parent comment
                    networkApiClient.get(
                        board.commentDetailUrlTemplate.replace(
                            "{comment_id}",
                            getCommentRepliesRequestOptions.commentId
                        ),
                        profile.accessToken
                    ).processResult<Comment>().repliesUrl
                }
            }

            // A missing link in the requested direction ends the call before the replies request.
            val url = replyUrl ?: throw Exception("No More data to load")

            // ordering and without_deleted_thread are always in the list, even when their values
            // are null.
            val queryParams = mutableListOf(
                "ordering" to getCommentRepliesRequestOptions.sorting?.serializedName,
                "without_deleted_thread" to getCommentRepliesRequestOptions.withoutDeletedThread
            )
            // reaction_id is added only when set.
            getCommentRepliesRequestOptions.reactionId?.let { queryParams.add("reaction_id" to it) }

            val result = networkApiClient.get(
                url,
                profile.accessToken,
                queryParams
            )

            // The replies page is decoded whole so its links can be stored for the next call with
            // the same options.
            val paginatedResponse = result.processResult<PaginationResponse<Comment>>()
            getCommentRepliesRequestOptions.let { options ->
                commentRepliesPaginatedResponse[options.toString()] = paginatedResponse
            }
            paginatedResponse.results.map {
                it.copy(
                    isAuthor = it.author.id == profile.id,
                    isDeletedByMe = it.deletedBy == profile.id
                )
            }
        }
    }

    /**
     * Needs two requests: the parent comment to find repliesUrl, then the first replies page for
     * its count.
     */
    override fun getCommentRepliesCount(
        getCommentRepliesRequestOptions: GetCommentRepliesRequestOptions,
        melmeTixCallback: (Int?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) { (profile, _) ->
            val board = commentBoardDetailOnce()
            // The parent comment is read by filling its id into the detail URL template.
            val result = networkApiClient.get(
                board.commentDetailUrlTemplate.replace(
                    "{comment_id}",
                    getCommentRepliesRequestOptions.commentId
                ),
                profile.accessToken
            )
            val response = result.processResult<Comment>()

            val queryParams = mutableListOf(
                "ordering" to getCommentRepliesRequestOptions.sorting?.serializedName,
                "without_deleted_thread" to getCommentRepliesRequestOptions.withoutDeletedThread
            )
            getCommentRepliesRequestOptions.reactionId?.let { queryParams.add("reaction_id" to it) }

            // The same ordering, deleted-thread and reaction filters as getCommentReplies are
            // sent, so the count matches that listing.
            val resultForReplies = networkApiClient.get(
                response.repliesUrl,
                profile.accessToken,
                queryParams
            )

            // Returns the server's total number of replies, not the size of the returned page.
            resultForReplies.processResult<PaginationResponse<Comment>>().run {
                count
            }
        }
    }

    /**
     * Lists reports from the configuration's report URL rather than from the board, filtered by
     * the given ids and status.
     */
    override fun getCommentReports(
        getCommentReportsRequestOptions: GetCommentReportsRequestOptions,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (List<CommentReport>?, String?) -> Unit
    ) {
        // config supplies both the report endpoint and the client id sent with every page.
        safeCallBack(melmeTixCallback) { (profile, config) ->
            val paginateUrl: String
            commentsPaginatedResponseReport[getCommentReportsRequestOptions.toString()].also {
                // NEXT or PREVIOUS with no link in that direction throws here, before any
                // parameters are built or a request is sent.
                paginateUrl = if (it != null && melmeTixPagination != MelmeTixPagination.FIRST) {
                    when (melmeTixPagination) {
                        MelmeTixPagination.NEXT -> it.next
                        MelmeTixPagination.PREVIOUS -> it.previous
                        else -> null
                    } ?: throw Exception("No More data to load")
                } else {
                    // FIRST, or no stored page for these options, restarts at the configured
                    // report URL.
                    config.commentReportUrl
                }
            }

            val url = paginateUrl

            // client_id is always sent; comment_board_id, comment_id and report_status only when
            // given.
            val list = mutableListOf<Pair<String, String>>()
            list.add(Pair("client_id", config.clientId))
            getCommentReportsRequestOptions.commentBoardId?.let { list.add(Pair("comment_board_id", it)) }
            getCommentReportsRequestOptions.commentId?.let { list.add(Pair("comment_id", it)) }
            getCommentReportsRequestOptions.reportStatus?.let { list.add(Pair("report_status", it.serializedName)) }

            val result = networkApiClient.get(
                url,
                profile.accessToken,
                list
            )

            // The decoded page replaces the stored cursor for these options.
            val paginatedResponse = result.processResult<PaginationResponse<CommentReport>>()
            getCommentReportsRequestOptions.let { options ->
                commentsPaginatedResponseReport[options.toString()] = paginatedResponse
            }
            // A page without a results list ends with the same message as running out of pages.
            paginatedResponse.results ?: throw Exception("No More data to load")
        }
    }

    /**
     * Creates a report at the configured report URL; no board lookup is needed.
     */
    override fun createCommentReport(
        createCommentReportRequestOptions: CreateCommentReportRequestOptions,
        melmeTixCallback: (CommentReport?, String?) -> Unit
    ) {
        // The options are serialized as the POST body as they are.
        safeCallBack(melmeTixCallback) { (profile, config) ->
            networkApiClient.post(
                config.commentReportUrl,
                createCommentReportRequestOptions.toJsonString(),
                profile.accessToken
            ).run {
                processResult<CommentReport>()
            }
        }
    }

    /**
     * Deletes a report through the board's report detail template.
     */
    override fun deleteCommentReport(
        deleteCommentReportRequestOptions: DeleteCommentReportRequestOptions,
        melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) { (profile, _) ->
            val board = commentBoardDetailOnce()
            // The report id replaces {comment_report_id} in the template.
            networkApiClient.delete(
                board.commentReportDetailUrlTemplate.replace(
                    "{comment_report_id}",
                    deleteCommentReportRequestOptions.commentReportId
                ),
                profile.accessToken
            ).run {
                processResult<MelmeTixEmptyResponse>()
            }
        }
    }

    /**
     * Marks every report on one comment as dismissed with a single PATCH.
     */
    override fun dismissAllCommentReports(
        dismissAllReportsForACommentRequestOptions: DismissAllReportsForACommentRequestOptions,
        melmeTixCallback: (DismissAllReports?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) { (profile, _) ->
            val board = commentBoardDetailOnce()
            // The comment id fills the board's dismiss template, and the body sets report_status
            // to dismissed.
            networkApiClient.patch(
                board.dismissReportedCommentUrlTemplate
                    .replace("{comment_id}", dismissAllReportsForACommentRequestOptions.commentId),
                mapOf("report_status" to "dismissed").toJsonString(),
                profile.accessToken
            ).run {
                processResult<DismissAllReports>()
            }
        }
    }

    /**
     * Dismisses one report by patching its detail URL with the same dismissed status body.
     */
    override fun dismissCommentReport(
        dismissCommentReportRequestOptions: DismissCommentReportRequestOptions,
        melmeTixCallback: (CommentReport?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) { (profile, _) ->
            val board = commentBoardDetailOnce()
            // The report id replaces {comment_report_id}, and the updated report is decoded from
            // the reply.
            networkApiClient.patch(
                board.commentReportDetailUrlTemplate.replace(
                    "{comment_report_id}",
                    dismissCommentReportRequestOptions.commentReportId
                ),
                mapOf("report_status" to "dismissed").toJsonString(),
                profile.accessToken
            ).run {
                processResult<CommentReport>()
            }
        }
    }

    /**
     * Reads one comment by id; the result is decoded without the author and deleted-by flags.
     */
    override fun getComment(
        getCommentRequestOptions: GetCommentRequestOptions,
        melmeTixCallback: (Comment?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) { (profile, _) ->
            val board = commentBoardDetailOnce()
            // The comment id fills {comment_id} in the board's detail template.
            val result = networkApiClient.get(
                board.commentDetailUrlTemplate.replace(
                    "{comment_id}",
                    getCommentRequestOptions.commentId
                ),
                profile.accessToken
            )
            result.processResult<Comment>()
        }
    }

    /**
     * Reads one report by id through the board's report detail template.
     */
    override fun getCommentReport(
        getCommentReportRequestOptions: GetCommentReportRequestOptions,
        melmeTixCallback: (CommentReport?, String?) -> Unit
    ) {
        safeCallBack(melmeTixCallback) { (profile, _) ->
            val board = commentBoardDetailOnce()
            // The report id replaces {comment_report_id} before the GET is sent with the profile's
            // token.
            val result = networkApiClient.get(
                board.commentReportDetailUrlTemplate.replace(
                    "{comment_report_id}",
                    getCommentReportRequestOptions.commentReportId
                ),
                profile.accessToken
            )
            result.processResult<CommentReport>()
        }
    }
}
