/*
 * Passes a delete response to the callback as its result, with a null error string; a null
 * response is forwarded as it is.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse

internal suspend fun deleteMessageEmptyResponseCallback(
    melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit,
    response: MelmeTixEmptyResponse?
) {
    melmeTixCallback.invoke(
        response,
        null
    )
}
