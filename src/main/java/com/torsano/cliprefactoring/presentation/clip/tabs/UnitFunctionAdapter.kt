/*
 * Wraps a no-argument lambda as Function0, so calling the adapter runs that action.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

class UnitFunctionAdapter(private val action: () -> Unit) :
    Function0<Unit> by action
