package io.velbetia.gamechanger.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner
import io.velbetia.gamechanger.auth.sports_alliance.form.FormCountry
import io.velbetia.gamechanger.auth.sports_alliance.form.OptionsItem

/**
 * Drop-down list of a registration form. selectedValue is what the form sends for the chosen
 * entry: a country's code, an option's value, else the entry's text; "" when nothing is chosen.
 */
class DropDownList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.spinnerStyle
) : AppCompatSpinner(context, attrs, defStyleAttr) {

    val selectedValue: String?
        get() = when (val item = selectedItem) {
            null -> ""
            is FormCountry -> item.code
            is OptionsItem -> item.value ?: item.toString()
            else -> item.toString()
        }
}
