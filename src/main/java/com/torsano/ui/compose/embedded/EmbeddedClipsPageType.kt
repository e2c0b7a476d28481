/*
 * Lists the embedded clips page kinds as a closed set of parcelable variants that can be saved and
 * restored.
 */
package com.torsano.ui.compose.embedded

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class EmbeddedClipsPageType : Parcelable {

    @Parcelize
    object Following : EmbeddedClipsPageType()

    @Parcelize
    data class FollowableCategories(val isForYou: Boolean) : EmbeddedClipsPageType()

    @Parcelize
    data class ForYou(val isInsideSwitcher: Boolean = false) : EmbeddedClipsPageType()
}
