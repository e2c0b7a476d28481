/*
 * Sets the content description to the plural like-count string. likeCount is passed twice: once to
 * choose the plural form and once as the format argument.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.torsano.R

class LikeCountSemantics(private val context: Context, private val likeCount: Int): (SemanticsPropertyReceiver)->Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = context.resources.getQuantityString(
            R.plurals.storyteller_like_count, likeCount, likeCount
        )
    }
}
