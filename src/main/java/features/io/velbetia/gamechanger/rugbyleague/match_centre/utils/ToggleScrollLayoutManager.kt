/*
 * Linear layout manager whose vertical scrolling a caller can switch off at runtime.
 */
package features.io.velbetia.gamechanger.rugbyleague.match_centre.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ToggleScrollLayoutManager(context: Context) : LinearLayoutManager(context) {

    var isScrollingEnabled: Boolean = true

    override fun canScrollVertically(): Boolean {
        // A false flag blocks scrolling even where the base class would allow it.
        return isScrollingEnabled && super.canScrollVertically()
    }
}
