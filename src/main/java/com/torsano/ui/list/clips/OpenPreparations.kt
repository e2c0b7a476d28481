/*
 * Describes the stages of preparing to open either a tile or a clip: loading, prepared with a
 * search input holder, or failed with an exception.
 */
package com.torsano.ui.list.clips

import android.view.View
import com.torsano.data.SearchInputHolder

sealed class OpenPreparations {

    sealed class OpenTilePreparations : OpenPreparations() {
        data class Loading(val itemView: View?, val clipId: String) : OpenTilePreparations()
        data class Prepared(val clipId: String, val itemView: View?, val scope: SearchInputHolder) :
            OpenTilePreparations()

        data class Failed(val error: Exception) : OpenTilePreparations()
    }

    sealed class OpenClipPreparations : OpenPreparations() {
        /**
         * Unlike Prepared, the clip id may be null here, and isExternal is recorded only while
         * loading.
         */
        data class Loading(val clipId: String?, val isExternal: Boolean) :
            OpenClipPreparations()

        data class Prepared(
            val clipId: String,
            val scope: SearchInputHolder,
            val initialCategory: String?,
        ) : OpenClipPreparations()

        data class Failed(val error: Exception) : OpenClipPreparations()
    }
}
