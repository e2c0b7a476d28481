/*
 * Base for bottom sheets that runs applyTabletFixes on every dialog it creates, so subclasses get
 * it by extending this class.
 */
package io.velbetia.gamechanger.widgets

import android.app.Dialog
import android.os.Bundle

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.velbetia.gamechanger.extensions.applyTabletFixes

open class BaseBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because the superclass builds a BottomSheetDialog.
        val sheet = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        sheet.applyTabletFixes(resources)
        return sheet
    }
}
