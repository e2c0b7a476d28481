package com.torsano.ui.pager.screenevents

/**
 * An event sent to every open player screen through the screen event bus.
 */
internal abstract class ScreenEvent
