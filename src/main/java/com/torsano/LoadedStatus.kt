package com.torsano

import android.os.Parcel
import android.os.Parcelable

object LoadedStatus: MediaLoadingEvent() {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Just write an arbitrary int; it is read back and ignored
        out.writeInt(1)
    }

    @JvmField val CREATOR: Parcelable.Creator<LoadedStatus> = LoadedStatusCreator()
}
