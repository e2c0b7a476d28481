package io.velbetia.gamechanger.widgets

import android.graphics.Rect
import android.text.Spannable
import android.text.method.TransformationMethod
import android.text.style.URLSpan
import android.view.View

/**
 * Swaps the plain URLSpans of a TextView's text for CustomTabsURLSpans, so tapped links open in a
 * Custom Tab. The spans are replaced in the text itself, which LinkMovementMethod reads on a tap.
 */
class LinkTransformationMethod : TransformationMethod {

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence? {
        if (source is Spannable) {
            for (span in source.getSpans(0, source.length, URLSpan::class.java)) {
                if (span is CustomTabsURLSpan) continue
                val start = source.getSpanStart(span)
                val end = source.getSpanEnd(span)
                val flags = source.getSpanFlags(span)
                source.removeSpan(span)
                source.setSpan(CustomTabsURLSpan(span.url), start, end, flags)
            }
        }
        return source
    }

    override fun onFocusChanged(
        view: View?,
        sourceText: CharSequence?,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
    }
}
