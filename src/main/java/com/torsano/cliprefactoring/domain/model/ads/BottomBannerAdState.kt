/*
 * Models the bottom banner ad as a closed set of states, so a `when` over them can cover every
 * case without an else branch.
 */
package com.torsano.cliprefactoring.domain.model.ads

import com.torsano.domain.entities.ads.StorytellerStandardAd

/** Current state of the bottom banner ad. */
internal sealed class BottomBannerAdState {
    data object Loading : BottomBannerAdState()
    data object NoFill : BottomBannerAdState()
    data class Error(val reason: String) : BottomBannerAdState()
    data object Disabled : BottomBannerAdState()
    /**
     * Only Loaded carries a banner to show, and only Error carries a reason.
     */
    data class Loaded(val banner: StorytellerStandardAd.BannerStandardAd) : BottomBannerAdState()
}
