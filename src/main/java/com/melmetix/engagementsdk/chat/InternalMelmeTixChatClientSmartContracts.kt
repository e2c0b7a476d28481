/*
 * Fetches one page of smart contract details for the chat client. It picks a URL by pagination
 * direction, performs an authenticated GET, parses the JSON body into a PaginationResponse and
 * stores that response in smartContractNamesListResponse, so later NEXT or PREVIOUS calls follow
 * its links. A FIRST call must succeed before NEXT or PREVIOUS can find a URL; otherwise they
 * throw "No More data to load".
 */
package com.melmetix.engagementsdk.chat

import com.google.gson.reflect.TypeToken
import com.melmetix.common.model.SdkConfiguration
import com.melmetix.engagementsdk.MelmeTixProfile
import com.melmetix.engagementsdk.chat.data.remote.MelmeTixPagination
import com.melmetix.engagementsdk.publicapis.SmartContractDetails
import com.melmetix.network.NetworkResult
import com.melmetix.serialization.gson
import com.melmetix.utils.MelmeTixException
import com.melmetix.utils.LogLevel
import com.melmetix.utils.PaginationResponse
import com.melmetix.utils.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun InternalMelmeTixChatClient.fetchSmartContracts(
    melmeTixPagination: MelmeTixPagination,
    pair: Pair<MelmeTixProfile, SdkConfiguration>
):  List<SmartContractDetails> {
    // FIRST uses the configured URL, while NEXT and PREVIOUS read the links of the last stored
    // page. The URL is null when no page is stored yet or that link is absent.
    val url =
        when (melmeTixPagination) {
            MelmeTixPagination.FIRST -> pair.second.savedContractAddressesUrl
            MelmeTixPagination.NEXT -> smartContractNamesListResponse?.next
            MelmeTixPagination.PREVIOUS -> smartContractNamesListResponse?.previous
        }
    if (url != null) {
        val result = networkApiClient.get(url, accessToken = pair.first.accessToken)
        result.log(LogLevel.Debug) { "Process Result: $result" }
        // Parsing and error mapping run on the Default dispatcher, and any exception thrown here
        // propagates out of withContext to the caller.
        val response = withContext(Dispatchers.Default) {
            log(LogLevel.Debug) {
                "Type: ${PaginationResponse::class} , network Result: $result "
            }
            when (result) {
                is NetworkResult.Success -> {
                    val data = result.data
                    // An empty body is parsed as "{}" so Gson builds an object with empty fields
                    // instead of failing.
                    val resultData: String = if (data.isEmpty()) "{}" else data

                    // The anonymous TypeToken keeps the SmartContractDetails type argument, which
                    // a plain class literal would lose to erasure.
                    if (PaginationResponse::class == String::class) resultData as PaginationResponse<SmartContractDetails>
                    else gson.fromJson<PaginationResponse<SmartContractDetails>>(
                        resultData,
                        object : TypeToken<PaginationResponse<SmartContractDetails>>() {}.type
                    )
                }
                is NetworkResult.Error -> {
                    // On any error the function throws here, before the assignment below, so the
                    // previously stored page and its links stay in place.
                    throw when (result) {
                        is NetworkResult.Error.HttpError -> MelmeTixException(
                            result.errorBody
                                ?: "Some Error has Occurred"
                        )
                        is NetworkResult.Error.NetworkError -> result.exception
                        is NetworkResult.Error.UnknownError -> result.exception
                    }
                }
                else -> {
                    throw MelmeTixException("Unknown Error has occurred")
                }
            }
        }
        // The new page replaces the stored cursor even when its results turn out to be null below.
        smartContractNamesListResponse = response
        return response.results ?: throw MelmeTixException("No More data to load")
    } else {
        throw MelmeTixException("No More data to load")
    }
}
