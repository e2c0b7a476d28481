/*
 * Collects a shared flow with a context-built collector, suspending until cancelled, since
 * SharedFlow collection never completes.
 */
package com.torsano.ui.tv

import android.content.Context
import kotlinx.coroutines.flow.SharedFlow

private suspend fun SharedFlowCollectionJob(flow: SharedFlow<*>, context: Context){
    flow.collect(ContextFlowCollector(context))
}
