/*
 * Rebuilds a Clip from a Parcel by reading values in exactly the order Clip.writeToParcel writes
 * them, then passing them all to the Clip constructor. Each position in the parcel is read once,
 * so a single misplaced read shifts every value after it. Nested thumbnails, actions, categories
 * and tracking pixels are read through their own creators, at the points where Clip wrote them.
 * newArray supplies the typed array that the Parcelable.Creator contract asks for.
 */
package com.torsano.domain.clips.entities

import android.os.Parcel
import android.os.Parcelable
import com.torsano.domain.entities.Action
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.thumbnails.Thumbnails
import com.torsano.domain.settings.entities.ShareMethod
import com.torsano.remote.ads.TrackingPixel
import com.torsano.remote.dtos.PageType
import kotlinx.parcelize.parcelableCreator
import java.util.ArrayList
import java.util.LinkedHashMap

internal class ClipParcelCreator : Parcelable.Creator<Clip> {
    override fun createFromParcel(parcel: Parcel): Clip {
        // Strings that Clip never writes as null are read with !!, so a parcel not produced by
        // writeToParcel can throw here instead of yielding a partial clip.
        val id = parcel.readString()!!
        val externalId = parcel.readString()
        val playcardUri = parcel.readString()!!
        val uri = parcel.readString()!!
        val thumbnails = Thumbnails.CREATOR.createFromParcel(
            parcel,
        )
        val title = parcel.readString()!!
        // Booleans arrive as ints, and any non-zero value reads as true, matching the 1 and 0 that
        // were written.
        val isAd = parcel.readInt() != 0
        val adId = parcel.readString()
        // The first int is a presence flag, and the value itself is read only when that flag is
        // non-zero: 1, 7 gives 7, and a lone 0 gives null.
        val adIndex = if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        }
        val likeCountText = parcel.readString()!!
        val likeCount = parcel.readInt()
        val didLike = parcel.readInt() != 0
        val shareCountText = parcel.readString()!!
        val shareCount = parcel.readInt()
        val sortOrder = parcel.readInt()
        // valueOf throws IllegalArgumentException when the name matches no ShareMethod constant.
        val shareMethod = ShareMethod.valueOf(parcel.readString()!!)
        val deepLink = parcel.readString()!!
        val navigableCategories = parcel.createStringArrayList()!!
        val supportsNavigation = parcel.readInt() != 0
        val hasPrimaryAction = parcel.readInt() != 0
        // parcelableCreator<Action>() looks up the creator for Action, the reading counterpart of
        // Action.writeToParcel on the writing side.
        val primaryAction = if (hasPrimaryAction) {
            parcelableCreator<Action>().createFromParcel(parcel)
        } else {
            null
        }

        // The count read first sets both the list capacity and the number of Action reads; a count
        // of 0 yields an empty list and reads nothing more.
        val secondaryActionsCount = parcel.readInt()
        val secondaryActions = ArrayList<Action>(secondaryActionsCount)
        for (index in 0 until secondaryActionsCount) {
            secondaryActions.add(parcelableCreator<Action>().createFromParcel(parcel))
        }
        val hasDuration = parcel.readInt() != 0
        val duration = if (hasDuration) {
            parcel.readInt()
        } else {
            null
        }
        val categoriesCount = parcel.readInt()
        val categories = ArrayList<StorytellerCategory>(categoriesCount)
        for (index in 0 until categoriesCount) {
            categories.add(parcelableCreator<StorytellerCategory>().createFromParcel(parcel))
        }
        val pixelsCount = parcel.readInt()
        val trackingPixels = ArrayList<TrackingPixel>(pixelsCount)
        for (index in 0 until pixelsCount) {
            trackingPixels.add(TrackingPixel.CREATOR.createFromParcel(parcel))
        }
        val isLive = parcel.readInt() != 0
        val customLiveChipText: String? = parcel.readString()
        val isViewed: Boolean = parcel.readInt() != 0
        val subtitleUrl: String = parcel.readString()!!
        // A flag of 0 means metadata was null and no size follows; otherwise a size comes next,
        // followed by that many key-value pairs.
        val metadataExists = parcel.readInt()
        val metadata: Map<String, String>? = if (metadataExists == 0) {
            null
        } else {
            val metadataCount = parcel.readInt()
            // LinkedHashMap keeps the pairs in the order they were written. A null key or value
            // becomes an empty string, and a repeated key keeps its first position but takes the
            // later value.
            LinkedHashMap<String, String>(metadataCount).apply {
                for (i in 0 until metadataCount) {
                    this[parcel.readString().orEmpty()] = parcel.readString().orEmpty()
                }
            }
        }
        val pageType = PageType.valueOf(parcel.readString()!!)
        // This is the last value read, matching Clip, which writes shouldRequestAd last.
        val shouldRequestAd = parcel.readInt() != 0
        // Every field, including the mutable adIndex and shouldRequestAd, is passed explicitly, so
        // no constructor default replaces a value read from the parcel.
        return Clip(
            id = id,
            externalId = externalId,
            playcardUri = playcardUri,
            uri = uri,
            thumbnails = thumbnails,
            title = title,
            isAd = isAd,
            adId = adId,
            adIndex = adIndex,
            likeCountText = likeCountText,
            likeCount = likeCount,
            didLike = didLike,
            shareCountText = shareCountText,
            shareCount = shareCount,
            sortOrder = sortOrder,
            shareMethod = shareMethod,
            deepLink = deepLink,
            navigableCategories = navigableCategories,
            supportsNavigation = supportsNavigation,
            primaryAction = primaryAction,
            secondaryActions = secondaryActions,
            duration = duration,
            categories = categories,
            trackingPixels = trackingPixels,
            isLive = isLive,
            customLiveChipText = customLiveChipText,
            isViewed = isViewed,
            subtitleUrl = subtitleUrl,
            metadata = metadata,
            pageType = pageType,
            shouldRequestAd = shouldRequestAd,
        )
    }

    /**
     * Returns an array of the requested size filled with nulls, for callers that read several
     * clips into an array.
     */
    override fun newArray(size: Int): Array<out Clip?> {
        return arrayOfNulls(size)
    }
}
