package io.velbetia.gamechanger.versions.shared.general

import android.content.res.Resources
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet for prompts and pickers. With a height set through [setScreenHeightPercent] the
 * sheet opens fully expanded at that share of the screen height; without one it keeps the
 * default bottom sheet size.
 */
open class BasePromptDialogFragment : BottomSheetDialogFragment() {

    private var screenHeightPercent = 0

    /** Share of the screen height, 1 to 100, that the sheet takes when shown. */
    fun setScreenHeightPercent(percent: Int) {
        screenHeightPercent = percent
    }

    override fun onStart() {
        super.onStart()
        if (screenHeightPercent <= 0) return
        val sheetDialog = dialog as? BottomSheetDialog ?: return
        val sheet = sheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?: return
        val height = Resources.getSystem().displayMetrics.heightPixels * screenHeightPercent.coerceAtMost(100) / 100
        sheet.layoutParams = sheet.layoutParams.apply { this.height = height }
        sheetDialog.behavior.peekHeight = height
        sheetDialog.behavior.skipCollapsed = true
        sheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
