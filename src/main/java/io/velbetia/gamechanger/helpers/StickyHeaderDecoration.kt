/*
 * Draws a copy of the current section header pinned at the top of a RecyclerView. On each drawing
 * pass, the topmost visible item's adapter position is walked back to the nearest header. That
 * header's view is created once per position, then bound, measured and drawn over the list, and
 * shifted up as the next header arrives. An adapter observer, attached on the first pass,
 * invalidates decorations when data changes.
 */
package io.velbetia.gamechanger.helpers

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderDecoration(
    private val isHeader: (Int) -> Boolean,
    private val createHeaderView: (RecyclerView, Int) -> View,
    private val bindHeaderView: (View, Int) -> Unit = { _, _ -> }
) : RecyclerView.ItemDecoration() {

    // Holds one header view for the last pinned position; switching sections creates a fresh view
    // through createHeaderView.
    private var cachedPosition = -1
    private var cachedView: View? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        attachObserverIfNeeded(parent);

        // Find the topmost visible child and what header position is above it.
        val firstChild = parent.getChildAt(0) ?: return
        val firstVisibleAdapterPos = parent.getChildAdapterPosition(firstChild)
        // A child without an adapter position, such as one being removed, leaves the header
        // undrawn for this frame.
        if (firstVisibleAdapterPos == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return

        // Null when no header exists at or above the first visible item, so nothing is pinned.
        val headerPos = findHeaderPositionFor(firstVisibleAdapterPos) ?: return
        val header = getOrInflateView(parent, headerPos)
        // Binding runs every frame, so a cached view still shows data for the current adapter
        // state.
        bindHeaderView(header, headerPos)
        measureAndLayout(parent, header)

        val push = calcPushTranslation(parent, header, headerPos) // <= negative when squished

        val lp = header.layoutParams as? ViewGroup.MarginLayoutParams
        val ml = lp?.leftMargin ?: 0
        val mt = lp?.topMargin ?: 0

        c.save()
        // The header was laid out at 0,0, so the canvas shift places it below the list's top
        // padding and margin, plus the negative push.
        c.translate(parent.paddingLeft.toFloat() + ml,
                    parent.paddingTop.toFloat() + mt + push)
        header.draw(c)
        c.restore()
    }

    /**
     * Watch adapter data changes. Whenever items move/insert/remove/change,
     * force decorations to re-evaluate (which re-sticks the correct header).
     */
    private var observerAttached = false

    private fun attachObserverIfNeeded(parent: RecyclerView) {
        if (observerAttached) return
        parent.adapter?.apply {
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    parent.invalidateItemDecorations()
                }

                override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                    parent.invalidateItemDecorations()
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    parent.invalidateItemDecorations()
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    parent.invalidateItemDecorations()
                }

                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    parent.invalidateItemDecorations()
                }
            })
        }
        observerAttached = true
    }

    private fun getOrInflateView(parent: RecyclerView, position: Int): View {
        if (position == cachedPosition) return cachedView!!

        val view = createHeaderView(parent, position)
        cachedPosition = position
        cachedView = view
        return view
    }

    // Scans backward from the given position; with headers at 0 and 5, position 7 yields 5 and
    // position 3 yields 0.
    private fun findHeaderPositionFor(position: Int): Int? {
        var p = position
        while (p >= 0) {
            if (isHeader(p)) return p
            p--
        }
        return null
    }

    /**
     * Returns a negative translation (<= 0) so the pinned header slides up while the next header nears the top.
     */
    private fun calcPushTranslation(parent: RecyclerView, header: View, currentHeaderPos: Int): Float {
        val mlp = header.layoutParams as? ViewGroup.MarginLayoutParams
        val mt = mlp?.topMargin ?: 0

        // Only laid-out children are checked, so the push starts once the next header is on
        // screen.
        for (i in 0 until parent.childCount) {
            val v = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(v)
            if (pos == RecyclerView.NO_POSITION) continue

            if (pos > currentHeaderPos && isHeader(pos)) {
                // Bottom of pinned header (include view height + paddingTop + top margin)
                val pinnedBottom =
                    parent.paddingTop.toFloat() +
                            mt +
                            header.height

                val nextHeaderTop = v.top // y in parent coords

                // If next header is entering the pinned header zone, slide pinned header up
                return if (nextHeaderTop < pinnedBottom) (nextHeaderTop - pinnedBottom) else 0f
            }
        }
        return 0f
    }

    /**
     * Measure and layout the header to match RecyclerView width.
     */
    private fun measureAndLayout(parent: RecyclerView, view: View) {
        val mlp = view.layoutParams as? ViewGroup.MarginLayoutParams
        val ml = mlp?.leftMargin ?: 0
        val mr = mlp?.rightMargin ?: 0
        val mt = mlp?.topMargin ?: 0
        val mb = mlp?.bottomMargin ?: 0

        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // Width is fixed to the list width; height is unconstrained so the header can take its
        // wrap-content size.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        view.measure(
            ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.paddingLeft + parent.paddingRight + ml + mr,
                mlp?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
            ),
            ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.paddingTop + parent.paddingBottom + mt + mb,
                mlp?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // Laid out at the origin because onDrawOver positions it by translating the canvas.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
