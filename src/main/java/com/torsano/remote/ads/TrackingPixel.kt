/*
 * Holds one ad tracking URL together with the user event that should trigger it. It can be decoded
 * from JSON, with the event name mapped through TrackingPixelSerializer, and passed between
 * Android components as a Parcelable. The parcel form writes the id, the enum name and the url in
 * that order, and TrackingPixelCreator reads them back in the same order.
 */
package com.torsano.remote.ads

import android.os.Parcel
import android.os.Parcelable
import com.torsano.domain.entities.StorytellerUserActivity
import com.torsano.remote.api.TrackingPixelSerializer
import kotlinx.serialization.Serializable
import kotlin.random.Random

@Serializable
class TrackingPixel (
    val id: String = Random.nextInt().toString(),
    @Serializable(with = TrackingPixelSerializer::class)
    val eventType: StorytellerUserActivity.EventType,
    val url: String
): Parcelable {

    constructor(eventType: StorytellerUserActivity.EventType, url: String): this(
        id = Random.nextInt().toString(),
        eventType = eventType,
        url = url
    )


    override fun toString(): String {
        return "TrackingPixel(id=$id, eventType=$eventType, url=$url)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(this.id)
        // The parcel holds the enum name, not the server's event text, so the creator restores it
        // with valueOf rather than through the serializer.
        out.writeString(this.eventType.name)
        out.writeString(this.url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingPixel> = TrackingPixelCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingPixel) return false

        if (this.id != other.id) return false
        if (this.eventType != other.eventType) return false
        if (this.url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // This combines the same three fields that equals compares, so equal pixels always hash
        // alike.
        return (id.hashCode() * 31 + eventType.hashCode()) * 31 + url.hashCode()
    }
}
