/*
 * Resolves themes by the same fallback as ContextThemeResolver, but theme and style can be set and
 * the context is given on each call. resolveTheme goes through currentTheme, so both use one rule.
 */
package com.torsano.ui

import android.content.Context
import com.torsano.Storyteller
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.ThemeType
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.entities.theme.builders.UiThemeBuilder

class StyledThemeResolver {
    var theme: UiTheme? = Storyteller.theme
    var style: StorytellerListViewStyle = StorytellerListViewStyle.AUTO

    fun resolveTheme(ctx: Context): UiTheme.Theme {
        val theme = currentTheme()
        return theme.activeTheme(ctx, this.style)
    }

    fun currentTheme(): UiTheme {
        // While both theme sources are null, each call builds a new default theme, and
        // Storyteller.theme is read again on every call.
        val theme = this.theme ?: Storyteller.theme ?: UiThemeBuilder()
            .apply { name = "default" }
            .build(ThemeType.LIGHT_AND_DARK)
        return theme
    }
}
