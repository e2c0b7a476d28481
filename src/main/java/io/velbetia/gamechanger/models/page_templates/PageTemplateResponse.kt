/*
 * Nests a page template as data, then attributes, then content blocks, then each block's elements;
 * an element names its component, its theme strings and its image slots.
 */
package io.velbetia.gamechanger.models.page_templates

/**
 * Every property defaults to null, so any level can be built with no arguments and a missing level
 * stays null.
 */
data class PageTemplateResponse(
    val data: Template? = null
) {
    data class Template(
        val attributes: TemplateAttributes? = null
    )
    data class TemplateAttributes(
        val content: MutableList<Content>? = null
    )
    data class Content(
        val contents: MutableList<Element>? = null
    )
    data class Element(
        val component: String? = null,
        val commentarySponsorImage: TemplateImage? = null,
        val commentaryGoalImage: TemplateImage? = null,
        val scoreboardGoalImage: TemplateImage? = null,
        val scoreboardImage: TemplateImage? = null,
        val theme: String? = null,
        val widgetType: String? = null,
        val sidebarTheme: String? = null
    )
    data class TemplateImage(
        val image: String? = null
    )
}
