/*
 * A second Gson type token for VoteResponse, identical to VoteResponseTypeToken.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.google.gson.reflect.TypeToken
import com.melmetix.engagementsdk.core.data.models.VoteResponse

internal class VoteResponseTypeTokenSecond : TypeToken<VoteResponse>()
