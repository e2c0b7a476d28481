/*
 * Turns a per-item content-type function into one taken by list index; an index outside items
 * throws.
 */
package io.velbetia.gamechanger.oss_licenses

private class LicenseCardContentTypeIndex<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
