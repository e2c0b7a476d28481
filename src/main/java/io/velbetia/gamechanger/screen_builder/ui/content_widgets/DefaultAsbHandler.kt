/*
 * Turns server-described screen widgets into Android views in three steps, which the caller drives
 * through the AsbContentWidgetHandler contract. getWidgetTypeForWidgetContent reads a
 * WidgetContent's widgetType and widgetStyle and picks a ContentWidgetTypes value, or null.
 * onCreateViewHolder compares the unary-plus form of each value against an Int view type and wraps
 * the matching inflated binding in its holder. bindDataToViewHolder then pushes the WidgetContent
 * into that holder. The three must agree: a type returned by the first needs a branch in the
 * second, or it gets the empty placeholder view. Its holder also needs a branch in the third to be
 * bound here. The object keeps no state besides a log tag.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.databinding.ContentWidgetAdBinding
import io.velbetia.gamechanger.databinding.ContentWidgetButtonBinding
import io.velbetia.gamechanger.databinding.ContentWidgetButtonSocialBinding
import io.velbetia.gamechanger.databinding.ContentWidgetContentEmbedBinding
import io.velbetia.gamechanger.databinding.ContentWidgetMatchCarouselBinding
import io.velbetia.gamechanger.databinding.ContentWidgetMatchItemHeroBinding
import io.velbetia.gamechanger.databinding.ContentWidgetMatchItemLargeBinding
import io.velbetia.gamechanger.databinding.ContentWidgetMatchItemMediumBinding
import io.velbetia.gamechanger.databinding.ContentWidgetMatchItemSmallBinding
import io.velbetia.gamechanger.databinding.ContentWidgetMenuButtonLargeBinding
import io.velbetia.gamechanger.databinding.ContentWidgetMenuButtonSmallBinding
import io.velbetia.gamechanger.databinding.ContentWidgetMenuImageButtonBinding
import io.velbetia.gamechanger.databinding.ContentWidgetMenuImageButtonRowBinding
import io.velbetia.gamechanger.databinding.ContentWidgetNewsItemBinding
import io.velbetia.gamechanger.databinding.ContentWidgetNewsItemCoverBinding
import io.velbetia.gamechanger.databinding.ContentWidgetNewsItemSmallBinding
import io.velbetia.gamechanger.databinding.ContentWidgetNewsListBinding
import io.velbetia.gamechanger.databinding.ContentWidgetProductCarouselBinding
import io.velbetia.gamechanger.databinding.ContentWidgetPromoBinding
import io.velbetia.gamechanger.databinding.ContentWidgetSectionBinding
import io.velbetia.gamechanger.databinding.ContentWidgetShopifyBinding
import io.velbetia.gamechanger.databinding.ContentWidgetTabsBinding
import io.velbetia.gamechanger.databinding.ContentWidgetTextBinding
import io.velbetia.gamechanger.databinding.ContentWidgetVideoItemBinding
import io.velbetia.gamechanger.databinding.ContentWidgetVideoItemCoverBinding
import io.velbetia.gamechanger.databinding.ContentWidgetVideoListBinding
import io.velbetia.gamechanger.databinding.ContentWidgetsMembershipCardBinding
import io.velbetia.gamechanger.databinding.NewsContentWidgetImageBinding
import io.velbetia.gamechanger.databinding.Videos2BrowseItemSmallBinding
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.matches.MatchCarouselWidgetViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.matches.MatchWidgetHeroViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.matches.MatchWidgetLargeViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.matches.MatchWidgetMediumViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.matches.MatchWidgetSmallViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.menu.MenuButtonLargeViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.menu.MenuButtonSmallViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.menu.MenuImageButtonRowViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.menu.MenuImageButtonViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.menu.MenuSocialButtonViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.news.NewsItemCoverWidgetViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.news.NewsItemSmallWidgetViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.news.NewsItemWidgetViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.news.NewsListWidgetViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.product_carousel.ProductCarouselViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.videos.VideoItemCoverViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.videos.VideoItemSmallWidgetViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.videos.VideoItemWidgetViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.videos.VideoListWidgetViewHolder

/**
 * Singleton with no mutable state, so one instance can be shared by every caller without setup.
 */
object DefaultAsbHandler : AsbContentWidgetHandler {

    /**
     * Class simple name, used as the log tag when getWidgetTypeForWidgetContent meets an unhandled
     * widgetType.
     */
    private val TAG = DefaultAsbHandler::class.simpleName


