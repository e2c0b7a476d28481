/*
 * Rebuilds LoadedStatus from a parcel by reading and dropping the one int written for it, then
 * returning the singleton.
 */
package com.torsano

import android.os.Parcel
import android.os.Parcelable

internal class LoadedStatusCreator : Parcelable.Creator<LoadedStatus> {
    override fun createFromParcel(parcel: Parcel): LoadedStatus = parcel.run { readInt(); LoadedStatus }
    override fun newArray(size: Int): Array<LoadedStatus?> = arrayOfNulls(size)
}
