package com.melmetix.engagementsdk.widget.viewModel

/**
 * Same text as DismissWidgetNullTypeMessage; only the object type tells them apart.
 */
internal object ResultsStateNullTypeMessage : () -> Any? {
    override fun invoke(): Any {
        return "current widget type is null"
    }
}
