/*
 * Supplies one shared TabProvider whose tab list is always empty.
 */
package io.velbetia.gamechanger.models.shop

object DefaultTabProvider : TabProvider {
    override val tabs = listOf<Tab>()
}
