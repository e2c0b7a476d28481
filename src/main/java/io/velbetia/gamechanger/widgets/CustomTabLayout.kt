package io.velbetia.gamechanger.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import io.velbetia.gamechanger.R

/**
 * The app's tab strip, declared in layouts under this name; tabs are added and styled by the
 * screens (BaseFragment.addCustomTab).
 */
class CustomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {

    /** Sets the main tab font (R.string.main_tab_font, a path in assets) on the text of every tab present now. */
    fun setTabsFont() {
        val font = Typeface.createFromAsset(context.assets, context.getString(R.string.main_tab_font))
        val strip = getChildAt(0) as? ViewGroup ?: return
        for (i in 0 until strip.childCount) {
            val tabView = strip.getChildAt(i) as? ViewGroup ?: continue
            for (j in 0 until tabView.childCount) {
                (tabView.getChildAt(j) as? TextView)?.typeface = font
            }
        }
    }
}
