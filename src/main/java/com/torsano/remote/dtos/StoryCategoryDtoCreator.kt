/*
 * Rebuilds a StoryCategoryDto from a parcel, reading its fields strictly in the order they were
 * written.
 */
package com.torsano.remote.dtos

import android.os.Parcel
import android.os.Parcelable

internal class StoryCategoryDtoCreator : Parcelable.Creator<StoryCategoryDto> {
  public override fun createFromParcel(parcel: Parcel): StoryCategoryDto {
    val _name = parcel.readString()
    val _id = parcel.readString()
    // The count comes first, and each of that many external ids is then read by its own creator.
    val _externalIds_size = parcel.readInt()
    val _externalIds = ArrayList<StoryCategoryExternalId>(_externalIds_size)
    for (_i in 0 until _externalIds_size) {
      _externalIds.add(StoryCategoryExternalId.CREATOR.createFromParcel(parcel))
    }
    val _skipAds = parcel.readInt() != 0
    // A leading int of 0 means null, and any other value means a long follows. The placement on
    // the next line uses the same flag.
    val _sortOrder = if (parcel.readInt() == 0) null else parcel.readLong()
    val _placement = if (parcel.readInt() == 0) null else PlacementDto.CREATOR.createFromParcel(parcel)
    val _adTag = parcel.readString()
    val _adUnitId = parcel.readString()
    return StoryCategoryDto(_name, _id, _externalIds, _skipAds, _sortOrder, _placement, _adTag,
        _adUnitId)
  }

  public override fun newArray(size: Int): Array<StoryCategoryDto?> = arrayOfNulls(size)
}
