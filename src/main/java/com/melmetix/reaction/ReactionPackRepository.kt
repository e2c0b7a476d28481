/*
 * Fetches reaction packs over HTTP and turns the responses into typed objects. Both public methods
 * build a URL, call networkApiClient.get with the stored auth key, and pass the result to
 * processResult. processResult either parses a successful body with gson or throws the error the
 * result carries, so callers get a value or an exception.
 */
package com.melmetix.reaction

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.chat.chatreaction.ReactionPack
import com.melmetix.network.NetworkApiClient
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReactionPackRepository(
    private val authKey: String,
    private val reactionPackDetailUrlTemplate: String,
    private val reactionPackUrl: String,
    private val networkApiClient: NetworkApiClient
) {
    suspend fun getReactionPackDetails(
        reactionPackId: String
    ): ReactionPack {
        // Every occurrence of the placeholder is replaced, and a template without it is sent
        // unchanged.
        val url = reactionPackDetailUrlTemplate.replace("{reaction_pack_id}", reactionPackId)
        return networkApiClient.get(
            url, authKey
        ).processResult()
    }

    suspend fun getReactionPacks(
        url: String?
    ): PaginationResponse<ReactionPack> {
        // A caller-supplied url is used as it is, and only a null url falls back to
        // reactionPackUrl.
        val targetUrl = url ?: reactionPackUrl
        return networkApiClient.get(
            targetUrl, authKey
        ).processResult()
    }

    /**
     * Parses a successful response body into [R] on the default dispatcher,
     * or throws the error carried by the network result.
     */
    private suspend inline fun <reified R> NetworkResult.processResult(): R {
        val networkResult = this
        log(NetworkResult::class.java, LogLevel.Debug) { "Process Result: $networkResult" }
        // JSON parsing runs on Dispatchers.Default rather than the caller's dispatcher.
        return withContext(Dispatchers.Default) {
            log(CoroutineScope::class.java, LogLevel.Debug) {
                "Type: ${R::class} , network Result: $networkResult "
            }
            when (networkResult) {
                is NetworkResult.Success -> {
                    // An empty body becomes "{}", so gson builds an object with default fields
                    // instead of returning null.
                    val data = networkResult.data.ifEmpty { "{}" }
                    // When the requested type is String, the raw body is returned without parsing.
                    if (R::class.java == String::class.java) {
                        data as R
                    } else {
                        // The anonymous TypeToken keeps generic arguments such as
                        // PaginationResponse<ReactionPack>, which R::class.java alone would erase.
                        gson.fromJson<R>(data, object : TypeToken<R>() {}.type)
                    }
                }
                is NetworkResult.Error -> throw when (networkResult) {
                    is NetworkResult.Error.HttpError -> MelmeTixException(
                        networkResult.errorBody ?: "Some Error has Occurred"
                    )
                    is NetworkResult.Error.NetworkError -> networkResult.exception
                    is NetworkResult.Error.UnknownError -> networkResult.exception
                }
                else -> throw MelmeTixException("Unknown Error has occurred")
            }
        }
    }
}
