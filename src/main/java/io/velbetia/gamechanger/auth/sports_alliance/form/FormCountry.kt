package io.velbetia.gamechanger.auth.sports_alliance.form

import java.util.Locale

/**
 * A country choice of the registration form. The list shows the country's display name; the
 * form sends its ISO 3166 two-letter code.
 */
class FormCountry(private val locale: Locale) {

    // The form builds each entry with Locale("", <ISO country code>); a locale that carries only a
    // language gives that language in upper case.
    val code: String
        get() = locale.country.ifEmpty { locale.language.uppercase(Locale.ROOT) }

    override fun toString(): String = Locale("", code).displayCountry
}