    /**
     * Builds the holder for one view type. Each branch inflates its own layout binding with
     * attachToParent set to false, so the parent's layout params are applied but the view is not
     * added to the parent; adding it is left to the caller. Holders differ in what they receive.
     * Most take the nullable activity and the theme. The match, section and menu holders take no
     * theme, and the text, image, embed and membership holders take no activity.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
        activity: FragmentActivity?,
        theme: ContentTheme
    ): ContentWidgetViewHolder {

        // Taken from the parent's context so inflated layouts resolve the parent's theme and
        // resources.
        val inflater = LayoutInflater.from(parent.context)

        // The if chain is an expression, so the holder built in the first matching branch is the
        // returned value; later branches are never tested once one matches.
        @Suppress("RedundantIf", "LiftReturnOrAssignment")
        return if (viewType == +ContentWidgetTypes.TEXT) {

            val vb = ContentWidgetTextBinding.inflate(inflater, parent, false)
            // Text holder gets only its binding and the theme; no activity is passed.
            TextWidgetViewHolder(vb, theme)

        } else if (viewType == +ContentWidgetTypes.IMAGE) {

            // The image type inflates a news-content image layout rather than a content-widget
            // one.
            val vb = NewsContentWidgetImageBinding.inflate(inflater, parent, false)
            ImageWidgetViewHolder(vb, theme)

        } else if (viewType == +ContentWidgetTypes.PROMO) {

            val vb = ContentWidgetPromoBinding.inflate(inflater, parent, false)
            PromoWidgetViewHolder(vb, activity, theme)


        } else if (viewType == +ContentWidgetTypes.AD_SLOT) {

            val vb = ContentWidgetAdBinding.inflate(inflater, parent, false)
            AdSlotWidgetViewHolder(vb, activity, theme)

        } else if (viewType == +ContentWidgetTypes.CONTENT_EMBED) {

            val vb = ContentWidgetContentEmbedBinding.inflate(inflater, parent, false)
            ContentEmbedWidgetViewHolder(vb, theme)

        } else if (viewType == +ContentWidgetTypes.BUTTON) {

            val vb = ContentWidgetButtonBinding.inflate(inflater, parent, false)
            ButtonWidgetViewHolder(vb, activity, theme)

        } else if (viewType == +ContentWidgetTypes.NEWS_ITEM) {

            val vb = ContentWidgetNewsItemBinding.inflate(inflater, parent, false)
            NewsItemWidgetViewHolder(vb, activity, theme)

        } else if (viewType == +ContentWidgetTypes.NEWS_ITEM.COVER) {

            // Cover and small news variants have their own layouts; getWidgetTypeForWidgetContent
            // chooses between them from the widget style.
            val vb = ContentWidgetNewsItemCoverBinding.inflate(inflater, parent, false)
            NewsItemCoverWidgetViewHolder(vb, activity, theme)


        } else if (viewType == +ContentWidgetTypes.NEWS_ITEM.SMALL) {

            val vb = ContentWidgetNewsItemSmallBinding.inflate(inflater, parent, false)
            NewsItemSmallWidgetViewHolder(vb, activity, theme)

        } else if (viewType == +ContentWidgetTypes.NEWS_LIST || viewType == +ContentWidgetTypes.NEWS_CAROUSEL) {

            // List and carousel share one layout and holder, so both news view types produce a
            // NewsListWidgetViewHolder.
            val vb = ContentWidgetNewsListBinding.inflate(inflater, parent, false)
            NewsListWidgetViewHolder(vb, activity, theme)

        } else if (viewType == +ContentWidgetTypes.VIDEO_ITEM) {

            val vb = ContentWidgetVideoItemBinding.inflate(inflater, parent, false)
            // The video item and video cover holders take an extra boolean, which is true at both
            // call sites; the other holders have no such argument.
            VideoItemWidgetViewHolder(vb, true, activity, theme)

        } else if (viewType == +ContentWidgetTypes.VIDEO_ITEM.SMALL) {

            // The small video variant inflates a browse-item layout rather than a content-widget
            // one.
            val vb = Videos2BrowseItemSmallBinding.inflate(inflater, parent, false)
            VideoItemSmallWidgetViewHolder(vb, activity, theme)

        } else if (viewType == +ContentWidgetTypes.VIDEO_ITEM.COVER) {

            val vb = ContentWidgetVideoItemCoverBinding.inflate(inflater, parent, false)
            VideoItemCoverViewHolder(vb,  true, activity, theme)

        } else if (viewType == +ContentWidgetTypes.VIDEO_LIST ||  viewType == +ContentWidgetTypes.VIDEO_CAROUSEL) {

            // As with news, the list and carousel video types share this holder.
            val vb = ContentWidgetVideoListBinding.inflate(inflater, parent, false)
            VideoListWidgetViewHolder(vb, activity, theme)

        } else if (viewType == +ContentWidgetTypes.MEMBERSHIP_CARD) {

            // getWidgetTypeForWidgetContent yields this type only while the user is logged in.
            val vb = ContentWidgetsMembershipCardBinding.inflate(inflater, parent, false)
            MembershipCardWidgetViewHolder(vb, theme)

        } else if (viewType == +ContentWidgetTypes.TABS) {

            val vb = ContentWidgetTabsBinding.inflate(inflater, parent, false)
            TabsWidgetViewHolder(vb, activity, theme)

        } else if (viewType == +ContentWidgetTypes.MATCH_ITEM.LARGE) {

            val vb = ContentWidgetMatchItemLargeBinding.inflate(inflater, parent, false)
            // Match holders receive the activity but no theme. Each match holder has its own
            // branch in bindDataToViewHolder.
            MatchWidgetLargeViewHolder(vb, activity)

        } else if (viewType == +ContentWidgetTypes.MATCH_ITEM.MEDIUM) {

            val vb = ContentWidgetMatchItemMediumBinding.inflate(inflater, parent, false)
            MatchWidgetMediumViewHolder(vb, activity)

        } else if (viewType == +ContentWidgetTypes.MATCH_ITEM.SMALL) {

            val vb = ContentWidgetMatchItemSmallBinding.inflate(inflater, parent, false)
            MatchWidgetSmallViewHolder(vb, activity)

        } else if (viewType == +ContentWidgetTypes.MATCH_HERO) {
            val vb = ContentWidgetMatchItemHeroBinding.inflate(inflater, parent, false)
            MatchWidgetHeroViewHolder(vb, activity)
        } else if (viewType == +ContentWidgetTypes.MATCH_CAROUSEL) {
            val vb = ContentWidgetMatchCarouselBinding.inflate(inflater, parent, false)
            MatchCarouselWidgetViewHolder(vb, activity)
        } else if (viewType == +ContentWidgetTypes.SECTION) {
            val vb = ContentWidgetSectionBinding.inflate(inflater, parent, false)
            // Section and menu holders, like the match ones, take the activity without a theme.
            SectionWidgetViewHolder(vb, activity)

        } else if (viewType == +ContentWidgetTypes.MENU_BUTTON.LARGE) {
            val vb = ContentWidgetMenuButtonLargeBinding.inflate(inflater, parent, false)
            MenuButtonLargeViewHolder(vb, activity)

        } else if (viewType == +ContentWidgetTypes.MENU_BUTTON.SMALL) {
            val vb = ContentWidgetMenuButtonSmallBinding.inflate(inflater, parent, false)
            MenuButtonSmallViewHolder(vb, activity)

        } else if (viewType == +ContentWidgetTypes.MENU_IMAGE_BUTTON) {
            val vb = ContentWidgetMenuImageButtonBinding.inflate(inflater, parent, false)
            MenuImageButtonViewHolder(vb, activity)

        } else if (viewType == +ContentWidgetTypes.MENU_IMAGE_BUTTON_ROW) {
            val vb = ContentWidgetMenuImageButtonRowBinding.inflate(inflater, parent, false)
            MenuImageButtonRowViewHolder(vb, activity)

        } else if (viewType == +ContentWidgetTypes.MENU_SOCIAL_BUTTON) {
            val vb = ContentWidgetButtonSocialBinding.inflate(inflater, parent, false)
            MenuSocialButtonViewHolder(vb, activity)

        } else if (viewType == +ContentWidgetTypes.SHOPIFY_COLLECTION) {
            val vb = ContentWidgetShopifyBinding.inflate(inflater, parent, false)
            // Shopify collection holder is built from its binding alone, with neither activity nor
            // theme.
            ShopifyWidgetViewHolder(vb)

        } else if (viewType == +ContentWidgetTypes.PRODUCT_CAROUSEL) {
            val vb = ContentWidgetProductCarouselBinding.inflate(inflater, parent, false)
            ProductCarouselViewHolder(vb, activity, theme)

        } else {
            // unknown view type: empty placeholder view
            object : ContentWidgetViewHolder(View(parent.context)) {

            }
        }
    }

    /**
     * Chooses the view type for one widget by comparing widgetType with the unary-minus form of
     * each ContentWidgetTypes value. News, video, match and menu button items are split further by
     * widgetStyle, and every other known type maps one to one. The result is null for a membership
     * card while logged out, for a match item without a supported size, and for an unknown type,
     * which is also logged.
     */
    override fun getWidgetTypeForWidgetContent(widgetContent: WidgetContent): ContentWidgetTypes? {
        return if (widgetContent.widgetType == -ContentWidgetTypes.NEWS_ITEM) {

            // size is checked before cardStyle, so a small item with a cover card style still
            // becomes SMALL. Example: size small with cardStyle cover gives NEWS_ITEM.SMALL, while
            // no size with cardStyle cover gives NEWS_ITEM.COVER. With widgetStyle null, both safe
            // calls give null, neither test matches, and plain NEWS_ITEM is used.
            if (widgetContent.widgetStyle?.size == -ContentWidgetTypes.NEWS_ITEM.SMALL) {
                ContentWidgetTypes.NEWS_ITEM.SMALL
            } else if (widgetContent.widgetStyle?.cardStyle == -ContentWidgetTypes.NEWS_ITEM.COVER) {
                ContentWidgetTypes.NEWS_ITEM.COVER
            } else {
                ContentWidgetTypes.NEWS_ITEM
            }

        } else if (widgetContent.widgetType == -ContentWidgetTypes.VIDEO_ITEM) {

            // Same order as for news: a small size wins over a cover card style, and a missing
            // style falls back to plain VIDEO_ITEM.
            if (widgetContent.widgetStyle?.size == -ContentWidgetTypes.VIDEO_ITEM.SMALL) {
                ContentWidgetTypes.VIDEO_ITEM.SMALL
            } else if (widgetContent.widgetStyle?.cardStyle == -ContentWidgetTypes.VIDEO_ITEM.COVER) {
                ContentWidgetTypes.VIDEO_ITEM.COVER
            } else {
                ContentWidgetTypes.VIDEO_ITEM
            }

        } else if (widgetContent.widgetType == -ContentWidgetTypes.MEMBERSHIP_CARD) {
            // Login state is read from the application context at the moment of mapping, so a
            // logged-out user gets null instead of a membership card.
            if (LoginManager.getAuthMethod(GamechangerApplication.appContext).isUserLoggedIn) {
                ContentWidgetTypes.MEMBERSHIP_CARD
            } else {
                null
            }

        } else if (widgetContent.widgetType == -ContentWidgetTypes.MATCH_ITEM) {

            // Match items have no default. A size other than small, medium or large, or a null
            // widgetStyle (which makes the subject null), falls to else and gives null. Example:
            // size medium maps to MATCH_ITEM.MEDIUM.
            when (widgetContent.widgetStyle?.size) {
                -ContentWidgetTypes.MATCH_ITEM.SMALL -> ContentWidgetTypes.MATCH_ITEM.SMALL
                -ContentWidgetTypes.MATCH_ITEM.MEDIUM -> ContentWidgetTypes.MATCH_ITEM.MEDIUM
                -ContentWidgetTypes.MATCH_ITEM.LARGE -> ContentWidgetTypes.MATCH_ITEM.LARGE
                else -> null
            }

        } else if (widgetContent.widgetType == -ContentWidgetTypes.MENU_BUTTON) {

            // Unlike match items, menu buttons default to LARGE. Only a size equal to the
            // unary-minus form of MENU_BUTTON.SMALL selects the small layout, so a null style or
            // any other size gives LARGE.
            when (widgetContent.widgetStyle?.size) {
                -ContentWidgetTypes.MENU_BUTTON.SMALL -> ContentWidgetTypes.MENU_BUTTON.SMALL
                else -> ContentWidgetTypes.MENU_BUTTON.LARGE
            }

        } else if (widgetContent.widgetType == -ContentWidgetTypes.TEXT) {
            // From here on, each widgetType maps straight to one ContentWidgetTypes value with no
            // style check.
            ContentWidgetTypes.TEXT

        } else if (widgetContent.widgetType == -ContentWidgetTypes.IMAGE) {
            ContentWidgetTypes.IMAGE

        } else if (widgetContent.widgetType == -ContentWidgetTypes.PROMO) {
            ContentWidgetTypes.PROMO

        } else if (widgetContent.widgetType == -ContentWidgetTypes.AD_SLOT) {
            ContentWidgetTypes.AD_SLOT

        } else if (widgetContent.widgetType == -ContentWidgetTypes.CONTENT_EMBED) {
            ContentWidgetTypes.CONTENT_EMBED

        } else if (widgetContent.widgetType == -ContentWidgetTypes.BUTTON) {
            ContentWidgetTypes.BUTTON

        } else if (widgetContent.widgetType == -ContentWidgetTypes.NEWS_LIST) {
            // List and carousel stay separate types here, even though onCreateViewHolder builds
            // the same holder for both.
            ContentWidgetTypes.NEWS_LIST

        } else if (widgetContent.widgetType == -ContentWidgetTypes.NEWS_CAROUSEL) {
            ContentWidgetTypes.NEWS_CAROUSEL

        } else if (widgetContent.widgetType == -ContentWidgetTypes.VIDEO_LIST) {
            ContentWidgetTypes.VIDEO_LIST

        } else if (widgetContent.widgetType == -ContentWidgetTypes.VIDEO_CAROUSEL) {
            ContentWidgetTypes.VIDEO_CAROUSEL

        } else if (widgetContent.widgetType == -ContentWidgetTypes.TABS) {
            ContentWidgetTypes.TABS

        } else if (widgetContent.widgetType == -ContentWidgetTypes.MATCH_HERO) {
            ContentWidgetTypes.MATCH_HERO

        } else if (widgetContent.widgetType == -ContentWidgetTypes.MATCH_CAROUSEL) {
            ContentWidgetTypes.MATCH_CAROUSEL

        } else if (widgetContent.widgetType == -ContentWidgetTypes.PRODUCT_CAROUSEL) {
            ContentWidgetTypes.PRODUCT_CAROUSEL

        } else if (widgetContent.widgetType == -ContentWidgetTypes.SECTION) {
            ContentWidgetTypes.SECTION

        } else if (widgetContent.widgetType == -ContentWidgetTypes.MENU_IMAGE_BUTTON) {
            ContentWidgetTypes.MENU_IMAGE_BUTTON

        } else if (widgetContent.widgetType == -ContentWidgetTypes.MENU_IMAGE_BUTTON_ROW) {
            ContentWidgetTypes.MENU_IMAGE_BUTTON_ROW

        } else if (widgetContent.widgetType == -ContentWidgetTypes.MENU_SOCIAL_BUTTON) {
            ContentWidgetTypes.MENU_SOCIAL_BUTTON

        } else if (widgetContent.widgetType == -ContentWidgetTypes.SHOPIFY_COLLECTION) {
            ContentWidgetTypes.SHOPIFY_COLLECTION

        } else {
            // Logs the raw widgetType so content that cannot be displayed can be traced; the
            // widget then gets no view type.
            Log.e(TAG, "unhandled ASB widget! widgetType: '" + widgetContent.widgetType + "'")
            null
        }
    }

