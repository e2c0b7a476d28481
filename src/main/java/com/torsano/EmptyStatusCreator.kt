/*
 * Rebuilds EmptyStatus from a parcel by consuming the single int its writeToParcel writes, then
 * returning the singleton.
 */
package com.torsano

import android.os.Parcel
import android.os.Parcelable

internal class EmptyStatusCreator : Parcelable.Creator<EmptyStatus> {
    override fun createFromParcel(parcel: Parcel): EmptyStatus = parcel.run { readInt(); EmptyStatus }
    override fun newArray(size: Int): Array<EmptyStatus?> = arrayOfNulls(size)
}
