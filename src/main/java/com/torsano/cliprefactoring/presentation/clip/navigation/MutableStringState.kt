/*
 * Each call returns a separate MutableState starting at defaultQuery; earlier states are never
 * reused.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class MutableStringState(private val defaultQuery: String) : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf(value = defaultQuery)
    }
}
