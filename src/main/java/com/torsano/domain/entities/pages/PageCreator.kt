/*
 * Rebuilds a Page from a Parcel field by field, then hands every value to the Page constructor by
 * name. It reads strings, Int-coded booleans and enum names, plus a counted list of tracking
 * pixels and a counted metadata map. Nested Parcelables are read through their own creators. All
 * reads share one parcel cursor, so the order of reads is the wire format: reading one field out
 * of turn shifts every field after it.
 */
package com.torsano.domain.entities.pages

import android.os.Parcel
import android.os.Parcelable
import com.torsano.domain.entities.Action
import com.torsano.domain.settings.entities.ShareMethod
import com.torsano.remote.ads.TrackingPixel
import com.torsano.remote.dtos.PageType
import com.torsano.remote.dtos.ReadStatus
import kotlinx.parcelize.parcelableCreator

/**
 * Reads a Page in the order Page.writeToParcel writes it; a nullable field is preceded by its
 * presence flag (0 for null).
 */
internal class PageCreator : Parcelable.Creator<Page> {
    override fun createFromParcel(parcel: Parcel): Page {
        val id = parcel.readString()!!
        val storyId = parcel.readString()!!
        // The enum travels as its name. valueOf throws IllegalArgumentException for a name
        // PageType lacks, and !! throws when the string is null.
        val type = PageType.valueOf(parcel.readString()!!)
        val title = parcel.readString()
        val uri = parcel.readString()!!
        val playCardUri = parcel.readString()!!
        // Booleans travel as Ints: any non-zero value reads as true, and 0 reads as false.
        val showSwipeUpUi = parcel.readInt() != 0
        val duration = parcel.readInt()
        val readStatus = ReadStatus.valueOf(parcel.readString()!!)
        val isSkippable = parcel.readInt() != 0
        val isAd = parcel.readInt() != 0
        val deepLink = parcel.readString()!!
        // Flag 0 gives null and reads no string, so the next read is already the pixel count.
        val shareMethod = if (parcel.readInt() != 0) ShareMethod.valueOf(parcel.readString()!!) else null
        // The count comes first, then that many pixel records: a count of 2 reads two
        // TrackingPixel records through its CREATOR, and 0 gives an empty list.
        val pixelCount = parcel.readInt()
        val trackingPixels = ArrayList<TrackingPixel>(pixelCount)
        for (index in 0 until pixelCount) {
            trackingPixels.add(TrackingPixel.CREATOR.createFromParcel(parcel))
        }
        // There is no presence flag here: an EngagementData record is always read.
        val engagementData = parcelableCreator<EngagementData>().createFromParcel(parcel)
        val timestamp = parcel.readString()!!
        val adId = parcel.readString()!!
        // As with title, no flag precedes this field; readString itself returns null for a string
        // written as null.
        val pageAdRelatedId = parcel.readString()
        // The flag comes first, then the entry count, then alternating key and value strings.
        // LinkedHashMap keeps the written order, and a repeated key keeps its last value.
        val metadata = if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val map = LinkedHashMap<String, String>(size)
            for (index in 0 until size) {
                map[parcel.readString()!!] = parcel.readString()!!
            }
            map
        } else {
            null
        }
        val background = if (parcel.readInt() != 0) parcelableCreator<PageBackground>().createFromParcel(parcel) else null
        // Flag 1 followed by 3 gives adIndex 3. Flag 0 gives null and reads no second Int.
        val adIndex = if (parcel.readInt() != 0) parcel.readInt() else null
        val subtitleUrl = parcel.readString()!!
        val action = if (parcel.readInt() != 0) parcelableCreator<Action>().createFromParcel(parcel) else null
        return Page(
            id = id,
            storyId = storyId,
            type = type,
            title = title,
            uri = uri,
            playCardUri = playCardUri,
            showSwipeUpUi = showSwipeUpUi,
            duration = duration,
            readStatus = readStatus,
            isSkippable = isSkippable,
            isAd = isAd,
            deepLink = deepLink,
            shareMethod = shareMethod,
            trackingPixels = trackingPixels,
            engagementData = engagementData,
            timestamp = timestamp,
            adId = adId,
            pageAdRelatedId = pageAdRelatedId,
            metadata = metadata,
            background = background,
            adIndex = adIndex,
            subtitleUrl = subtitleUrl,
            action = action,
        )
    }

    /**
     * Parcel uses this for arrays of pages; each slot starts as null.
     */
    override fun newArray(size: Int): Array<Page?> = arrayOfNulls(size)
}
