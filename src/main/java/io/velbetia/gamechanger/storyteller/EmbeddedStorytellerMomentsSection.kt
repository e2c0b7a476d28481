/*
 * Shows a titled grid of clips from a named collection inside a host ComposeView.
 * showMomentsSection stores the view, gives it 16dp of horizontal padding and composes the section
 * into it. The grid reports load results to a delegate built here. On zero clips the delegate
 * hides the host view, and otherwise shows it at its content height. The delegate reaches the view
 * only through the stored field, so showMomentsSection must run before results arrive for that
 * toggling to take effect.
 */
package io.velbetia.gamechanger.storyteller

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torsano.data.StorytellerClipsDataModel
import com.torsano.domain.entities.StorytellerError
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.ui.compose.StorytellerTileType
import com.torsano.ui.compose.components.lists.grid.StorytellerClipsGrid
import com.torsano.ui.list.StorytellerListViewDelegate
import io.velbetia.gamechanger.R

class EmbeddedStorytellerMomentsSection {
    private val TAG = this::class.simpleName
    /**
     * Null until showMomentsSection runs; before that, the delegate's safe calls leave visibility
     * and height untouched.
     */
    var view: ComposeView? = null
    private val DEBOUNCE_TIME = 3000
    private var lastTimeExpanded: Long = 0
    private var lastTimeCollapsed: Long = 0
    val shouldShowMomentsRows = true

    fun showMomentsSection(view: ComposeView, collection: String) {

        this.view = view

        view.let {
            // Density converts 16dp to pixels (a density of 2.0 gives 32px), and toInt truncates
            // any fraction.
            val scale = it.resources.displayMetrics.density
            val padding_16 = (16 * scale).toInt()
            it.setPadding(padding_16, 0, padding_16, 0)
        }

        // This lambda runs again on each recomposition, so the log line can repeat for one
        // collection.
        view.setContent {
            Log.i(TAG, "moments collection: $collection")
            MaterialTheme() {
                StoryTellerMoments(collection = collection)
            }
        }
    }

    /**
     * Each call returns a new delegate object, and StoryTellerMoments calls this during
     * composition.
     */
    private fun momentsDelegate(): StorytellerListViewDelegate {
        val delegate = object : StorytellerListViewDelegate {
            override fun onDataLoadComplete(
                success: Boolean, error: StorytellerError?, dataCount: Int
            ) {
                Log.i(
                    TAG, "moments onDataLoadComplete! success: $success;" +
                            " error: $error, dataCount: $dataCount"
                )

                // Collapse the row entirely when the collection has no clips
                if (dataCount == 0) {
                    Log.i(TAG, "setting row as INvisible")
                    view?.visibility = View.GONE
                    // Height is zeroed as well as hidden, but only when the view already has
                    // layout params; otherwise only visibility changes.
                    view?.layoutParams?.height = 0
                } else {
                    Log.i(TAG, "setting row as VISIBLE")
                    lastTimeExpanded = System.currentTimeMillis()
                    view?.visibility = View.VISIBLE
                    // WRAP_CONTENT restores normal sizing after an earlier collapse set the height
                    // to 0.
                    view?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }

            override fun onDataLoadStarted() {
                Log.d(TAG, "onDataLoadStarted: ")
            }

            override fun onPlayerDismissed() {
                Log.d(TAG, "onPlayerDismissed: ")
            }

            override fun onTileTapped(tileType: StorytellerTileType) {
                Log.d(TAG, "onTileTapped: ")
            }
        }
        return delegate
    }


    @Composable
    fun StoryTellerMoments(collection: String, includePadding: Boolean = false) {

        val momentsString = "Moments"
        // When this resource is true, the title shows as "MOMENTS"; otherwise it stays "Moments".
        val fixCase = booleanResource(id = R.bool.list_header_allcaps)
        val momentsTitle = if (fixCase) {
            momentsString.uppercase()
        } else {
            momentsString
        }

        // Defaults to no padding, because showMomentsSection already pads the host view and extra
        // padding here would double it.
        val horizontalPadding = if(includePadding) {
            dimensionResource(R.dimen.standard_padding)
        } else {
            0.dp
        }
        Column(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {



            Text(
                text = momentsTitle,
                modifier=Modifier.padding(bottom = dimensionResource(id = R.dimen.standard_padding)),
                color = Color(0xFF25282A),
                fontSize = 22.sp,
                fontFamily = FontFamily(Font(stringResource(R.string.content_widget_title_font), LocalContext.current.assets)),
            )
            // The grid shows at most four square tiles and does not scroll.
            StorytellerClipsGrid(
                dataModel = StorytellerClipsDataModel(
                    collection = collection,
                    displayLimit = 4,
                    cellType = StorytellerListViewCellType.SQUARE),
                isScrollable = false,
                delegate = momentsDelegate()
            )
        }
    }
}
