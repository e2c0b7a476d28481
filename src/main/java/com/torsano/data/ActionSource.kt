package com.torsano.data

/**
 * Scope key of the players opened outside any list (deep links, Storyteller.openStory/openPage,
 * by category or external id).
 */
object ActionSource : SearchInputHolder()
