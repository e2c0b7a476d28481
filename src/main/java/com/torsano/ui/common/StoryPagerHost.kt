package com.torsano.ui.common

/**
 * Marks an activity that hosts the story pager.
 */
internal interface StoryPagerHost
