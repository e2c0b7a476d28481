package com.torsano.data

import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import java.util.concurrent.ConcurrentHashMap

/**
 * The stories and pages a player of one scope has loaded, by id; emptied when the player closes.
 */
internal class StoryStore {
    val loadedStories: MutableMap<String, Story> = ConcurrentHashMap()
    val loadedPages: MutableMap<String, Page> = ConcurrentHashMap()
}
