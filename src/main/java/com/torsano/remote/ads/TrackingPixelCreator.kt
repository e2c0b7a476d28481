/*
 * Rebuilds TrackingPixel instances from a parcel in the field order that writeToParcel uses.
 */
package com.torsano.remote.ads

import android.os.Parcel
import android.os.Parcelable
import com.torsano.domain.entities.StorytellerUserActivity

internal class TrackingPixelCreator: Parcelable.Creator<TrackingPixel> {
    override fun createFromParcel(parcel: Parcel) = TrackingPixel(
            id = parcel.readString()!!,
            eventType = StorytellerUserActivity.EventType.valueOf(parcel.readString()!!),
            url = parcel.readString()!!
    )

    override fun newArray(size: Int): Array<TrackingPixel?> = arrayOfNulls(size)
}
