package com.torsano.ui.pager

/**
 * The tablet story pager opened when the calling activity asks for user-landscape orientation; its
 * manifest entry holds that orientation.
 */
internal class StoryPagerActivityTabletLandscape : StoryPagerActivityTablet()
