/*
 * Holds the video section's configuration as read from JSON by Gson: branding and logo keys, hero
 * banner settings, up to four feeds with their names, slugs, IDs and enabled flags, filters, FAQs
 * and nested models. Every property is nullable and defaults to null, so a key absent from the
 * JSON simply leaves its property null and callers must check each value before use. Only
 * videoFilters and videos2Categories are var, so those two lists can be replaced after parsing
 * while the rest stay fixed.
 */
package io.velbetia.gamechanger.videos2.models

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * which Gson can call before filling fields, so the null defaults hold for missing keys. As a data
 * class, equals, hashCode and copy cover all listed properties, including videos2Categories. That
 * property has no SerializedName, so Gson matches it by its field name under the active naming
 * policy.
 */
public data class Videos2Config (

    @SerializedName("uzStreamline") val uzStreamline : UzStreamline? = null,
    @SerializedName("feed3PageName") val feed3PageName : String? = null,
    @SerializedName("subnavLogoIsLight") val subnavLogoIsLight : Boolean? = null,
    @SerializedName("feed2PageName") val feed2PageName : String? = null,
    @SerializedName("videoFilters") var videoFilters : MutableList<Videos2Filter>? = null,
    @SerializedName("feed1PageName") val feed1PageName : String? = null,
    @SerializedName("browseHeroBackgroundImageKey") val browseHeroBackgroundImageKey : String? = null,
    @SerializedName("fallbackImageKey") val fallbackImageKey : String? = null,
    @SerializedName("hideAdvertsFromVideos") val hideAdvertsFromVideos : Boolean? = null,
    @SerializedName("feed4PageName") val feed4PageName : String? = null,
    @SerializedName("feed4PageSlug") val feed4PageSlug : String? = null,
    @SerializedName("logoDarkMediaLibraryID") val logoDarkMediaLibraryID : String? = null,
    @SerializedName("browseHeroMode") val browseHeroMode : String? = null,
    @SerializedName("brandName") val brandName : String? = null,
    @SerializedName("feed3ID") val feed3ID : String? = null,
    @SerializedName("feed4ID") val feed4ID : String? = null,
    @SerializedName("feed3PageSlug") val feed3PageSlug : String? = null,
    @SerializedName("browseHeroTitle") val browseHeroTitle : String? = null,
    @SerializedName("appFeedID") val appFeedID : String? = null,
    @SerializedName("categoryData") val categoryData : CategoryData? = null,
    @SerializedName("feed2PageSlug") val feed2PageSlug : String? = null,
    @SerializedName("liveUpgradeData") val liveUpgradeData : LiveUpgradeData? = null,
    @SerializedName("appFeedName") val appFeedName : String? = null,
    @SerializedName("feed1PageSlug") val feed1PageSlug : String? = null,
    @SerializedName("supportEmail") val supportEmail : String? = null,
    @SerializedName("faqs") val faqs : List<FaqsItem>? = null,
    @SerializedName("brivoLix") val brivoLix : BrivoLixModel? = null,
    @SerializedName("feed2Enabled") val feed2Enabled : Boolean? = null,
    @SerializedName("feed3Enabled") val feed3Enabled : Boolean? = null,
    @SerializedName("feed4Enabled") val feed4Enabled : Boolean? = null,
    @SerializedName("subnavWithLogo") val subnavWithLogo : Boolean? = null,
    @SerializedName("logoLightKey") val logoLightKey : String? = null,
    @SerializedName("logoDarkKey") val logoDarkKey : String? = null,
    @SerializedName("logoLightMediaLibraryID") val logoLightMediaLibraryID : String? = null,
    @SerializedName("feed1ID") val feed1ID : String? = null,
    @SerializedName("feed2ID") val feed2ID : String? = null,
    @SerializedName("browseHeroBackgroundImageMediaLibraryID") val browseHeroBackgroundImageMediaLibraryID : String? = null,
    var videos2Categories : List<Videos2Category>? = null


        )
