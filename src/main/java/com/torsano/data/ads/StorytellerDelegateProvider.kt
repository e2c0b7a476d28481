package com.torsano.data.ads

/**
 * Gives the ads and clips code of a data source access to the app's Storyteller delegate.
 */
internal class StorytellerDelegateProvider
