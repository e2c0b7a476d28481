package com.torsano.ui.workarounds

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

// Detaches the pager's adapter and clears the adapter, layout manager and
// recycled view pool of its inner RecyclerViews.
fun ViewPager2.releaseAdapters() {
  adapter = null
  // Only direct children are checked, so RecyclerViews nested deeper keep their adapters and
  // pools.
  children.forEach { child ->
    if (child is RecyclerView) {
      child.adapter = null
      child.layoutManager = null
      child.recycledViewPool.clear()
    }
  }
}
