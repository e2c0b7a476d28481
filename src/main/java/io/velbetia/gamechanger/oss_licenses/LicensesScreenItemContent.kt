/*
 * Draws the Library at a given list position as a LicenseCard, with the signature of a lazy-list
 * item-content lambda.
 */
package io.velbetia.gamechanger.oss_licenses

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mikepenz.aboutlibraries.entity.Library

private class LicensesScreenItemContent(
    private val items: List<Library>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        with(scope) {
            // The index must be below items.size, or this lookup throws.
            val library = items[index]
            LicenseCard(
                library = library
            )
        }
    }
}
