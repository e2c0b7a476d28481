/*
 * Describes a list built from one collection name, with the other display settings defaulting to
 * the same values as the base model.
 */
package com.torsano.data

import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme

data class StorytellerClipsDataModel(
    val collection: String,
    override val theme: UiTheme? = null,
    override val uiStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO,
    override val displayLimit: Int = Int.MAX_VALUE,
    override val cellType: StorytellerListViewCellType = StorytellerListViewCellType.SQUARE,
    override val visibleTiles: Float? = null,
    override val context: Map<String, String>? = null,
) : StorytellerDataModel() {
    /**
     * Equal instances can still have different ids, because the uuid lives in the base class and
     * data-class equality ignores it.
     */
    override val id: String
        get() = this.key + this.uuid

    /**
     * Theme and context are not part of key, so models that differ only in those settings share a
     * key.
     */
    override val key: String
        get() = this.collection + this.cellType + this.displayLimit + this.uiStyle + this.visibleTiles

    /**
     * An empty name or a name made only of whitespace makes the model invalid.
     */
    override fun isValid(): Boolean = this.collection.isNotBlank()
}
