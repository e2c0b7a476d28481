/*
 * Restores a StoryCategoryExternalId from a parcel as two nullable strings, read in the order they
 * were written.
 */
package com.torsano.remote.dtos

import android.os.Parcel
import android.os.Parcelable

internal class StoryCategoryExternalIdCreator : Parcelable.Creator<StoryCategoryExternalId> {
  /**
   * Unlike PlacementDto, a null string passes through here.
   */
  public override fun createFromParcel(parcel: Parcel): StoryCategoryExternalId = StoryCategoryExternalId(
      parcel.readString(),
      parcel.readString()
  )

  public override fun newArray(size: Int): Array<StoryCategoryExternalId?> = arrayOfNulls(size)
}
