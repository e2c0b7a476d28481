/*
 * Restores a LoadingError by reading one Serializable and casting it to StorytellerError.
 */
package com.torsano

import android.os.Parcel
import android.os.Parcelable
import com.torsano.domain.entities.StorytellerError

internal class LoadingErrorCreator : Parcelable.Creator<LoadingError> {
    /**
     * Reading must mirror LoadingError.writeToParcel, which writes nothing but the error.
     */
    override fun createFromParcel(parcel: Parcel): LoadingError?
            = LoadingError(
            parcel.readSerializable() as StorytellerError
        )

    override fun newArray(size: Int): Array<LoadingError?> = arrayOfNulls(size)
}
