/*
 * Holds a configuration payload read by Gson, where each property is filled from the JSON key
 * named in its SerializedName annotation and stays null when that key is absent.
 */
package io.velbetia.gamechanger.videos2.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor for this class.
 * Properties typed Any? accept whatever JSON value arrives, which Gson turns into a String, a
 * Double, a list or a map.
 */
class BrivoLixModel(
    @SerializedName("mobileLiveAudioEntryID") val mobileLiveAudioEntryID: Any? = null,
    @SerializedName("emptyEntitlementFallback") val emptyEntitlementFallback: String? = null,
    @SerializedName("categoryKey") val categoryKey: String? = null,
    @SerializedName("mobileLiveVideoEntryID") val mobileLiveVideoEntryID: Any? = null,
    @SerializedName("mobileVideoOnDemandUiConf") val mobileVideoOnDemandUiConf: Any? = null,
    @SerializedName("webLiveAudioUiConf") val webLiveAudioUiConf: String? = null,
    @SerializedName("cloudMatrixAPI") val cloudMatrixAPI: String? = null,
    @SerializedName("streamPlayFeed") val streamPlayFeed: String? = null,
    @SerializedName("cloudPayDomain") val cloudPayDomain: String? = null,
    @SerializedName("mobileLiveVideoUiConf") val mobileLiveVideoUiConf: Any? = null,
    @SerializedName("webLiveAudioEntryID") val webLiveAudioEntryID: String? = null,
    @SerializedName("webLiveVideoEntryID") val webLiveVideoEntryID: String? = null,
    @SerializedName("cloudPayTickets") val cloudPayTickets: String? = null,
    @SerializedName("webVideoOnDemandUiConf") val webVideoOnDemandUiConf: String? = null,
    @SerializedName("partnerID") val partnerID: String? = null,
    @SerializedName("webLiveVideoUiConf") val webLiveVideoUiConf: String? = null,
    @SerializedName("streamPlayDomain") val streamPlayDomain: Any? = null
)
