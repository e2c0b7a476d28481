package com.torsano.ui.list

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.torsano.data.StorytellerClipsDataModel
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.search.SearchInput

/**
 * The StorytellerClipsView abstract class defines the interface for rendering
 * a list backed by a Clips collection.
 */
abstract class StorytellerClipsView : StorytellerListView {

    /**
     * The data model is rebuilt before the field is stored. Only a ListConfiguration supplies
     * collection and visibleTiles. Any other configuration gets an empty collection and no
     * visibleTiles. Setting null still publishes a non-null data model built from defaults, and
     * with null the displayLimit falls back to 0, not the Int.MAX_VALUE default of
     * ListConfiguration.
     */
    override var configuration: StorytellerListConfiguration? = null
        set(value) {
            dataModel.value = StorytellerClipsDataModel(
                collection = (value as? ListConfiguration?)?.collection ?: "",
                theme = value?.theme,
                uiStyle = value?.uiStyle ?: StorytellerListViewStyle.AUTO,
                displayLimit = value?.displayLimit ?: 0,
                cellType = value?.cellType ?: StorytellerListViewCellType.SQUARE,
                context = value?.context,
                visibleTiles = (value as? ListConfiguration?)?.visibleTiles,
            )
            field = value
        }

    /**
     * Stays null until configuration is first assigned. Being Compose state, each replacement lets
     * composed content read the new model.
     */
    val dataModel: MutableState<StorytellerClipsDataModel?> = mutableStateOf(null)

    /**
     * A SearchInput represents a textual value that can be used to dynamically filter
     * your Storyteller content. The same text value will be applied to all underlying
     * collections until the searchInput value is updated or removed.
     */
    var searchInput: SearchInput? = null
        get() = field
        set(value) {
            // The backing field serves the getter; the mirrored Compose state is what composed
            // content observes, so both must be written together.
            field = value
            this.searchInputState.value = value
        }

    // region Set Up

    constructor(
        context: Context,
    ) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
    ) : super(
        context,
        attrs,
        defStyle,
    )

    /**
     * Configuration is a struct that holds various parameters for configuring how
     * content should be displayed within your Storyteller StorytellerListView.
     *
     * Note the override fields defined before the Clips-specific properties,
     * which are also used to specify configurable properties shared between
     * all list configurations
     */
    data class ListConfiguration(
        /**
         * Optional field to customize Storyteller's appearance
         */
        override val theme: UiTheme? = null,

        /**
         * Specifies if the list should always display a dark
         * appearance, always display a light appearance, or dynamically adjust
         * its styling based on the user's dark / light mode settings
         */
        override val uiStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO,

        /**
         * Specifies the maximum number of elements that should be displayed in the list view
         */
        override val displayLimit: Int = Int.MAX_VALUE,

        /**
         * Determines the shape in which the list tiles are displayed
         */
        override val cellType: StorytellerListViewCellType = StorytellerListViewCellType.SQUARE,

        /**
         * If provided, includes custom context that should be applied to data requests.
         * All values should be non-null strings.
         */
        override val context: Map<String, String>? = null,

        /**
         * The name of the Collection that should be used to power this list.
         */
        val collection: String,

        /**
         * Number of tiles that a horizontal clips list should fit into the visible space.
         */
        val visibleTiles: Float? = null,
    ): StorytellerListConfiguration(
        theme = theme,
        uiStyle = uiStyle,
        displayLimit = displayLimit,
        cellType = cellType,
        context = context,
    )
}
