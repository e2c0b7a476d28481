/*
 * Defines a clip record that can travel through an Android Parcel: writeToParcel writes every
 * field in a fixed order, and ClipParcelCreator, exposed as CREATOR, reads them back in that same
 * order to rebuild the clip. Nullable values and lists are preceded by a presence flag or a count,
 * so the reader knows how many values follow. The two mutable fields, adIndex and shouldRequestAd,
 * are written with whatever value they hold at write time. PLACEHOLDER supplies a blank clip with
 * empty ids and strings.
 */
package com.torsano.domain.clips.entities

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.torsano.domain.entities.Action
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.thumbnails.Thumbnails
import com.torsano.domain.settings.entities.ShareMethod
import com.torsano.remote.ads.TrackingPixel
import com.torsano.remote.dtos.PageType

/**
 * As a data class, equality compares every constructor value, and isPlaceholder relies on that
 * when it compares a clip with PLACEHOLDER.
 */
data class Clip @SuppressLint("ParcelCreator") constructor(
    val id: String,
    val externalId: String? = null,
    val playcardUri: String,
    val uri: String,
    val thumbnails: Thumbnails,
    val title: String,
    val isAd: Boolean = false,
    val adId: String? = null,
    var adIndex: Int? = null,
    val likeCountText: String = "",
    val likeCount: Int = -1,
    val didLike: Boolean = false,
    val shareCountText: String = "",
    val shareCount: Int = -1,
    val sortOrder: Int = Int.MAX_VALUE,
    val shareMethod: ShareMethod = ShareMethod.LINK,
    val deepLink: String = "",
    val navigableCategories: List<String> = emptyList(),
    val supportsNavigation: Boolean = false,
    val primaryAction: Action? = null,
    val secondaryActions: List<Action> = emptyList(),
    val duration: Int?,
    val categories: List<StorytellerCategory> = emptyList(),
    val trackingPixels: List<TrackingPixel> = emptyList(),
    val isLive: Boolean,
    val customLiveChipText: String? = null,
    val isViewed: Boolean = false,
    val subtitleUrl: String = "",
    val metadata: Map<String, String>? = emptyMap(),
    val pageType: PageType = PageType.VIDEO,
    var shouldRequestAd: Boolean = false,
) : Parcelable {
    // A clip counts as a placeholder when it equals PLACEHOLDER or its id says so. Read on each
    // call, so PLACEHOLDER itself, built while the field is still null, counts too.
    val isPlaceholder: Boolean
        get() = this == PLACEHOLDER || id.contains("placeholder", true)

    /**
     * True only when a primary action exists and its text has a non-blank character; a null action
     * or null text gives false. It is computed once, at construction.
     */
    private val hasPrimaryAction = primaryAction?.text?.isNotBlank() ?: false
    /**
     * Holds one entry per secondary action, in the same order, with a null text turned into an
     * empty string, so its size always equals secondaryActions.size.
     */
    internal val secondaryActionTexts =
        secondaryActions.map { it.text ?: "" }
    private val secondaryActionUrls = secondaryActions.map { it.url ?: "" }
    private val secondaryActionTypes =
        secondaryActions.map { it.type.value }

    /**
     * The order of these writes is the parcel layout; each write must match the read at the same
     * position in ClipParcelCreator.createFromParcel, so adding, removing or reordering a field
     * means changing both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(externalId)
        out.writeString(playcardUri)
        out.writeString(uri)
        thumbnails.writeToParcel(out, flags)
        out.writeString(title)
        out.writeInt(if (isAd) 1 else 0)
        out.writeString(adId)
        // Optional ints take a presence flag and then the value only when present: an adIndex of 3
        // writes 1, 3, and null writes just 0.
        out.writeInt(adIndex?.let { 1 } ?: 0)
        adIndex?.let { out.writeInt(it) }
        out.writeString(likeCountText)
        out.writeInt(likeCount)
        out.writeInt(if (didLike) 1 else 0)
        out.writeString(shareCountText)
        out.writeInt(shareCount)
        out.writeInt(sortOrder)
        // Enums travel by name and are restored with valueOf, so renaming a constant breaks
        // reading.
        out.writeString(shareMethod.name)
        out.writeString(deepLink)
        out.writeStringList(navigableCategories)
        out.writeInt(if (supportsNavigation) 1 else 0)
        out.writeInt(if (primaryAction != null) 1 else 0)
        primaryAction?.writeToParcel(out, flags)

        val secondaryActions = secondaryActions
        // Each list is written as a count followed by each element, and the reader uses that count
        // to size and fill its list.
        out.writeInt(secondaryActions.size)
        secondaryActions.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(if (duration != null) 1 else 0)
        duration?.let { out.writeInt(it) }

        val categories = categories
        out.writeInt(categories.size)
        categories.forEach {
            it.writeToParcel(out, flags)
        }
        val trackingPixels = trackingPixels
        out.writeInt(trackingPixels.size)
        trackingPixels.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(if (isLive) 1 else 0)
        out.writeString(customLiveChipText)
        out.writeInt(if (isViewed) 1 else 0)
        out.writeString(subtitleUrl)
        val metadata = metadata
        // Null metadata writes only a 0 flag, while an empty map writes 1 and then a size of 0, so
        // the two cases stay distinct after reading.
        out.writeInt(if (metadata == null) 0 else 1)
        metadata?.let {
            out.writeInt(metadata.size)
            for (entry in metadata) {
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }
        out.writeString(pageType.name)
        // shouldRequestAd is a var, so the copy receives the value it holds at the moment of
        // writing.
        out.writeInt(if (shouldRequestAd) 1 else 0)
    }

    /**
     * 0 declares that the written content holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Clip> = ClipParcelCreator()

        /**
         * duration and isLive are given explicitly because the constructor has no defaults for
         * them.
         */
        @Suppress("SpellCheckingInspection")
        val PLACEHOLDER = Clip(
            id = "",
            playcardUri = "",
            uri = "",
            thumbnails = Thumbnails.EMPTY,
            title = "",
            duration = -1,
            isLive = false,
        )
    }
}
