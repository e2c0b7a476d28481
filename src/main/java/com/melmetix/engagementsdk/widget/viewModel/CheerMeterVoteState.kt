/*
 * Mutable data record pairing a vote count with a vote URL and its request type.
 */
package com.melmetix.engagementsdk.widget.viewModel

import com.melmetix.common.model.RequestType

data class CheerMeterVoteState(var voteCount: Int, var voteUrl: String, var requestType: RequestType)
