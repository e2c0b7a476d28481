/*
 * Wraps a BottomBannerAdState so that invoking it during composition renders BottomBannerContent
 * for that state.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.Composable
import com.torsano.cliprefactoring.domain.model.ads.BottomBannerAdState

class BottomBannerAdLambda(private val adState: BottomBannerAdState) {
    @Composable
    operator fun invoke() {
        BottomBannerContent(adState)
    }
}
