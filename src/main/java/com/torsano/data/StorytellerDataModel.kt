/*
 * Base for the list data models. It holds the shared display settings and derives the height type
 * and roundness from them. Each subclass defines its own key, id and validity check.
 */
package com.torsano.data

import com.torsano.domain.entities.DynamicHeightType
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme
import java.util.UUID

sealed class StorytellerDataModel(
    open val theme: UiTheme? = null,
    open val uiStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO,
    open val displayLimit: Int = Int.MAX_VALUE,
    open val cellType: StorytellerListViewCellType = StorytellerListViewCellType.SQUARE,
    open val visibleTiles: Float? = null,
    open val context: Map<String, String>? = null,
    internal val uuid: String = UUID.randomUUID().toString()
) {
    abstract val id: String

    internal abstract val key: String

    /**
     * Any visibleTiles that is not null, even 0f, selects DYNAMIC; only null selects AUTOMATIC.
     */
    internal val heightType: DynamicHeightType
        get() = if (visibleTiles != null) DynamicHeightType.DYNAMIC else DynamicHeightType.AUTOMATIC

    internal val isRound: Boolean
        get() = cellType == StorytellerListViewCellType.ROUND

    abstract fun isValid(): Boolean
}
