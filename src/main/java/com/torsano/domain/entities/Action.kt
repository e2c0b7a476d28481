/*
 * Describes one action as an immutable value that kotlinx.serialization can encode and Android can
 * pass through a Parcel; only type is required and every other field is optional. A secondary
 * constructor covers the shorter form, leaving id, storyCategoryId, clipId, clipCollectionId and
 * isPrimaryAction at null or false. withClipId builds a new action that differs only in clipId.
 */
package com.torsano.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.torsano.domain.settings.entities.ActionType
import com.torsano.ui.bottomsheet.BottomSheetHeight
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both annotations generate their code from the primary constructor's properties, so the secondary
 * constructor has no effect on how an Action is encoded or parceled.
 */
@Serializable
@Parcelize
data class Action(
  val id: String? = null,
  val type: ActionType,
  val url: String? = null,
  val text: String? = null,
  val playStoreBundleId: String? = null,
  val sheetId: String? = null,
  val sheetHeight: BottomSheetHeight? = null,
  val sheetTitle: String? = null,
  val storyId: String? = null,
  val storyCategoryId: String? = null,
  val clipId: String? = null,
  val clipCollectionId: String? = null,
  val isPrimaryAction: Boolean = false,
) : Parcelable {
  constructor(
    type: ActionType,
    url: String? = null,
    text: String? = null,
    playStoreBundleId: String? = null,
    sheetId: String? = null,
    sheetHeight: BottomSheetHeight? = null,
    sheetTitle: String? = null,
    storyId: String? = null,
  ) : this(
    id = null,
    type = type,
    url = url,
    text = text,
    playStoreBundleId = playStoreBundleId,
    sheetId = sheetId,
    sheetHeight = sheetHeight,
    sheetTitle = sheetTitle,
    storyId = storyId,
    storyCategoryId = null,
    clipId = null,
    clipCollectionId = null,
    isPrimaryAction = false,
  )

  companion object {
    // Passes each field of self through explicitly, giving the same result as self.copy(clipId =
    // clipId); any field added to Action must also be added here, or it falls back to its default.
    fun withClipId(self: Action, clipId: String): Action = Action(
      id = self.id,
      type = self.type,
      url = self.url,
      text = self.text,
      playStoreBundleId = self.playStoreBundleId,
      sheetId = self.sheetId,
      sheetHeight = self.sheetHeight,
      sheetTitle = self.sheetTitle,
      storyId = self.storyId,
      storyCategoryId = self.storyCategoryId,
      clipId = clipId,
      clipCollectionId = self.clipCollectionId,
      isPrimaryAction = self.isPrimaryAction,
    )
  }
}
