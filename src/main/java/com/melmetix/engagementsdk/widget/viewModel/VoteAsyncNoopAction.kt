package com.melmetix.engagementsdk.widget.viewModel

/**
 * Callback that does nothing
 */
internal object VoteAsyncNoopAction : () -> Unit {
    /**
     * As an object, every use shares this one stateless instance.
     */
    override fun invoke() {
        // noop
    }

}
