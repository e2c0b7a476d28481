/*
 * Wraps the comment board and ban endpoints behind callback methods: each public method runs its
 * work inside safeCallBack, which hands the block a pair whose first element supplies the access
 * token and whose second supplies the base URLs and client id. Each block builds a URL, optionally
 * serializes the request options to JSON, calls NetworkApiClient and decodes the reply with
 * processResult. The two list methods are stateful: they keep the last decoded page in a map, so
 * NEXT and PREVIOUS only work after an earlier call with the same key has stored a page.
 */
package com.melmetix.comment

import com.melmetix.BaseClient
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
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.network.NetworkApiClient
import com.melmetix.serialization.toJsonString
import com.melmetix.utils.Once
import com.melmetix.utils.PaginationResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Holds mutable page caches, so list calls for the same key depend on the order in which earlier
 * calls completed.
 */
internal class InternalMelmeTixCommentBoardClientImpl internal constructor(
    configurationOnce: Once<SdkConfiguration>,
    currentProfileOnce: Once<MelmeTixProfile?>,
    sdkScope: CoroutineScope,
    uiScope: CoroutineScope,
    internal val networkApiClient: NetworkApiClient
) : BaseClient(
    configurationOnce,
    currentProfileOnce,
    sdkScope,
    uiScope
), MelmeTixCommentBoardClient {

    // Last fetched page of comment boards, keyed by client id
    private var commentBoardsResult = mutableMapOf<String, PaginationResponse<CommentBoard>>()

    // Last fetched page of bans, keyed by the request options
    private var commentBoardsBanResult =
        mutableMapOf<String, PaginationResponse<CommentBoardBanDetails>>()

    override fun createCommentBoard(
        createCommentBoardRequestOptions: CreateCommentBoardRequestOptions,
        melmeTixCallback: MelmeTixCallback<CommentBoard?>
    ) {
        // The value returned from this block, or any exception it throws, is left to safeCallBack
        // to deliver through the callback.
        safeCallBack(melmeTixCallback) { pair ->
            val commentBoardsUrl = pair.second.commentBoardsUrl

            val body = createCommentBoardRequestOptions.toJsonString()
            val accessToken = pair.first.accessToken
            val result = networkApiClient.post(
                commentBoardsUrl, body,
                accessToken
            )
            return@safeCallBack processResult<CommentBoard>(result = result)
        }
    }

    override fun updateCommentBoard(
        updateCommentBoardRequestOptions: UpdateCommentBoardRequestOptions,
        melmeTixCallback: MelmeTixCallback<CommentBoard?>
    ) {
        safeCallBack(melmeTixCallback) { pair ->
            val url = "${pair.second.commentBoardsUrl}${updateCommentBoardRequestOptions.commentBoardId}/"
            val body = updateCommentBoardRequestOptions.toJsonString()
            val accessToken = pair.first.accessToken
            val result = networkApiClient.patch(url, body, accessToken)
            return@safeCallBack processResult<CommentBoard>(result = result)
        }
    }

    override fun getCommentBoards(
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: MelmeTixCallback<List<CommentBoard>?>
    ) {
        // Cached pages are keyed only by client id, so paging state is shared by every caller
        // using the same configuration.
        safeCallBack(melmeTixCallback) { pair ->
            val paginationResponse =
                commentBoardsResult[pair.second.clientId]
            // Continue from the cached page unless the first page is requested
            val url = if (paginationResponse != null && melmeTixPagination != MelmeTixPagination.FIRST) {
                // FIRST is excluded by the condition above, so only NEXT and PREVIOUS can yield a
                // URL here; any other value gives null and ends in the exception below.
                when (melmeTixPagination) {
                    MelmeTixPagination.NEXT -> paginationResponse.next
                    MelmeTixPagination.PREVIOUS -> paginationResponse.previous
                    else -> null
                }
            } else pair.second.commentBoardsUrl
            // With a cached page whose next is null, a NEXT request throws here without any
            // network call. Without a cached page, NEXT or PREVIOUS falls through to the base URL
            // and fetches the first page.
            val commentBoardUrl = url ?: throw Exception("No More data to load")
            val accessToken = pair.first.accessToken
            // client_id is added on every request, including when the URL comes from a cached next
            // or previous link.
            val result = networkApiClient.get(
                commentBoardUrl, accessToken,
                queryParams = listOf("client_id" to pair.second.clientId)
            )
            val response = processResult<PaginationResponse<CommentBoard>>(result)
            // The cache is replaced only after processResult returns, so a failed decode leaves
            // the previous page in place for the next NEXT or PREVIOUS call.
            commentBoardsResult[pair.second.clientId] = response

            // The page is stored even when its results are null, so a later NEXT can still follow
            // its links although this call throws.
            return@safeCallBack response.results ?: throw Exception("No More data to load")
        }
    }

    override fun deleteCommentBoards(
        deleteCommentBoardRequestOptions: DeleteCommentBoardRequestOptions,
        melmeTixCallback: MelmeTixCallback<MelmeTixEmptyResponse?>
    ) {
        safeCallBack(melmeTixCallback) { pair ->
            val url = "${pair.second.commentBoardsUrl}${deleteCommentBoardRequestOptions.commentBoardId}/"
            val accessToken = pair.first.accessToken
            // Uses the same id-plus-trailing-slash URL form as update and details.
            val result = networkApiClient.delete(url, accessToken)
            return@safeCallBack processResult<MelmeTixEmptyResponse>(result = result)
        }
    }

    override fun getCommentBoardDetails(
        getCommentBoardDetailRequestOptions: GetCommentBoardDetailRequestOptions,
        melmeTixCallback: MelmeTixCallback<CommentBoard?>
    ) {
        safeCallBack(melmeTixCallback) { pair ->
            val url = "${pair.second.commentBoardsUrl}${getCommentBoardDetailRequestOptions.commentBoardId}/"
            val accessToken = pair.first.accessToken
            val result = networkApiClient.get(url, accessToken)
            return@safeCallBack processResult<CommentBoard>(result = result)
        }
    }

    override fun createCommentBoardBan(
        banCommentBoardRequestOptions: CreateCommentBanRequestOptions,
        melmeTixCallback: MelmeTixCallback<CommentBoardBanDetails?>
    ) {
        safeCallBack(melmeTixCallback) { pair ->
            val commentBoardBanUrl = pair.second.commentBoardBanUrl
            val body = banCommentBoardRequestOptions.toJsonString()
            val accessToken = pair.first.accessToken
            val result = networkApiClient.post(
                commentBoardBanUrl, body,
                accessToken
            )
            return@safeCallBack processResult<CommentBoardBanDetails>(result = result)
        }
    }

    override fun getCommentBoardBans(
        listCommentBoardBanRequestOptions: ListCommentBoardBanRequestOptions?,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: MelmeTixCallback<List<CommentBoardBanDetails>?>
    ) {
        // The cache key is the options' toString(); a null options argument gives the key "null",
        // so all unfiltered listings share one cached page.
        safeCallBack(melmeTixCallback) { pair ->
            val paginationResponse = commentBoardsBanResult[listCommentBoardBanRequestOptions.toString()]
            // Continue from the cached page unless the first page is requested
            val url = if (paginationResponse != null && melmeTixPagination != MelmeTixPagination.FIRST) {
                // As in getCommentBoards, a missing cached page sends NEXT or PREVIOUS to the base
                // ban URL instead of failing.
                when (melmeTixPagination) {
                    MelmeTixPagination.NEXT -> paginationResponse.next
                    MelmeTixPagination.PREVIOUS -> paginationResponse.previous
                    else -> null
                }
            } else pair.second.commentBoardBanUrl
            val commentBoardUrl = url ?: throw Exception("No More data to load")
            // Filters are added only for non-null fields, so null options or null fields give an
            // empty parameter list.
            val queryParams = mutableListOf<Pair<String, String>>()
            listCommentBoardBanRequestOptions?.let { requestOption ->
                requestOption.commentBoardId?.let {
                    queryParams.add(Pair("comment_board_id", it))
                }
                requestOption.profileId?.let {
                    queryParams.add(Pair("profile_id", it))
                }
            }
            val accessToken = pair.first.accessToken
            val result = networkApiClient.get(
                commentBoardUrl, accessToken,
                queryParams
            )
            val response = processResult<PaginationResponse<CommentBoardBanDetails>>(result)
            // Stored under the same toString() key that was read at the start, so the next paging
            // call for equal-looking options continues from this page.
            commentBoardsBanResult[listCommentBoardBanRequestOptions.toString()] = response

            return@safeCallBack response.results ?: throw Exception("No More data to load")
        }
    }

    override fun deleteCommentBoardBan(
        deleteCommentBanRequestOptions: DeleteCommentBanRequestOption,
        melmeTixCallback: MelmeTixCallback<MelmeTixEmptyResponse?>
    ) {
        safeCallBack(melmeTixCallback) { pair ->
            val url = "${pair.second.commentBoardBanUrl}${deleteCommentBanRequestOptions.commentBoardBanId}/"
            val accessToken = pair.first.accessToken
            val result = networkApiClient.delete(url, accessToken)
            return@safeCallBack processResult<MelmeTixEmptyResponse>(result = result)
        }
    }

    override fun getCommentBoardBan(
        getBanDetailsRequestOptions: GetBanDetailsRequestOptions,
        melmeTixCallback: MelmeTixCallback<CommentBoardBanDetails?>
    ) {
        safeCallBack(melmeTixCallback) { pair ->
            val url = "${pair.second.commentBoardBanUrl}${getBanDetailsRequestOptions.commentBoardBanId}/"
            val accessToken = pair.first.accessToken
            val result = networkApiClient.get(url, accessToken)
            return@safeCallBack processResult<CommentBoardBanDetails>(result = result)
        }
    }
}
