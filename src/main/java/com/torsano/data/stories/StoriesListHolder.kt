package com.torsano.data.stories

import com.torsano.ui.list.StoryListData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The stories a list shows, as last loaded by its StoriesLoader.
 */
internal class StoriesListHolder {
    val state = MutableStateFlow(StoryListData.DEFAULT)
}
