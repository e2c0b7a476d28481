/*
 * Declares the comment board and board ban operations; each one reports back through a callback
 * with a nullable result and a nullable error message rather than returning or throwing, and the
 * two listing calls take a MelmeTixPagination to pick the page.
 */
package com.melmetix.comment

import com.melmetix.comment.models.CommentBoard
import com.melmetix.comment.models.CommentBoardBanDetails
import com.melmetix.comment.models.CreateCommentBanRequestOptions
import com.melmetix.comment.models.CreateCommentBoardRequestOptions
import com.melmetix.comment.models.DeleteCommentBanRequestOption
import com.melmetix.comment.models.DeleteCommentBoardRequestOptions
import com.melmetix.comment.models.GetBanDetailsRequestOptions
import com.melmetix.comment.models.GetCommentBoardDetailRequestOptions
import com.melmetix.comment.models.ListCommentBoardBanRequestOptions
import com.melmetix.comment.models.UpdateCommentBoardRequestOptions
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse

interface MelmeTixCommentBoardClient {

    /**
     * Lists boards for the page chosen by the pagination value.
     */
    fun getCommentBoards(
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (
            commentBoardResponse: List<CommentBoard>?,
            error: String?
        ) -> Unit
    )

    /**
     * Deletion has no payload, so success is signalled with MelmeTixEmptyResponse.
     */
    fun deleteCommentBoards(
        deleteCommentBoardRequestOptions: DeleteCommentBoardRequestOptions,
        melmeTixCallback: (
            commentBoardResponse: MelmeTixEmptyResponse?,
            error: String?
        ) -> Unit
    )

    /**
     * Delivers the created CommentBoard to the callback.
     */
    fun createCommentBoard(
        createCommentBoardRequestOptions: CreateCommentBoardRequestOptions,
        melmeTixCallback: (
            commentBoardResponse: CommentBoard?,
            error: String?
        ) -> Unit
    )

    /**
     * Delivers the board after the update options are applied.
     */
    fun updateCommentBoard(
        updateCommentBoardRequestOptions: UpdateCommentBoardRequestOptions,
        melmeTixCallback: (
            commentBoardResponse: CommentBoard?,
            error: String?
        ) -> Unit
    )

    /**
     * Fetches one ban's details, selected by the request options.
     */
    fun getCommentBoardBan(
        getBanDetailsRequestOptions: GetBanDetailsRequestOptions,
        melmeTixCallback: (commentBoardBanResponse: CommentBoardBanDetails?, error: String?) -> Unit
    )

    /**
     * Combines filter options with pagination, giving one page of bans as a list.
     */
    fun getCommentBoardBans(
        listCommentBoardBanRequestOptions: ListCommentBoardBanRequestOptions,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (commentBoardBanResponses: List<CommentBoardBanDetails>?, error: String?) -> Unit
    )

    /**
     * Fetches a single board's details.
     */
    fun getCommentBoardDetails(
        getCommentBoardDetailRequestOptions: GetCommentBoardDetailRequestOptions,
        melmeTixCallback: (commentBoardResponse: CommentBoard?, error: String?) -> Unit
    )

    /**
     * Delivers the ban record created from the request options.
     */
    fun createCommentBoardBan(
        banCommentBoardRequestOptions: CreateCommentBanRequestOptions,
        melmeTixCallback: (commentBoardBanResponse: CommentBoardBanDetails?, error: String?) -> Unit
    )

    /**
     * Like board deletion, a removed ban yields only MelmeTixEmptyResponse.
     */
    fun deleteCommentBoardBan(
        deleteCommentBanRequestOptions: DeleteCommentBanRequestOption,
        melmeTixCallback: (
            commentBoardResponse: MelmeTixEmptyResponse?,
            error: String?
        ) -> Unit
    )

}
