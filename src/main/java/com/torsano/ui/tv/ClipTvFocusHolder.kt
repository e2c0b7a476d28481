/*
 * Bundles the pager and like focus requesters that TV clip composables share.
 */
package com.torsano.ui.tv

import androidx.compose.ui.focus.FocusRequester

internal data class ClipTvFocusHolder(
    val pagerFocusRequester: FocusRequester,
    val likeFocusRequester: FocusRequester
) {

    companion object
}
