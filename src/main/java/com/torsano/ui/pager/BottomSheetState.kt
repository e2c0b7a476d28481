package com.torsano.ui.pager

/**
 * What the story's bottom sheet shows: nothing (Closed), a sheet of the SDK (OpenByStoryteller) or
 * one the host app provides (OpenByDelegate).
 */
internal sealed class BottomSheetState
