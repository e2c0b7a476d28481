package io.velbetia.gamechanger.match_centre

import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.match_centre.components.MatchCentrePageTemplate
import io.velbetia.gamechanger.models.page_templates.PageTemplateResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each page template the repository emits into the view model's match centre template.
 */
internal class PageTemplateCollector(
    private val viewModel: MatchCentreViewModel
) : FlowCollector<Resource<PageTemplateResponse>> {
    override suspend fun emit(value: Resource<PageTemplateResponse>) {
        value.data?.let { viewModel.matchCentrePageTemplate.value = MatchCentrePageTemplate.from(it) }
    }
}
