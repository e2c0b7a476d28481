/*
 * Layout params for ConstraintLayout children that read three custom XML attributes: a bottom
 * padding dimension, an overlay type and an always-overlay flag.
 */
package com.torsano.ui.customviews

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.torsano.R

class FitOrOverlayConstraintLayoutParams(context: Context, attrs: AttributeSet) : ConstraintLayout.LayoutParams(context, attrs) {
  var flushBottomPadding: Float = 0f
  var alwaysOverlay: Boolean = false

  var isFixed = false
  var isOverlay = false
  var keepsPosition = false
  var movesTopOnly = false

  init {
    attrs.let { attributes ->
      val typedArray: TypedArray = context.obtainStyledAttributes(attributes, R.styleable.FitOrOverlayConstraint_Layout)

      // getDimension converts the attribute to pixels and returns 0 when it is unset.
      flushBottomPadding = typedArray.getDimension(R.styleable.FitOrOverlayConstraint_Layout_layout_flush_bottom_padding, 0.0f)

      val overlayType = typedArray.getInt(R.styleable.FitOrOverlayConstraint_Layout_layout_overlayType, 0)
      // Values 1 to 4 each set exactly one flag; 0, which is the default, or any other value
      // leaves all four flags false.
      when(overlayType) {
        1 -> isFixed = true
        2 -> isOverlay = true
        3 -> keepsPosition = true
        4 -> movesTopOnly = true
      }

      alwaysOverlay = typedArray.getBoolean(R.styleable.FitOrOverlayConstraint_Layout_layout_always_overlay, false)

      // The TypedArray must be recycled once reading is done and must not be used after this call.
      typedArray.recycle()
    }
  }
}
