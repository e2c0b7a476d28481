package io.velbetia.gamechanger.models.news

/**
 * One row of an article's accordion widget: a title and an HTML body. isExpanded is the row's
 * open/closed state on screen, not part of the CMS data.
 */
data class AccordionItem(
    var title: String? = null,
    var body: String? = null,
    var isExpanded: Boolean = false
)
