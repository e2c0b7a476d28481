/*
 * Shared base for fragments in this package. In onAttach it takes the navigation handler from a
 * hosting MainActivity as a callback, and forwards back presses and detail-fragment requests to
 * it. In onViewCreated it installs a window-insets listener. That listener pads or offsets
 * whichever views subclasses registered through the top and bottom view accessors. The companion
 * helper builds styled custom tab views, and setSystemBar colors the status bar from the theme.
 */
package io.velbetia.gamechanger.versions.gamechanger.general

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

import com.google.android.material.color.MaterialColors
import com.google.android.material.tabs.TabLayout

import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.widgets.CustomTabLayout

open class BaseFragment: Fragment() {
    companion object {
        protected const val TAG = "BaseFragment"
        const val SUB_TAB = 1
        const val MAIN_TAB = 0

        /**
         * The tab layout must already hold a tab at position, and tabTitles must cover position;
         * otherwise the `!!` or the array index throws. The tab at position 0 gets the "on" colors
         * and every other tab the "off" colors, so tab 0 is styled as active when built.
         */
        @JvmStatic fun addCustomTab(context: Context, tabFont: Typeface?, tabLayout: CustomTabLayout, tabTitles: Array<String>, position: Int, type: Int) {
            var finalTitle: String = ""

            /**
             * Titles containing "Video" use the localized video tab title
             */
            finalTitle = if (tabTitles[position].isEmpty()) { "" } else if (tabTitles[position].contains("Video")) {
                context.getString(R.string.title_video_tab)
            } else {
                tabTitles[position]
            }
            val layoutId: Int
            val onId: Int
            val offId: Int
            val onAttr: Int
            val offAttr: Int
            // type chooses the layout and its on/off color pairs: MAIN_TAB (0) for main tabs,
            // SUB_TAB (1) for sub tabs.
            when(type){
                MAIN_TAB -> {
                    layoutId = R.layout.custom_main_tab
                    onId = R.color.main_tab_text_on
                    offId = R.color.main_tab_text_off
                    onAttr = R.attr.main_tab_text_on
                    offAttr = R.attr.main_tab_text_off
                }
                SUB_TAB -> {
                    layoutId = R.layout.custom_sub_tab
                    onId = R.color.sub_tab_text_on
                    offId = R.color.sub_tab_text_off
                    onAttr = R.attr.sub_tab_text_on
                    offAttr = R.attr.sub_tab_text_off
                }
                else -> {
                    layoutId = 0
                    onId = 0
                    offId = 0
                    onAttr = 0
                    offAttr = 0
                }
            }
            // Inflated with no parent because the TabLayout hosts it as a custom view, so the
            // layout root's own layout params are not applied here.
            val tab: View = LayoutInflater.from(context).inflate(layoutId, null)
            // Both custom tab layouts must contain a tab_text view, or this `!!` throws.
            val tabHeaderText = tab.findViewById<AppCompatTextView>(R.id.tab_text)!!
            tabHeaderText.text = finalTitle
            if (position == 0) {
                tabHeaderText.setTypeface(tabFont, Typeface.NORMAL)
                // MaterialColors resolves the theme attribute and falls back to the plain color
                // resource when the current theme does not define it.
                tabHeaderText.setTextColor(
                    MaterialColors.getColor(context, onAttr, ContextCompat.getColor(context, onId))
                )
            } else {
                tabHeaderText.setTypeface(tabFont, Typeface.NORMAL)
                tabHeaderText.setTextColor(
                    MaterialColors.getColor(context, offAttr, ContextCompat.getColor(context, offId))
                )
            }
            val tabAt: TabLayout.Tab = tabLayout.getTabAt(position)!!
            tabAt.customView = tab
        }
    }

    /**
     * Stays null unless the host is a MainActivity. Both forwarding methods then return null and
     * do nothing.
     */
    private var mCallback: FragmentCallbackListener? = null

    /**
     * Subclasses register these views through the setters. The insets listener reads them through
     * the open getters each time insets arrive, so an override of a getter changes which view is
     * adjusted.
     */
    private var topMarginView: View? = null
    private var topPaddingView: View? = null
    private var bottomPaddingView: View? = null
    protected open fun getTopMarginView(): View? = topMarginView
    protected open fun setTopMarginView(view: View?) { topMarginView = view }
    protected open fun getTopPaddingView(): View? = topPaddingView
    protected open fun setTopPaddingView(view: View?) { topPaddingView = view }
    protected open fun getBottomPaddingView(): View? = bottomPaddingView
    protected open fun setBottomPaddingView(view: View?) { bottomPaddingView = view }

    interface FragmentCallbackListener {
        fun onFragmentBackPressed()
        fun onLoadDetailFragment(fragment: Fragment?, tag: String?)
    }

    /**
     * Returns Unit when a callback handled the request and null when none is attached.
     */
    fun loadDetailFragment(fragment: Fragment?, tag: String?): Unit? {
        return mCallback?.onLoadDetailFragment(fragment, tag)
    }

    fun onBackPressed(): Unit? {
        return mCallback?.onFragmentBackPressed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivity) {
            try {
                // A failed cast is rethrown with a message naming the host context.
                mCallback = context.navigationHandler as FragmentCallbackListener
            } catch (e: ClassCastException) {
                throw ClassCastException("$context must implement FragmentCallbackListener")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyEdgeToEdgeInsets(view)
    }

    fun applyEdgeToEdgeInsets(view: View){
        // Replaces any listener already set on this view. Returning insets unchanged leaves them
        // unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            getTopPaddingView()?.let { it.setPadding(it.paddingLeft, systemBars.top, it.paddingRight, it.paddingBottom) }
            // Top inset values are set, not added, so repeated dispatches do not accumulate. For
            // example, a 63px status bar gives topPaddingView a top padding of 63 and the margin
            // view a topMargin of 63.
            setTopMarginForView(getTopMarginView(), systemBars.top)
            getBottomPaddingView()?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, systemBars.bottom) }
            insets
        }
    }

    /**
     * Does nothing when the view is null or its layout params carry no margins.
     */
    private fun setTopMarginForView(view: View?, marginValue: Int){
        var params = view?.layoutParams
        if (params is ViewGroup.MarginLayoutParams){
            params.topMargin = marginValue
            view?.setLayoutParams(params)
        }
    }

    /**
     * Needs an attached activity, since requireActivity throws otherwise. The translucent flag is
     * cleared and system-bar drawing enabled so that statusBarColor takes effect. The theme
     * attribute must point to a color resource, because only its resourceId is read.
     */
    fun setSystemBar(){
        val window: Window = requireActivity().window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Create a TypedValue to hold theme attributes
        val typedValue = TypedValue()
        // Resolve the 'activity_header_color' attribute from the theme
        requireActivity().theme.resolveAttribute(R.attr.activity_header_color, typedValue, true)
        // Get the color resource ID from the typedValue
        val colorPrimary = typedValue.resourceId
        // Get the color using the color resourceID and the context
        val statusBarColor = ContextCompat.getColor(requireActivity(), colorPrimary)
        // Set the status bar color
        window.statusBarColor = statusBarColor
    }
}
