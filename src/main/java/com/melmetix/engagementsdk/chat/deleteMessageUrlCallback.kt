/*
 * Passes url to the callback as its second, error argument, with null as the response data.
 */
package com.melmetix.engagementsdk.chat

import com.melmetix.engagementsdk.publicapis.MelmeTixEmptyResponse

internal suspend fun deleteMessageUrlCallback(
    melmeTixCallback: (MelmeTixEmptyResponse?, String?) -> Unit,
    url: String
) {
    melmeTixCallback.invoke(
        null,
        url
    )
}
