/*
 * Keeps a comment board's threads as observable state: a list of comments for the level being
 * viewed, a stack of opened reply levels, the board and reply counts, the user's pending reports
 * and blocked profiles, and the sort choice. Server calls go through the comment, board and
 * profile clients, and their callbacks write the results into the StateFlows. loadHistory fetches
 * a page for the top entry of commentReplyStack, and loadHistoryCallback filters, relabels and
 * de-duplicates that page before appending it. The callback then fixes up the reply or board
 * count. Send and delete change the local list and stack at once, so screens do not wait for a
 * reload. Processed and raw pages are cached per top comment and handed to the cache delegate on
 * close.
 */
package com.melmetix.comment

import com.melmetix.comment.models.AddCommentReplyRequestOptions
import com.melmetix.comment.models.AddCommentRequestOptions
import com.melmetix.comment.models.Comment
import com.melmetix.comment.models.CommentBoard
import com.melmetix.comment.models.CommentReport
import com.melmetix.comment.models.CommentSortingOptions
import com.melmetix.comment.models.CreateCommentReportRequestOptions
import com.melmetix.comment.models.DeleteCommentReportRequestOptions
import com.melmetix.comment.models.DeleteCommentRequestOptions
import com.melmetix.comment.models.GetCommentBoardDetailRequestOptions
import com.melmetix.comment.models.GetCommentRepliesRequestOptions
import com.melmetix.comment.models.GetCommentReportsRequestOptions
import com.melmetix.comment.models.GetCommentsRequestOptions
import com.melmetix.comment.models.ReportStatusOptions
import com.melmetix.common.clients.MelmeTixProfileClient
import com.melmetix.common.map
import com.melmetix.common.model.BlockedInfo
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.common.utils.BaseSession
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.ErrorDelegate
import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.Once
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Session behind MelmeTixCommentSession; it starts loading reports, blocked profiles, counts and
 * board details as soon as it is constructed.
 */
