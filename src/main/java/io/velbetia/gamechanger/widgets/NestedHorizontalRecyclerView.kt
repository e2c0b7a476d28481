package io.velbetia.gamechanger.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class NestedHorizontalRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, androidx.recyclerview.R.attr.recyclerViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // This listener is added only by the three-argument constructor.
        addOnItemTouchListener(object : OnItemTouchListener {

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

            private var downX = 0f
            private var downY = 0f

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {

                Log.d("NestedHorizontalRecyclerView", "onInterceptTouchEvent: ")

                val action = e.action
                if (action == MotionEvent.ACTION_DOWN) {
                    downX = e.x
                    downY = e.y
                }

                // A positive direction asks whether there is still content to scroll toward the
                // end.
                if (canScrollHorizontally(2)) {

                    if (action == MotionEvent.ACTION_MOVE && abs(e.x - downX) > abs(e.y - downY)) {
                        // Until the end is reached, sideways drags are kept from being taken over
                        // by the parent; upright drags still scroll the parent.
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }

                    // Returning false lets the RecyclerView handle the touch itself.
                    return false
                } else {
                    //Let the parent intercept move events again
                    if (action == MotionEvent.ACTION_MOVE) {
                        rv.parent.requestDisallowInterceptTouchEvent(false)
                    }

                    //If this recycler view can't scroll horizontally anymore, we remove the touch listener
                    removeOnItemTouchListener(this)
                    // At the end, the listener removes itself for good, so this handling never
                    // runs on this view again. Returning false leaves the touch to the items and
                    // the RecyclerView.
                    return false
                }
            }
        })


    }
}
