/*
 * Private content-type function that returns null for every item it gets.
 */
package io.velbetia.gamechanger.oss_licenses

private object LicensesScreenNoContentType: (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
