/*
 * Declares the read-only tab list that each implementation exposes to callers.
 */
package io.velbetia.gamechanger.models.shop

interface TabProvider {
    val tabs: List<Tab>
}
