package io.velbetia.gamechanger.models.aggregatedfeed

import java.io.Serializable

/**
 * The "content" block of an aggregated feed item. Nothing reads its values, so none are mapped.
 */
class Content : Serializable
