package com.torsano.ui.util.followablelayout

// Whether the followable panel rests opened (over the content) or closed (off the right edge).
enum class LayoutOpenState { Opened, Closed }
