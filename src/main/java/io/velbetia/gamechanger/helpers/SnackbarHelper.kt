/*
 * Builds and shows a snackbar whose default content is replaced by an inflated custom layout
 * carrying the message, and returns it so callers can dismiss an indefinite one.
 */
package io.velbetia.gamechanger.helpers

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import io.velbetia.gamechanger.R

object SnackbarHelper {

    fun showCustomSnackbar(
        parentView: View,
        message: String,
        duration: Int = Snackbar.LENGTH_INDEFINITE
    ): Snackbar {
        val snackBar =  Snackbar.make(parentView, "", duration)
        // Inflate our layout view
        val customSnackbarView =
            LayoutInflater.from(parentView.context)
                .inflate(R.layout.custom_snackbar, null)

        (snackBar.view as Snackbar.SnackbarLayout).run {
            setPadding(0, 0, 0, 0)
            setBackgroundColor(Color.TRANSPARENT)
            // Removes the default text and action views so only the custom layout, with no padding
            // or background, remains visible.
            removeAllViews()
            addView(customSnackbarView)
        }

        customSnackbarView.findViewById<TextView>(R.id.text)!!
            .text = message

        snackBar.show()
        return snackBar
    }
}
