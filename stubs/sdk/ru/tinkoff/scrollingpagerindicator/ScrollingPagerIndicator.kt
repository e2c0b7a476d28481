/*
 * Stand-in for a page-indicator view library (not served by the registry): only what the app calls.
 * Draws one dot per page, the current page's dot solid and the others faint, and follows the ViewPager,
 * ViewPager2 or the horizontal RecyclerView it is attached to (the page of a list is the item nearest its centre).
 */
package ru.tinkoff.scrollingpagerindicator

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ScrollingPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    /**
     * Dot size, spacing and both colors are fixed in this stub, and any attributes set in the
     * layout are ignored; the library reads these values from its styleable attributes.
     */
    private val dotSize = 6 * density
    private val dotSpacing = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var pageCount = 0
    private var currentPage = 0
    /**
     * Only the next attach runs this; the library also has a public detachFromPager(), which this
     * stub does not offer.
     */
    private var detach: (() -> Unit)? = null

    fun attachToPager(pager: ViewPager2) {
        detach?.invoke()
        val adapter = pager.adapter
        val pageCallback = object : ViewPager2.OnPageChangeCallback() {
            // For both pager kinds, the dot moves here only when a page is selected; the library
            // also follows the scroll offset between pages, so its dots slide during a swipe.
            override fun onPageSelected(position: Int) = show(adapter?.itemCount ?: 0, position)
        }
        val dataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = show(adapter?.itemCount ?: 0, pager.currentItem)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
        }
        pager.registerOnPageChangeCallback(pageCallback)
        adapter?.registerAdapterDataObserver(dataObserver)
        detach = {
            pager.unregisterOnPageChangeCallback(pageCallback)
            adapter?.unregisterAdapterDataObserver(dataObserver)
        }
        show(adapter?.itemCount ?: 0, pager.currentItem)
    }

    fun attachToPager(pager: ViewPager) {
        detach?.invoke()
        val adapter = pager.adapter
        val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = show(adapter?.count ?: 0, position)
        }
        val dataObserver = object : DataSetObserver() {
            override fun onChanged() = show(adapter?.count ?: 0, pager.currentItem)
        }
        pager.addOnPageChangeListener(pageListener)
        adapter?.registerDataSetObserver(dataObserver)
        detach = {
            pager.removeOnPageChangeListener(pageListener)
            adapter?.unregisterDataSetObserver(dataObserver)
        }
        show(adapter?.count ?: 0, pager.currentItem)
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        detach?.invoke()
        val adapter = recyclerView.adapter
        val update = { show(adapter?.itemCount ?: 0, centredItem(recyclerView)) }
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = update()
        }
        val dataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = update()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()
        }
        recyclerView.addOnScrollListener(scrollListener)
        adapter?.registerAdapterDataObserver(dataObserver)
        detach = {
            recyclerView.removeOnScrollListener(scrollListener)
            adapter?.unregisterAdapterDataObserver(dataObserver)
        }
        update()
    }

    /** The adapter position of the child whose centre is nearest the list's centre (0 before layout). */
    private fun centredItem(recyclerView: RecyclerView): Int {
        val middle = recyclerView.width / 2f
        var best = RecyclerView.NO_POSITION
        var bestDistance = Float.MAX_VALUE
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val distance = abs((child.left + child.right) / 2f - middle)
            if (distance < bestDistance) {
                bestDistance = distance
                best = recyclerView.getChildAdapterPosition(child)
            }
        }
        return if (best == RecyclerView.NO_POSITION) 0 else best
    }

    private fun show(count: Int, page: Int) {
        val resize = count != pageCount
        pageCount = count
        currentPage = page.coerceIn(0, maxOf(count - 1, 0))
        if (resize) requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val dotsWidth = if (pageCount > 0) pageCount * dotSize + (pageCount - 1) * dotSpacing else 0f
        setMeasuredDimension(
            resolveSize((dotsWidth + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((dotSize + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        if (pageCount == 0) return
        val dotsWidth = pageCount * dotSize + (pageCount - 1) * dotSpacing
        val contentWidth = width - paddingLeft - paddingRight
        val radius = dotSize / 2
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        var cx = paddingLeft + (contentWidth - dotsWidth) / 2 + radius
        // Every page gets its own dot here, however many pages there are; the library shows a
        // limited number of visible dots and scrolls them.
        for (page in 0 until pageCount) {
            paint.color = if (page == currentPage) SELECTED_COLOR else DOT_COLOR
            canvas.drawCircle(cx, cy, radius, paint)
            cx += dotSize + dotSpacing
        }
    }

    private companion object {
        const val SELECTED_COLOR = 0xFF888888.toInt()
        const val DOT_COLOR = 0x55888888
    }
}
