/*
 * Describes an ad's action as an ActionType, an optional label, a URL or store id, and an optional
 * sheet size, all serializable through kotlinx.serialization. The companion factories fix the type
 * for each kind of action and default the label to one shared text. Only the sheet factory sets
 * sheetSize.
 */
package com.torsano.domain.entities.ads

import com.torsano.domain.settings.entities.ActionType
import kotlinx.serialization.Serializable

/**
 * The constructor allows any combination of fields, while the factories pair each type with its
 * fields.
 */
@Serializable
public data class StorytellerAdAction(
    val type: ActionType,
    val text: String? = null,
    val urlOrStoreId: String? = null,
    val sheetSize: Int? = null
) {
    public companion object {

        private const val defaultActionText: String = "ad action"

        /**
         * Passing null for actionText stores a null text rather than the default label.
         */
        public fun createInAppAction(
            url: String,
            actionText: String? = defaultActionText
        ): StorytellerAdAction = StorytellerAdAction(
            type = ActionType.IN_APP,
            text = actionText,
            urlOrStoreId = url
        )

        public fun createWebAction(
            url: String,
            actionText: String? = defaultActionText
        ): StorytellerAdAction = StorytellerAdAction(
            type = ActionType.WEB,
            text = actionText,
            urlOrStoreId = url
        )

        /**
         * When sheetSize is left null, the action keeps no sheet size.
         */
        public fun createSheetAction(
            url: String,
            actionText: String? = defaultActionText,
            sheetSize: Int? = null
        ): StorytellerAdAction = StorytellerAdAction(
            type = ActionType.SHEET,
            text = actionText,
            urlOrStoreId = url,
            sheetSize = sheetSize
        )

        public fun createExternalAppAction(
            url: String,
            actionText: String? = defaultActionText
        ): StorytellerAdAction = StorytellerAdAction(
            type = ActionType.EXTERNAL_APP,
            text = actionText,
            urlOrStoreId = url
        )

        /**
         * The Play Store id goes into the same urlOrStoreId field that the other factories use for
         * URLs.
         */
        public fun createStoreAction(
            playStoreId: String,
            actionText: String? = defaultActionText
        ): StorytellerAdAction = StorytellerAdAction(
            type = ActionType.STORE,
            text = actionText,
            urlOrStoreId = playStoreId
        )
    }
}
