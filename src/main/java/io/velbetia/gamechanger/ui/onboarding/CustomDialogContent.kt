/*
 * Wraps the onboarding dialog layout as a view whose title, body, colors and button styling come
 * from XML attributes. The constructor inflates the layout into this view and reads the styled
 * attributes once. Title and body text and their colors are applied straight away. Button colors,
 * the button text appearance and the background tint are only stored, because the dialog buttons
 * do not exist yet; customizeDialogButtons applies them later. setTitle and setBody can also be
 * called at any time to change the text.
 */
package io.velbetia.gamechanger.ui.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.TextViewCompat
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.OnboardingDialogLayoutBinding

class CustomDialogContent @JvmOverloads constructor(
    context: Context, attrs:  AttributeSet? = null, defStyleAttr: Int = 0)
: LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null when the attribute is absent, so customizeDialogButtons leaves the button's
     * default color alone.
     */
    private var positiveActionColor: Int? = null
    private var negativeActionColor: Int? = null
    private var actionTextAppearance: Int? = null
    private var backgroundTint: Int? = null
    private var binding: OnboardingDialogLayoutBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = OnboardingDialogLayoutBinding.inflate(inflater, this, true)

        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.CustomDialogContent, defStyleAttr, 0)

        // Indices into R.styleable.CustomDialogContent
        typedArray.getString(7)?.let { setTitle(it) }
        // Going through setTitle and setBody means blank attribute text hides its view, just as a
        // later call would.
        typedArray.getString(3)?.let { setBody(it) }
        if (typedArray.hasValue(6))
            binding.tvCustomTitle.setTextColor(typedArray.getColor(
                6, 0))
        if (typedArray.hasValue(2))
            binding.tvCustomBody.setTextColor(typedArray.getColor(
                2, 0))

        if (typedArray.hasValue(5))
            positiveActionColor = typedArray.getColor(
                5, 0)
        if (typedArray.hasValue(4))
            negativeActionColor = typedArray.getColor(
                4, 0)
        if (typedArray.hasValue(0))
            actionTextAppearance = typedArray.getResourceId(
                0, 0)
        if (typedArray.hasValue(1))
            backgroundTint = typedArray.getColor(
                1, 0)

        // Every read above must happen before recycle, because a recycled TypedArray can no longer
        // be read.
        typedArray.recycle()
    }

    /**
     * Call this after the dialog is shown, since AlertDialog.getButton returns null until the
     * dialog has been created.
     */
    fun customizeDialogButtons(dialog: AlertDialog) {
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        // A resource id of 0 is the default that getResourceId returns when no resource is set, so
        // it is treated as having no text appearance.
        actionTextAppearance?.let { if (it != 0) {
                TextViewCompat.setTextAppearance(positiveButton, it)
                TextViewCompat.setTextAppearance(negativeButton, it)
            }
        }
        positiveActionColor?.let { positiveButton.setTextColor(it) }
        negativeActionColor?.let { negativeButton.setTextColor(it) }
        backgroundTint?.let {
            // Each step is a safe call, so a dialog with no window or no background is simply left
            // untinted.
            dialog.window?.decorView?.background?.setTint(it)
        }
    }


    fun setTitle(text: String) {
        binding.tvCustomTitle.apply {
            setText(text)
            // A blank title such as "  " becomes GONE, so it takes up no space in the layout.
            visibility = if (text.isNotBlank()) View.VISIBLE else View.GONE
        }
    }

    fun setBody(text: String) {
        binding.tvCustomBody.apply {
            setText(text)
            visibility = if (text.isNotBlank()) View.VISIBLE else View.GONE
        }
    }

}
