/*
 * Content-type function that ignores its item and always returns null.
 */
package io.velbetia.gamechanger.oss_licenses

internal object LicenseCardNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
