package com.torsano.ui.common

import android.graphics.Typeface
import android.text.method.TransformationMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.torsano.domain.entities.theme.builders.TextCaseTheme
import com.torsano.domain.entities.theme.builders.ThemeBuilder.StorytellerResource.StorytellerFont
import java.util.Locale

/**
 * Applies the theme's font and text case to plain Android text views.
 */
internal object TextCaseFormatter {

    /** [text] in the given case; DEFAULT leaves it as it is. */
    fun format(textCase: TextCaseTheme, text: String): String = when (textCase) {
        TextCaseTheme.UPPER -> text.uppercase(Locale.getDefault())
        TextCaseTheme.LOWER -> text.lowercase(Locale.getDefault())
        TextCaseTheme.DEFAULT -> text
    }

    /** Sets [font] on [view]; without a font the view keeps its typeface. */
    fun applyFont(view: TextView, font: StorytellerFont?) {
        val typeface = when (font) {
            is StorytellerFont.FontResource -> ResourcesCompat.getFont(view.context, font.font)
            is StorytellerFont.FontFile -> runCatching { Typeface.createFromFile(font.url) }.getOrNull()
            null -> null
        } ?: return
        view.typeface = typeface
    }

    /** Shows the text of [view] in [textCase], also for text set later. */
    fun applyTextCase(view: TextView, textCase: TextCaseTheme) {
        view.transformationMethod = when (textCase) {
            TextCaseTheme.DEFAULT -> null
            else -> CaseTransformation(textCase)
        }
    }

    private class CaseTransformation(private val textCase: TextCaseTheme) : TransformationMethod {
        override fun getTransformation(source: CharSequence?, view: View?): CharSequence? =
            source?.let { format(textCase, it.toString()) }

        override fun onFocusChanged(
            view: View?,
            sourceText: CharSequence?,
            focused: Boolean,
            direction: Int,
            previouslyFocusedRect: android.graphics.Rect?,
        ) = Unit
    }
}

internal fun TextView.applyFont(font: StorytellerFont?) = TextCaseFormatter.applyFont(this, font)

internal fun TextView.applyTextCase(textCase: TextCaseTheme) = TextCaseFormatter.applyTextCase(this, textCase)
