package com.torsano.ui.list

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.search.SearchInput

/**
 * Subclasses receive story settings through configuration, which rebuilds dataModel on every
 * assignment.
 */
abstract class StorytellerStoriesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    StorytellerListView(context, attrs, defStyle) {

    /**
     * Null until a configuration is assigned; each assignment replaces it with a freshly built
     * model.
     */
    val dataModel: MutableState<StorytellerStoriesDataModel?> = mutableStateOf(null)
    var searchInput: SearchInput? = null
        set(value) {
            // Both writes together keep the property and searchInputState in step, so reassigning
            // the same value repeats the state write.
            field = value
            searchInputState.value = value
        }

    /**
     * Configuration for the [StorytellerListView].
     *
     * @param theme The theme to apply to the storyteller list view. Default is null. See [UiTheme].
     * @param uiStyle The style of the list view. Default is [StorytellerListViewStyle.AUTO]. See [StorytellerListViewStyle].
     * @param displayLimit Defines the max number of stories to display. Default value is Integer.MAX_VALUE.
     * @param cellType The cell type used for displaying stories in the list view. Default is [StorytellerListViewCellType.SQUARE]. See [StorytellerListViewCellType].
     * @param context The context for the storyteller list view. Default is null.
     * @param categories The categories used by the [StorytellerListView]. This is a list of strings that categorizes the stories displayed in the list view.
     * @param visibleTiles The number of visible tiles. Default is null.
     */
    data class ListConfiguration(
        override val theme: UiTheme? = null,
        override val uiStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO,
        override val displayLimit: Int = Int.MAX_VALUE,
        override val cellType: StorytellerListViewCellType = StorytellerListViewCellType.SQUARE,
        override val context: Map<String, String>? = null,
        val categories: List<String>?,
        val visibleTiles: Float? = null
    ) :
        StorytellerListConfiguration(
            theme,
            uiStyle,
            displayLimit,
            cellType,
            context,

            )

    override var configuration: StorytellerListConfiguration? = null
        set(value) {
            // A safe cast: any other configuration type, or null, leaves categories and
            // visibleTiles null.
            val categories = (value as? ListConfiguration)?.categories
            val visibleTiles = (value as? ListConfiguration)?.visibleTiles

            val model =
                StorytellerStoriesDataModel(categories,
                    value?.theme,
                    value?.uiStyle ?: StorytellerListViewStyle.AUTO,
                    value?.displayLimit ?: 0,
                    value?.cellType ?: StorytellerListViewCellType.SQUARE,
                    visibleTiles,
                    value?.context)

            // Re-publish the current search input to its state before the new model is set.
            searchInput?.let {
                searchInput = it
            }
            dataModel.value = model
            // Stored last, so the getter returns the configuration exactly as given, not the
            // defaults applied to the model.
            field = value
        }
}
