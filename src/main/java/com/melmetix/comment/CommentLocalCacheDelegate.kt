package com.melmetix.comment

import com.melmetix.comment.models.Comment

/**
 * Lets the integrator keep the comment reply state and the comment count.
 */
interface CommentLocalCacheDelegate {
     val commentCount: Int
     val commentReplyMap: Map<String, List<Comment>>
     /**
      * Keyed by String like commentReplyMap. saveHashmaps always takes both maps together, so they
      * are stored as a pair.
      */
     val originalCommentReplyMap: Map<String,List<Comment>>

    /**
     * Save the comment count
     * @param [count] The integer value
     */
    fun saveCommentCount(count:Int)

    /**
     * Save the comment reply maps
     * @param [commentReplyMap] The map needed to be saved.
     * @param [originalCommentReplyMap] The original copy of the reply.
     */
    fun saveHashmaps(commentReplyMap: Map<String, List<Comment>>,originalCommentReplyMap: Map<String,List<Comment>>)
}
