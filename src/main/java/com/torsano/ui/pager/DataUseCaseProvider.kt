/*
 * Supplies the ads context on demand, fetching the prefetch use case from the pager's scope
 * container on every call.
 */
package com.torsano.ui.pager

import com.torsano.domain.usecases.data.StoryAdsContext
import com.torsano.ui.di.ClipsComponent

class DataUseCaseProvider(private val component: StoryPagerViewModel) :  () -> StoryAdsContext {
    override fun invoke(): StoryAdsContext {
            return (component.scopeContainer as ClipsComponent).dataPrefetchUseCase.get()
    }


}
