/*
 * Wraps the reaction REST endpoints. Each method builds a JSON body or a query list and sends it
 * through networkApiClient with authKey. It logs the NetworkResult at debug level, then decodes a
 * Success payload on Dispatchers.Default, or throws an Exception whose message is the result's
 * string form. Reaction-space calls use reactionSpacesUrl or the detail template. User-reaction
 * and count calls take their url from the caller. The repository keeps no state between calls, so
 * its methods have no required call order.
 */
package com.melmetix.reaction

import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse
import com.melmetix.engagementsdk.reaction.models.ReactionSpace
import com.melmetix.engagementsdk.reaction.models.TargetUserReactionCount
import com.melmetix.engagementsdk.reaction.models.UserReaction
import com.melmetix.network.NetworkApiClient
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.fromJsonString
import com.melmetix.serialization.toJsonString
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * authKey goes with every request. reactionSpaceDetailUrlTemplate is expected to hold the literal
 * {reaction_space_id}; if it does not, replace leaves the template unchanged and every detail,
 * delete and update call hits that same url.
 */
internal class ReactionRepository(
    private val authKey: String,
    private val clientId: String,
    private val reactionSpacesUrl: String,
    private val reactionSpaceDetailUrlTemplate: String,
    private val networkApiClient: NetworkApiClient
) {
    /**
     * Unlike the list and user-reaction calls, this body carries no client_id. target_group_id and
     * reaction_pack_ids are always put in the map, even when null.
     */
    suspend fun createReactionSpace(
        name: String? = null,
        targetGroupId: String?,
        reactionPackIds: List<String>?
    ): ReactionSpace {
        val bodyData = hashMapOf<String, Any?>(
            "target_group_id" to targetGroupId,
            "reaction_pack_ids" to reactionPackIds
        )
        // A null name leaves the key out of the map rather than storing null, so the body differs
        // from the one for the two always-present keys.
        name?.let {
            bodyData["name"] = it
        }
        val payload = bodyData.toJsonString()

        val networkResult = networkApiClient.post(
            reactionSpacesUrl,
            payload,
            authKey
        )
        log(NetworkResult::class.java, LogLevel.Debug) { "Network result: $networkResult" }
        // Only the decoding runs on Default; the post itself runs on the caller's context. Any
        // non-Success variant becomes a plain Exception, so callers cannot tell failure kinds
        // apart by type.
        return withContext(Dispatchers.Default) {
            when (networkResult) {
                is NetworkResult.Success -> networkResult.data.fromJsonString<ReactionSpace>()
                else -> throw Exception("$networkResult")
            }
        }
    }

    suspend fun reactionSpaceDetail(id: String): ReactionSpace {
        // replace substitutes every occurrence of the placeholder, and this code does not escape
        // id. For example, a template ending in /reaction-spaces/{reaction_space_id}/ with id abc
        // yields /reaction-spaces/abc/.
        val url = reactionSpaceDetailUrlTemplate
            .replace("{reaction_space_id}", id)

        val networkResult = networkApiClient.get(
            url,
            authKey
        )
        log(NetworkResult::class.java, LogLevel.Debug) { "Network result: $networkResult" }
        return withContext(Dispatchers.Default) {
            when (networkResult) {
                is NetworkResult.Success -> networkResult.data.fromJsonString<ReactionSpace>()
                else -> throw Exception("$networkResult")
            }
        }
    }

    suspend fun deleteReactionSpace(id: String): MelmeTixEmptyResponse {
        val url = reactionSpaceDetailUrlTemplate
            .replace("{reaction_space_id}", id)
        val networkResult = networkApiClient.delete(
            url,
            authKey
        )
        log(NetworkResult::class.java, LogLevel.Debug) { "Network result: $networkResult" }
        return withContext(Dispatchers.Default) {
            when (networkResult) {
                is NetworkResult.Success -> networkResult.data.fromJsonString<MelmeTixEmptyResponse>()
                else -> throw Exception("$networkResult")
            }
        }
    }

    /**
     * Pass url as null for the first page, which targets reactionSpacesUrl with filters. For a
     * later page, pass the page url in full. For example, targetGroupId g1 with a null url sends
     * client_id and target_group_id=g1. The same call with a url given sends no query pairs, and
     * g1 is ignored.
     */
    suspend fun getListOfReactionSpaces(
        url: String? = null,
        targetGroupId: String? = null,
        reactionSpaceId: String? = null
    ): PaginationResponse<ReactionSpace> {
        val targetUrl = url ?: reactionSpacesUrl
        val queryParams = mutableListOf<Pair<String, String>>()
        // Filters are only sent for the first page; later pages use the given url as is
        if (url == null) {
            queryParams.add("client_id" to clientId)
            // Only null is skipped here, so an empty string is still sent as an empty filter
            // value, unlike getListOfUserReactions.
            if (targetGroupId != null) {
                queryParams.add("target_group_id" to targetGroupId)
            }
            if (reactionSpaceId != null) {
                queryParams.add("reaction_space_id" to reactionSpaceId)
            }
        }
        val networkResult = networkApiClient.get(
            targetUrl,
            authKey,
            queryParams
        )
        log(NetworkResult::class.java, LogLevel.Debug) { "Network result: $networkResult" }
        return withContext(Dispatchers.Default) {
            when (networkResult) {
                is NetworkResult.Success -> networkResult.data.fromJsonString<PaginationResponse<ReactionSpace>>()
                else -> throw Exception("$networkResult")
            }
        }
    }

    suspend fun updateReactionSpace(
        id: String,
        reactionPackIds: List<String>?
    ): ReactionSpace {
        val url = reactionSpaceDetailUrlTemplate
            .replace("{reaction_space_id}", id)
        // The patch body holds only reaction_pack_ids, and a null list is placed in the map as
        // null.
        val payload = mapOf("reaction_pack_ids" to reactionPackIds).toJsonString()

        val networkResult = networkApiClient.patch(
            url,
            payload,
            authKey
        )
        log(NetworkResult::class.java, LogLevel.Debug) { "Network result: $networkResult" }
        return withContext(Dispatchers.Default) {
            when (networkResult) {
                is NetworkResult.Success -> networkResult.data.fromJsonString<ReactionSpace>()
                else -> throw Exception("$networkResult")
            }
        }
    }

    suspend fun addUserReaction(
        url: String,
        reactionSpaceId: String?,
        targetId: String?,
        reactionId: String?,
        customData: String? = null
    ): UserReaction {
        // client_id comes from the constructor rather than the caller, so every reaction added
        // through this repository is tied to that client.
        val userReactionRequest = hashMapOf<String, Any?>(
            "target_id" to targetId,
            "client_id" to clientId,
            "reaction_id" to reactionId,
            "reaction_space_id" to reactionSpaceId
        )
        // custom_data is added only when non-null, so a null leaves the key absent.
        customData?.let {
            userReactionRequest["custom_data"] = customData
        }
        val payload = userReactionRequest.toJsonString()
        val networkResult = networkApiClient.post(url, payload, authKey)
        log(NetworkResult::class.java, LogLevel.Debug) { "Network result: $networkResult" }
        return withContext(Dispatchers.Default) {
            when (networkResult) {
                is NetworkResult.Success -> networkResult.data.fromJsonString<UserReaction>()
                else -> throw Exception("$networkResult")
            }
        }
    }

    suspend fun getListOfUserReactions(
        url: String,
        reactionSpaceId: String?,
        targetGroupId: String?,
        targetId: String?,
        reactionId: String?,
        reactedById: String?
    ): PaginationResponse<UserReaction> {
        // client_id is always the first pair. Each optional filter is skipped when null or empty.
        // For example, targetId set to the empty string adds nothing, while reactedById u1 adds
        // reacted_by_id=u1 after any earlier filters.
        val queryParams = mutableListOf<Pair<String, String>>()
        queryParams.add("client_id" to clientId)
        if (!reactionSpaceId.isNullOrEmpty()) {
            queryParams.add("reaction_space_id" to reactionSpaceId)
        }
        if (!targetGroupId.isNullOrEmpty()) {
            queryParams.add("target_group_id" to targetGroupId)
        }
        if (!targetId.isNullOrEmpty()) {
            queryParams.add("target_id" to targetId)
        }
        if (!reactionId.isNullOrEmpty()) {
            queryParams.add("reaction_id" to reactionId)
        }
        if (!reactedById.isNullOrEmpty()) {
            queryParams.add("reacted_by_id" to reactedById)
        }
        val networkResult = networkApiClient.get(url, authKey, queryParams)
        log(NetworkResult::class.java, LogLevel.Debug) { "Network result: $networkResult" }
        return withContext(Dispatchers.Default) {
            when (networkResult) {
                is NetworkResult.Success -> networkResult.data.fromJsonString<PaginationResponse<UserReaction>>()
                else -> throw Exception("$networkResult")
            }
        }
    }

    suspend fun deleteUserReaction(
        url: String
    ): MelmeTixEmptyResponse {
        // This is the only method that moves the request itself onto Dispatchers.IO. The others
        // call networkApiClient on whatever context the caller uses. The inner withContext then
        // switches to Default just for decoding.
        return withContext(Dispatchers.IO) {
            val networkResult = networkApiClient.delete(url, authKey)
            log(NetworkResult::class.java, LogLevel.Debug) { "Network result: $networkResult" }
            withContext(Dispatchers.Default) {
                when (networkResult) {
                    is NetworkResult.Success -> networkResult.data.fromJsonString<MelmeTixEmptyResponse>()
                    else -> throw Exception("$networkResult")
                }
            }
        }
    }

    suspend fun getReactionsCounts(
        url: String,
        reactionSpaceId: String,
        targetIds: List<String>
    ): PaginationResponse<TargetUserReactionCount> {
        // Pairs go in a fixed order: client_id, then reaction_space_id, then one target_id pair
        // per entry, repeating the key. For example, targetIds t1 and t2 give client_id,
        // reaction_space_id, target_id=t1, target_id=t2. An empty list sends no target_id at all.
        val queryParams = mutableListOf<Pair<String, String>>()
        queryParams.add("client_id" to clientId)
        queryParams.add("reaction_space_id" to reactionSpaceId)
        targetIds.forEach {
            queryParams.add("target_id" to it)
        }
        val networkResult = networkApiClient.get(url, authKey, queryParams)
        log(NetworkResult::class.java, LogLevel.Debug) { "Network result: $networkResult" }
        return withContext(Dispatchers.Default) {
            when (networkResult) {
                is NetworkResult.Success -> networkResult.data.fromJsonString<PaginationResponse<TargetUserReactionCount>>()
                else -> throw Exception("$networkResult")
            }
        }
    }
}
