package io.velbetia.gamechanger.helpers

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Handles zooming in on the player that is in the middle of the list
 */
class CenterZoomLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

  /** The shrink amount affects how much a view shrinks with its distance from the center. The value of 0.04f
   *  means that a view at or beyond the shrink distance is scaled to 96% */
  private val mShrinkAmount = 0.04f

  /** The distance over which views will be shrunk, as a fraction of half the RecyclerView width. Views farther
   * than this from the center get the full shrink amount */
  private val mShrinkDistance = 0.9f

  var onItemSelectedListener: ((position: Int, view: View) -> Unit)? = null

  override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
    val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
    return if (orientation == HORIZONTAL) {
      scaleChildrenAndNotify()
      scrolled
    } else 0
  }

  override fun onLayoutCompleted(state: RecyclerView.State?) {
    super.onLayoutCompleted(state)
    // Rescales after layouts that involve no scroll, such as the first layout or a data change.
    scaleChildrenAndNotify()
  }

  private fun scaleChildrenAndNotify() {
    val viewMiddle = width / 2f
    val d0 = mShrinkDistance * viewMiddle

    val n = childCount
    var closestCenter = Float.MAX_VALUE
    var closestPos = -1
    var closestView: View? = null

    for (i in 0 until n) {
      val child = getChildAt(i) ?: continue
      val childMiddle = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2f
      val d = kotlin.math.abs(viewMiddle - childMiddle)

      // Width 1000 gives viewMiddle 500 and d0 450; a child 225 from center scales to 1 - 0.04 *
      // 0.5 = 0.98, and one 450 or more away scales to 0.96.
      val scale = 1f - mShrinkAmount * (kotlin.math.min(d0, d) / d0)
      child.scaleX = scale
      child.scaleY = scale

      // Strict less-than keeps the earlier child on a tie.
      if (d < closestCenter) {
        closestCenter = d
        closestPos = getPosition(child)
        closestView = child
      }
    }

    // Fires only when the centered item changes; because currentCenteredPosition starts at -1, the
    // first layout reports one.
    if (closestPos != -1 && closestPos != currentCenteredPosition) {
      currentCenteredPosition = closestPos
      closestView?.let { onItemSelectedListener?.invoke(closestPos, it) }
    }
  }

  private var currentCenteredPosition = -1


}
