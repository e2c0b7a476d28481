/*
 * Holds the arguments for one ClipsTvScreen and draws it when invoked, passing the feed id as the
 * screen's collection id.
 */
package com.torsano.ui.tv

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel

class ClipsTvScreenRenderer(
    private val modifier: Modifier,
    private val feedId: String,
    private val feedTitle: String,
    private val clipKey: ClipKey,
    private val extras: Map<String, Any>,
    private val onClick: (ClipModel) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Extras reach the screen as their toString values, and clicks on anything that is not a
        // ClipModel are dropped before the callback runs.
        ClipsTvScreen(
            modifier = modifier,
            collectionId = feedId,
            feedTitle = feedTitle,
            clipKey = clipKey,
            extras = extras.mapValues { it.value.toString() },
            onClick = { (it as? ClipModel)?.let(onClick) }
        )
    }
}
