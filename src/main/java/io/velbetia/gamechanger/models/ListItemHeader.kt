package io.velbetia.gamechanger.models

/**
 * Title and description shown above a list widget of a CMS page or article.
 */
data class ListItemHeader(
    val listTitle: String?,
    val listDescription: String?
)
