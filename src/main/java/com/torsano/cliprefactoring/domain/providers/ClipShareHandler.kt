/*
 * Stores the share model in the clip cache, then builds a plain-text share text and an email share
 * text for the clip. It launches a chooser for an ACTION_SEND text intent, adding email intents
 * only when email text exists.
 */
package com.torsano.cliprefactoring.domain.providers

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.torsano.cliprefactoring.data.cache.ClipCache
import com.torsano.cliprefactoring.data.datasource.clip.ClipMemoryDataSource
import com.torsano.cliprefactoring.domain.usecase.clip.ShareClipUseCase
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerDi

internal class ClipShareHandler(
    private val context: Context,
    private val clipGetSharingTextUseCase: ShareClipUseCase
) {
    fun shareClip(shareSuccessModel: ShareSuccessModel) {
        val clipModel = shareSuccessModel.clipModel
        // Kept for ShareClipResultReceiver, which reports it once a share target is chosen.
        (((StorytellerDi.component() as StorytellerComponent).clipRepository().cacheDataSource as ClipMemoryDataSource)
            .cacheStorage as ClipCache).shareSuccess = shareSuccessModel

        // The boolean selects the variant: false gives the general share text and true gives the
        // email text.
        val clipText = clipGetSharingTextUseCase.buildShareText(clipModel, false, clipModel.collectionId)

        val emailText = clipGetSharingTextUseCase.buildShareText(clipModel, true, clipModel.collectionId)

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, clipText)
        }

        val shareIntentBuilder = ShareChooserBuilder(context, sendIntent).withResultCallback(bundleOf()).apply {
            // A null email text leaves the chooser with only the plain send intent.
            emailText?.let { addEmailIntents(it) }
        }

        shareIntentBuilder.launch()
    }
}
