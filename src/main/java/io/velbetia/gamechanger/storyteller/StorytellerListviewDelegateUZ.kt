/*
 * Logs the Storyteller list view's load-start, load-complete and player-dismissed callbacks at
 * debug level. It receives tile taps but does nothing with them, and it keeps no state beyond a
 * fixed log tag.
 */
package io.velbetia.gamechanger.storyteller

import android.util.Log
import com.torsano.domain.entities.StorytellerError
import com.torsano.ui.compose.StorytellerTileType
import com.torsano.ui.list.StorytellerListViewDelegate

class StorytellerListviewDelegateUZ : StorytellerListViewDelegate {
    private val TAG = "StorytellerListviewDelegate"

    override fun onDataLoadComplete(success: Boolean, error: StorytellerError?, dataCount: Int) {
        // On failure, error carries the cause, and dataCount is logged just as received.
        Log.d(TAG, "onDataLoadComplete(success=${success}, error=${error}, dataCount=${dataCount})")
    }

    override fun onDataLoadStarted() {
        Log.d(TAG, "onDataLoadStarted()")
    }

    override fun onPlayerDismissed() {
        Log.d(TAG, "onPlayerDismissed()")
    }

    override fun onTileTapped(tileType: StorytellerTileType) {
    }
}