internal class CommentSession(
    configurationOnce: Once<SdkConfiguration>,
    melmeTixUserOnce: Once<MelmeTixProfile>,
    private val commentClient: MelmeTixCommentClient,
    sessionDispatcher: CoroutineDispatcher,
    uiDispatcher: CoroutineDispatcher,
    internal val errorDelegate: ErrorDelegate? = null,
    private val commentBoardClient: MelmeTixCommentBoardClient,
    private val commentBoardId: String,
    private val user: MelmeTixProfileClient,
    private val commentLocalCacheDelegate: CommentLocalCacheDelegate? = null,
    override val profaneComment: ProfaneComment = ProfaneComment.FILTERED,
    private val filteredTextForComment: ((Comment) -> (String?))? = null
) : BaseSession(
    configurationOnce, melmeTixUserOnce, sessionDispatcher, uiDispatcher, errorDelegate
), MelmeTixCommentSession {
    /**
     * Set only from the board-details callback in init; isReplyAllowed reads its repliesDepth.
     */
    private lateinit var commentBoard: CommentBoard
    /**
     * Set by sendComment after a reply is added and cleared by the reply-count callback, so that
     * callback uses the locally incremented count instead of the server's.
     */
    internal var updatedBySend = false

    /**
     * Processed comment lists (filtered, relabelled, de-duplicated) keyed by top comment id as a
     * string; the board level uses the key "null", which is what Kotlin's toString gives for a
     * null id.
     */
    private var commentReplyMap: HashMap<String, List<Comment>> = HashMap()
    /**
     * Raw server responses under the same keys; a response equal to the stored one means the page
     * has not changed.
     */
    private var originalCommentReplyMap: HashMap<String, List<Comment>> = HashMap()

    /**
     * Comments currently shown for the top comment (or the board when there is none)
     */
    private val _commentsListFlow: MutableStateFlow<List<Comment>> = MutableStateFlow(listOf())
    /**
     * Replaced, not mutated, on every change so collectors get a new list each time.
     */
    override val commentListFlow: StateFlow<List<Comment>> = _commentsListFlow.asStateFlow()

    /**
     * This property is used to hold [Flow] of List of [CommentReport]
     */
    private val _commentsReportsListFlow: MutableStateFlow<List<CommentReport>> =
        MutableStateFlow(listOf())
    override val commentsReportsListFlow: StateFlow<List<CommentReport>> =
        _commentsReportsListFlow.asStateFlow()


    /**
     * BlockedList Update the list if the user blocks the other user
     */
    private val _commentsBlockedListFlow: MutableStateFlow<List<BlockedInfo>> =
        MutableStateFlow(listOf())
    override val commentsBlockedListFlow: StateFlow<List<BlockedInfo>> =
        _commentsBlockedListFlow.asStateFlow()

    /**
     * total comments count of the board
     */
    internal val _commentsCountFlow = MutableStateFlow(0)
    /**
     * Board-level count, adjusted by how many fetched comments the filter hid and raised by one
     * for each top-level send.
     */
    override val commentCountFlow = _commentsCountFlow.asStateFlow()

    /**
     * reply count flow
     */
    private val _commentsReplyCount = MutableStateFlow(0)
    override val commentsReplyCountFlow = _commentsReplyCount.asStateFlow()

    /**
     * comments Loaded status after next or previous loaded
     */
    private val _commentsLoadedFlow = MutableStateFlow(false)
    /**
     * Set to false before and true after each list update, so collectors can wait for a settled
     * list.
     */
    override val commentsLoadedFlow = _commentsLoadedFlow.asStateFlow()

    /**
     * declared the value that stores the stack of the parent-child
     */
    internal val commentReplyStack: ArrayDeque<CommentReplyStack> = ArrayDeque()

    /**
     * flow of the new top comment
     */
    internal val _topCommentFlow = MutableStateFlow<Comment?>(null)
    /**
     * Null while the board level is shown; otherwise the comment whose replies are listed.
     */
    override val topCommentFlow =
        _topCommentFlow.asStateFlow()

    /**
     * flow of updating default comment sorting filter
     */
    private val _commentSortFlow = MutableStateFlow(CommentSortingOptions.NEWEST)

    /**
     * flow of the update comment reaction id sorting option
     */
    private val _commentSortByReactionIDFlow = MutableStateFlow<String?>(null)
    override val commentSortFlow =
        _commentSortFlow.asStateFlow()

    /**
     * Like the sort option, read by the next load; changing it does not reload by itself.
     */
    override val commentSortByReactionIDFlow =
        _commentSortByReactionIDFlow.asStateFlow()

    /**
     * Reports and blocked profiles are requested first, so the blocked list can be ready before
     * pages arrive for filtering; the callbacks may still finish in any order.
     */
    init {
        getCommentReports()
        getBlockedProfileList()

        // Seeds both page caches from the delegate, copying into new HashMaps so later writes do
        // not touch the delegate's maps.
        val commentReplyMap = commentLocalCacheDelegate?.commentReplyMap ?: emptyMap()
        val originalCommentReplyMap =
            commentLocalCacheDelegate?.originalCommentReplyMap ?: emptyMap()
        this.commentReplyMap = HashMap(commentReplyMap)
        this.originalCommentReplyMap = HashMap(originalCommentReplyMap)
        commentClient.getCommentsCount(
            GetCommentsRequestOptions(
                commentSortFlow.value,
                withReplies = true,
                withProfileStats =  true,
                sortingReactionId =  commentSortByReactionIDFlow.value
            )
        ) { commentsCount, error ->
            commentsCount?.let {
                // A cached count wins unless it is zero: a delegate holding 12 gives 12 whatever
                // the server says, a delegate holding 0 falls to the server's value, and with no
                // delegate the server's value is used.
                if (commentLocalCacheDelegate == null || commentLocalCacheDelegate.commentCount != 0) {
                    _commentsCountFlow.value = commentLocalCacheDelegate?.commentCount ?: it
                } else {
                    _commentsCountFlow.value = it
                }
            }
            error?.let {
                this.errorDelegate?.onError(it)
            }
        }
        commentBoardClient.getCommentBoardDetails(GetCommentBoardDetailRequestOptions(commentBoardId)) { commentBoardDetail, error ->
            commentBoardDetail?.let {
                // The board must be stored before openCommentReplies(null), because isReplyAllowed
                // reads its repliesDepth to allow pushing the board level.
                commentBoard = it
                // Pushes the board-level stack entry (null comment) and loads its first page;
                // closeAllCommentReplies later relies on this entry being at the bottom.
                openCommentReplies(null)
            }
            error?.let {
                log(LogLevel.Error) { it }
                // The server's own message is logged, and a fixed message goes to the error
                // delegate.
                this.errorDelegate?.onError("Details not found")
            }
        }
    }

    /**
     * Hands the page caches and current board count to the delegate so a later session can restore
     * them in init.
     */
    override fun close() {
        commentLocalCacheDelegate?.saveHashmaps(commentReplyMap, originalCommentReplyMap)
        commentLocalCacheDelegate?.saveCommentCount(_commentsCountFlow.value)
    }

    /**
     * Loads the first page of pending reports on this board; the whole flow value is replaced with
     * that page.
     */
    override fun getCommentReports() {
        commentClient.getCommentReports(
            GetCommentReportsRequestOptions(
                ReportStatusOptions.PENDING,
                commentBoardId
            ), MelmeTixPagination.FIRST
        ) { data, error ->
            data?.let {
                _commentsReportsListFlow.value = it
            }
            error?.let {
                this.errorDelegate?.onError(it)
            }
        }
    }

    /**
     * Loads the first page of profiles the user has blocked; loadHistoryCallback hides comments by
     * these authors.
     */
    override fun getBlockedProfileList() {
        user.getBlockedProfileList(MelmeTixPagination.FIRST) { blockedProfileList, error ->
            blockedProfileList?.let {
                _commentsBlockedListFlow.value = it
            }
            error?.let {
                this.errorDelegate?.onError(it)
            }
        }
    }

    /**
     * Chooses the request from the top of the reply stack: replies of that comment when it has
     * one, otherwise the board's comments with replies. Both use the current sort and reaction id.
     */
    override fun loadHistory(pagination: MelmeTixPagination) {
        val newTopComment = this.commentReplyStack.lastOrNull()
        if (newTopComment?.comment != null) {
            commentClient.getCommentReplies(
                GetCommentRepliesRequestOptions(
                    newTopComment.comment!!.id,
                    commentSortFlow.value,
                    withProfileStats = true,
                    sortingReactionId = commentSortByReactionIDFlow.value
                ), pagination
            )
            { comments, error ->
                loadHistoryCallback(pagination, newTopComment, comments, error)
            }
        } else {
            commentClient.getComments(
                GetCommentsRequestOptions(
                    commentSortFlow.value,
                    withReplies = true,
                    withProfileStats = true,
                    sortingReactionId = commentSortByReactionIDFlow.value
                ), pagination
            ) { comments, error ->
                loadHistoryCallback(pagination, newTopComment, comments, error)
            }
        }
    }

    /**
     * Handles one fetched page for the level that was on top when the request was made; both
     * branches keep the processed cache and the loaded flag in step with the list flow.
     */
    private fun  loadHistoryCallback(pagination: MelmeTixPagination, newTopComment: CommentReplyStack?, comments: List<Comment>?, error: String?) {
        comments?.let { response ->
            if (originalCommentReplyMap[topCommentFlow.value?.id.toString()].equals(response)) {
                // same page as before: restore the cached list
                _commentsLoadedFlow.value = false
                // An unchanged response reuses the processed list cached earlier for this level
                // instead of filtering again.
                _commentsListFlow.value = commentReplyMap[topCommentFlow.value?.id.toString()]!!
                _commentsLoadedFlow.value = true
            } else {
                // NEXT pages are not stored as the raw page, so the stored response stays the
                // FIRST or PREVIOUS page used in the comparison above.
                if (pagination.name != "NEXT") {
                    originalCommentReplyMap[topCommentFlow.value?.id.toString()] = response
                }
                // remove/censor comments that the sdk user has blocked
                val blockListIDs =
                    _commentsBlockedListFlow.value.map { it.blockedProfileID }
                val filteredCommentsList =
                    response
                        .filter {
                            // The blocked-author check uses the block list as it is when the page
                            // arrives.
                            val isBlocked =
                                it.author.id in blockListIDs
                            val isFiltered =
                                (it).contentFilter?.contains("filtered") ?: false
                            val isFromMe = it.isFromMe
                            // In FILTERED mode another user's comment is dropped when it is
                            // blocked or its contentFilter mentions "filtered"; the user's own
                            // comments, and every comment in other modes, are dropped only when
                            // blocked. So a filtered comment by the user stays, but the same
                            // comment from someone else goes.
                            if (profaneComment == ProfaneComment.FILTERED && !isFromMe) !(isFiltered || isBlocked) else !isBlocked
                        }.map { comment ->
                            val isDeletedByMe = comment.isDeletedByMe
                            val isDeletedPrivately =
                                comment.isDeleted && !isDeletedByMe

                            // Deleted comments stay in the list with a replacement text; a comment
                            // the user deleted gets a different text from one deleted by someone
                            // else.
                            val updatedText = when {
                                isDeletedByMe -> "This comment was deleted by you!"
                                isDeletedPrivately -> "This comment was deleted!"
                                else -> comment.text
                            }
                            val filteredText = filteredTextForComment?.invoke(comment)
                            // The custom text is attached only in CUSTOM mode and only when the
                            // lambda returns a non-null value; otherwise just the relabelled text
                            // is kept.
                            if (filteredText != null && profaneComment == ProfaneComment.CUSTOM)
                                comment.copy(text = updatedText, customFilteredText = filteredText)
                            else comment.copy(text = updatedText)
                        }
                // Comments already in the list are skipped by id, so reloading a page that
                // overlaps the shown list does not add duplicates; reloadComments clears the list
                // first for this reason.
                val commentIds =
                    (_commentsListFlow.value).map { it.id }
                val filteredNewComments =
                    filteredCommentsList.filter { !commentIds.contains(it.id) }

                _commentsLoadedFlow.value = false
                // New comments go at the end, after what is already shown.
                _commentsListFlow.value += filteredNewComments

                commentReplyMap[topCommentFlow.value?.id.toString()] = _commentsListFlow.value
                _commentsLoadedFlow.value = true

                // At a reply level the reply count is fetched again so the top comment and its
                // copy in the parent's list show a corrected number.
                if (newTopComment != null && newTopComment.comment != null) {
                    newTopComment.comment?.let {
                        getCommentReplyCount(it.id) { replyCount, replyerror ->
                            replyCount?.let {
                                // Ignores a count that arrives after the user left this level or
                                // when no parent entry exists, because the steps below read the
                                // second-to-last stack entry.
                                if (commentReplyStack.size < 2 || commentReplyStack.last().comment?.id != newTopComment.comment?.id) return@let
                                // Hidden comments are taken off the count: with 10 fetched, 8 kept
                                // and a server count of 12, the top comment shows 10.
                                val removedCommentsCount = response.size - filteredCommentsList.size
                                // After a send, or for a NEXT page, the count already held by the
                                // top comment is the base instead of the server value.
                                val updatedReplyCount = (if(!updatedBySend && pagination.name != "NEXT"){
                                    replyCount
                                }else{
                                    (topCommentFlow.value?.repliesCount)!!
                                }) - removedCommentsCount
                                val updatedTopComment =
                                    newTopComment.comment!!.copy(repliesCount = updatedReplyCount)
                                _topCommentFlow.value = updatedTopComment
                                val mutatedReplyList =
                                    commentReplyStack[commentReplyStack.size - 2].list.map {
                                        if (it.id == newTopComment.comment?.id) {
                                            updatedTopComment
                                        } else {
                                            it
                                        }
                                    }

                                // The last two entries are rebuilt: the parent's snapshot gets the
                                // updated top comment in place of the old one, and the top entry
                                // gets the updated comment with an empty list, which
                                // openCommentReplies fills when a deeper level is opened.
                                val parentComment =
                                    commentReplyStack[commentReplyStack.size - 2].comment
                                commentReplyStack.removeLast()
                                commentReplyStack.removeLast()
                                commentReplyStack.add(CommentReplyStack(parentComment, mutatedReplyList))
                                commentReplyStack.add(
                                    CommentReplyStack(
                                        updatedTopComment,
                                        listOf()
                                    )
                                )
                                // Clears the send marker so the next load uses the server count
                                // again.
                                updatedBySend = false
                            }

                            replyerror?.let {
                                this.errorDelegate?.onError(it)
                            }
                        }
                    }
                } else {
                    // At the board level the total is fetched again and reduced by the comments
                    // this page hid: a server count of 50 with 3 hidden gives 47.
                    val removedCommentsCount = response.size - filteredCommentsList.size

                    commentClient.getCommentsCount(
                        GetCommentsRequestOptions(
                            commentSortFlow.value,
                            withReplies = true,
                            withProfileStats = true,
                            sortingReactionId = commentSortByReactionIDFlow.value
                        )
                    ) { commentsCount, error ->
                        commentsCount?.let {
                            _commentsCountFlow.value = it
                            if (removedCommentsCount > 0) _commentsCountFlow.value -=
                                removedCommentsCount
                        }
                        error?.let { this.errorDelegate?.onError(it) }
                    }
                }
            }
        }
        error?.let {
            this.errorDelegate?.onError(it)
        }
    }

    /**
     * Clearing first keeps the id check in loadHistoryCallback from dropping every comment of the
     * fresh first page.
     */
    override fun reloadComments() {
        _commentsListFlow.value = listOf()
        loadHistory(MelmeTixPagination.FIRST)
    }

    /**
     * Uses the board loaded in init when it is there; otherwise the result of a new request goes
     * straight to the caller.
     */
    override fun getCommentBoard(callback: (result: CommentBoard?, error: String?) -> Unit) {
        if (::commentBoard.isInitialized) {
            callback.invoke(commentBoard, null)
        } else {
            commentBoardClient.getCommentBoardDetails(
                GetCommentBoardDetailRequestOptions(commentBoardId),
                callback
            )
        }
    }

    override fun setCommentSortingOption(sortingOption: CommentSortingOptions) {
        _commentSortFlow.value = sortingOption
    }

    override fun setCommentSortingReactionIDOption(reactionId: String) {
        _commentSortByReactionIDFlow.value = reactionId
    }

    /**
     * PREVIOUS and NEXT pages go through the same path; only NEXT skips storing the raw page.
     */
    override fun loadPreviousHistory() {
        loadHistory(MelmeTixPagination.PREVIOUS)
    }

    override fun loadNextHistory() {
        loadHistory(MelmeTixPagination.NEXT)
    }

    /**
     * Saves the shown list into the current stack entry so closing the new level can restore it.
     * It then pushes the new level, clears the list and loads its first page.
     */
    override fun openCommentReplies(parentComment: Comment?) {
        if (isReplyAllowed()) {
            val lastTouple = commentReplyStack.lastOrNull()
            if (lastTouple != null) {
                commentReplyStack[commentReplyStack.size - 1] = lastTouple.copy(
                    list = commentListFlow.value
                )
            }
            commentReplyStack.addLast(CommentReplyStack(parentComment))
            // A null parent makes this the board level, with a null top comment.
            _topCommentFlow.value = commentReplyStack.last().comment
            _commentsListFlow.value = listOf()
            loadHistory(MelmeTixPagination.FIRST)
        } else {
            // When the depth limit is reached nothing is pushed and the error is reported and
            // logged.
            this.errorDelegate?.onError("Maximum Depth Reached")
            log(LogLevel.Error) { "Maximum Depth Reached" }
        }
    }

    /**
     * Pops one level and shows the list saved for the level below; the board level is never
     * popped.
     */
    override fun closeLastCommentReplies() {
        _commentsLoadedFlow.value = false
        if (commentReplyStack.size != 1) {
            commentReplyStack.removeLast()
            val currentPair = commentReplyStack.last()
            _topCommentFlow.value = commentReplyStack.last().comment
            _commentsListFlow.value = currentPair.list
            _commentsLoadedFlow.value = true
        } else {
            log(LogLevel.Error) { "Reached Top Level for comments" }
            _commentsLoadedFlow.value = true
        }
    }

    /**
     * True when the comment equals the one on top of the stack; a null stack top comment never
     * equals a real comment.
     */
    override fun isTopComment(comment: Comment): Boolean {
        val newTopComment = commentReplyStack.lastOrNull()
        return comment == newTopComment?.comment
    }

    /**
     * Pops until the entry with a null comment, which is the board level pushed from init, then
     * shows its saved list.
     */
    override fun closeAllCommentReplies() {
        _commentsLoadedFlow.value = false
        while (commentReplyStack.last().comment != null) {
            commentReplyStack.removeLast()
        }
        val currentPair = commentReplyStack.last()
        _topCommentFlow.value = commentReplyStack.last().comment
        _commentsListFlow.value = currentPair.list
        _commentsLoadedFlow.value = true
    }

    /**
     * Sends a reply when a top comment is open, otherwise a board comment, and then updates the
     * shown list and counts.
     */
    override fun sendComment(
        text: String,
        profileImageUrl: String?,
        melmeTixCallback: (result: Unit?, error: String?) -> Unit
    ) {
        // The client calls are turned into suspending calls; a server error resumes with
        // MelmeTixException, which ends the block before any local state changes, and the outcome
        // is passed to the callback through safeCallBack.
        safeCallBack(melmeTixCallback) {
            val topStack = commentReplyStack.last()
            val topComment = topStack.comment
            _commentsLoadedFlow.value = false
            val comment: Comment = if (topComment != null)
                suspendCancellableCoroutine { coroutine ->
                    commentClient.addCommentReply(
                        AddCommentReplyRequestOptions(
                            topComment.id,
                            text,
                            null,
                            profileImageUrl
                        )
                    ) { info, error ->
                        info?.let {
                            coroutine.resume(it)
                        }

                        error?.let {
                            coroutine.resumeWithException(MelmeTixException(it))
                        }
                    }
                }
            else
                suspendCancellableCoroutine { coroutine ->
                    commentClient.addComment(
                        AddCommentRequestOptions(text, null, profileImageUrl)
                    ) { info, error ->
                        info?.let {
                            coroutine.resume(it)
                        }

                        error?.let {
                            coroutine.resumeWithException(MelmeTixException(it))
                        }
                    }
                }
            // add the new comment at the top of the list
            _commentsListFlow.value= listOf(comment)+ _commentsListFlow.value
            commentReplyMap[topCommentFlow.value?.id.toString()] = _commentsListFlow.value
            _commentsLoadedFlow.value = true
            val parentId = topComment?.id
            if (parentId != null) {
                // The reply count is raised from the current top comment's value; with 4 replies
                // it becomes 5. The parent's saved list and the stack are then rebuilt the same
                // way as in loadHistoryCallback.
                val newTopComment = topComment.copy(
                    repliesCount = ((topCommentFlow.value?.repliesCount)!!) + 1
                )
                _topCommentFlow.value = newTopComment
                val mutatedReplyList =
                    commentReplyStack[commentReplyStack.size - 2].list.map {
                        if (it.id == topComment.id) {
                            newTopComment
                        } else {
                            it
                        }
                    }
                val parentComment = commentReplyStack[commentReplyStack.size - 2].comment
                commentReplyStack.removeLast()
                commentReplyStack.removeLast()
                commentReplyStack.add(CommentReplyStack(parentComment, mutatedReplyList))
                commentReplyStack.add(CommentReplyStack(newTopComment, listOf()))
                // Tells the next reply-count callback to keep this local count instead of the
                // server's.
                updatedBySend = true
            } else {
                // A top-level comment raises the board count by one.
                _commentsCountFlow.value = _commentsCountFlow.value + 1
            }
        }
    }

    override fun reportComment(
        commentId: String,
        callback: (result: CommentReport?, error: String?) -> Unit
    ) {
        // On success the new report is added to the reports flow and returned unchanged to the
        // caller.
        commentClient.createCommentReport(
            CreateCommentReportRequestOptions(commentId),
            callback.map { commentReport: CommentReport ->
                _commentsReportsListFlow.value += commentReport
                commentReport
            }
        )
    }

    override fun deleteComment(
        commentId: String,
        callback: (result: MelmeTixEmptyResponse?, error: String?) -> Unit
    ) {
        // The local list is changed right away without waiting for the server; the callback goes
        // straight to the client.
        commentClient.deleteComment(
            DeleteCommentRequestOptions(commentId), callback
        )

        // At the board level the matching comment is relabelled as deleted, and the processed
        // cache is updated with it.
        if (_topCommentFlow.value == null) {
            val updatedList = _commentsListFlow.value.map { data ->
                if (data.id == commentId) {
                    data.copy(
                        text = "This comment was deleted by you!",
                        isDeleted = true
                    )
                } else {
                    data
                }
            }
            _commentsLoadedFlow.value = false
            _commentsListFlow.value = updatedList
            commentReplyMap[topCommentFlow.value?.id.toString()] = _commentsListFlow.value
            _commentsLoadedFlow.value = true
        } else {
            // Deleting the open top comment relabels it and rebuilds the parent's saved list and
            // the last two stack entries, as sendComment does.
            if (_topCommentFlow.value!!.id == commentId) {
                val newTopCommentCopy =
                    _topCommentFlow.value!!.copy(
                        text = "This comment was deleted by you!",
                        isDeleted = true
                    )
                _topCommentFlow.value = newTopCommentCopy
                val mutatedReplyList =
                    commentReplyStack[commentReplyStack.size - 2].list.map {
                        if (it.id == newTopCommentCopy.id) {
                            newTopCommentCopy
                        } else {
                            it
                        }
                    }
                val parentComment = commentReplyStack[commentReplyStack.size - 2].comment
                commentReplyStack.removeLast()
                commentReplyStack.removeLast()
                commentReplyStack.add(CommentReplyStack(parentComment, mutatedReplyList))
                commentReplyStack.add(CommentReplyStack(newTopCommentCopy, listOf()))
            } else if (_topCommentFlow.value!!.id != commentId) {
                // Any other id relabels the matching reply in the shown list and its cache; an id
                // not in the list leaves the list as it was.
                val updatedList = _commentsListFlow.value.map { data ->
                    if (data.id == commentId) {
                        data.copy(
                            text = "This comment was deleted by you!",
                            isDeleted = true
                        )
                    } else {
                        data
                    }
                }
                _commentsLoadedFlow.value = false
                _commentsListFlow.value = updatedList
                commentReplyMap[topCommentFlow.value?.id.toString()] = _commentsListFlow.value
                _commentsLoadedFlow.value = true
            }
        }
    }

    override fun blockUser(
        profileId: String,
        callback: (result: BlockedInfo?, error: String?) -> Unit
    ) {
        // On success the block info is added to the blocked flow; pages loaded after that hide the
        // profile's comments.
        user.blockProfile(profileId, callback.map { blockedInfo: BlockedInfo ->
            _commentsBlockedListFlow.value += blockedInfo
            blockedInfo
        })
    }

    override fun unBlockUser(
        profileId: String,
        callback: (result: MelmeTixEmptyResponse?, error: String?) -> Unit
    ) {
        // The block info is looked up first because unblocking uses the id of that record, not the
        // profile id.
        user.getProfileBlockInfo(profileId) { blockedInfo, error ->
            unBlockUserCallbackInfo(callback, blockedInfo, error)
        }
    }

    /**
     * Unblocks the profile of the given block info, or passes the error on to the callback
     */
    private fun unBlockUserCallbackInfo(
        function: (result: MelmeTixEmptyResponse?, error: String?) -> Unit,
        blockedInfo: BlockedInfo?,
        argError: String?
    ) {
        // With block info the unblock result goes to the caller; with an error the error goes to
        // the caller. The blocked flow is not changed here.
        blockedInfo?.let {
            user.unBlockProfile(
                it.id,
                function
            )
        }
        argError?.let {
            function.invoke(null, it)
        }
    }

    override fun getCommentReplies(
        getCommentRepliesRequestOptions: GetCommentRepliesRequestOptions,
        melmeTixPagination: MelmeTixPagination,
        melmeTixCallback: (result: List<Comment>?, error: String?) -> Unit
    ) {
        // Passes the request and callback straight to the client without touching session state.
        commentClient.getCommentReplies(
            getCommentRepliesRequestOptions,
            melmeTixPagination,
            melmeTixCallback
        )
    }

    override fun unReportComment(
        commentReportId: String,
        callback: (result: MelmeTixEmptyResponse?, error: String?) -> Unit
    ) {
        // On success the report with this id is removed from the reports flow.
        commentClient.deleteCommentReport(
            DeleteCommentReportRequestOptions(commentReportId),
            callback.map { response: MelmeTixEmptyResponse ->
                _commentsReportsListFlow.value = _commentsReportsListFlow.value.filter {
                    it.id != commentReportId
                }
                response
            }
        )
    }

    override fun getCommentReplyCount(
        commentId: String,
        callback: (topCommentCount: Int?, error: String?) -> Unit
    ) {
        // Always asks for the count with NEWEST sorting and profile stats on, whatever sort the
        // session uses.
        commentClient.getCommentRepliesCount(
            GetCommentRepliesRequestOptions(
                commentId,
                CommentSortingOptions.NEWEST,
                withProfileStats = true
            ), callback
        )
    }

    /**
     * Checks whether another level of replies may be opened
     *
     * @return true while the reply stack depth does not exceed the replies depth of the comment board
     */
    override fun isReplyAllowed(): Boolean {
        try {
            // The check runs before a push: with repliesDepth 2, stack sizes 0, 1 and 2 allow a
            // push, so the board level plus two reply levels can be open, and a third reply level
            // is refused.
            return commentReplyStack.size <= commentBoard.repliesDepth
        } catch (ex: ArithmeticException) {
            log(LogLevel.Error) { ex }
            ex.printStackTrace()
        }
        // Reached only after the caught exception, so opening is then refused.
        return false
    }

}
