/*
 * A function value that always returns a fixed message about a null widget type.
 */
package com.melmetix.engagementsdk.widget.viewModel

internal object DismissWidgetNullTypeMessage : () -> Any? {
    override fun invoke(): Any {
        return "current widget type is null"
    }
}
