/*
 * Describes a list chosen by an optional list of category names, with the same display settings as
 * the base model.
 */
package com.torsano.data

import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme

data class StorytellerStoriesDataModel(
    val categories: List<String>? = null,
    override val theme: UiTheme? = null,
    override val uiStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO,
    override val displayLimit: Int = Int.MAX_VALUE,
    override val cellType: StorytellerListViewCellType = StorytellerListViewCellType.SQUARE,
    override val visibleTiles: Float? = null,
    override val context: Map<String, String>? = null,
) : StorytellerDataModel() {

    override val id
        get() = this.key + this.uuid

    /**
     * For example, categories ["a","b"] gives a key starting with "categories:a,b", while a null
     * list gives "categories:null".
     */
    override val key
        get() = "categories:${this.categories?.joinToString(",")}" + this.cellType + this.displayLimit + this.uiStyle + this.visibleTiles

    /**
     * Only a null list is invalid; an empty list passes this check.
     */
    override fun isValid(): Boolean = this.categories != null
}
