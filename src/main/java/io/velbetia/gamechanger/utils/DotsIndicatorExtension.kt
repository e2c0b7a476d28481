/*
 * Lets a dots indicator be attached to a RecyclerView by passing both, with a SnapHelper, to
 * RecyclerAttacher.
 */
package io.velbetia.gamechanger.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator

fun BaseDotsIndicator.attachToRecyclerView(recyclerView: RecyclerView, snapHelper: SnapHelper) {
    RecyclerAttacher(snapHelper).setup(this, recyclerView)
}
