/*
 * Groups publication, start and expiry times, each nullable and defaulting to null; being
 * Serializable, instances can pass through Java serialization.
 */
package io.velbetia.gamechanger.videos2.streamline.models

import com.google.gson.annotations.Expose
import java.io.Serializable

data class PublicationData(
    @Expose val createdAt: String? = null,
    @Expose val expiryAt: String? = null,
    @Expose val expiryUTCDateTime: String? = null,
    @Expose val published: Long? = null,
    @Expose val publishedAt: String? = null,
    @Expose val publishedUTCDateTime: String? = null,
    @Expose val startAt: String? = null,
) : Serializable
