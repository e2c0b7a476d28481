package com.torsano.data

/**
 * Selects the stories list a player is opened on, by the id of the list (StorytellerDataSource.listId).
 */
internal data class StoryListQuery(val listId: String)
