package com.torsano.ui.di.datasource

import com.torsano.data.DataScope
import com.torsano.data.ScopeContainerRegistry
import com.torsano.ui.di.ClipsComponent

/**
 * The registry of data-source scopes, seen from the players that read their scope's component.
 */
internal typealias ScopeContainer = ScopeContainerRegistry

/**
 * The component of [scope]; the scope must be registered already (the player was opened from it).
 */
internal fun ScopeContainer.getComponent(scope: DataScope): ClipsComponent =
    existingContainerOf(scope) as ClipsComponent
