/*
 * Gson type token for VoteResponse; VoteResponseProcessor passes its type to fromJson.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.core.data.models.VoteResponse

internal class VoteResponseTypeToken : TypeToken<VoteResponse>()
