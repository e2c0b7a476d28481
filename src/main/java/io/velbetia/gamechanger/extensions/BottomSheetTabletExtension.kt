/*
 * Opens bottom sheets fully expanded and skips the collapsed state when the smallest screen width
 * is at least 600dp. On every screen, once shown, it moves the content view's background onto the
 * sheet container.
 */
package io.velbetia.gamechanger.extensions

import android.content.res.Resources
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

fun BottomSheetDialog.applyTabletFixes(resources: Resources) {
    if (resources.configuration.smallestScreenWidthDp >= 600) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
    }
    // This replaces any show listener set earlier on this dialog.
    setOnShowListener {
        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val childLayout = bottomSheet?.getChildAt(0)
        // If the sheet or its content view is absent, the background is left unchanged.
        if (bottomSheet != null && childLayout != null) {
            // Transfer background to the main container
            bottomSheet.background = childLayout.background
            ViewCompat.setBackgroundTintList(bottomSheet, ViewCompat.getBackgroundTintList(childLayout))
            // Clearing it keeps the background from drawing twice.
            childLayout.background = null
        }
    }
}
