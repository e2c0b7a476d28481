/*
 * Draws the License at a given list position as a NameChip, with the signature of a lazy-list
 * item-content lambda.
 */
package io.velbetia.gamechanger.oss_licenses

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mikepenz.aboutlibraries.entity.License

private class LicenseCardItemContent(
    private val items: List<License>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        with(scope) {
            // The index must lie within items, or the lookup throws.
            val license = items[index]
            NameChip(license = license)
        }
    }
}
