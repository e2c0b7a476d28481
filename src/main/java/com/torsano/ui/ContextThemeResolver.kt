/*
 * Returns the theme variant that applies in the held context, with the list style fixed at AUTO
 * because style is a val.
 */
package com.torsano.ui

import android.content.Context
import com.torsano.Storyteller
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.ThemeType
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.entities.theme.builders.UiThemeBuilder

internal class ContextThemeResolver(
    private val context: Context
) {
    var theme: UiTheme? = Storyteller.theme
    val style: StorytellerListViewStyle = StorytellerListViewStyle.AUTO

    fun resolveTheme(): UiTheme.Theme {
        // The instance theme is tried first, then the global theme as it stands at call time, then
        // a newly built default.
        val theme: UiTheme = this.theme ?: Storyteller.theme ?: UiThemeBuilder()
            .apply { name = "default" }
            .build(ThemeType.LIGHT_AND_DARK)

        return theme.activeTheme(context, style)
    }
}
