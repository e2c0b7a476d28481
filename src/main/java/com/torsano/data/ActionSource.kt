package com.torsano.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Scope key of the players opened outside any list (deep links, Storyteller.openStory/openPage,
 * by category or external id).
 */
@Parcelize
object ActionSource : SearchInputHolder(), Parcelable
