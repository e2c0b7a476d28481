package com.melmetix.engagementsdk.widget.viewModel

/**
 * Stateless singleton; every invoke returns the same fixed, non-null string.
 */
internal object SaveInteractionRepositoryMessage : () -> Any? {
    override operator fun invoke(): Any {
        return "widget interaction repository is null"
    }
}
