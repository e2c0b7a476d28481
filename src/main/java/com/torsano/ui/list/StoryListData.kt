/*
 * A deprecated holder that pairs a story list with a flag for keeping scroll position. Its
 * companion offers a DEFAULT made of placeholder stories, counted from an integer resource, with
 * the flag off.
 */
package com.torsano.ui.list

import android.content.Context
import com.torsano.R
import com.torsano.domain.entities.stories.Story
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents

@Deprecated(message = "Use StoriesDataModel instead")
data class StoryListData(
    val stories: List<Story>,
    val shouldKeepScrollPosition : Boolean
) {

    companion object {
        /**
         * The app context comes from the Storyteller component on each access, so that component
         * must exist before DEFAULT is built.
         */
        private val context: Context
            get() = (StorytellerComponents.getStorytellerComponent() as StorytellerComponent).appContext

        /**
         * DEFAULT is built when the companion first initialises and reads the placeholder count
         * from resources at that moment.
         */
        val DEFAULT = StoryListData(
            Story.placeholders(context.resources.getInteger(R.integer.storyteller_list_placeholder_count)),
            false
        )
    }

}
