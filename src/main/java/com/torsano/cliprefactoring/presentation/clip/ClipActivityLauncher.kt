/*
 * Opens the clip screen by choosing a phone or tablet activity, putting every argument into intent
 * extras under fixed string keys, and starting that activity from the given context. Readers must
 * use the same keys: MediaLoadingListener, for example, reads ARG_RESULT_RECEIVER back from the
 * activity's intent, so renaming a key here silently drops that value.
 */
package com.torsano.cliprefactoring.presentation.clip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.ResultReceiver
import com.torsano.R
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.search.SearchInput
import kotlinx.serialization.encodeToString
import java.util.HashMap

class ClipActivityLauncher {
    fun launch(
        context: Context,
        collectionId: String,
        clipId: String,
        openedReason: OpenedReason,
        analyticsContext: Map<String, String>?,
        searchInput: SearchInput? = null,
        resultReceiver: ResultReceiver?,
        embeddedCategoryId: String? = null,
        animated: Boolean = true,
        useExternalId: Boolean = false,
        defaultTheme: UiTheme.Theme? = null,
        isPtrEnabled: Boolean = true,
        isSingleClip: Boolean = false,
    ) {
        // The storyteller_isTablet boolean resource decides the layout, so the choice follows
        // whatever resource qualifiers match the current device configuration.
        val componentClass: Class<out Activity> = if (
            context.resources.getBoolean(R.bool.storyteller_isTablet)
        ) {
            ClipTabletActivity::class.java
        } else {
            ClipPhoneActivity::class.java
        }

        // Extras are put even when their values are null. The theme is sent as a JSON string
        // encoded with ClipActivity.json, or null when no default theme is given. The opened
        // reason is sent as its serializedValue rather than as the object itself.
        val intent = Intent(context, componentClass)
            .putExtra("ARG_CLIP_COLLECTION_ID", collectionId)
            .putExtra("ARG_CLIP_ID", clipId)
            .putExtra("ARG_CLIP_SEARCH_INPUT", searchInput)
            .putExtra("ARG_RESULT_RECEIVER", resultReceiver)
            .putExtra("ARG_CLIP_EMBEDDED_CATEGORY_ID", embeddedCategoryId)
            .putExtra("ARG_USE_EXTERNAL_ID", useExternalId)
            .putExtra(
                "ARG_THEME",
                defaultTheme?.let { ClipActivity.json.encodeToString(it) },
            )
            .putExtra("ARG_IS_PTR_ENABLED", isPtrEnabled)
            .putExtra("ARG_IS_SINGLE_CLIP", isSingleClip)
            .putExtra("ARG_OPENED_REASON", openedReason.serializedValue)
            .apply {
                // The map is copied into a java.util.HashMap, which is Serializable and so can be
                // stored as an extra; when analyticsContext is null, no extra is added.
                analyticsContext?.let {
                    putExtra("ARG_ANALYTICS_CONTEXT", HashMap(it))
                }
            }

        // The no-animation flag is added only when animated is false; the default keeps the normal
        // transition.
        if (!animated) intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        context.startActivity(intent)
    }
}
