/*
 * Checks that FilterItemViewHolder works out its tick afresh on every bind. One holder is bound to
 * Highlights, the selected item, and then to Interviews. The active map is keyed by the filter's
 * name, Category, and holds a copy of the filter whose selectedItem is Highlights.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.browse

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.Videos2FilterOptionBinding
import io.velbetia.gamechanger.videos2.models.FilterItem
import io.velbetia.gamechanger.videos2.models.Videos2Filter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FilterItemViewHolderTest {

    /** A row that showed the chosen option and is reused for another option shows no tick. */
    @Test
    fun aReusedRowTicksOnlyTheChosenOption() {
        // Wraps the application context in AppTheme, so the option layout is inflated with the
        // app's theme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val highlights = FilterItem("Highlights", "1")
        val filter = Videos2Filter("Category", "category", listOf(highlights, FilterItem("Interviews", "2")))
        val active = hashMapOf("Category" to filter.copy(selectedItem = highlights))
        val binding = Videos2FilterOptionBinding.inflate(LayoutInflater.from(context))
        val holder = FilterItemViewHolder(binding, { }, filter, active, context)

        holder.bind(highlights)
        assertEquals(View.VISIBLE, binding.tick.visibility)
        // filterItemList[1] is Interviews. GONE is asserted rather than INVISIBLE, so the reused
        // row's tick must also take no space.
        holder.bind(filter.filterItemList!![1])
        assertEquals(View.GONE, binding.tick.visibility)
    }
}
