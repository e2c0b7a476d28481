package com.torsano.ui.common

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Sets [args] as the fragment's arguments and returns the fragment. Values must be types a Bundle
 * holds (null, primitives, strings, Parcelable, Serializable …).
 */
internal fun <T : Fragment> T.withArguments(vararg args: Pair<String, Any?>): T {
    arguments = bundleOf(*args)
    return this
}