    /**
     * Pushes data into a holder made by onCreateViewHolder and reports whether it did.
     * ContentWidgetBindableContentViewHolder is tested first, so a holder implementing it takes
     * the one-argument bind even if it would also match a later type check. The news and match
     * holders after it get a two-argument bind.
     */
    override fun bindDataToViewHolder(holder: ContentWidgetViewHolder, data: WidgetContent): Boolean {

        if (holder is ContentWidgetBindableContentViewHolder) {
            holder.bind(data)
            return true

        } else if (holder is NewsItemWidgetViewHolder) {
            // News item holders share this bind form, and this handler always passes null as the
            // second argument.
            holder.bind(data, null)
            return true

        } else if (holder is NewsItemCoverWidgetViewHolder) {
            holder.bind(data, null)
            return true

        } else if (holder is NewsItemSmallWidgetViewHolder) {
            holder.bind(data, null)
            return true

        } else if (holder is MatchWidgetLargeViewHolder) {
            // Match holders use the same two-argument bind with null, one branch per concrete
            // holder class.
            holder.bind(data, null)
            return true

        } else if (holder is MatchWidgetMediumViewHolder) {
            holder.bind(data, null)
            return true

        } else if (holder is MatchWidgetSmallViewHolder) {
            holder.bind(data, null)
            return true

        } else if (holder is MatchCarouselWidgetViewHolder) {
            holder.bind(data, null)
            return true

        } else if (holder is MatchWidgetHeroViewHolder) {
            holder.bind(data, null)
            return true

        } else {
            // Any other holder, such as the empty placeholder unless it implements the bindable
            // interface, is left untouched, and false tells the caller nothing was bound.
            return false
        }
    }
}
