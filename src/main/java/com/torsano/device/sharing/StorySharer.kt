/*
 * Starts a share of a story page. shareMediaStream wraps a content URI in a send intent.
 * launchShare then attaches a page bundle for the completion broadcast, offers email apps the
 * page's sharing text, and opens the chooser. The current scope travels in the bundle as its
 * class's simple name plus its parcel bytes, which the file-level marshalling helpers produce.
 */
package com.torsano.device.sharing

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.torsano.R
import com.torsano.data.ActionSource
import com.torsano.data.ClipScopeId
import com.torsano.data.PageScopeId
import com.torsano.data.SearchInputHolder
import com.torsano.data.StoryScopeId
import com.torsano.data.platform.LogcatLogger
import com.torsano.domain.entities.PlaybackMode
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.domain.usecases.data.DataUseCase

internal class StorySharer(
    private val context: Context,
    private val loggingService: LogcatLogger,
    val getSharingTextUseCase: DataUseCase,
    private val scope: SearchInputHolder
) {
    fun shareMediaStream(
        story: Story,
        page: Page,
        contentUri: Uri,
        mimeType: String,
        playbackMode: PlaybackMode,
        analyticsContext: Map<String, Any?>?
    ) {
        loggingService.info("e: shareMediaStream, contentUri = $contentUri, storyId = ${story.id}", "Storyteller")
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            // Read access goes with the intent itself, and startShare also grants read and write
            // access for the stream to the packages it resolves.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            putExtra(Intent.EXTRA_STREAM, contentUri)
        }

        launchShare(intent, story, page, playbackMode, analyticsContext)
    }

    fun launchShare(intent: Intent, story: Story, page: Page, playbackMode: PlaybackMode, analyticsContext: Map<String, Any?>?) {
        val sharingText = getSharingTextUseCase.getSharingText(story.titles.longDisplay, page.deepLink, page, true)
        // The scope is stored as raw parcel bytes, so whoever receives it must unmarshall those
        // bytes with the class named under ARG_SCOPE_TYPE.
        val scopeId: ByteArray = marshallScope(scope)

        // bundleOf accepts only types a Bundle can hold, so the analytics map is copied into a
        // HashMap, which is Serializable. A null map is stored as null.
        val pageBundle: Bundle = bundleOf(
            "ARG_SCOPE_TYPE" to scope::class.java.simpleName,
            "ARG_SCOPE_ID" to scopeId,
            "ARG_STORY_ID" to page.storyId,
            "ARG_PAGE_ID" to page.id,
            "ARG_PLAYBACK_MODE" to playbackMode.mode,
            "ARG_ANALYTICS_CONTEXT" to analyticsContext?.let { HashMap(it) }
        )

        // setCallbackParams must come before addEmailTargets because it recreates the chooser
        // intent.
        ShareChooser(context, intent, context.getString(R.string.storyteller_share))
            .setCallbackParams(pageBundle)
            .addEmailTargets(sharingText)
            .startShare()
    }
}

// Each scope kind is stored as the raw bytes of its parcel
private fun marshallScope(scope: SearchInputHolder): ByteArray = when (scope) {
    is ActionSource -> marshallParcelable(scope)
    is ClipScopeId -> marshallParcelable(scope)
    is PageScopeId -> marshallParcelable(scope)
    is StoryScopeId -> marshallParcelable(scope)
    else -> marshallParcelable(scope as Parcelable)
}

/**
 * Recycling returns the parcel to the pool, so it happens only after marshall has produced the
 * byte array.
 */
private fun marshallParcelable(parcelable: Parcelable): ByteArray {
    val parcel = Parcel.obtain()
    parcelable.writeToParcel(parcel, 0)
    val bytes = parcel.marshall()
    parcel.recycle()
    return bytes
}
