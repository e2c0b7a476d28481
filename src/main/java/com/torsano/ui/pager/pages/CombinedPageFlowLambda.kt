/*
 * Builds a Boolean flow that merges the page flow with the page's ready state through
 * PageReadyCombiner. It emits again whenever either source emits, once both have emitted at least
 * once.
 */
package com.torsano.ui.pager.pages

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class CombinedPageFlowLambda(private val page: BasePageViewModel) : Function0<Flow<Boolean>> {
    override operator fun invoke(): Flow<Boolean> {
        return page.pageFlow.combine(page.getReadyState(), PageReadyCombiner())
    }
}
