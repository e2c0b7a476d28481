/*
 * Maps a list index to the key that key computes for the item there.
 */
package io.velbetia.gamechanger.oss_licenses

private class LicenseCardKeyIndex<T>(
    private val key: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
