package com.melmetix.comment

import com.melmetix.comment.models.Comment
import com.melmetix.common.MelmeTixKotlin
import com.melmetix.common.profile
import kotlinx.coroutines.Dispatchers

/**
 * This method is used to create instance of [MelmeTixCommentBoardClient]
 *
 * @return The [MelmeTixCommentBoardClient]
 */
fun MelmeTixKotlin.commentBoard(): MelmeTixCommentBoardClient {
    // Each call builds a new board client instance. Nothing is cached here.
    return InternalMelmeTixCommentBoardClientImpl(
        sdkConfigurationOnce,
        profile().currentProfileOnce,
        sdkScope, uiScope, networkClient
    )
}

/**
 * This method is used to create instance of [MelmeTixCommentClient]
 *
 *  @param [commentBoardId] ID of the comment board the client works with.
 * @return The [MelmeTixCommentClient] a client interface for the comment board interaction.
 */
fun MelmeTixKotlin.comment(commentBoardId: String): MelmeTixCommentClient {
    // Also calls commentBoard(), so every comment client gets its own new board client.
    return InternalMelmeTixCommentClientImpl(
        sdkConfigurationOnce,
        profile().currentProfileOnce,
        sdkScope,
        uiScope,
        networkClient,
        commentBoard(),
        commentBoardId
    )
}

/**
 * This method is used to create instance of [MelmeTixCommentSession]
 *
 * @param [commentBoardId] ID of the comment board the session works with.
 * @param [profaneComment] How profane comments are handled; defaults to [ProfaneComment.FILTERED].
 *
 * @param [filteredTextForComment] Optional function that maps a [Comment] to the text used for filtered comments.
 *
 * @param [delegate] Optional local cache for comment reply state and comment count.
 * @return [MelmeTixCommentSession]
 */
fun MelmeTixKotlin.createCommentSession(
    commentBoardId: String,
    profaneComment: ProfaneComment = ProfaneComment.FILTERED,
    filteredTextForComment:((Comment)->String)? = null,
    delegate: CommentLocalCacheDelegate? = null,

): MelmeTixCommentSession {
    // The session gets fresh comment and board clients. It receives fixed Dispatchers.Default and
    // Dispatchers.Main rather than the sdkScope and uiScope given to the clients.
    return CommentSession(
        sdkConfigurationOnce,
        profile().currentProfileOnce,
        comment(commentBoardId),
        Dispatchers.Default,
        Dispatchers.Main,
        errorDelegate,
        commentBoard(),
        commentBoardId,
        profile(),
        delegate,
        profaneComment,
        filteredTextForComment

    )
}
