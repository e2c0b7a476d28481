/*
 * Builds screen-builder page data locally from stored app configuration for three menu types:
 * tickets, social and shop. Each builder reads its link list from the property config when one
 * exists, and otherwise from the general config. It turns each link into a widget whose settings
 * are a JSON string, groups the widgets, and wraps them in a single Section widget inside a
 * ScreenBuilderAttributes page. Ticket and shop links become MenuImageButton widgets paired into
 * MenuImageButtonRow rows, while social links stay as separate social-button widgets.
 */
package io.velbetia.gamechanger.screen_builder.ui

import android.content.Context
import com.google.gson.Gson
import io.velbetia.gamechanger.models.EcommerceLink
import io.velbetia.gamechanger.models.SocialLink
import io.velbetia.gamechanger.models.TicketingLink
import io.velbetia.gamechanger.screen_builder.data.models.ScreenBuilderAttributes
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetTypes
import io.velbetia.gamechanger.utils.StorageUtil
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

object ScreenBuilderMapper {


    /**
     * Matches the menu type string exactly, so any other value, including a different casing,
     * returns null and the caller gets no page.
     */
    fun convertToScreenBuilderData(
        context: Context,
        menuType: String
    ): ScreenBuilderAttributes? {
        return when (menuType) {
            "tickets" -> ticketsToScreenBuilder(context)
            "social" -> socialLinksToScreenBuilder(context)
            "shop" -> ecommerceLinksToScreenBuilder(context)
            else -> null
        }
    }

    private fun ecommerceLinksToScreenBuilder(context: Context): ScreenBuilderAttributes {
        // The fallback to getConfig happens only when the property config itself is null. If the
        // property config exists but has no core or links, the result is null and the general
        // config is not consulted.
        val ecommerceLinks = if (StorageUtil.getInstance(context).getPropertyConfig() != null) {
            StorageUtil.getInstance(context).getPropertyConfig()?.core?.ecommerceLinks
        } else {
            StorageUtil.getInstance(context).getConfig()?.core?.ecommerceLinks
        }

        val finalList = mutableListOf<WidgetContent>()
        val tempButtonList = mutableListOf<WidgetContent>()  // Buffer for non-hero buttons

        // Example with links B1, B2, H, B3, where H is a hero: B1 and B2 fill the buffer and
        // become a row with order 0. H is added with order 1. B3 stays buffered and is flushed
        // after the loop as a one-button row with order 2.
        ecommerceLinks?.forEach { item ->
            val widget = mapEcommerceOptions(item)

            if (item.hero == true) {
                // Flush buffered buttons into a row before the hero
                if (tempButtonList.isNotEmpty()) {
                    // Flushing before the hero keeps the links in their input order, so a single
                    // pending button becomes a row of one.
                    finalList.add(createRowFromButtons(tempButtonList, finalList.size))
                    tempButtonList.clear()
                }

                widget.order = finalList.size
                finalList.add(widget)  // Add hero directly
            } else {
                tempButtonList.add(widget)
                if (tempButtonList.size == 2) {
                    finalList.add(createRowFromButtons(tempButtonList, finalList.size))
                    tempButtonList.clear()
                }
            }
        }

        // Flush any remaining buttons
        if (tempButtonList.isNotEmpty()) {
            finalList.add(createRowFromButtons(tempButtonList, finalList.size))
        }

        val widgetContent = wrapInSection(finalList)

        return ScreenBuilderAttributes(
            advertising = false,
            childFriendlyMode = false,
            widgetContent = listOf(widgetContent),
            fullPath = null,
            pageOrder = 0,
            parentID = null,
            postSlug = "shop",
            postStatus = "publish",
            postTitle = "Shop",
            null,
            null
        )
    }



    /**
     * Nests the widgets inside one Section widget. Its JSON holds a "title" and a "content" array
     * whose entries carry each child's ID, name, type, list index and settings.
     */
    private fun wrapInSection(widgets: List<WidgetContent>, title: String? = null): WidgetContent {
        val section = WidgetContent(UUID.randomUUID().toString())
        section.widgetName = "Section"
        section.widgetType = "Section"
        section.order = 0

        val json = JSONObject()
        // With the default null title, org.json's put removes the key instead of storing null, so
        // "title" is absent.
        json.put("title", title)

        val contentArray = JSONArray()

        widgets.forEachIndexed { index, widget ->
            val widgetJson = JSONObject().apply {
                put("widgetID", widget.widgetID ?: UUID.randomUUID().toString())
                put("widgetName", widget.widgetName)
                put("widgetType", widget.widgetType)
                // The order is the list index. For the rows and heroes built here it matches the
                // order set earlier, because both come from the position in the list.
                put("order", index)
                // Child settings are parsed back into an object so they nest as JSON rather than
                // as an escaped string. A null string becomes an empty object, and malformed text
                // throws a JSONException.
                put("widgetData", JSONObject(widget.jsonDataString ?: "{}"))
            }
            contentArray.put(widgetJson)
        }

        json.put("content", contentArray)
        section.jsonDataString = json.toString()

        return section
    }


