/*
 * Describes a failed ad load; each field defaults to null, so callers supply only the details they
 * have.
 */
package com.torsano.domain.ads.entities

import com.torsano.domain.entities.ads.StorytellerAdResponseInfo

data class StorytellerAdLoadError(
    val adErrorCode: Int? = null,
    val adErrorDomain: String? = null,
    val adErrorMessage: String? = null,
    val responseInfo: StorytellerAdResponseInfo? = null

)
