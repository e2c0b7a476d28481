/*
 * Fills a share template from settings with the clip's title, deep link and collection id,
 * choosing the email or the default template.
 */
package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.data.settings.SettingsRepository
import com.torsano.data.settings.SettingsRepositoryImpl

/**
 * Builds the share text of a clip from the sharing instructions in settings
 */
internal class ShareClipUseCase(
    private val settingsRepository: SettingsRepository
) {
    companion object {
        const val COLLECTION_ID_REPLACE_TEXT = "[COLLECTIONID]"
        const val COLLECTION_ID_EXISTS_TEXT = "?collectionId="
    }

    fun buildShareText(clip: ClipModel, isEmail: Boolean, collectionId: String): String {
        // The cast throws ClassCastException for any settings repository other than
        // SettingsRepositoryImpl.
        val instructions =
            (settingsRepository as SettingsRepositoryImpl).getSettings().sharingInstructions

        // Used when settings have no template for the chosen channel: the title, a blank line,
        // then the deep link.
        val fallbackShare = "${clip.title}\n\n${clip.shareDeepLink}"

        val defaultText = if (isEmail) {
            instructions.clips?.email ?: fallbackShare
        } else {
            instructions.clips?.default ?: fallbackShare
        }

        val desc = clip.title
        val linkText = clip.shareDeepLink

        val formatted = defaultText
            .replace("[CLIPDESCRIPTION]", desc)
            .replace("[LINK]", linkText)

        // An empty id removes the whole "?collectionId=[COLLECTIONID]" part. Otherwise only the
        // placeholder is swapped, so id "abc" turns that part into "?collectionId=abc".
        return if (collectionId.isEmpty()) {
            formatted.replace(COLLECTION_ID_EXISTS_TEXT + COLLECTION_ID_REPLACE_TEXT, collectionId)
        } else {
            formatted.replace(COLLECTION_ID_REPLACE_TEXT, collectionId)
        }
    }
}
