package com.torsano.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.torsano.R

internal class AspectLayoutParams : FrameLayout.LayoutParams {
    // if true, AspectLayout leaves the child where it is
    // otherwise, the child is shifted by the layout offset
    var fixedLocation = false

    constructor() : super(MATCH_PARENT, MATCH_PARENT)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Without attributes, fixedLocation keeps its default of false.
        if (attrs == null) return

        val array = context.obtainStyledAttributes(attrs, R.styleable.StorytellerAspectLayout_Layout)
        this.fixedLocation =
            array.getBoolean(R.styleable.StorytellerAspectLayout_Layout_layout_fixedLocation, false)
        // The typed array must be recycled once its values are read.
        array.recycle()

    }
}
