/*
 * Defines each content widget kind as a singleton that pairs a text value with an optional
 * recycler view type. Unary plus gives the view type, and unary minus gives the text. Nested
 * objects such as NEWS_ITEM.HERO extend ContentWidgetTypes directly, not their enclosing object,
 * so a check like `is NEWS_ITEM` does not match them. Text values repeat across kinds ("small",
 * "cover", "unused"), so only the view type numbers, which are all distinct, tell kinds apart.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets

// Types of content widgets with their text values and recycler view types
sealed class ContentWidgetTypes(val textValue: String, val recyclerViewType: Int?) {
    /**
     * Falls back to Int.MIN_VALUE when no view type is set, so +TEXT gives 0 while +MATCH_ITEM
     * gives Int.MIN_VALUE.
     */
    operator fun unaryPlus(): Int = this.recyclerViewType ?: Int.MIN_VALUE
    operator fun unaryMinus(): String = this.textValue

    /**
     * The empty companion gives extension functions declared on ContentWidgetTypes.Companion a
     * receiver.
     */
    companion object

    object TEXT : ContentWidgetTypes("Text", 0)
    object IMAGE : ContentWidgetTypes("Image", 1)
    object PROMO : ContentWidgetTypes("Promo", 2)
    object AD_SLOT : ContentWidgetTypes("AdSlot", 3)
    object CONTENT_EMBED : ContentWidgetTypes("ContentEmbed", 4)
    object BUTTON : ContentWidgetTypes("Button", 5)
    object NEWS_ITEM : ContentWidgetTypes("NewsItem", 6) {
        /**
         * View types 26 and 27 sit out of order after 25, so the numbers do not follow declaration
         * order.
         */
        object HERO : ContentWidgetTypes("unused", 27)
        object COVER : ContentWidgetTypes("cover", 26)
        object SMALL : ContentWidgetTypes("small", 7)
    }
    object NEWS_CAROUSEL : ContentWidgetTypes("NewsCarousel", 9)
    object NEWS_LIST : ContentWidgetTypes("NewsList", 8)

    object VIDEO_ITEM : ContentWidgetTypes("VideoItem", 10) {
        object SMALL : ContentWidgetTypes("small", 11)
        object COVER : ContentWidgetTypes("cover", 12)
    }

    object VIDEO_LIST : ContentWidgetTypes("VideoList", 13)
    object VIDEO_CAROUSEL : ContentWidgetTypes("VideoCarousel", 14)
    object MEMBERSHIP_CARD : ContentWidgetTypes("MembershipCard", 15)
    object TABS : ContentWidgetTypes("Tabs", 16)

    /**
     * A null view type here means only LARGE, MEDIUM and SMALL carry view types, and unary plus on
     * MATCH_ITEM itself returns Int.MIN_VALUE.
     */
    object MATCH_ITEM : ContentWidgetTypes("MatchItem", null) {
        object LARGE : ContentWidgetTypes("large", 17)
        object MEDIUM : ContentWidgetTypes("medium", 18)
        object SMALL : ContentWidgetTypes("small", 19)
    }
    object MATCH_CAROUSEL : ContentWidgetTypes("MatchCarousel", 20)
    object SECTION : ContentWidgetTypes("Section", 21)
    /**
     * Like MATCH_ITEM, this has no view type of its own, so only its nested objects map to view
     * types.
     */
    object MENU_BUTTON : ContentWidgetTypes("MenuButton", null) {
        object LARGE : ContentWidgetTypes("unused", 22) // Reserved but currently unused
        object SMALL : ContentWidgetTypes("unused", 23) // Reserved but currently unused
    }

    // Menu image button types
    object MENU_IMAGE_BUTTON : ContentWidgetTypes("MenuImageButton", 24)
    object MENU_IMAGE_BUTTON_ROW : ContentWidgetTypes("MenuImageButtonRow", 25)

    object SHOPIFY_COLLECTION : ContentWidgetTypes("ShopifyCollection", 28)

    object MATCH_HERO : ContentWidgetTypes("HeroUpcomingFixture", 29)

    object PRODUCT_CAROUSEL : ContentWidgetTypes("ProductCarousel", 30)

    object MENU_SOCIAL_BUTTON : ContentWidgetTypes("MenuSocialButton", 31)

    /**
     * Uses 100 rather than the next free number, 32, leaving a gap between 31 and 100.
     */
    object NEXT_FIXTURE : ContentWidgetTypes("NextUpcomingFixture", 100)
}
