package com.torsano.ui.util.followablelayout

// The screen a followable layout shows first: the content behind (OpenScreen) or the follow list panel.
enum class FollowableScreen { OpenScreen, FollowList }
