/*
 * Restores a PlacementDto from a parcel by reading two strings in the order they were written.
 */
package com.torsano.remote.dtos

import android.os.Parcel
import android.os.Parcelable

internal class PlacementDtoCreator : Parcelable.Creator<PlacementDto> {
  /**
   * A null string throws at !! instead of producing a placement.
   */
  public override fun createFromParcel(parcel: Parcel): PlacementDto = PlacementDto(
      parcel.readString()!!,
      parcel.readString()!!
  )

  public override fun newArray(size: Int): Array<PlacementDto?> = arrayOfNulls(size)
}