    /**
     * Packs the buttons into one MenuImageButtonRow whose settings hold a "buttons" array. Both
     * callers pass one or two buttons, and the order is the row's position supplied by the caller.
     */
    private fun createRowFromButtons(buttons: List<WidgetContent>, order: Int): WidgetContent {
        val row = WidgetContent(UUID.randomUUID().toString())
        row.widgetName = "MenuImageButtonRow"
        row.widgetType = "MenuImageButtonRow"
        row.order = order

        val json = JSONObject()
        val buttonsArray = JSONArray()

        buttons.forEachIndexed { index, button ->
            val buttonJson = JSONObject().apply {
                put("widgetName", button.widgetName)
                put("widgetType", button.widgetType)
                // Each nested button gets a new UUID here, not the one its WidgetContent was
                // created with.
                put("widgetID", UUID.randomUUID().toString())
                put("order", index)
                put("widgetData", JSONObject(button.jsonDataString ?: "{}"))
            }
            buttonsArray.put(buttonJson)
        }

        json.put("buttons", buttonsArray)
        row.jsonDataString = json.toString()

        return row
    }

    /**
     * Marks every shop link as "external" and uses its category as the button text. The url and
     * imageKey are copied through, and any null value leaves its key out of the JSON.
     */
    private fun mapEcommerceOptions(option: EcommerceLink): WidgetContent {
        val dataJson = JSONObject()
        val widgetContent = WidgetContent(UUID.randomUUID().toString())
        widgetContent.widgetName = "MenuImageButton"
        widgetContent.widgetType = "MenuImageButton"
        dataJson.put("linkType", "external")
        dataJson.put("text", option.category)
        dataJson.put("url", option.link)
        dataJson.put("imageKey", option.imageKey)
        widgetContent.jsonDataString = dataJson.toString()
        return widgetContent
    }


    /**
     * Unlike shop links, ticket links have no hero check and are simply paired in input order.
     */
    private fun ticketsToScreenBuilder(context: Context): ScreenBuilderAttributes? {
        val ticketingLinks = if (StorageUtil.getInstance(context).getPropertyConfig() != null) {
            StorageUtil.getInstance(context).getPropertyConfig()?.core?.ticketingLinks
        } else {
            StorageUtil.getInstance(context).getConfig()?.core?.ticketingLinks
        }

        val widgetList = mutableListOf<WidgetContent>()

        // With null links the page is still returned, holding a Section with an empty content
        // array.
        if (ticketingLinks != null) {
            // Example: five links give chunks of 2, 2 and 1, which become three rows with orders
            // 0, 1 and 2, the last holding a single button.
            val chunks = ticketingLinks.chunked(2) // Chunk in pairs

            chunks.forEachIndexed { index, chunk ->
                val rowWidgels = chunk.map { mapTicketOptions(it) }
                widgetList.add(createRowFromButtons(rowWidgels, index))
            }

        }

        val widgetContent = wrapInSection(widgetList)

        // These positional arguments follow the same order as the named ones in the shop builder,
        // with slug "tickets" and title "Tickets".
        return ScreenBuilderAttributes(
            false,
            false,
            widgetContent = listOf(widgetContent),
            null,
            0,
            null,
            "tickets",
            "publish",
            "Tickets",
            null,
            null
        )
    }

    /**
     * Builds the same MenuImageButton JSON shape as the shop mapping, so tickets and shop buttons
     * render alike.
     */
    private fun mapTicketOptions(option: TicketingLink): WidgetContent {
        val dataJson = JSONObject()
        val widgetContent = WidgetContent(UUID.randomUUID().toString())
        widgetContent.widgetName = "MenuImageButton"
        widgetContent.widgetType = "MenuImageButton"
        dataJson.put("linkType", "external")
        dataJson.put("text", option.category)
        dataJson.put("url", option.link)
        dataJson.put("imageKey", option.imageKey)
        widgetContent.jsonDataString = dataJson.toString()
        return widgetContent
    }

    /**
     * Social links are not grouped into rows; each one becomes its own widget directly inside the
     * section, in input order.
     */
    private fun socialLinksToScreenBuilder(context: Context): ScreenBuilderAttributes? {
        val socialLinks = if (StorageUtil.getInstance(context).getPropertyConfig() != null) {
            StorageUtil.getInstance(context).getPropertyConfig()?.core?.social?.socialMediaLinks
        } else {
            StorageUtil.getInstance(context).getConfig()?.core?.social?.socialMediaLinks
        }

        val widgetList = mutableListOf<WidgetContent>()

        socialLinks?.forEach {
            widgetList.add(mapSocialOptions(it))
        }

        val widgetContent = wrapInSection(widgetList)

        // The slug is "social" while the title is "Socials".
        return ScreenBuilderAttributes(
            false,
            false,
            widgetContent = listOf(widgetContent),
            null,
            0,
            null,
            "social",
            "publish",
            "Socials",
            null,
            null
        )
    }

    private fun mapSocialOptions(option: SocialLink): WidgetContent {
        val widgetContent = WidgetContent(UUID.randomUUID().toString())
        widgetContent.widgetName = ContentWidgetTypes.MENU_SOCIAL_BUTTON.textValue
        widgetContent.widgetType = ContentWidgetTypes.MENU_SOCIAL_BUTTON.textValue
        val gson = Gson()
        // The whole SocialLink object is serialized with Gson, so the JSON keys follow its
        // property names rather than the keys used by the button mappings.
        widgetContent.jsonDataString = gson.toJson(option)
        return widgetContent
    }

}
