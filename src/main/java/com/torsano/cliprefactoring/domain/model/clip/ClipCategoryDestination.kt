/*
 * Pairs a clip category's id and name with a navigable flag.
 */
package com.torsano.cliprefactoring.domain.model.clip

data class ClipCategoryDestination(
    val externalId: String,
    val name: String,
    val isNavigable: Boolean)
