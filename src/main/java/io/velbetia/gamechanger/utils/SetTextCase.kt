package io.velbetia.gamechanger.utils

import android.widget.TextView
import java.util.Locale

/**
 * Shows text on the view, upper-cased when allCaps is set (the club's *_all_caps flags).
 */
fun setTextCase(view: TextView, text: String?, allCaps: Boolean) {
    view.text = if (allCaps) text?.uppercase(Locale.getDefault()) else text
}
