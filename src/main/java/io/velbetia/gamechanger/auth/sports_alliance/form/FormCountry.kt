package io.velbetia.gamechanger.auth.sports_alliance.form

import java.util.Locale

/**
 * A country choice of the registration form. The list shows the country's display name; the
 * form sends its ISO 3166 two-letter code.
 */
class FormCountry(private val locale: Locale) {

    val code: String
        get() = locale.country

    override fun toString(): String = locale.displayCountry
}
