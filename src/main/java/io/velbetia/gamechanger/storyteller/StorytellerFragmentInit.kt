/*
 * Sets a new StorytellerGlobalDelegate for the given activity as Storyteller's global delegate,
 * replacing any earlier one; a null activity only logs an error and leaves the current delegate
 * unchanged.
 */
package io.velbetia.gamechanger.storyteller

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.torsano.Storyteller
import com.torsano.ui.list.StorytellerDelegate

object StorytellerFragmentInit {

    private val TAG = StorytellerFragmentInit::class.java.simpleName

    fun initForFragment(activity: FragmentActivity?) {
        activity?.let {
            Storyteller.storytellerDelegate = StorytellerGlobalDelegate(activity)
        } ?: Log.e(
            TAG,
            "passed activity was null, unable to initialise storyteller delegate"
        )
    }
}
