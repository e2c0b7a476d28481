package com.torsano.domain.entities.theme.builders

/**
 * Marks the theme builder DSL, so an inner block cannot reach an outer builder's members
 * implicitly.
 */
@DslMarker
annotation class UiThemeDsl
