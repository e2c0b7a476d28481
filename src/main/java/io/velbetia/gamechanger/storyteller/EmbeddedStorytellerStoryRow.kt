/*
 * Shows a Storyteller stories row inside a ComposeView and collapses or expands that view
 * depending on how many stories load. setupStorytellerStoryRow must run first: it sets the content
 * to StoryTellerRow, which builds a one-category data model with round cells, a chosen theme and a
 * tile count based on screen width. That row reports back through matchCentreDelegate, whose load
 * callback calls ExpandCollapse on the view. Two timestamp fields shared across callbacks debounce
 * those calls by 3000 ms.
 */
package io.velbetia.gamechanger.storyteller

import android.util.Log
import android.view.ViewGroup
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import com.torsano.domain.entities.StorytellerError
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.theme.builders.ThemeType
import com.torsano.domain.entities.theme.builders.UiThemeBuilder
import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.ui.compose.StorytellerTileType
import com.torsano.ui.compose.components.lists.row.StorytellerStoriesRow
import com.torsano.ui.list.StorytellerListViewDelegate
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.commons_move_me.ExpandCollapse
import io.velbetia.gamechanger.storyteller.theming.UzStorytellerThemes

class EmbeddedStorytellerStoryRow(val view: ComposeView) {

    private val TAG = EmbeddedStorytellerStoryRow::class.java.simpleName
    /**
     * Milliseconds, compared against differences of System.currentTimeMillis().
     */
    private val DEBOUNCE_TIME = 3000

    val shouldBeVisible = true

    /**
     * Zero means no recent action, so the next check passes at once because the current time minus
     * zero far exceeds the debounce.
     */
    private var lastTimeExpanded: Long = 0
    private var lastTimeCollapsed: Long = 0

    fun setupStorytellerStoryRow(
        category: String,
        whiteBackground: Boolean = false
    ) {
        // The dispose-on-detach-or-pool-release strategy is set only when the view already sits in
        // a ViewGroup; otherwise the ComposeView keeps its default strategy.
        if (view.parent is ViewGroup) {
            view.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
        }

        view.setContent {
            MaterialTheme {
                StoryTellerRow(category, whiteBackground)
            }
        }
    }

    @Composable
    fun StoryTellerRow(category: String, whiteBackground: Boolean = false, includePadding: Boolean = false) {

        val screenWidth = LocalConfiguration.current.smallestScreenWidthDp
        // A smallest width of 600 dp or more counts as a large screen and gets 10.3 visible tiles;
        // a 411 dp phone gets 4.3.
        val calculatedTileSize = if (screenWidth >= 600) {
            10.3f
        } else {
            4.3f
        }

        // setupStorytellerStoryRow never passes includePadding, so this spacer only appears when
        // another caller asks for it.
        if (includePadding) {
            Spacer(
                Modifier.height(dimensionResource(id = R.dimen.standard_padding))
            )
        }
        StorytellerStoriesRow(
            dataModel = StorytellerStoriesDataModel(
                categories = listOf(category),
                cellType = StorytellerListViewCellType.ROUND,
                theme = if (whiteBackground) {
                    UzStorytellerThemes.liveStoriesWhiteBackground
                } else {
                    UzStorytellerThemes.liveStories
                }.run {
                    // The selected theme value serves as the block applied to a new
                    // UiThemeBuilder, and the result is built for both light and dark modes.
                    UiThemeBuilder().apply(this).build(ThemeType.LIGHT_AND_DARK)
                },
                visibleTiles = calculatedTileSize
            ),
            delegate = matchCentreDelegate
        )
    }

    /**
     * One delegate instance serves every composition of the row from this object, so all loads
     * share the same debounce timestamps; only onDataLoadComplete does any work.
     */
    private val matchCentreDelegate = object : StorytellerListViewDelegate {
        override fun onTileTapped(tileType: StorytellerTileType) {

        }

        override fun onDataLoadComplete(
            success: Boolean,
            error: StorytellerError?,
            dataCount: Int
        ) {
            Log.i(
                TAG,
                "onDataLoadComplete! success: $success; error: $error, dataCount: $dataCount"
            )
            // Any positive count expands the row, so a row that was collapsed reappears once
            // stories arrive.
            if (dataCount == 0) {
                Log.i(TAG, "setting row as INvisible")
                // Collapse and expand keep separate timestamps, so a collapse never delays a later
                // expand. Example: a collapse at t=0 blocks another collapse until after t=3000
                // unless an expand runs first, and an expand at t=1000 still runs. The timestamp is
                // recorded even when view is null.
                if (System.currentTimeMillis() - lastTimeCollapsed > DEBOUNCE_TIME) {
                    lastTimeCollapsed = System.currentTimeMillis()
                    // Clearing the expand timestamp lets an expand that follows this collapse run
                    // straight away.
                    lastTimeExpanded = 0
                    view?.let {
                        ExpandCollapse.collapse(it)
                    }
                }
            } else {
                Log.i(TAG, "setting row as VISIBLE")
                if (System.currentTimeMillis() - lastTimeExpanded > DEBOUNCE_TIME) {
                    lastTimeExpanded = System.currentTimeMillis()
                    lastTimeCollapsed = 0
                    view?.let {
                        ExpandCollapse.expand(it)
                    }
                }
            }
        }

        override fun onPlayerDismissed() {

        }

        override fun onDataLoadStarted() {

        }

    }
}
