/*
 * A loading event that carries a StorytellerError and parcels it as a single Serializable.
 */
package com.torsano

import android.os.Parcel
import android.os.Parcelable
import com.torsano.domain.entities.StorytellerError

data class LoadingError(
    val error: StorytellerError
): MediaLoadingEvent() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the error is written, and LoadingErrorCreator reads exactly this one value back.
        out.writeSerializable(error)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LoadingError> = LoadingErrorCreator()
    }
}
