package com.torsano.ui.pager.pages

/**
 * The story (or its page) a screen asks for is not loaded.
 */
internal class StoryNotFoundException(message: String) : IllegalStateException(message)
