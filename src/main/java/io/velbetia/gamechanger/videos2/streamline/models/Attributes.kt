/*
 * Gson model for one video entry, built from search or feed JSON whose fields may sit at the top
 * level or inside a nested "_source" object. Top-level fields that have a nested counterpart are
 * held privately and exposed through getters that check the source first, so callers get one value
 * whichever shape arrived. It is Serializable, so its field types must be too.
 */
package io.velbetia.gamechanger.videos2.streamline.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import io.velbetia.gamechanger.models.news.ImageData
import io.velbetia.gamechanger.videos2.data.models.ImageHolderDeserializer
import java.io.Serializable

data class Attributes(
    @SerializedName(value = "_id", alternate = ["id", "videoID"]) @Expose var id: String? = null,
    @Expose var index: String? = null,
    @Expose var score: Double? = null,
    @SerializedName("_source") @Expose var source: Source? = null,
    @SerializedName("_type") @Expose var type: String? = null,
    @SerializedName("assetData") @Expose private var _assetData: AssetData? = null,
    @SerializedName("streamlineData") @Expose var streamingData: StreamingData? = null,
    @Expose var offset: String? = null,
    @SerializedName("tagData") @Expose private var _tagData: TagData? = null,
    @SerializedName("mediaType") @Expose private var _mediaType: String? = null,
    @Expose var assetMediaType: String? = null,
    @SerializedName("accessData") @Expose private var _accessData: AccessData? = null,
    @SerializedName("publicationData") @Expose private var _publicationData: PublicationData? = null,
    @SerializedName("imageData") @JsonAdapter(ImageHolderDeserializer::class) @Expose private var _imageHolder: ImageHolder? = null,
    @SerializedName("title") @Expose private var _title: String? = null,
    @SerializedName("startAt") @Expose var startAt: String? = null,
    @SerializedName("finishAt") @Expose var finishAt: String? = null,
    @SerializedName("description") @Expose private var _description: String? = null,
    @SerializedName("subtitle") @Expose var subtitle: String? = null,
    @Expose var disableAdverts: Int? = null,
    @Expose var hasSubtitlesValue: Int? = null,
    var customThumbnail: ImageData? = null
) : Serializable {

    /* Getters: values from the nested source take precedence over the top-level ones */

    val mediaType: String? get() = source?.mediaType ?: _mediaType
    // The fallback is per field: a present source whose accessData is null still yields the
    // top-level value.
    val accessData: AccessData? get() = source?.accessData ?: _accessData
    val publicationData: PublicationData? get() = source?.publicationData ?: _publicationData
    val assetData: AssetData? get() = source?.assetData ?: _assetData
    val imageHolder: ImageHolder? get() = source?.imageHolder ?: _imageHolder
    val title: String? get() = source?.title ?: _title
    val description: String? get() = source?.description ?: _description
    val tagData: TagData? get() = source?.tagData ?: _tagData

    // Only the value 1 counts as true; a source value of 0 wins over a top-level 1, and missing
    // everywhere gives false.
    fun isDisableAdverts(): Boolean = (source?.disableAdverts?: disableAdverts ?: 0) == 1
    fun hasSubtitles(): Boolean = (source?.hasSubtitles ?: hasSubtitlesValue ?: 0) == 1
    // The offset string is negated, e.g. "30" gives -30 and "-5" gives 5; null or non-numeric text
    // gives 0.
    val offsetAsInt: Int get() = (offset?.toIntOrNull() ?: 0).times(-1)
}
