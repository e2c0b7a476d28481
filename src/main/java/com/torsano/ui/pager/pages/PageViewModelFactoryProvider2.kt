/*
 * Builds a PageViewModel from the owner fragment's model factory, the mode of its summary and the
 * values read from its other holders at call time.
 */
package com.torsano.ui.pager.pages

class PageViewModelFactoryProvider2(private val owner: QuizPageFragment) {
    operator fun invoke() =
        PageViewModel(
            owner.modelFactory,
            owner.progressLazy.value,
            owner.storyViewModel.value,
            owner.engagementLazy.value,
            owner.bindingLazy.value,
            owner.summaryLazy.value.mode,
            owner.backgroundLazy.value,
            owner.scoreLazy.value,
        )
}
