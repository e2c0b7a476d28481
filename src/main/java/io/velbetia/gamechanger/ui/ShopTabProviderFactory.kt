/*
 * Supplies the three shop tabs in a fixed order, each with a navigation path. The getter builds a
 * new list on every read.
 */
package io.velbetia.gamechanger.ui

import io.velbetia.gamechanger.models.shop.Tab
import io.velbetia.gamechanger.models.shop.TabProvider

object ShopTabProviderFactory: TabProvider {
    override val tabs: List<Tab>
        get() = listOf(
            Tab("Retail", "app-shop"),
            Tab("Tickets", "app-tickets"),
            Tab("Hospitality", "app-hospitality")
        )

}
