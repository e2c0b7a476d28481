package com.torsano.data

/**
 * A page that StoryNavigator asks before moving on (a quiz question that is timed out instead of
 * being skipped); registered in StoryNavigator.listeners while the page is shown.
 */
internal interface NavigationInterceptor
