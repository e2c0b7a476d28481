/*
 * Shows screen-builder widgets in a RecyclerView through ScreenBuilderAdapter and reports scroll
 * position to a listener. Content can arrive in three ways: through displayScreenData, as a
 * CONTENT parcelable list in the arguments, or in onResume from a parent ScreenBuilderFragment.
 * Content that arrives before a binding exists is cached and replayed in onViewCreated. The
 * listener is set in onAttach and cleared in onDetach.
 */
package io.velbetia.gamechanger.screen_builder.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ScreenBuilderContentFragmentBinding
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.storyteller.StorytellerFragmentInit

class ScreenBuilderContentFragment : Fragment() {

    private val TAG = this::class.simpleName

    private var binding: ScreenBuilderContentFragmentBinding? = null
    private var mAdapter: ScreenBuilderAdapter? = null
    private val mContext: Context = GamechangerApplication.getAppContext()
    private var scrollToTopListener: OnScrollToTopListener? = null
    /**
     * Holds content given to displayScreenData while there is no binding. It is used once in
     * onViewCreated.
     */
    private var pendingContent: List<WidgetContent>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ScreenBuilderContentFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh adapter for each view creation. The recycler receives it only inside
        // displayScreenData.
        mAdapter = ScreenBuilderAdapter(activity, ContentTheme.LIGHT)

        binding?.let { binding ->
            binding.recycler?.let {
                it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        // canScrollVertically(-1) is false only when the list cannot move up,
                        // meaning it is at the top.
                        val top = !recyclerView.canScrollVertically(-1)
                        scrollToTopListener?.onScrolledToTop(top)

                        scrollToTopListener?.onScrolled(dy)
                    }
                })
                scrollToTopListener?.onScrolledToTop(!it.canScrollVertically(-1))
            }
        }

        // Cached content is replayed with parentFragment set to true, so the bottom padding is
        // applied.
        pendingContent?.also {
            displayScreenData(it, true)
            pendingContent = null
        }

        if (arguments != null) {
            Log.i(TAG, "\uD83D\uDE31 arguments is actually non-null! ")
        }

        // Argument content replaces any pending content shown just above, because
        // displayScreenData clears the adapter first.
        if (arguments != null) {
            // API 33 and above use the typed getter. Older versions use the deprecated untyped
            // one.
            val content: List<WidgetContent>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelableArrayList("CONTENT", WidgetContent::class.java)
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getParcelableArrayList("CONTENT")
            }
            content?.let { displayScreenData(it, false) }
        }
    }

    private fun onScrollChanged(
        fragment: ScreenBuilderContentFragment, view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {

        val top = scrollY == 0
        fragment.scrollToTopListener?.onScrolledToTop(top)
        fragment.scrollToTopListener?.onScrolled(scrollY - oldScrollY)
    }

    fun displayScreenData(content: List<WidgetContent>, parentFragment: Boolean) {
        // Without an activity the content is dropped, not cached.
        activity ?: run {
            Log.w(TAG, "activity is null")
            return
        }

        // Before onCreateView or after onDestroyView there is no binding, so the content is kept
        // for the next onViewCreated.
        binding ?: run {
            Log.w(TAG, "binding is null - caching content")
            pendingContent = content
            return
        }

        binding?.let {
            it.recycler.layoutManager = LinearLayoutManager(mContext)
            it.recycler.adapter = mAdapter
            // The cache size equals the content count, so 12 widgets keep 12 scrolled-out rows
            // without rebinding them.
            it.recycler.setItemViewCacheSize(content.size)
            // Clearing first makes each call replace the rows instead of appending to them, since
            // addWidgets only adds.
            mAdapter?.data?.clear()

            if (!content.isNullOrEmpty())
                mAdapter?.addWidgets(content)

            // extra bottom space when shown inside the parent fragment
            if (parentFragment) {
                // Only the bottom padding changes, to fragment_bottom_space. If resources are
                // unavailable, the current bottom padding is kept.
                it.recycler.setPadding(
                    it.recycler.paddingLeft,
                    it.recycler.paddingTop,
                    it.recycler.paddingRight,
                    if (activity?.resources != null) {
                        activity?.resources!!.getDimensionPixelSize(R.dimen.fragment_bottom_space)
                    } else {
                        it.recycler.paddingBottom
                    }
                )
            }
        }

    }

    override fun onResume() {
        super.onResume()

        val parentFragment = parentFragment
        // Refills an empty adapter from a ScreenBuilderFragment parent, for example after the view
        // was recreated.
        if (mAdapter != null && (mAdapter?.itemCount ?: 0) == 0 && parentFragment is ScreenBuilderFragment) {
            displayScreenData(parentFragment.widgetContent, true)
        }

        binding?.let {
            it.root?.let { layout ->
                layout.requestLayout()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity takes priority over the parent fragment as the scroll listener.
        if (context is OnScrollToTopListener) {
            scrollToTopListener = context
        } else if (parentFragment is OnScrollToTopListener) {
            scrollToTopListener = parentFragment as OnScrollToTopListener
        }

        StorytellerFragmentInit.initForFragment(activity)
    }

    override fun onDetach() {
        super.onDetach()
        // With the adapter null, onResume skips its refill check until onViewCreated creates a new
        // adapter.
        mAdapter = null
        scrollToTopListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With no binding, later displayScreenData calls cache their content instead of touching a
        // destroyed view.
        binding = null
    }

    interface OnScrollToTopListener {
        fun onScrolledToTop(scrolledToTop: Boolean)
        fun onScrolled(scrolledY: Int)
    }
}
