package com.torsano.ui.di

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Provides the process-wide objects of the graph: the lifecycle owner that initialization waits on
 * and the coroutine scopes the SDK launches its work in.
 */
class AppModule {
    fun processLifecycleOwner(): LifecycleOwner = ProcessLifecycleOwner.get()

    fun mainCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun mainImmediateCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun ioCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
