package com.torsano

import android.os.Parcelable

/**
 * Loading state of a player that is being opened: [EmptyStatus] while it loads, [LoadedStatus]
 * once it is shown, [LoadingError] when it cannot be opened. Parcelable, so it can be sent back
 * from a player activity.
 */
abstract class MediaLoadingEvent : Parcelable
