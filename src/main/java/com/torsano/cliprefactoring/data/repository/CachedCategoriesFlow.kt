package com.torsano.cliprefactoring.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/** The ids of the categories followed locally (all category types together). */
internal class CachedCategoriesFlow(
    private val followed: StateFlow<Map<String, List<String>>>,
) : Flow<Set<String>> by followed.map({ it.values.flatten().toSet() })
