package com.torsano.ui.common

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Sets a new fragment's arguments from key/value pairs; a null pair adds nothing.
 */
internal object FragmentArgs {
    fun <T : Fragment> withArguments(fragment: T, vararg args: Pair<String, Any?>?): T {
        fragment.arguments = bundleOf(*args.filterNotNull().toTypedArray())
        return fragment
    }
}
