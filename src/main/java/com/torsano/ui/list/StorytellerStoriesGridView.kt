/*
 * Shows stories as a grid inside the Compose content of StorytellerStoriesView. Content draws an
 * empty full-size Box while dataModel is null, and otherwise passes the data, the scroll flag, the
 * shared grid state and internalDelegate to StorytellerStoriesGrid. reloadData runs loadStories
 * later, from a posted task.
 */
package com.torsano.ui.list

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.ui.compose.components.lists.grid.StorytellerGridState
import com.torsano.ui.compose.components.lists.grid.StorytellerStoriesGrid
import kotlinx.coroutines.launch

open class StorytellerStoriesGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : StorytellerStoriesView(context, attrs, defStyle) {
    /**
     * Created once per view instance, so the same grid state is reused every time Content
     * recomposes.
     */
    internal val state = StorytellerGridState()

    @Composable
    override fun Content() {
        when (val data: StorytellerStoriesDataModel? = dataModel.value) {
            null -> {
                Box(
                    modifier = Modifier.fillMaxSize()
                )
            }

            else -> {
                StorytellerStoriesGrid(
                    modifier = Modifier.fillMaxSize(),
                    state = state,
                    data = data,
                    isScrollable = isScrollable.value,
                    delegate = internalDelegate,
                )
            }
        }
    }

    override fun reloadData() {
        // The work is posted to composeView and then launched in lifecycleScope; if no lifecycle
        // owner is found for the view at that point, nothing is loaded.
        composeView.post {
            lifecycleScope.launch {
                findViewTreeLifecycleOwner()?.let { loadStories(it) }
            }
        }
    }
}
